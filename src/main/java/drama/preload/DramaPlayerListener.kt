/*
 * Turns media3 player callbacks into calls on the playback callback fragment's view model and
 * helpers, and skips any event that arrives while playerManager has no playbackCallback. It also
 * keeps watch-time statistics in playerManager.mediaItemBuilder: onRenderedFirstFrame resets them
 * for the new item and onIsPlayingChanged adds up time across play and pause. When playback ends,
 * it either hands off to the view model, shows an end action in the unlock sheets or shows the
 * last-episode end view, and then rewinds and pauses. Video size changes set the activity's
 * requested orientation.
 */
package drama.preload

import android.content.pm.ActivityInfo
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import com.google.android.material.bottomsheet.BottomSheetBehavior
import id.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.LogConfig

/**
 * Holds playerManager only to reach its mediaItemBuilder and its playbackCallback, which is looked
 * up again on every event rather than cached.
 */
class DramaPlayerListener(@JvmField val playerManager: DramaPlayer) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        val fragment = playerManager.playbackCallback ?: return
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                fragment.mViewModel.onPlayerBuffering(true)
            }
            Player.STATE_READY -> {
                fragment.mViewModel.onPlayerBuffering(false)
            }
            Player.STATE_ENDED -> {
                // Ending without a known drama key skips both the read bookkeeping and every
                // end-of-playback UI step, and leaves the player where it stopped.
                val dramaId = fragment.mViewModel.playerIdentityState.value.key ?: return
                fragment.mViewModel.tryFinishChapterRead(dramaId, fragment.playerManager.mediaItemBuilder)

                // A sheet whose behavior is null counts as not hidden, because the safe call
                // yields null and fails the comparison.
                if (fragment.landscapeUnlockHelper.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN &&
                    fragment.portraitUnlockHelper.commentSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN
                ) {
                    // Only with every sheet hidden does the view model handle the end of playback
                    if (fragment.episodeUnlockHelper.sheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN &&
                        fragment.chapterRangeHelper.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN
                    ) {
                        fragment.mViewModel.onPlaybackEnded()
                        return
                    }
                    // While an episode-unlock or chapter-range sheet is still showing, playback is
                    // rewound and paused instead of being handed to the view model.
                    fragment.playerManager.player?.seekTo(0L)
                    fragment.playerManager.player?.pause()
                    return
                }
                val currentPosition = fragment.mViewModel.getCurrentPlayingPos()
                val items = fragment.mViewModel.chapterItemUiList.value
                val current = items.getOrNull(currentPosition)
                val next = items.getOrNull(currentPosition + 1)
                // Null means there is nowhere to go: either no current item, or no next item in
                // the first branch. True and false choose the end action label. Example: a preview
                // at chapterIndex 3 of chapterCount 10 gives false, while the same item at index 9
                // compares sources with the next item, and a next item from a different non-blank
                // source gives true.
                val isRecommendNewDrama = if (current != null) {
                    when {
                        !current.isPreview || current.drama == null || current.chapterIndex >= current.chapterCount - 1 -> {
                            // A new drama is recommended when the next item comes from another source
                            next?.let {
                                val currency0 =
                                    current.drama?.sourceString ?: fragment.mViewModel.getDrama()?.sourceString
                                    ?: fragment.mViewModel.dramaIntent.sourceString
                                val currency1 = it.drama?.sourceString
                                // A blank or missing source on either side never counts as a new
                                // drama.
                                !currency0.isNullOrBlank() && !currency1.isNullOrBlank() && currency0 != currency1
                            }
                        }

                        else -> {
                            false
                        }
                    }
                } else {
                    null
                }

                if (isRecommendNewDrama == null) {
                    fragment.landscapeUnlockHelper.hidePlaybackEndAction()
                    fragment.portraitUnlockHelper.hidePlaybackEndAction()
                } else {
                    fragment.binding.dramaCommentBottomSheetContent.playbackEndActionText.apply {
                        text = StringUtils.localize(if (isRecommendNewDrama) "推荐新剧" else "看下一集")
                    }
                    fragment.binding.dramaCommentBottomSheetContent.playbackEndActionView.visibility = View.VISIBLE
                    fragment.binding.dramaCommentRightContent.playbackEndActionText.apply {
                        text = StringUtils.localize(if (isRecommendNewDrama) "推荐新剧" else "看下一集")
                    }
                    fragment.binding.dramaCommentRightContent.playbackEndActionView.visibility = View.VISIBLE
                }
                // Rewinding and then pausing leaves the item at zero behind whichever end UI was
                // shown.
                fragment.playerManager.player?.seekTo(0L)
                fragment.playerManager.player?.pause()
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Timing runs before the fragment check, so watch time is counted even with no
        // playbackCallback. The running flag stops repeated true or false events from counting
        // twice. For example, starting at 1000 ms and stopping at 4000 ms with playedTime 2000
        // gives playedTime 5000.
        playerManager.mediaItemBuilder.apply {
            if (isPlaying) {
                if (!active) {
                    active = true
                    startTime = SystemClock.elapsedRealtime()
                }
            } else if (active) {
                active = false
                totalTime = SystemClock.elapsedRealtime() - startTime + totalTime
            }
        }
        val fragment = playerManager.playbackCallback ?: return
        // Below STARTED, the listener neither starts nor cancels the progress job.
        if (!fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        if (isPlaying) {
            fragment.mViewModel.onPlayerBuffering(false)
            val progressHelper = fragment.progressHelper
            val job = progressHelper.progressJob
            // Only one progress loop runs at a time, and a finished or cancelled job is replaced.
            // Main.immediate starts it at once when the caller is already on the main thread.
            if (job == null || !job.isActive) {
                progressHelper.progressJob =
                    progressHelper.viewModel.viewModelScope.launch(Dispatchers.Main.immediate) {
                        progressHelper.runProgressLoop()
                    }
            }
        } else {
            val progressHelper = fragment.progressHelper
            progressHelper.progressJob?.cancel()
            progressHelper.progressJob = null
        }
    }

    override fun onRenderedFirstFrame() {
        val fragment = playerManager.playbackCallback ?: return
        val player = fragment.playerManager.player ?: return
        fragment.mViewModel.onRenderedFirstFrame(
            progressMs = player.currentPosition,
            durationMs = player.duration,
            videoWidth = player.videoSize.width,
            videoHeight = player.videoSize.height
        )
        val dramaKey = fragment.mViewModel.playerIdentityState.value.key
        val playerDuration = fragment.playerManager.player?.duration
        val playingNow = player.isPlaying
        // Resets the per-item statistics at the first rendered frame, keyed by the current drama
        // key, and sets duration to -1 when there is no player.
        fragment.playerManager.mediaItemBuilder.apply {
            label = dramaKey
            lastTime = playerDuration ?: -1L
            startTime = if (playingNow) SystemClock.elapsedRealtime() else 0L
            totalTime = 0L
            active = playingNow
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        val fragment = playerManager.playbackCallback ?: return

        val videoWidth = videoSize.width
        val videoHeight = videoSize.height
        // Non-positive dimensions are ignored, which leaves the orientation unchanged.
        if (videoWidth <= 0 || videoHeight <= 0) return
        // With orientation locked, the only change made is from landscape to portrait for a video
        // taller than it is wide, so a landscape video never rotates a locked portrait screen.
        if (fragment.screenOrientationHelper.orientationLocked) {
            val currentOrientation = fragment.requireActivity().requestedOrientation
            if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE //检查当前是否处于横屏模式
                && videoHeight > videoWidth //如果视频是竖屏
            ) {
                // 在竖屏模式下触发自动旋转
                fragment.screenOrientationHelper.lockOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, true
                )
            }
        } else {
            // When unlocked, a 1080x1920 video forces portrait, while a 1920x1080 or square video
            // hands the choice back to the system through UNSPECIFIED.
            if (videoHeight > videoWidth) {
                fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        val fragment = playerManager.playbackCallback ?: return
        var info = "播放失败"
        // Only these four error codes get a specific message, and every other code keeps the
        // generic one.
        when (error.errorCode) {
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> info = "播放失败：网络出错"
            PlaybackException.ERROR_CODE_DECODER_INIT_FAILED -> info = "播放失败：设备不支持的编码"
            PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> info = "播放失败：文件不存在"
            PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> info = "播放失败：窗口错误"
        }
        fragment.mViewModel.onPlayerError(true, info)
    }

    override fun onEvents(player: Player, events: Player.Events) {
        // Only changes to playWhenReady are forwarded, using the value read from the player after
        // the batch of events.
        if (events.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED)) {
            val fragment = playerManager.playbackCallback
            if (fragment != null) {
                val playWhenReady = player.playWhenReady
                if (LogConfig.enabled) {
                    Log.d("ooo", "playWhenReady=$playWhenReady")
                }
                fragment.mViewModel.updatePlayWhenReady(playWhenReady)
            }
        }
    }
}
