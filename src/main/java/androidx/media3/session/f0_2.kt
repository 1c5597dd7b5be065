/*
 * A task continuation; kind picks its job: 22 races two tasks into one completion source, where the first
 * task to succeed or fail settles it and the token is cancelled only once both tasks were cancelled.
 */
package androidx.media3.session

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.atomic.AtomicBoolean
import com.google.android.gms.tasks.Continuation as TaskContinuation

class f0_2(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : TaskContinuation<Any?, Task<Void?>> {

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Task<Void?> {
        when (kind) {
            22 -> {
                val source = first as TaskCompletionSource<Any?>
                val otherCancelled = second as AtomicBoolean
                val token = third as CancellationTokenSource
                val error = task.exception
                if (task.isSuccessful) {
                    source.trySetResult(task.result)
                } else if (error != null) {
                    source.trySetException(error)
                } else if (otherCancelled.getAndSet(true)) {
                    token.cancel()
                }
                return Tasks.forResult(null)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
