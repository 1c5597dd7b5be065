/*
 * Bridges a coroutine job to a ListenableFuture by copying the job's outcome into an internal
 * settable future when the job completes. Every future method, including cancel, acts only on that
 * future; nothing here cancels the job.
 */
package androidx.work

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

class JobCompletionFuture(job: CompletableJob) :
    ListenableFuture<Any?> {
    @JvmField
    val underlying: SettableFuture<Any?> = SettableFuture.create()
    @JvmField
    val job: Job = job

    init {
        // Ensures job completion is always propagated to the returned future.
        job.invokeOnCompletion { cause ->
            if (cause == null) {
                // A job can complete without a cause and still be cancelled, so its state is
                // checked before a null result is set.
                if (this.job.isCancelled) {
                    this.underlying.cancel(false)
                } else {
                    this.underlying.set(null)
                }
            } else if (cause is CancellationException) {
                // Cancellation only cancels the future, without interrupting anything, and any
                // other failure becomes the future's exception.
                this.underlying.cancel(false)
            } else {
                this.underlying.setException(cause)
            }
        }
    }

    override fun addListener(
        listener: Runnable,
        executor: Executor
    ) {
        underlying.addListener(listener, executor)
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        return underlying.cancel(mayInterruptIfRunning)
    }

    override fun get(): Any? {
        return underlying.get()
    }

    @Throws(InterruptedException::class, TimeoutException::class)
    override fun get(timeout: Long, unit: TimeUnit): Any? {
        return underlying.get(timeout, unit)
    }

    override fun isCancelled(): Boolean {
        // This reads the stored result rather than asking the future, so it is true only once a
        // Cancellation value has been recorded.
        return underlying.isCancelled
    }

    override fun isDone(): Boolean {
        return underlying.isDone
    }
}
