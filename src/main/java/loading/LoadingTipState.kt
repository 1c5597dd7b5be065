package loading

/** The state of a loading tip view; one type for every tip view. */
typealias LoadingTipState = lh.LoadingTipState
