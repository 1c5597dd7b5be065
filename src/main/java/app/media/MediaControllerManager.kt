/*
 * Keeps one process-wide link to the audiobook playback service and the playback state the UI
 * observes. Actions go through sendCommand, which runs them at once when a controller exists.
 * Otherwise whenControllerReady queues them and starts at most one connection. The play, position
 * and duration flows and the cached flags feed the session checks, which also compare the stored
 * book source. startPlayback records the book, marks loading, sets the unlock expiry, starts the
 * service and launches a preload task.
 */
package app.media

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import androidx.compose.runtime.q1_2
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.media3.session.z_2
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.MoreExecutors
import app.adapter.MultiCaseFunction1
import app.coroutine.AppCoroutineScopes
import app.action.ActionSupplier
import app.callbacks.SuspendActionLambda
import app.bridge2.MultiHelper
import app.tts.TtsSessionCache
import app.util.TimeUtil
import com.facebook.appevents.m_2
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.tts.service.BlTtsAudioBookService
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 管理与 BlTtsAudioBookService 的连接。
 */
object MediaControllerManager {
    /**
     * While this is null, sendCommand and whenControllerReady send actions into pendingCallbacks.
     */
    var mediaController: z_2? = null
    /**
     * After the first compareAndSet succeeds, later whenControllerReady calls only queue their
     * action.
     */
    @Volatile
    var connectRequested = AtomicBoolean(false) // 防并发连接
    @Volatile @JvmField
    var connecting = false
    /**
     * Guarded by synchronizing on the list itself; actions wait here while no controller exists.
     */
    val pendingCallbacks = ArrayList<(z_2) -> Any?>()

    @Volatile @JvmField
    var ready: Boolean = false

    // --- 播放状态 ---
    val _playState = MutableStateFlow(PlaybackState.STATE_NONE)
    val playState: StateFlow<PlaybackState> = _playState.asStateFlow()

    val _position = MutableStateFlow(0L)
    val position: StateFlow<Long> = _position.asStateFlow()

    /**
     * -1 is the initial value, and resetStateToNone restores it.
     */
    val _duration = MutableStateFlow(-1L)
    val duration: StateFlow<Long> = _duration.asStateFlow()

    // 缓存最后的播放状态
    @Volatile @JvmField
    var playbackState: Int = 1

    // --- 事件流 ---
    val _eventsFlow = MutableSharedFlow<MediaEvent>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * With replay 1, a late collector still receives the latest event, and older events are
     * dropped instead of suspending emitters.
     */
    val events: SharedFlow<MediaEvent> = _eventsFlow.asSharedFlow()

    // --- 指令流 ---
    val _commandsFlow = MutableSharedFlow<(z_2) -> Any?>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * There is no replay and one extra buffer slot, so an emit never suspends and an unread
     * command is replaced by the next one.
     */
    val commands: SharedFlow<(z_2) -> Any?> = _commandsFlow.asSharedFlow()

    /** Ticks each time the service reports that the reading position moved. */
    val positionUpdates = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    var timerEndMillis: Long = -1L

    /**
     * 将播放状态重置为初始值。
     */
    fun resetStateToNone() {
        // Also clears ready and connecting, so isControllerPlaying stays false until they are set
        // again; mediaController and connectRequested are not touched.
        _playState.value = PlaybackState.STATE_NONE
        _position.value = 0L
        _duration.value = -1L
        playbackState = 1
        connecting = false
        ready = false
        Log.d("MediaControllerManager", "状态已重置 (State Reset)")
    }

    /**
     * 仅在确保控制器已连接后，才发送控制指令。
     * 如果尚未连接
     * 则会立即触发后台连接 (如果尚未开始)
     * 并将指令添加到待执行列表。
     */
    fun sendCommand(action: (z_2) -> Any?) {
        // The field is read once into a local, so the null check and the call use the same
        // instance.
        val mediaController = this.mediaController
        if (mediaController != null) {
            // 控制器已就绪，立即执行
            action(mediaController)
        } else {
            this.whenControllerReady(CommonProvider.getAppContext(), action)
        }
    }

