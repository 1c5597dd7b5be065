/*
 * A media-session service reads the current book aloud through a TtsController and keeps its book,
 * chapter list, chapter index and position in the shared PlaybackState2. A play toggle first asks
 * for audio focus, then checks the listening-time quota in canReadAloud. It then either resumes a
 * paused segment or calls loadChapter, which runs LoadChapterTask on IO and passes the result to
 * TtsLoadResultHandler. onCreate marks PlaybackState2 prepared, and onRelease clears that flag and
 * cancels the jobs, handler callbacks and scope, so getPlayableItems only accepts items between
 * those two calls. Every state change reaches controllers through the send helpers, which do
 * nothing once the service is released or has no session.
 */
package com.teltavik.reader.main.mvvm.tts.service

import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.compose.o_2
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.p4_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.main.application.AppChapterLog
import com.teltavik.reader.main.mvvm.tts.fragment.LoadChapterTask
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel
import app.media.AudiobookUtils
import app.media.LoadState
import app.media.MediaEvent
import app.media.PlaybackState
import app.media.PlaybackState2
import app.media.PlaybackState3
import app.media.TtsController
import app.tts.playback.BaseAudiobookService
import app.tts.playback.TtsLoadResultHandler
import app.tts.playback.TtsServiceAction
import app.tts.playback.TtsSleepTimerTask
import app.tts.util.AppUtils
import callbacks.PlayerCompletionListener
import app.bridge2.MultiHelper
import com.teltavik.reader.main.di.AppProvider
import text.StringUtils
import coroutine.AppCoroutineScopes
import time.TimeUtil
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class BlTtsAudioBookService : BaseAudiobookService() {

    /**
     * Returns nothing until the service is prepared and not released, and has a book, at least one
     * chapter and a non-empty book source. If the caller passes no items, it substitutes one item
     * built from the current state; otherwise it returns the incoming items unchanged.
     */
    override fun getPlayableItems(incomingItems: List<MediaItem>): List<MediaItem> {
        if (released || !PlaybackState2.prepared) return emptyList()
        val book = PlaybackState2.currentBook
        val hasValidBook = book != null
                && (PlaybackState2.chapterList?.count ?: 0) > 0
                && !PlaybackState2.bookSource.isNullOrEmpty()
        if (!hasValidBook) return emptyList()
        return incomingItems.ifEmpty { listOf(buildMediaItem()) }
    }

    /**
     * The media id is the book source prefixed with "tts:". The title falls back to the app name
     * and the artist to a fixed placeholder when there is no chapter title. Artwork is set only
     * when the book has a cover.
     */
    fun buildMediaItem(): MediaItem {
        val book = PlaybackState2.currentBook
        if (book == null) {
            return MediaItem.EMPTY
        }
        val bookName = book.bookName ?: getString(R.string.app_name)
        val chapterTitle = PlaybackState2.getChapterTitle() ?: "正在朗读"
        return MediaItem.Builder()
            .setMediaId("tts:" + PlaybackState2.bookSource)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle(StringUtils.sanitize(bookName))
                    .setArtist(StringUtils.sanitize(chapterTitle))
                    .setArtworkUri(book.cover?.let { Uri.parse(it) })
                    .build()
            )
            .build()
    }

    /**
     * prepared is set first so that getPlayableItems accepts items from here on. Any earlier
     * mainJob is cancelled before the new one is launched, so only one runs at a time.
     */
    override fun onCreate() {
        super.onCreate()
        PlaybackState2.prepared = true
        AppUtils.initTtsLogDir(this)
        AppUtils.logDebug("服务创建: BlTtsAudioBookService onCreate")
        mainJob?.cancel()
        pendingSeekMillis = -1L
        if (reportType > 0) reportPlayStats(reportType)
        mainJob = serviceScope.launch(Dispatchers.Default, block = o_2(this, 18))
        (appViewModelLazy.value as BlAppViewModel?)?.mReadAloudServiceStartStatusLiveData?.postValue(true)
    }

    /**
     * prepared is cleared first so that getPlayableItems stops offering items. The scope is
     * cancelled only after its jobs and the engine, and the handler purge also drops any
     * TtsServiceAction still queued by a pause.
     */
    override fun onRelease() {
        AppUtils.logDebug("服务释放: onRelease")
        PlaybackState2.prepared = false
        mainJob?.cancel()
        pendingSeekMillis = -1L
        if (reportType > 0) reportPlayStats(reportType)
        ttsJob?.cancel()
        ttsEngine.release()
        serviceScope.cancel()
        mainHandler2.removeCallbacksAndMessages(null)
        (appViewModelLazy.value as BlAppViewModel?)?.mReadAloudServiceStartStatusLiveData?.postValue(false)
    }

    /**
     * On play, every check runs in order: audio focus, quota, the one-time pre-play, resuming a
     * paused segment, an already-started engine, and finally a full chapter reload. On pause, the
     * load job is cancelled, the engine is paused and a TtsServiceAction is posted to the main
     * thread.
     */
    fun handlePlayToggle(isPlaying: Boolean) {
        AppUtils.logDebug("播放控制: handlePlayToggle isPlaying=$isPlaying")
        // Returns before setLocksHeld, so nothing changes while the engine is not ready. Past this
        // line the locks follow the request even when focus or quota later stop playback.
        if (!ttsEngine.isReady()) return
        setLocksHeld(isPlaying)
        if (isPlaying) {
            val am = audioManager.value as AudioManager?
            val afr = audioFocusRequest.value as AudioFocusRequestCompat
            // A null AudioManager gives a null result, which is treated the same as a denied focus
            // request.
            val focus = am?.let { AudioManagerCompat.requestAudioFocus(it, afr) }
            val gotFocus = focus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
            if (!gotFocus && !released && player != null) {
                player.pause()
            }
            if (!gotFocus) {
                AppUtils.logDebug("播放控制: 获取焦点失败")
                return
            }

            if (!canReadAloud()) {
                AppUtils.logDebug("播放控制: 不满足朗读条件")
                return
            }

            // Playback is going ahead, so the resume request that handleNoAvailableTime may have
            // left is dropped.
            pendingResume.set(false)

            // prePlayed is set before loading, so it runs only once. Later toggles take the resume
            // and restart paths below.
            if (!prePlayed) {
                AppUtils.logDebug("播放控制: 预播放未完成，重新加载章节")
                prePlayed = true
                sendPlayerStatus(PlaybackState.STATE_PRE_PLAY)
                // 播放静音音频
                runCatching {
                    val mp = MediaPlayer.create(this, R.raw.silent_sound)
                    mp.setOnCompletionListener(PlayerCompletionListener(mp, 1))
                    mp.start()
                }
                loadChapter(PlaybackState2.minPosition)
                return
            }

            val tts = ttsEngine
            // Only a paused engine that still has segment bounds restarts in place, from
            // currentIndex with that segment's text. If speakSegment returns false, the checks
            // below run.
            if (tts.playbackState == PlaybackState3.SS_PAUSE
                && tts.segmentBounds != null && tts.isReady()
            ) {
                tts.stopRequested = false
                val text = tts.getSegmentText(tts.currentIndex)
                if (tts.speakSegment(tts.currentIndex, text)) {
                    tts.playbackState = PlaybackState3.SS_START
                    AppUtils.logDebug("播放控制: TTS resume 成功")
                    sendPlayerStatus(PlaybackState.STATE_PLAYING)
                    return
                }
            }

            if (ttsEngine.playbackState == PlaybackState3.SS_START) {
                AppUtils.logDebug("播放控制: TTS 已经启动")
                sendPlayerStatus(PlaybackState.STATE_PLAYING)
                return
            }

            // The pending load is cancelled and the engine stopped before reloading, so an older
            // load cannot start speech over the new one.
            AppUtils.logDebug("播放控制: TTS需要重启，重新加载章节")
            currentReadJob?.cancel()
            ttsEngine.stop()
            sendPlayerStatus(PlaybackState.STATE_PRE_PLAY)
            loadChapter(PlaybackState2.minPosition)
        } else {
            AppUtils.logDebug("播放控制: 执行暂停")
            // Cancelling the load keeps a chapter that is still loading from starting speech after
            // the pause.
            currentReadJob?.cancel()
            ttsEngine.pause()
            mainHandler2.post(TtsServiceAction(this, 0))
            PlaybackState2.launchPlayback(serviceScope)
        }
    }

    /**
     * A sleepEndTime of -1 means no limit: it reports -1 and returns true. Otherwise pending
     * coupons stop playback and raise a replenish event. An end time that has passed runs
     * handleNoAvailableTime. Any exception counts as not allowed.
     */
    fun canReadAloud(): Boolean {
        return try {
            if (AudiobookUtils.sleepEndTime != -1L) {
                CommonProvider.getAppConfigManager()
                val readAloudCoupons = AudiobookUtils.replenishCount(this)
                if (readAloudCoupons > 0) {
                    val wasPlaying = isPlaying
                    if (wasPlaying) {
                        player.pause()
                    }
                    ttsEngine.stop()
                    // Example: an end time 90 500 ms ahead gives 90500, which is sent as 90
                    // seconds. A past end time is clamped to 0.
                    val availableTime = (AudiobookUtils.sleepEndTime - TimeUtil.currentTime())
                        .coerceAtLeast(0L)
                    sendAvailableTime(availableTime / 1000L)
                    // The last argument carries whether the player was playing, as 1 or 0.
                    sendEvent(MediaEvent(LoadState.STATE_REPLENISH_TIME, readAloudCoupons, if (wasPlaying) 1 else 0))
                    false
                } else if (AudiobookUtils.sleepEndTime <= TimeUtil.currentTime()) {
                    handleNoAvailableTime()
                    false
                } else {
                    true
                }
            } else {
                sendAvailableTime(-1L)
                true
            }
        } catch (e: Exception) {
            AppUtils.logDebug("canReadAloud check failed: ${e.message}")
            false
        }
    }

    /**
     * The sleep end is set to 0 rather than -1, so later canReadAloud calls stay on the limited
     * path and, with no coupons, keep reporting no time.
     */
    fun handleNoAvailableTime() {
        AudiobookUtils.setSleepEnd(this, 0L)
        val wasPlaying = isPlaying
        if (wasPlaying) player.pause()
        // The OR keeps a resume request set earlier even when the player was not playing this
        // time.
        pendingResume.set(wasPlaying || pendingResume.get())
        ttsEngine.stop()
        sendAvailableTime(0L)
        sendEvent(MediaEvent(LoadState.STATE_NONE_AVAILABLE_TIME, null, 0))
        if (wasPlaying) {
            serviceScope.launch { TtsSleepTimerTask(1, this@BlTtsAudioBookService).run() }
        }
    }

    /**
     * Loads the chapter at PlaybackState2's index starting at position, unless the index is
     * already past the last chapter.
     */
    fun loadChapter(position: Int) {
        AppUtils.logDebug("加载章节: 索引=${PlaybackState2.getChapterIndex()}, 标题=${PlaybackState2.getChapterTitle()}, 目标位置=$position")
        val maxChapterIndex = (PlaybackState2.chapterList?.count ?: 0) - 1
        // Example: with 10 chapters, index 10 is clamped to 9 and reported as having no next
        // chapter. An empty or null list skips this guard.
        if (maxChapterIndex + 1 > 0 && PlaybackState2.getChapterIndex() >= maxChapterIndex + 1) {
            PlaybackState2.chapterIndex = maxChapterIndex + 1 - 1
            PlaybackState2.minPosition = PlaybackState2.getPosition()
            PlaybackState2.readProgress = 2
            player.pause()
            sendPositionUpdate()
            sendEvent(MediaEvent(LoadState.STATE_NONE_NEXT, null, 0))
            return
        }
        // Only one load runs at a time. The new task replaces currentReadJob, so later toggles and
        // chapter switches can cancel it.
        currentReadJob?.cancel()
        val readTask = MultiHelper.newIoTask(serviceScope, block = LoadChapterTask(position, null))
        readTask.onSuccess(null, TtsLoadResultHandler(position, this))
        readTask.onComplete(null, androidx.datastore.preferences.i(this, null, 3))
        currentReadJob = readTask
    }

    /**
     * The title is spoken from offset 0 and the chapter body from minPosition. speakingTitle
     * records which of the two is being spoken before speech starts.
     */
    fun startReading(isTitle: Boolean) {
        AppUtils.logDebug("开始朗读: 朗读标题=$isTitle, 章节=${PlaybackState2.getChapterTitle()}")
        if (isPlaying) sendPlayerStatus(PlaybackState.STATE_PLAYING)
        speakingTitle = isTitle
        try {
            if (isTitle) {
                Log.d("startReading", "speakTitle = ${PlaybackState2.getChapterTitle()},chapterIndex = ${PlaybackState2.getChapterIndex()}")
                ttsEngine.speak(0, PlaybackState2.getChapterTitle() ?: "")
            } else {
                ttsEngine.speak(PlaybackState2.minPosition.coerceAtLeast(0), PlaybackState2.chapterContent?.content ?: "")
            }
        } catch (e: Exception) {
            AppUtils.logDebug("开始朗读: 发生异常")
            // Any failure while starting speech pauses the player instead of propagating.
            player.pause()
        }
    }

    /**
     * The quota check runs first, so an exhausted quota blocks the chapter switch as well.
     */
    fun switchToNextChapter(from: String?) {
        AppUtils.logDebug("章节切换: 下一章 (来源=$from) 当前章节=${PlaybackState2.getChapterTitle()}")
        if (!canReadAloud()) return
        // Example: index 9 of 10 chapters has no next chapter. A null list counts as 0, so any
        // index ends here.
        if (PlaybackState2.getChapterIndex() + 1 >= (PlaybackState2.chapterList?.count ?: 0)) {
            AppUtils.logDebug("章节切换: 已是最后一章，无法切换")
            sendEvent(MediaEvent(LoadState.STATE_NONE_NEXT, null, 0))
        } else {
            PlaybackState2.launchPlayback(serviceScope)
            currentReadJob?.cancel()
            ttsEngine.stop()
            // Moves to the start of the next chapter; the pending load and the speech are stopped
            // first so they cannot run on.
            PlaybackState2.chapterIndex = PlaybackState2.getChapterIndex() + 1
            PlaybackState2.minPosition = 0
            sendPlayerStatus(PlaybackState.STATE_NEXT)
            loadChapter(PlaybackState2.minPosition)
        }
    }

    /**
     * A controller's session command. The sleep timer restarts the countdown (ttsJob) from its seconds; a seek stops
     * the speech and loads the chapter from the offset, as a chapter switch does.
     */
    fun onSessionCommand(action: String, args: Bundle) {
        when (action) {
            "timer.set" -> {
                ttsJob?.cancel()
                lastTimerUpdate = args.getLong("timerSeconds")
                sendTimerUpdate(lastTimerUpdate)
                ttsJob = serviceScope.launch { TtsSleepTimerTask(0, this@BlTtsAudioBookService).run() }
            }
            "seek_position.set" -> {
                currentReadJob?.cancel()
                ttsEngine.stop()
                PlaybackState2.chapterIndex = args.getInt("chapterIndex")
                PlaybackState2.minPosition = args.getInt("contentPos")
                loadChapter(PlaybackState2.minPosition)
            }
        }
    }

    companion object {
        /**
         * Writes a clamp of chapterIndex into 0 to count-1 back to the shared state before
         * reporting. With no chapters it first becomes -1 and then 0. A null isFirstRead is
         * reported as false.
         */
        fun reportPlayStats(type: Int) {
            val book = PlaybackState2.currentBook
            val count = PlaybackState2.chapterList?.count ?: 0
            if (PlaybackState2.chapterIndex >= count) {
                PlaybackState2.chapterIndex = count - 1
            }
            if (PlaybackState2.chapterIndex < 0) {
                PlaybackState2.chapterIndex = 0
            }
            AppChapterLog.click(
                9,
                book?.sourceName,
                book?.sourceId,
                (book as? TYBookItem)?.recommendId,
                type,
                PlaybackState2.chapterIndex,
                "",
                PlaybackState2.readingRecord?.isFirstRead == true
            )
        }
    }

    /**
     * SupervisorJob keeps one failing child, such as a chapter load, from cancelling the whole
     * scope. The scope is cancelled as a whole only in onRelease.
     */
    val serviceScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    val positionUpdateCommand = p4_2("AUDIO_POSITION_UPDATE", Bundle.EMPTY)
    val timerUpdateCommand = p4_2("AUDIO_TIMER_UPDATE", Bundle.EMPTY)
    val availableTimeCommand = p4_2("AUDIO_AVAILABLE_TIME_UPDATE", Bundle.EMPTY)
    val eventCommand = p4_2("AUDIO_EVENT", Bundle.EMPTY)
    val playerStatusCommand = p4_2("AUDIO_PLAYER_STATUS_UPDATE", Bundle.EMPTY)
    /**
     * The controller is created on first access, and every use of ttsEngine casts the same lazy
     * value.
     */
    val ttsEngineLazy: Lazy<Any?> = lazy { TtsController() }
    val ttsEngine: TtsController
        get() = ttsEngineLazy.value as TtsController

    /**
     * Holds the latest chapter load so that pause, restart and chapter switches can cancel it.
     */
    var currentReadJob: AppCoroutineScopes? = null
    /**
     * -1 is the value that both onCreate and onRelease reset this to.
     */
    var pendingSeekMillis = -1L
    var speakingTitle = false
    var lastTimerUpdate = 0L
    /**
     * Volatile because it is read from several threads. canReadAloud and handleNoAvailableTime
     * copy it into wasPlaying before stopping.
     */
    @Volatile var isPlaying = false
    @Volatile var playbackFlag = false
    val timerLimit = 120

    var mainJob: Job? = null
    var ttsJob: Job? = null
    /**
     * Set by handleNoAvailableTime when time runs out and cleared when play goes ahead.
     */
    val pendingResume = AtomicBoolean(false)
    val mainHandler2 = Handler(Looper.getMainLooper())

    var reportType = 0

    /**
     * Cleared until the first successful play request, which plays the silent clip and loads the
     * chapter.
     */
    @Volatile var prePlayed = false
    val appViewModelLazy: Lazy<Any?> = lazy { AppProvider.getAppViewModel() }
    val tag = "BlTtsAudioBookService"

    /** Seconds of active playback counted by the service ticker since its last play-stats report. */
    var reportTicks = 0

    /** Counted seconds between two play-stats reports of the service ticker. */
    val reportInterval = 30

    /** The whole seconds of free listening time last sent to the controller; 0 before any. */
    var remainingSeconds = 0L

    /**
     * Sends the status as the enum ordinal, so reordering PlaybackState changes the numbers that
     * listeners receive.
     */
    fun sendPlayerStatus(status: PlaybackState) {
        if (released || mediaSession == null) return
        mediaSession.broadcastCustomCommand(
            playerStatusCommand,
            Bundle().apply { putInt("playerStatus", status.ordinal) }
        )
    }

    fun sendPositionUpdate() {
        if (released || mediaSession == null) return
        mediaSession.broadcastCustomCommand(positionUpdateCommand, Bundle.EMPTY)
    }

    fun sendTimerUpdate(seconds: Long) {
        if (released || mediaSession == null) return
        mediaSession.broadcastCustomCommand(
            timerUpdateCommand,
            Bundle().apply { putLong("timerSeconds", seconds) }
        )
    }

    fun sendAvailableTime(seconds: Long) {
        if (released || mediaSession == null) return
        mediaSession.broadcastCustomCommand(
            availableTimeCommand,
            Bundle().apply { putLong("availableTime", seconds) }
        )
    }

    /**
     * putSerializable requires MediaEvent to be Serializable, and the whole event goes under the
     * key "event".
     */
    fun sendEvent(event: MediaEvent) {
        if (released || mediaSession == null) return
        mediaSession.broadcastCustomCommand(
            eventCommand,
            Bundle().apply { putSerializable("event", event) }
        )
    }

    /** Set once the player has reported its end, so the end is handled once. */
    @Volatile var released2 = false

    /** The player reached its end: the service lets go of everything and stops. */
    fun onPlaybackEnded() {
        releaseResources()
        stopSelf()
    }
}
