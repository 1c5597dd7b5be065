/*
 * The debug line logged when a batch of billing product details arrives: the batch size and its
 * items. It is built lazily, so nothing is formatted unless debug logging asks for it.
 */
package lambdas

class ListMessageSupplier(
    private val items: List<*>,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : () -> Any? {
    override fun invoke(): Any? = "product details (${items.size}): $items"
}
