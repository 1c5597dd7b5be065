/*
 * One OnClickListener class serves every tappable control of a drama item, and the type fixed at
 * construction picks which branch runs. Menu-style branches call dispatcher.onMenuInteraction()
 * first. When the holder has a uiState, they then dispatch an event keyed by that state's key.
 * Play and unlock taps call back into the holder instead. The horizontal-like type counts taps on
 * the holder's doubleClickTracker to tell one tap from two. Apart from TYPE_UNLOCK, every branch
 * skips its work when uiState is null.
 */
package app.drama.viewholder

import android.os.Handler
import android.view.View
import app.common.DelayedActionRunnable
import app.event.ErrorRetry
import app.event.OnOriginBookClick
import app.event.RequestOrientationClick
import app.event.ShowEpisodeUnlockAd
import app.event.ShowHorizontalDir
import app.event.ShowPortraitComment
import app.event.ShowPortraitDir
import app.event.ShowRewardedAd
import app.event.ShowVipPopupWindow
import app.event.SwitchToPosition

class DramaItemClickListener(
    val holder: DramaItemViewHolder,
    val type: Int,
) : View.OnClickListener {

    /**
     * Some codes share a branch: TYPE_TO_COMMENT with TYPE_NOTHING, and TYPE_TO_ORIGIN_BOOK with
     * TYPE_GOTO_WATCH. Any code outside 0 to 15, for example 16, reaches else and dispatches
     * ErrorRetry.
     */
    companion object {
        const val TYPE_DEFAULT = 0
        const val TYPE_PREV = 1
        const val TYPE_RETRY_OR_SHOW_PORT_MENU = 2
        const val TYPE_TO_COMMENT = 3
        const val TYPE_TO_DIR_IN_PORT = 4
        const val TYPE_HORIZONTAL_PLAY = 5
        const val TYPE_SWITCH_SCREEN_HORIZONTAL = 6
        const val TYPE_UNLOCK = 7
        const val TYPE_NEXT_ITEM = 8
        const val TYPE_SHOW_DIR = 9
        const val TYPE_PORT_PLAY = 10
        const val TYPE_FULL_SCREEN_PORT_LIST = 11
        const val TYPE_TO_ORIGIN_BOOK = 12
        const val TYPE_GOTO_WATCH = 13

        const val TYPE_NOTHING = 14

        const val TYPE_HORIZONTAL_LIKE = 15  //横屏双击点赞
    }

    override fun onClick(v: View?) {
        when (type) {
            TYPE_FULL_SCREEN_PORT_LIST -> {
                // Called before the uiState check, so the interaction is reported even when there
                // is no state.
                holder.viewModel.onMenuInteraction()
                holder.uiState?.let {
                    // This is the same event as TYPE_SWITCH_SCREEN_HORIZONTAL, but with the flag
                    // true instead of false.
                    holder.viewModel.dispatchUiAction(
                        RequestOrientationClick(
                            it.key, true
                        )
                    )
                }

            }

            TYPE_HORIZONTAL_PLAY -> { //横屏播放
                holder.viewModel.onMenuInteraction()
                holder.uiState?.let { state ->
                    if (state.drama != null) {
                        // The second argument is true here, while the portrait paths below pass
                        // false. Nothing plays until a drama is loaded.
                        holder.dispatchPlay(state, true)
                    }
                }
            }

            TYPE_SHOW_DIR -> {
                holder.viewModel.onMenuInteraction()
                // In preview, a directory tap starts portrait playback instead of opening the
                // directory. A preview with no drama does nothing.
                holder.uiState?.let { state ->
                    if (state.isPreview) {
                        if (state.drama != null) {
                            holder.dispatchPlay(state, false)
                        }
                    } else
                        holder.viewModel.dispatchUiAction(
                            ShowPortraitDir(
                                state.key
                            )
                        )
                }

            }

            TYPE_PORT_PLAY -> {
                holder.viewModel.onMenuInteraction()
                holder.uiState?.let { state ->
                    if (state.isPreview && state.drama != null) {
                        holder.dispatchPlay(state, false)
                    }
                }
            }

            TYPE_NEXT_ITEM -> {
                holder.uiState?.let {
                    // This targets the item after this holder, for example position 4 asks to
                    // switch to 5.
                    holder.viewModel.dispatchUiAction(SwitchToPosition(holder.bindingAdapterPosition + 1))
                }

            }

            TYPE_RETRY_OR_SHOW_PORT_MENU -> {
                holder.uiState?.let {
                    holder.viewModel.dispatchUiAction(
                        ShowRewardedAd(it.key)
                    )
                }
            }

            TYPE_UNLOCK -> {
                // This is the only branch that does not need a uiState.
                holder.dispatchUnlock()
            }

            TYPE_PREV -> {
                holder.uiState?.let {
                    holder.viewModel.dispatchUiAction(
                        ShowVipPopupWindow(
                            it.key
                        )
                    )
                }
            }

            TYPE_SWITCH_SCREEN_HORIZONTAL -> {
                holder.uiState?.let {
                    holder.viewModel.dispatchUiAction(
                        RequestOrientationClick(
                            it.key, false
                        )
                    )
                }
            }

            TYPE_HORIZONTAL_LIKE -> {
                if (holder.uiState != null) {
                    // A null statusState counts as not portrait, so the tap goes on to the
                    // counting below.
                    val statusState = holder.statusState
                    if (statusState != null && statusState.isPortraitScreen) {
                        holder.dispatchUnlock()
                    } else {
                        val tracker = holder.doubleClickTracker
                        (tracker.c as Handler).let { handler ->
                            tracker.d += 1
                            // The first tap posts a DelayedActionRunnable 220 ms ahead. A second
                            // tap inside that window cancels it, runs the b callback and resets
                            // the count. Example: taps at 0 ms and 150 ms take d to 1 and then 2,
                            // so only the double-tap callback runs.
                            when (tracker.d) {
                                1 -> {
                                    val runnable = DelayedActionRunnable(tracker, 27)
                                    tracker.f = runnable
                                    handler.postDelayed(
                                        runnable,
                                        220L
                                    )
                                }
                                2 -> {
                                    (tracker.f as DelayedActionRunnable).let {
                                        // Removing the pending runnable stops it from running
                                        // after the double tap has been handled.
                                        handler.removeCallbacks(it)
                                    }
                                    // 触发双击事件
                                    (tracker.b as Function0<*>).invoke()

                                    // 重置计数器和Runnable
                                    tracker.d = 0
                                    tracker.f = null
                                }
                            }
                        }
                    }
                }

                }
            // TYPE_NOTHING shares this branch, so it also opens the portrait comments for the
            // current chapter.
            TYPE_TO_COMMENT, TYPE_NOTHING -> {
                holder.viewModel.onMenuInteraction()
                holder.uiState?.let {
                    holder.viewModel.dispatchUiAction(
                        ShowPortraitComment(it.key, it.chapterTitle, it.chapterIndex)
                    )
                }
            }
            TYPE_DEFAULT -> {
                holder.uiState?.let {
                    // Unlike the menu branches, this one does not report an interaction first.
                    holder.viewModel.dispatchUiAction(ShowEpisodeUnlockAd(it.key))
                }
            }

            TYPE_TO_ORIGIN_BOOK, TYPE_GOTO_WATCH -> { //竖屏，去原本
                holder.viewModel.onMenuInteraction()
                holder.uiState?.let {
                    holder.viewModel.dispatchUiAction(
                        OnOriginBookClick(
                            it.key
                        )
                    )
                }
            }
            TYPE_TO_DIR_IN_PORT -> {
                holder.viewModel.onMenuInteraction()
                holder.uiState?.let {
                    // Note that this portrait-named type dispatches ShowHorizontalDir, while
                    // TYPE_SHOW_DIR dispatches ShowPortraitDir.
                    holder.viewModel.dispatchUiAction(ShowHorizontalDir(it.key))
                }
            }
            else -> {
                holder.uiState?.let {
                    // Only codes not listed in the companion reach this branch. ErrorRetry carries
                    // the state's url along with its key.
                    holder.viewModel.dispatchUiAction(ErrorRetry(it.key, it.url))
                }
            }
        }
    }
}
