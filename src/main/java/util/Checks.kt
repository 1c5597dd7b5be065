/*
 * Precondition checks: a null reference throws.
 */
package util

object Checks {

    @JvmStatic
    fun <T> checkNotNull(reference: T?): T = reference ?: throw NullPointerException()
}
