/*
 * Warning log lines of the file code; the same as log.AtomicFileLog.
 */
package atomicfile

object AtomicFileLog {
    @JvmStatic
    fun warn(tag: String, message: String) = log.AtomicFileLog.warn(tag, message)
}
