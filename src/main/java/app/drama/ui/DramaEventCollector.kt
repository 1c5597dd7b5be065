/*
 * Routes each DramaEvent to the matching action on the owning DramaFragment: opening the comment
 * or episode sheets, navigating to other screens, showing rewarded ads and driving the player.
 * Because the class is a FlowCollector, whoever collects the event flow hands it this object, and
 * emit runs once per event in arrival order. All the state it reads or changes lives on the
 * fragment, its view model, its player manager and the two side-sheet helpers, so the collector
 * itself holds only the fragment reference. An early return inside a branch ends handling of that
 * one event only.
 */
package app.drama.ui

import android.content.pm.ActivityInfo
import android.view.View
import app.event.DramaEvent
import drama.preload.DramaPlayer
import app.event.ErrorRetry
import app.event.LandScapeSingleClick
import app.event.OnOriginBookClick
import app.event.OpenDrama
import app.event.OpenDramaDetail
import app.event.RequestOrientationClick
import app.event.SaveLastFrame
import app.event.SeekToProgress
import app.event.ShowEpisodeUnlockAd
import app.event.ShowHorizontalDir
import app.event.ShowPortraitComment
import app.event.ShowPortraitDir
import app.event.ShowRewardedAd
import app.event.ShowVipPopupWindow
import app.event.SwitchToPosition
import app.event.TogglePlay
import app.zenvitra.NavHelper
import app.ui.common.TipDialog
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.di.AppProvider
import com.therouter.TheRouter
import kotlinx.coroutines.flow.FlowCollector
import up.BookNavigator

