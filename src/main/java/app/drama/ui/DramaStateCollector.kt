/*
 * Routes values from several of the fragment's state flows to its views, bottom-sheet helpers, the
 * auto-play adapter and the shared player. The constructor's kind picks the branch that casts and
 * handles each value: 0 is the episode list, 1 the unlock count, 2 one-off events such as
 * orientation requests or playing an item, 3 to 5 player control, identity and progress, and 6
 * screen status. Any other kind is treated as the overall drama UI state. Each instance must
 * collect a flow whose element type matches its kind, because every branch casts without checking
 * and a mismatch throws ClassCastException. Every branch changes views, so collection has to run
 * on the main thread.
 */
package app.drama.ui

import android.content.pm.ActivityInfo
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.barcode.BarcodeWriter
import app.drama.adapter.DramaPayload
import app.drama2.DramaEvent
import app.drama2.DramaEvent2
import app.drama2.PlayItemAtPosition
import app.text.StringUtils
import app.ui.common.DebugConfig
import app.ui.common.TipDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltavik.reader.main.mvvm.drama.activity.BlDramaActivity
import com.teltavik.reader.main.mvvm.drama.data.BlDramaItemUiState
import com.teltavik.reader.main.mvvm.drama.data.BlDramaStatusState
import com.teltavik.reader.main.mvvm.drama.data.BlDramaUiState
import com.teltavik.reader.main.mvvm.drama.data.BlPlayerControlState
import com.teltavik.reader.main.mvvm.drama.data.BlPlayerIdentityState
import com.teltavik.reader.main.mvvm.drama.data.BlPlayerProgressState
import drama.preload.DramaPlayer
import drama.preload.PreloadManager
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector for DramaFragment ViewModel state flows.
 * [kind] identifies which flow the emission comes from.
 */
