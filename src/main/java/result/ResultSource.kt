package result

/** A source whose results are handed to callbacks; no member is called through it. */
interface ResultSource