internal class DramaEventCollector(
    private val fragment: DramaFragment
) : FlowCollector<DramaEvent> {

    /**
     * The when has no else branch, so an event type not listed here is ignored.
     */
    override suspend fun emit(value: DramaEvent) {
        when (val event = value) {
            is ShowPortraitDir -> fragment.buildChapterRanges()
            is ShowVipPopupWindow -> BookNavigator.openVipMember(
                fragment.requireActivity(), "漫剧",
                fragment.mViewModel.dramaIntent.sourceName, fragment.mViewModel.dramaIntent.sourceId
            )
            is ShowPortraitComment -> {
                val currentChapterId = event.chapterId
                val currentChapterName = event.chapterTitle
                val currentChapterIndex = event.chapterIndex

                // Halts any fling of the episode list before a comment sheet opens over it.
                fragment.binding.recyclerView.stopScroll()
                val chapterCommentState = fragment.mViewModel
                    .getChapterCommentState(currentChapterId)
                // When a count object exists, its nComments is overwritten with the state's
                // commentCount, so both the portrait and landscape paths below show the state's
                // figure.
                val chapterCommentCount = fragment.mViewModel
                    .getChapterCommentCount(currentChapterId)?.apply {
                        nComments = chapterCommentState.commentCount
                    }

                // Portrait opens a bottom sheet built from CommentSheetUpdate, while landscape
                // reuses the right-side comment sheet owned by portraitUnlockHelper.
                if (fragment.isPortrait()) {
                    fragment.showBottomSheet(
                        fragment.binding.dramaCommentBottomSheetContainer,
                        CommentSheetUpdate(
                            fragment,
                            currentChapterId,
                            currentChapterName,
                            currentChapterIndex,
                            chapterCommentCount
                        )
                    )
                } else {
                    val commentHelper = fragment.portraitUnlockHelper
                    val helperBinding = commentHelper.binding
                    // Computed before updateChapterInfo runs, so it compares against the chapter
                    // the sheet showed last.
                    val isSameChapter = currentChapterId == commentHelper.chapterId
                    commentHelper.bindChapter(currentChapterIndex, currentChapterId, currentChapterName)
                    commentHelper.hidePlaybackEndAction()
                    val helperCommentState = commentHelper.dramaViewModel.getChapterCommentState(currentChapterId)
                    commentHelper.commentState = helperCommentState
                    // The count falls back in order: the count object, then the helper's state,
                    // then 0. For example, a null count object and a state count of 12 give 12,
                    // and both null give 0.
                    commentHelper.refreshCommentHeaderCount(
                        chapterCommentCount?.nComments ?: helperCommentState?.commentCount ?: 0
                    )
                    if (!isSameChapter) {
                        // 章节变化：清空旧评论后重新加载
                        commentHelper.commentAdapter = null
                        helperBinding.dramaCommentRightContent.commentRecyclerView.adapter = null
                        commentHelper.loadMoreState = true
                        commentHelper.reloadComments(false)
                    } else if ((commentHelper.commentAdapter?.itemCount ?: 0) <= 0) {
                        if (commentHelper.commentState?.commentItems.isNullOrEmpty()) {
                            commentHelper.loadMoreState = commentHelper.loadMoreState
                            commentHelper.reloadComments(false)
                        } else {
                            commentHelper.updateCommentState(commentHelper.commentState)
                        }
                    } else {
                        // Same chapter with items already in the adapter: re-render from the
                        // current state.
                        commentHelper.updateCommentState(commentHelper.commentState)
                    }
                    // 5：侧边栏处于隐藏状态
                    if (commentHelper.commentSheetBehavior?.state == 5) {
                        // hasVideoSize is true only when a player exists and both dimensions are
                        // positive; a 0x0 size before the first frame gives false.
                        val videoSize = commentHelper.playerAccessor.player?.videoSize
                        commentHelper.loadingFlag =
                            videoSize != null && videoSize.width > 0 && videoSize.height > 0
                        val sheetContainer = helperBinding.root
                            .findViewById<View>(R.id.drama_comment_right_sheet_container)
                        if (sheetContainer != null) {
                            // A container not yet laid out reports width 0, so its width is read
                            // in a posted callback after the next layout pass.
                            if (sheetContainer.width > 0) {
                                commentHelper.tabIndex = sheetContainer.width
                            } else {
                                sheetContainer.post { commentHelper.tabIndex = sheetContainer.width }
                            }
                        }
                        // 3：展开侧边栏
                        commentHelper.commentSheetBehavior?.state = 3
                        // onSheetShown fires only when the sheet moves from hidden to expanded; if
                        // the sheet is already open, only its content is refreshed.
                        commentHelper.onDisableSensorOrientation.invoke()
                    }
                    // The landscape menu is hidden whenever the comment sheet is requested, even
                    // if the sheet was already open.
                    fragment.mViewModel.showLandScapeMenu(false)
                }
            }

            is OpenDrama -> {
                val selected = event.drama
                // Carries over the event's chapter index, progress and play mode; dramaName is
                // read from the view model's intent.
                NavHelper.openDramaActivityFromFragment(
                    fragment = fragment,
                    sourceName = selected.sourceName,
                    sourceId = selected.sourceId,
                    recommendId = fragment.mViewModel.dramaIntent.recommendId,
                    chapterIndex = event.chapterIndex,
                    progress = event.progress,
                    playMode = event.playMode, isLandscape = event.isLandscape
                )
            }

            is OpenDramaDetail -> {
                // Builds the detail screen's intent with the drama and its related title, status,
                // entry page and chapter index; the related cover extra is explicitly null.
                val intent = TheRouter.build("/mibook/DramaDetailActivity")
                    .withSerializable("intent_drama", event.drama)
                    .withString("intent_related_title", event.relatedTitle)
                    .withString("intent_related_cover", null)
                    .withString("intent_status", event.status)
                    .withString("intent_drama_entry_page", event.entryPage)
                    .withInt("INTENT_DRAMA_CHAPTER_INDEX", event.currentChapterIndex)
                    .createIntent(fragment.context)
                // The result returns to the fragment under request code 1002, so any result
                // handler must match that value.
                fragment.startActivityForResult(intent, 1002)
            }

            is SwitchToPosition -> {
                fragment.scrollToChapter(event.newPosition, true)
            }

            is ShowHorizontalDir -> {
                // Clamping turns a negative index into 0, and the adapter is 1-based: index -1
                // selects episode 1, and index 4 selects episode 5.
                val currentIndex = fragment.mViewModel.getCurrentChapterIndex().coerceAtLeast(0)
                val episodeHelper = fragment.episodeUnlockHelper
                episodeHelper.adapter.let { adapter ->
                    adapter.episodes = (1..episodeHelper.uiState.chapterCount).toList()
                    adapter.notifyDataSetChanged()
                }
                episodeHelper.adapter.setSelectedEpisode(currentIndex.coerceAtLeast(0) + 1)
                // 5：选集侧边栏处于隐藏状态
                if (episodeHelper.sheetBehavior?.state == 5) {
                    val videoSize = episodeHelper.playerAccessor.player?.videoSize
                    episodeHelper.isSheetDraggable =
                        videoSize != null && videoSize.width > 0 && videoSize.height > 0
                    val sheetContainer = episodeHelper.binding.root
                        .findViewById<View>(R.id.drama_right_sheet_container)
                    if (sheetContainer != null) {
                        if (sheetContainer.width > 0) {
                            episodeHelper.pendingSheetState = sheetContainer.width
                        } else {
                            sheetContainer.post { episodeHelper.pendingSheetState = sheetContainer.width }
                        }
                    }
                    // 3：展开侧边栏
                    episodeHelper.sheetBehavior?.state = 3
                    episodeHelper.onDisableSensorOrientation.invoke()
                }
                fragment.mViewModel.showLandScapeMenu(false)
            }

            is ShowRewardedAd -> {
                // The request is marked before either path runs, on both the non-release and the
                // ad route.
                fragment.mViewModel.markTempVipRewardUnlockRequest()
                if (CommonProvider.appConfigManager.isNonRelease) { // 直接发放临时 VIP，不展示广告
                    CommonProvider.preferenceManager.extendTempVip(
                        AppProvider.getMiOptionManager().getOptions().adsHideIntervalMinutesBlBook
                    )
                    // After the VIP extension, the unlock status is refreshed before playback
                    // resumes, so the now-unlocked state is in place when play starts.
                    fragment.mViewModel.updateVipUnlockStatus()
                    fragment.mViewModel.updatePlayWhenReady(true)
                    fragment.playerManager.play()
                    return
                }
                BlRewardedAdManager.getInstance().showAd(
                    fragment.requireActivity(),
                    BlRewardedAdManager.VideoEntryPoint.TEMP_VIP_DRAMA,
                    fragment.mViewModel.getAdInstanceId()
                )
            }

            is ShowEpisodeUnlockAd -> {
                // If the episode cannot be unlocked by ad, a toast appears only when 10 or more
                // unlocks were used today; in every other case the event is silently dropped.
                if (!fragment.mViewModel.canUnlockCurrentEpisodeByAd(event.key)) {
                    if (fragment.mViewModel.dailyUnlockedCount.value >= 10) {
                        TipDialog.showSystemToast(fragment.context, "今日解锁次数已达上限")
                    }
                    return
                }
                // The episode key is recorded before the ad is shown, and the ad uses the same
                // entry point as the temporary VIP reward.
                fragment.mViewModel.markEpisodeRewardUnlockRequest(event.key)
                BlRewardedAdManager.getInstance().showAd(
                    fragment.requireActivity(),
                    BlRewardedAdManager.VideoEntryPoint.TEMP_VIP_DRAMA,
                    fragment.mViewModel.getAdInstanceId()
                )
            }

            is ErrorRetry -> {
                // The error is reported with the overlay off. Only if a holder is currently bound
                // is the player stopped, cleared, rebound to that holder and restarted; with no
                // holder, the error call is all that happens.
                fragment.mViewModel.onPlayerError(false)
                val currentManager = fragment.playerManager
                currentManager.currentHolder?.let { holder ->
                    currentManager.player?.stop()
                    currentManager.player?.clearMediaItems()
                    currentManager.bindHolder(holder)
                    currentManager.play()
                }
            }

            is TogglePlay -> {
                val currentManager = fragment.playerManager
                // With no player, or when the event's chapter is VIP-locked, the toggle is
                // dropped.
                val player = currentManager.player ?: return
                if (fragment.isChapterVipLocked(event.key)) return

                // play is a nullable flag: true forces resume, false forces pause, and null flips
                // the state based on playWhenReady.
                when (event.play) {
                    true -> currentManager.resumeByUser()
                    false -> currentManager.pauseByUser()
                    else -> {
                        if (player.playWhenReady) {
                            currentManager.pauseByUser()
                        } else {
                            currentManager.resumeByUser()
                        }
                    }
                }
            }
            is SeekToProgress -> {
                val currentManager = fragment.playerManager
                val player = currentManager.player ?: return
                // The lock check here is called with a null key, unlike the toggle above.
                if (fragment.isChapterVipLocked(null)) return

                val newPosition = event.newProgress.toLong()
                // The player seeks first and the view model's progress is then updated to the same
                // value.
                player.seekTo(newPosition)

                fragment.mViewModel.updateCurrentPlayingProgress(newPosition)


                // A seek made while paused also resumes playback, so a successful seek always ends
                // with the player playing.
                if (!player.isPlaying) {
                    currentManager.resumeByUser()
                }

            }
            is OnOriginBookClick -> {
                BookNavigator.openBook(fragment.requireActivity(), fragment.mViewModel.getDrama()?.relateBookItem)
            }


            is LandScapeSingleClick -> {
                // A single tap closes at most one thing: the comment sheet first, then the episode
                // sheet. The landscape menu is toggled only when neither sheet was open.
                if (fragment.portraitUnlockHelper.dismissSheet()) {
                    return
                }
                if (fragment.episodeUnlockHelper.closeSheetIfOpen()) {
                    return
                }
                fragment.mViewModel.showLandScapeMenu(!fragment.mViewModel.statusState.value.showLandScapeMenu)
            }

            is SaveLastFrame -> DramaPlayer.cacheBitmap(event.key, event.bitmap)
            is RequestOrientationClick -> {
                // Maps the requested mode to the fixed landscape or portrait constant rather than
                // a sensor-based one.
                val orientation = if (event.isLandscape) {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                fragment.screenOrientationHelper.lockOrientation(orientation, true)
            }

        }
    }

}
