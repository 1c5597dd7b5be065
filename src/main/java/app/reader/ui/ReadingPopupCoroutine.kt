/*
 * Runs suspend UI actions for the reading screen, chosen by kind. Kind 0 hides the offline banner,
 * kind 1 saves the reading record and then adds a page bookmark, and any other kind removes it.
 * Both bookmark paths then dismiss the popup.
 */
package app.reader.ui

import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import kotlinx.coroutines.CoroutineScope

class ReadingPopupCoroutine(private val activity: BlReadingNewActivity, private val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // Hiding the banner here leaves closeNetworkOffCheck unset, so a later offline
                // check can show it again.
                activity.networkOfflineBinding?.root?.visibility = android.view.View.GONE
            }
            1 -> {
                activity.mViewModel.saveReadingRecord()
                activity.handlePageBookMark(true)
                activity.popupWindow?.dismiss()
            }
            else -> {
                activity.handlePageBookMark(false)
                activity.popupWindow?.dismiss()
            }
        }
    }
}
