package supplier

/** Supplies a value on demand. */
interface ResultSupplier {
    fun get(): Any?
}
