/*
 * The book scan screen's watch on its view model while the screen is started: each storage
 * permission request code goes to the screen through DispatchCollector (kind 19).
 */
package scan

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.callbacks.DispatchCollector
import com.teltavik.reader.main.mvvm.local.activity.BlBookScanActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class BookScanLifecycleCollector(private val activity: BlBookScanActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.mViewModel.requestScanFilePermissionAction.collect(DispatchCollector(activity, 19))
        }
    }
}
