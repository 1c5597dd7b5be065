/*
 * Builds log lines from parts; the same as logging.LogBuilder.
 */
package logutil

object LogBuilder {
    @JvmStatic
    fun builderOf(vararg parts: Any?): StringBuilder = logging.LogBuilder.builderOf(*parts)

    /** Appends the parts in order to [builder]. */
    @JvmStatic
    fun appendParts(builder: StringBuilder, vararg parts: Any?) {
        for (part in parts) builder.append(part)
    }
}
