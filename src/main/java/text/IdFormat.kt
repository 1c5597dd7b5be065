/*
 * Builds an id from a number and a suffix (for example a text's hash and "_0").
 */
package text

object IdFormat {

    @JvmStatic
    fun withSuffix(value: Int, suffix: String?): String = value.toString() + suffix
}
