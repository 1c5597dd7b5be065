/*
 * Precondition checks: a null reference throws.
 */
package util

object ChunkValidator {

    @JvmStatic
    fun <T> checkNotNull(reference: T?): T = Checks.checkNotNull(reference)
}
