/*
 * A state check: a false result (for example a failed bitmap compress) stops the caller with
 * IllegalStateException; the same check as validation.ChunkValidator.checkState.
 */
package app.check

object ChunkValidator {
    @JvmStatic
    fun check(expression: Boolean) = validation.ChunkValidator.checkState(expression)
}
