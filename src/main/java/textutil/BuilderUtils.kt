/*
 * Appends parts to a log line and returns it.
 */
package textutil

object BuilderUtils {

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Any?, end: String?): String =
        builder.append(value).append(end).toString()
}