    /**
     * 跳转到指定章节的指定位置。
     */
    fun seekToPosition(chapterIndex: Int, contentPos: Int) {
        val bundle = Bundle()
        bundle.putInt("chapterIndex", chapterIndex)
        bundle.putInt("contentPos", contentPos)
        // Chapter and offset go into a Bundle under fixed keys; sendCommand runs the command now
        // or after the connection is made.
        sendCommand(MultiCaseFunction1(7, "seek_position.set", bundle, ActionSupplier(9)))
    }

    // --- 定时 API ---

    fun setTimer(seconds: Long) {
        val bundle = Bundle()
        bundle.putLong("timerSeconds", seconds)
        sendCommand(MultiCaseFunction1(7, "timer.set", bundle, null))
    }

    fun sendControlCommand() {
        sendCommand(q1_2(14))
    }

    fun resetCacheAndSendCommand() {
        // Clears all three TtsSessionCache fields before the command is sent or queued.
        TtsSessionCache.cachedValue = null
        TtsSessionCache.cachedExtra = null
        TtsSessionCache.cachedTime = 0L
        sendCommand(q1_2(15))
    }

    /**
     * 检查当前是否连接了控制器并处于“播放”状态。
     */
    fun isControllerPlaying(): Boolean {
        // 控制器必须存在，状态不能是 1 或 4；
        // 已就绪，或正在连接且状态为 2
        return mediaController != null &&
                playbackState != 1 &&
                playbackState != 4 &&
                (ready || (connecting && playbackState == 2))
    }

    /**
     * 检查是否有活动的播放会话。
     */
    fun hasActiveSession(): Boolean {
        // While loading, only a stored source is needed. Otherwise the service must be prepared
        // and a controller present. A NONE or STOPPED state still counts when playbackState is 2
        // or 3 and a source is stored.
        val state = _playState.value
        // 正在加载时只检查书源
        if (state == PlaybackState.STATE_LOADING) {
            // Passing null makes the match true whenever any source is stored.
            return matchesBookSource(null)
        }

        if (PlaybackState2.prepared && mediaController != null) {
            if (state != PlaybackState.STATE_NONE && state != PlaybackState.STATE_STOPPED) {
                return matchesBookSource(null)
            }
            // 状态为 NONE 或 STOPPED 时，再按缓存的播放状态判定
            if (playbackState != 3 && playbackState != 2) {
                return false
            }
            if (matchesBookSource(null)) {
                return true
            }
        }
        return false
    }

    /**
     * 检查是否有一个活动的播放会话，并 *匹配* 指定的 bookSource。
     */
    fun isSessionForSource(bookSource: String?): Boolean {
        // Uses the same decision as hasActiveSession, but the stored source must contain
        // bookSource; an empty bookSource always fails.
        val state = _playState.value
        // 正在加载时只检查书源
        if (state == PlaybackState.STATE_LOADING) {
            return matchesBookSource(bookSource)
        }

        if (PlaybackState2.prepared && mediaController != null) {
            if (state != PlaybackState.STATE_NONE && state != PlaybackState.STATE_STOPPED) {
                return matchesBookSource(bookSource)
            }
            // 状态为 NONE 或 STOPPED 时，再按缓存的播放状态判定
            if (playbackState != 3 && playbackState != 2) {
                return false
            }
            if (matchesBookSource(bookSource)) {
                return true
            }
        }
        return false
    }