class DramaStateCollector(private val fragment: DramaFragment, private val kind: Int) : FlowCollector<Any?> {
    /**
     * The branch is chosen only by kind, never by the runtime type of value, so a value of the
     * wrong type fails at the cast instead of being skipped.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<BlDramaItemUiState>
                // The commit callback runs once the adapter has applied the list, so
                // onChapterListCommitted sees the new items rather than the old ones.
                val adapter = fragment.adapterHelper.adapter
                if (DebugConfig.isDebug) {
                    Log.d("DramaTag", "submitList size=${list.size}")
                }
                adapter.submitList(list) { fragment.onChapterListCommitted() }
            }
            1 -> {
                val count = value as Int
                // The count is placed into a fixed tip string and passed through
                // StringUtils.toDisplayText before it is shown.
                fragment.binding.episodeUnlockTipText.text = StringUtils.toDisplayText("今日已解锁 $count/10")
            }
            2 -> {
                when (val event = value as DramaEvent2) {
                    DramaEvent.requestPortrait -> fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    DramaEvent.playNext -> {
                        // In portrait, a toast replaces advancing when currentPlayingPos is at or
                        // past the last index. For example, with 12 chapters the last index is 11,
                        // so position 11 gets the toast. With an empty list the bound is -1, so
                        // any position from -1 up also gets the toast. In landscape the fragment's
                        // last-episode tip is shown whatever the position.
                        if (fragment.isPortrait()) {
                            val vm = fragment.mViewModel
                            // 当前观看位置已到最后一集，显示Toast提示
                            if (vm.getCurrentPlayingPos() >= vm.chapterItemUiList.value.size - 1) {
                                // The toast text depends only on whether recommended dramas exist.
                                val shortName = if (vm.hasRecommendDrama()) {
                                    "没有更多推荐了"
                                } else {
                                    "当前已经是最后一集了"
                                }
                                TipDialog.showSystemToast(fragment.context, shortName)
                            } else {
                                // Scrolling is stopped before the chapter range sheet expands, so
                                // a running fling does not keep moving the list under the sheet.
                                fragment.binding.recyclerView.stopScroll()
                                fragment.chapterRangeHelper.expandSheet()
                            }
                        } else {
                            fragment.showLastEpisodeTip()
                        }
                    }
                    DramaEvent.playPrevious -> TipDialog.showSystemToast(fragment.context, "已经是第一集啦")
                    is PlayItemAtPosition -> {
                        // NO_POSITION drops the whole event before anything is persisted or any
                        // overlay is closed.
                        if (event.position == RecyclerView.NO_POSITION) return
                        if (DebugConfig.isDebug) {
                            Log.d("DramaTag", "playItemAtPosition position=${event.position} holder=${event.holder}")
                        }
                        val vm = fragment.mViewModel
                        // Persisting runs before updateCurrentPlayingPosition further down, so
                        // whatever it saves comes from the view model's state as it was before
                        // this event.
                        vm.persistCurrentEpisodePosition()

                        // --- Close overlays ---
                        if (!event.fromReattach) {
                            val landscapeState = fragment.landscapeUnlockHelper.bottomSheetBehavior?.state
                            if (landscapeState != BottomSheetBehavior.STATE_HIDDEN) {
                                fragment.landscapeUnlockHelper.close()
                            }
                        }
                        if (!event.fromReattach) {
                            val portraitState = fragment.portraitUnlockHelper.commentSheetBehavior?.state
                            if (portraitState != BottomSheetBehavior.STATE_HIDDEN) {
                                fragment.portraitUnlockHelper.dismissSheet()
                            }
                        }
                        if (!event.fromReattach) {
                            val chapterRangeState = fragment.chapterRangeHelper.bottomSheetBehavior?.state
                            if (chapterRangeState != BottomSheetBehavior.STATE_HIDDEN) {
                                fragment.chapterRangeHelper.collapseSheet()
                            }
                        }
                        // The episode sheet is checked even on reattach. If it is not hidden and
                        // both the view model's drama and the holder's drama have the same
                        // non-blank sourceString, the sheet stays open and follows the new
                        // episode. Otherwise it is closed, except on reattach.
                        val currentEpisodeState = fragment.episodeUnlockHelper.sheetBehavior?.state
                        if (currentEpisodeState != BottomSheetBehavior.STATE_HIDDEN) {
                            // A missing holder state falls back to index 0. The selection uses
                            // chapterIndex + 1 while the list scrolls to chapterIndex itself, so
                            // chapterIndex 4 selects episode 5 and scrolls to row 4.
                            val episodeIndex = event.holder.uiState?.chapterIndex ?: 0
                            val episodeKey = vm.getDrama()?.sourceString
                            val dramaKey = event.holder.uiState?.drama?.sourceString
                            if (!episodeKey.isNullOrBlank() && !dramaKey.isNullOrBlank() && episodeKey == dramaKey) {
                                val episodeSheet = fragment.episodeUnlockHelper
                                val episodeState = episodeSheet.uiState
                                // The selection is skipped while the sheet has no chapters or no
                                // adapter, which leaves the sheet open but unchanged.
                                if (episodeState.chapterCount > 0) {
                                    val adapter = episodeSheet.adapter
                                    if (adapter != null) {
                                        adapter.setSelectedEpisode(episodeIndex + 1)
                                        episodeSheet.binding.dramaBottomRightContent.episodes.scrollToPosition(episodeIndex)
                                    }
                                }
                            } else {
                                if (!event.fromReattach) {
                                    fragment.episodeUnlockHelper.closeSheetIfOpen()
                                }
                            }
                        }
                        // --- Prepare player and orientation ---
                        val holder = event.holder
                        val state = holder.uiState
                        val binding = holder.binding
                        if (state != null) {
                            // Orientation follows the video's shape only when isOrientationLocked
                            // is false and both dimensions are positive. A 1920x1080 video clears
                            // the requested orientation and a 1080x1920 video forces portrait. A
                            // square video changes nothing, and neither does an unknown size of 0.
                            val isAutoRotate = fragment.screenOrientationHelper.orientationLocked
                            if (!isAutoRotate && state.videoWidth > 0 && state.videoHeight > 0) {
                                if (state.videoWidth > state.videoHeight) {
                                    // 横向视频取消方向锁定
                                    fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                                } else {
                                    // 竖屏视频切到竖屏
                                    if (state.videoHeight > state.videoWidth) {
                                        fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                    }
                                }
                            }
                        }

                        val pm = fragment.playerManager
                        // The manager is released from its previous holder before the new one is
                        // bound, so it is never bound to two holders at once.
                        pm.releaseHolder()
                        pm.bindHolder(holder)
                        val player = pm.player
                        // The one player is moved between holder views: it is attached to the new
                        // PlayerView before being detached from the old one. The swap is skipped
                        // when that view is already the shared one. sharedPlayerView and
                        // currentHolder are updated only when a player exists.
                        if (player != null) {
                            val oldView = DramaPlayer.sharedPlayerView
                            val newView = binding.playerView
                            if (oldView != newView) {
                                newView.setPlayer(player)
                                oldView?.setPlayer(null)
                            }
                            DramaPlayer.sharedPlayerView = binding.playerView
                            pm.currentHolder = holder
                        }
                        val holderState = holder.uiState
                        if (holderState != null) {
                            // The position and start progress are recorded before the lock check,
                            // so a locked chapter still becomes the current one on the view model.
                            vm.updateCurrentPlayingPosition(
                                holderState.key, holderState.chapterTitle, event.position, holderState.startProgressMs
                            )
                            val nextKey = holderState.nextKey
                            val nextId = holderState.nextUrl
                            // Pre-caching the next episode needs both its key and its URL. All
                            // earlier preload tasks are cancelled first, so only the newest
                            // episode's follower is scheduled.
                            if (nextKey != null && nextId != null) {
                                // 换集时取消之前的预加载任务
                                PreloadManager.cancelAll()
                                DramaPlayer.exoPlayer
                                // 延迟 5 秒执行预下载
                                BarcodeWriter.schedulePreCache(5000, nextKey, nextId)
                            }

                            // 剧集播放锁定了 重新播放的时候 也不能够自动播放播放器
                            if (fragment.isChapterVipLocked(holderState.key)) {
                                return
                            }
                        }
                        // A holder with no state skips the lock check entirely and always starts
                        // playback.
                        vm.updatePlayWhenReady(true)
                        pm.play()
                    }
                }
            }
            3 -> {
                // Control, identity and progress each replace one field on the auto-play helper.
                // Each then notifies only the item for the current identity key, with a typed
                // payload, so other items are not rebound.
                val controlState = value as BlPlayerControlState
                val helper = fragment.adapterHelper
                val autoPlayHelper = helper.adapter
                autoPlayHelper.controlState = controlState
                if (DebugConfig.isDebug) {
                    Log.d("DramaTag", "submitControlState ${autoPlayHelper.controlState}")
                }
                // No item is notified while no identity key is set, though the new control state
                // is still stored.
                val key = autoPlayHelper.identityState.key
                if (key != null) {
                    autoPlayHelper.notifyItemChangedByKey(DramaPayload.CONTROL, key)
                }
            }
            4 -> {
                val identityState = value as BlPlayerIdentityState
                val helper = fragment.adapterHelper
                val autoPlayHelper = helper.adapter
                // The previous key is read before the swap so that both the outgoing and the
                // incoming item get an IDENTITY payload. If the key is unchanged, the same item is
                // notified twice.
                val previousKey = autoPlayHelper.identityState.key
                autoPlayHelper.identityState = identityState
                val currentKey = identityState.key
                if (DebugConfig.isDebug) {
                    Log.d("DramaTag", "submitIdentityState $previousKey -> $currentKey")
                }
                if (previousKey != null) {
                    autoPlayHelper.notifyItemChangedByKey(DramaPayload.IDENTITY, previousKey)
                }
                if (currentKey != null) {
                    autoPlayHelper.notifyItemChangedByKey(DramaPayload.IDENTITY, currentKey)
                }
            }
            5 -> {
                val progressState = value as BlPlayerProgressState
                val helper = fragment.adapterHelper
                val autoPlayHelper = helper.adapter
                // Progress updates only the current key's item, using the PROGRESS payload.
                autoPlayHelper.progressState = progressState
                val key = autoPlayHelper.identityState.key
                if (key != null) {
                    autoPlayHelper.notifyItemChangedByKey(DramaPayload.PROGRESS, key)
                }
            }
            6 -> {
                val statusState = value as BlDramaStatusState
                val binding = fragment.binding
                // The back button shows only in portrait and only when the host is
                // BlDramaActivity.
                binding.portraitActionbarBack.visibility =
                    if (statusState.isPortraitScreen && fragment.activity is BlDramaActivity) View.VISIBLE else View.GONE
                fragment.applyStatusBarStyle(statusState.isPortraitScreen, false)
                // The unlock tip needs both portrait and the view model's
                // shouldShowEpisodeUnlockTip to be visible.
                binding.episodeUnlockTipView.visibility =
                    if (statusState.isPortraitScreen && fragment.mViewModel.shouldShowEpisodeUnlockTip()) View.VISIBLE else View.GONE
                fragment.updateBottomSheetState()
                val autoPlayHelper = fragment.adapterHelper.adapter
                // The view updates above run on every emission, but adapter-wide notifications
                // fire only for fields that actually changed. Each changed field sends its own
                // range notification with its own payload. For example, a change in
                // renderedFirstFrame alone rebinds every item with FIRST_FRAME, and two changed
                // fields give two notifications.
                val oldState = autoPlayHelper.statusState
                autoPlayHelper.statusState = statusState
                if (oldState != statusState) {
                    if (oldState.isPortraitScreen != statusState.isPortraitScreen) {
                        if (DebugConfig.isDebug) {
                            Log.d("DramaTag", "submitStatusState PortraitScreen ${statusState.isPortraitScreen}")
                        }
                        autoPlayHelper.notifyItemRangeChanged(0, autoPlayHelper.itemCount, DramaPayload.ORIENTATION)
                    }
                    if (oldState.needVipUnlock != statusState.needVipUnlock) {
                        if (DebugConfig.isDebug) {
                            Log.d("DramaTag", "submitStatusState NeedVipUnlock ${statusState.needVipUnlock}")
                        }
                        autoPlayHelper.notifyItemRangeChanged(0, autoPlayHelper.itemCount, DramaPayload.VIP_UNLOCK)
                    }
                    if (oldState.showLandScapeMenu != statusState.showLandScapeMenu) {
                        if (DebugConfig.isDebug) {
                            Log.d("DramaTag", "submitStatusState LandscapeMenu")
                        }
                        autoPlayHelper.notifyItemRangeChanged(0, autoPlayHelper.itemCount, DramaPayload.LANDSCAPE_MENU)
                    }
                    if (oldState.renderedFirstFrame != statusState.renderedFirstFrame) {
                        if (DebugConfig.isDebug) {
                            Log.d("DramaTag", "submitStatusState RenderedFirstFrame ${statusState.renderedFirstFrame}")
                        }
                        autoPlayHelper.notifyItemRangeChanged(0, autoPlayHelper.itemCount, DramaPayload.FIRST_FRAME)
                    }
                }
            }
            else -> {
                // Each helper is updated only when its stored uiState is unequal to the emitted
                // one. The landscape and portrait helpers rebind with the item, key and title they
                // already hold, so only the shared uiState differs in those binds.
                val uiState = value as BlDramaUiState
                val binding = fragment.binding

                val chapterRange = fragment.chapterRangeHelper
                if (chapterRange.uiState != uiState) {
                    chapterRange.uiState = uiState
                    chapterRange.bindDrama()
                }
                val landscape = fragment.landscapeUnlockHelper
                if (landscape.uiState != uiState) {
                    landscape.uiState = uiState
                    val boundKey = landscape.chapterId
                    val boundTitle = landscape.bookTitle
                    landscape.setBookInfo(landscape.selectedIndex, boundKey, boundTitle)
                }
                val portrait = fragment.portraitUnlockHelper
                if (portrait.uiState != uiState) {
                    portrait.uiState = uiState
                    val boundKey = portrait.chapterId
                    val boundTitle = portrait.chapterTitle
                    portrait.bindChapter(portrait.sourceIndex, boundKey, boundTitle)
                }
                val episode = fragment.episodeUnlockHelper
                if (episode.uiState != uiState) {
                    episode.uiState = uiState
                    episode.updateOriginBookVisibility()
                }

                // Loading and error visibility are set separately, so both views show if both
                // flags are true.
                binding.tipLoading.visibility = if (uiState.loading) View.VISIBLE else View.GONE
                binding.tipErrorView.visibility = if (uiState.isError) View.VISIBLE else View.GONE
                binding.portraitTitle.text = StringUtils.toDisplayText(uiState.currentChapterTitle)

                (binding.vipCountdownView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.topMargin = uiState.topMargin
                    it.rightMargin = uiState.rightMargin
                }
                (binding.episodeUnlockTipView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.topMargin = uiState.topMargin
                    it.rightMargin = uiState.rightMargin
                }
                (binding.tipLoading.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.bottomMargin = uiState.bottomMargin
                }
                (binding.tipErrorView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.bottomMargin = uiState.bottomMargin
                }
                // updateBottomSheetState runs last, after visibilities and margins are set, just as
                // it follows the visibility updates in the status branch.
                fragment.updateBottomSheetState()
            }
        }
    }
}
