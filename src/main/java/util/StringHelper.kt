/*
 * Finishes an error message: the heading, then the parts gathered in the builder.
 */
package util

object StringHelper {

    @JvmStatic
    fun joinMessage(builder: StringBuilder, heading: String?): String = heading + builder
}
