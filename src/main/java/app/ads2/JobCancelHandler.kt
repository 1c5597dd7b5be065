/*
 * A completion callback that cancels the held job and ignores the cause.
 */
package app.ads2

import kotlinx.coroutines.Job

/** Cancels [job] when invoked. */
internal class JobCancelHandler(private val job: Job) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        job.cancel()
    }
}
