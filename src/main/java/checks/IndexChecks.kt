/*
 * Index checks that fail with an IndexOutOfBoundsException carrying the given message.
 */
package checks

object IndexChecks {
    @JvmStatic
    fun throwIndexOutOfBounds(message: String) {
        throw IndexOutOfBoundsException(message)
    }
}
