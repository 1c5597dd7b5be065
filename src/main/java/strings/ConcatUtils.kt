/*
 * Joins parts of a file name or message.
 */
package strings

object ConcatUtils {

    @JvmStatic
    fun concatThree(first: Any?, second: Any?, third: Any?): String = "$first$second$third"
}
