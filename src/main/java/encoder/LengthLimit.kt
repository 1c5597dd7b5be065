package encoder

/** A symbol size: how many data codewords it can hold. */
class LengthLimit(val capacity: Int)
