/*
 * Keeps a running count of active actions from a flow: TimedValue adds one, WrappedStamp and
 * ActionEnd subtract one, and other requests leave the count unchanged.
 */
package androidx.compose.material3

import flowstate.ActionEnd
import app.flowstate.ActionRequest
import app.flowstate.TimedValue
import app.flowstate.WrappedStamp
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ActiveCounterCollector(
    val count: Ref.IntRef,
    val callback: f9
) : FlowCollector<ActionRequest> {
    override suspend fun emit(value: ActionRequest) {
        if (value is TimedValue) {
            count.element++
        } else if (value is WrappedStamp) {
            count.element--
        } else if (value is ActionEnd) {
            count.element--
        }
        val active = count.element > 0
        // callback.p follows count > 0, and d_2.A gets the callback only when that flag flips.
        if (callback.p != active) {
            callback.p = active
            com.facebook.appevents.internal.d_2.A(callback)
        }
    }
}
