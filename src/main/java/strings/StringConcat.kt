/*
 * Joins a message and the value it reports on.
 */
package strings

object StringConcat {

    @JvmStatic
    fun concat(first: Any?, value: Any?, last: Any?): String = "$first$value$last"
}
