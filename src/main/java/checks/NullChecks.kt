/*
 * Argument checks that fail with a NullPointerException carrying the given message.
 */
package checks

object NullChecks {
    @JvmStatic
    fun <T> requireNonNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
