/*
 * State of caching a book's chapters for offline reading: not started, running, stopped by the
 * user, finished or failed.
 */
package app.reader.tasks

enum class ActivityProvider {
    Idle,
    Caching,
    Abort,
    Finished,
    Error
}
