/*
 * Reads a list from its end: n = 1 is the last element.
 */
package util

object ListUtils {

    @JvmStatic
    fun <T> getFromEnd(list: List<T>, n: Int): T = list[list.size - n]
}
