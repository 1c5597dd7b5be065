/*
 * Packs two ints into one long: the first in the high 32 bits, the second in the low 32 bits.
 */
package input

object KeyMapping {
    @JvmStatic
    fun packIntPair(first: Int, second: Int = 0): Long = (first.toLong() shl 32) or (second.toLong() and 0xFFFFFFFFL)
}
