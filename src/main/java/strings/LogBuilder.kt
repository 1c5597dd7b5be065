/*
 * Builds an error message: the text, then the subject it is about.
 */
package strings

object LogBuilder {

    @JvmStatic
    fun concat(subject: Any?, text: String?): String = text + subject
}
