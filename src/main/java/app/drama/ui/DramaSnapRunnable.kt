/*
 * Runs one of two deferred actions for the drama screen, chosen by the mode given at construction.
 * Snap mode finds the item view the snap helper currently settles on, records its position and
 * asks that holder to play. Any other mode refreshes the top bar for the orientation held in the
 * view model.
 */
package app.drama.ui

import android.util.Log
import app.drama.viewholder.DramaItemViewHolder
import app.drama2.PlayItemAtPosition
import app.popup.IntLogMessage
import app.ui.common.DebugLog

/** Runnable posted by [DramaFragment]; [mode] selects the action to run. */
internal class DramaSnapRunnable(
    private val owner: DramaFragment,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            MODE_DIRECT_SNAP -> {
                val helper = owner.adapterHelper
                val layoutManager = helper.layoutManager
                val snapView = helper.snapHelper.findSnapView(layoutManager)
                if (snapView != null) {
                    // Nothing is recorded or played when no view is snapped or the snapped child
                    // is not a DramaItemViewHolder.
                    val holder = helper.recyclerView.getChildViewHolder(snapView) as? DramaItemViewHolder
                    if (holder != null) {
                        val position = layoutManager.getPosition(snapView)
                        val message = IntLogMessage(position, 4)
                        // The message object is built every time, but its text is only produced
                        // and logged when debug logging is on.
                        if (DebugLog.enabled) {
                            val text = message.invoke() as String?
                            Log.d("DramaTag", text ?: "")
                        }
                        // The current position is set first, so it already holds the new value
                        // when the play event is dispatched.
                        helper.currentPosition = position
                        helper.viewModel.dispatchDramaEvent(PlayItemAtPosition(position, holder, true))
                    }
                }
            }
            else -> if (owner.isAdded) {
                owner.applyStatusBarStyle(owner.mViewModel.statusState.value.isPortraitScreen, true)
            }
        }
    }

    companion object {
        const val MODE_DIRECT_SNAP = 0
    }
}
