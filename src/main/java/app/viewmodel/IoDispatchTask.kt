/*
 * Switches to the IO dispatcher and runs a PromoteBookLoop built from the flag, view model and
 * activity, suspending the caller until it finishes.
 */
package app.viewmodel

import androidx.fragment.app.FragmentActivity
import app.background.PromoteBookLoop
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [PromoteBookLoop] on [Dispatchers.IO].
 */
internal data class IoDispatchTask(
    private val acknowledge: Boolean,
    private val viewModel: BlAppViewModel,
    private val activity: FragmentActivity,
) {
    suspend fun run(): kotlin.Unit {
        // PromoteBookLoop is passed as withContext's block, so it must be a suspending function
        // with a CoroutineScope receiver.
        withContext(Dispatchers.IO) {
            PromoteBookLoop(acknowledge, viewModel, activity, 1).run()
        }
    }
}
