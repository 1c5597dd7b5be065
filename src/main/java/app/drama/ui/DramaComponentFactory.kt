/*
 * Acts as a no-argument callback for the drama screen, with the mode choosing what it does. The
 * four modes build the sheet components that share the activity, the fragment's handlers that stop
 * and restart sensor rotation, the binding, the current UI state and the player manager. Any other
 * mode checks for a pending sync replay and, if there is one, posts work to the list (the feed-range
 * modes 0 and 1, which no caller builds, wait in DramaComponentFactory.unreachable.txt).
 */
package app.drama.ui

import androidx.media3.session.y0_2
import drama.ui.DramaBottomSheetController
import drama.ui.DramaCommentHelper
import drama.ui.DramaCommentPanel
import drama.ui.DramaRightSheet

/** Creates the sheet components of [DramaFragment] and runs its other no-argument callbacks, selected by [mode]. */
internal class DramaComponentFactory(
    private val owner: DramaFragment,
    private val mode: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (mode) {
            MODE_CREATE_BOTTOM_SHEET_RUNTIME -> {
                // The bottom sheet is given the legacy jump mode, which DramaAdCallback handles
                // the same way as the plain chapter jump.
                return DramaBottomSheetController(
                    owner.requireActivity(),
                    owner::disableSensorOrientation,
                    owner::enableSensorOrientation,
                    owner.binding,
                    owner.dramaSheetBehavior,
                    owner.mViewModel.uiState.value,
                    owner.playerManager,
                    DramaAdCallback(owner, DramaAdCallback.MODE_JUMP_TO_CHAPTER_LEGACY)
                )
            }

            MODE_CREATE_COMMENT_PANEL_RUNTIME -> {
                return DramaCommentPanel(
                    owner.requireActivity(),
                    owner::disableSensorOrientation,
                    owner::enableSensorOrientation,
                    owner.binding,
                    owner.commentSheetBehavior,
                    owner.mViewModel.uiState.value,
                    owner.playerManager,
                    owner.mViewModel
                )
            }

            // Unlike the other components, the comment helper takes the VIP free and gift checks
            // and no sheet behavior.
            MODE_CREATE_COMMENT_HELPER_RUNTIME -> {
                return DramaCommentHelper(
                    owner.requireActivity(),
                    owner::disableSensorOrientation,
                    owner::enableSensorOrientation,
                    { owner.mViewModel.dramaIntent.sourceName },
                    { owner.mViewModel.dramaIntent.sourceId },
                    owner.binding,
                    owner.mViewModel.uiState.value,
                    owner.playerManager,
                    owner.mViewModel
                )
            }

            MODE_CREATE_RIGHT_SHEET_RUNTIME -> {
                return DramaRightSheet(
                    owner.requireActivity(),
                    owner::disableSensorOrientation,
                    owner::enableSensorOrientation,
                    owner.binding,
                    owner.mViewModel.uiState.value,
                    owner.playerManager,
                    DramaAdCallback(owner, DramaAdCallback.MODE_JUMP_TO_CHAPTER)
                )
            }

            else -> {
                // Nothing is posted when the view model has no pending sync replay position.
                val syncPosition = owner.mViewModel.consumePendingSyncReplayPosition()
                if (syncPosition != null) {
                    // Posting defers the work to a later turn of the main thread's message queue
                    // instead of running it within this call.
                    owner.binding.recyclerView.post(
                        y0_2(
                            syncPosition,
                            MODE_ENTER_SYNC_REPLAY,
                            owner
                        )
                    )
                }
            }
        }
        // Every mode without its own return yields Unit, including the refresh and the sync replay
        // check.
        return Unit
    }

    companion object {
        const val MODE_SHOW_FEED_RANGE_STATE = 0
        const val MODE_LOG_FEED_RANGE_STATE = 1
        const val MODE_CREATE_BOTTOM_SHEET_RUNTIME = 2
        const val MODE_CREATE_COMMENT_PANEL_RUNTIME = 3
        const val MODE_CREATE_COMMENT_HELPER_RUNTIME = 4
        const val MODE_CREATE_RIGHT_SHEET_RUNTIME = 5
        /**
         * The value is passed as the mode argument of the task posted for sync replay.
         */
        const val MODE_ENTER_SYNC_REPLAY = 12
    }
}
