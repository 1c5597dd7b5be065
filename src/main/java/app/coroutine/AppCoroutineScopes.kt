/*
 * A background task: block runs in scope on context, and the callbacks registered with onSuccess
 * and onComplete get its result on executeContext. A callback is a plain one-argument function or
 * a suspending one.
 */
package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

open class AppCoroutineScopes(
    private val scope: CoroutineScope,
    context: CoroutineContext,
    start: CoroutineStart,
    private val executeContext: CoroutineContext,
    block: Function2<*, *, *>
) {
    @Suppress("UNCHECKED_CAST")
    private val deferred: Deferred<Any?> =
        scope.async(context, start) { (block as suspend (CoroutineScope) -> Any?)(this) }

    fun cancel() = deferred.cancel()

    /** action gets the result when block returns normally. */
    fun onSuccess(callbackScope: CoroutineScope?, action: Any): AppCoroutineScopes {
        (callbackScope ?: scope).launch(executeContext) {
            val result = deferred.await()
            run(action, result)
        }
        return this
    }

    /** action gets the result, or null after a failure or cancellation, once block has ended. */
    fun onComplete(callbackScope: CoroutineScope?, action: Any): AppCoroutineScopes {
        deferred.invokeOnCompletion { error ->
            (callbackScope ?: defaultScope).launch(executeContext) {
                run(action, if (error == null) deferred.getCompleted() else null)
            }
        }
        return this
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun run(action: Any, value: Any?) {
        if (action is Function1<*, *>) (action as (Any?) -> Any?)(value)
        else (action as suspend (Any?) -> Any?)(value)
    }

    companion object {
        @JvmField
        val defaultScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        /** Runs action once task has ended, whatever the outcome. */
        @JvmStatic
        fun whenDone(task: AppCoroutineScopes, action: Any) {
            task.onComplete(null, action)
        }
    }
}