    /**
     * 确保控制器连接后执行指定操作。
     */
    fun whenControllerReady(context: Context, action: (z_2) -> Any?) {
        // If a controller already exists, the action runs synchronously and nothing is queued.
        mediaController?.let {
            action(it)
            return
        }

        // The action is queued before the connection check, so it waits even when another caller's
        // connection is already under way.
        synchronized(pendingCallbacks) {
            pendingCallbacks.add(action)
        }

        // 仅发起一次连接
        if (connectRequested.compareAndSet(false, true)) {
            // 使用 applicationContext 连接服务
            val applicationContext = context.applicationContext

            val token = SessionToken(applicationContext, ComponentName(applicationContext, BlTtsAudioBookService::class.java))

            // 默认 ConnectionHints
            val connectionHints: Bundle = Bundle.EMPTY

            val callback = AudioSessionCallback()

            // The controller is built on the main looper and reports to PlaybackState2 once the
            // session accepts or refuses the connection.
            val asyncFuture = MediaController.Builder(applicationContext, token)
                .setConnectionHints(connectionHints)
                .setListener(callback)
                .buildAsync()

            Futures.addCallback(asyncFuture, PlaybackState2, MoreExecutors.directExecutor())
        }
    }

    fun startPlayback(
        activity: FragmentActivity,
        bookSource: String,
        chapter: Int,
        position: Int,
        book: Book?,
    ) {
        // The book fields are replaced only when a book is given; a null book keeps the previous
        // source, chapter and position that the session checks read.
        if (book != null) {
            PlaybackState2.currentBook = book
            PlaybackState2.bookSource = bookSource
            PlaybackState2.chapterIndex = chapter
            PlaybackState2.minPosition = position
        }

        // 立即将状态标记为 STATE_LOADING
        _playState.value = PlaybackState.STATE_LOADING

        // 1. 计算有声书解锁的过期时间
        val context = activity.applicationContext
        if (AppProvider.getUserManager().isVip()) {
            AudiobookUtils.expirationTimestamp = -1L
        } else {
            AudiobookUtils.expirationTimestamp =
                m_2.o(context, "audio_book_unlock_expiration_timestamp", -2L)
            // -2 is the read default and means nothing is stored. Example: a stored available time
            // of 10 gives now plus 60000 ms; no stored value gives now plus 7200000 ms; zero or a
            // negative value gives 0.
            if (AudiobookUtils.expirationTimestamp == -2L) {
                val availableTime = m_2.o(context, "audio_book_available_time", -2L)
                val expiration = if (availableTime == -2L) {
                    TimeUtil.currentTimeMillis() + 7200000L
                } else if (availableTime >= 1L) {
                    TimeUtil.currentTimeMillis() + availableTime * 6000L
                } else {
                    0L
                }
                AudiobookUtils.updateExpiration(context, expiration)
            } else {
                // When an expiry is stored, a later user expiry replaces it and an earlier one
                // leaves it unchanged.
                val userExpiration = AppProvider.getUserManager().getVipEndTime()
                if (userExpiration > AudiobookUtils.expirationTimestamp) {
                    AudiobookUtils.updateExpiration(context, userExpiration)
                }
            }
        }

        // 2. 启动后台服务
        (activity.applicationContext).let {
            // A failure to start the service is caught and printed, so setup still continues to
            // the preload task.
            try {
                val serviceIntent = Intent(it, BlTtsAudioBookService::class.java)
                it.startService(serviceIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 3. 执行后台任务以加载书籍数据
        val isDataLoadingActive = AtomicBoolean(true)

        // The preload task and the completion action share isDataLoadingActive, which is created
        // true for each call, so every playback start has its own flag.
        AppCoroutineScopes.whenDone(
            MultiHelper.newIoTask(
                activity.lifecycleScope,
                BookPreloadTask(book, isDataLoadingActive, bookSource, chapter, position)::run,
                14
            ),
            SuspendActionLambda(activity, isDataLoadingActive, null, 29)
        )
    }

    /** 检查书源是否匹配 */
    fun matchesBookSource(expected: String?): Boolean {
        // Examples: stored source a/b with expected b gives true; an empty expected gives false; a
        // null expected gives true; an empty or null stored source gives false.
        val source = PlaybackState2.bookSource
        return if (!TextUtils.isEmpty(source)) {
            if (expected == null) true else if (TextUtils.isEmpty(expected)) false else source?.contains(
                expected
            ) == true
        } else {
            false
        }
    }
}
