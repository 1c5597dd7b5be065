/*
 * Holds process-wide audiobook playback state in volatile fields and acts as the callback for a
 * media controller connection. onSuccess publishes the controller to MediaControllerManager,
 * derives the first play state and drains queued callbacks, while onFailure resets the manager and
 * drops those callbacks. Getters clamp the chapter index and position each time they are read.
 * loadChapterList and launchPlayback turn this state into a timed chapter load and a play request.
 */
package app.media

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import androidx.media3.session.z_2
import com.teltavik.reader.libraries.model.data.MiReadingRecord
import com.teltavik.reader.libraries.model.data.abs.ChapterContent
import com.teltavik.reader.libraries.model.data.abs.ChapterList
import gd.ResultCallback
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.bridge2.MultiHelper
import app.tts.util.AppUtils
import com.teltavik.reader.main.di.AppProvider
import sm.AppCoroutineScopes

object PlaybackState2 : ResultCallback<z_2> {

    @Volatile @JvmField
    var progress: Float = -1f

    @Volatile @JvmField
    var chapterIndex = 0

    @Volatile
    private var position = 0

    @Volatile
    var speedPercent = 100f

    @Volatile @JvmField
    var sleepTimer = 0

    @Volatile @JvmField
    var chapterList: ChapterList? = null

    @Volatile @JvmField
    var chapterContent: ChapterContent? = null

    @Volatile @JvmField
    var bookSource: String? = null

    @Volatile @JvmField
    var currentBook: com.teltavik.reader.libraries.model.data.abs.Book? = null

    @Volatile
    var prepared = false

    @Volatile @JvmField
    var minPosition = 0

    @Volatile @JvmField
    var readingRecord: MiReadingRecord? = null

    @Volatile @JvmField
    var readProgress = 0

    /**
     * Clamps the stored index into 0..count-1 and writes it back, so later reads stay in range.
     * With 10 chapters an index of 12 becomes 9. With no list the count is 0, which gives -1 and
     * then 0.
     */
    fun getChapterIndex(): Int {
        val c = chapterList?.count ?: 0
        if (chapterIndex >= c) {
            chapterIndex = c - 1
        }
        if (chapterIndex < 0) {
            chapterIndex = 0
        }
        return chapterIndex
    }

    fun getChapterTitle(): String? {
        val title = chapterContent?.title

        // Falls back to the list entry's title only when the content title is empty and the list
        // has items; otherwise the content title is returned, possibly null.
        if (TextUtils.isEmpty(title) && getChapterIndex() >= 0 && chapterList != null) {
            if (chapterList!!.count > 0) {
                return chapterList?.getItem(getChapterIndex())?.title
            }
        }

        return title
    }

    /**
     * Raises a negative value to 0 and then to minPosition, storing the result; position 30 with
     * minPosition 100 returns 100.
     */
    fun getPosition(): Int {
        if (position < 0) position = 0
        if (position < minPosition) position = minPosition
        return position
    }

    /** Stores the end of the segment being read; getPosition clamps it when read. */
    fun setPosition(value: Int) {
        position = value
    }

    /**
     * Computes step*0.1+0.5, rounded half up to one decimal. Null is treated as 5 and gives 1.0, 7
     * gives 1.2 and 0 gives 0.5.
     */
    fun formatSpeed(integer: Int? = null): Float {
        val speedNum = (integer ?: 5) * 0.1f + 0.5f
        val decimalFormat = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        return decimalFormat.format(speedNum).toFloat()
    }

    /**
     * Saves the listening position, minPosition clamped to the content length: with contentLength
     * 500, a minPosition of 800 is saved as 500. With no content, only negatives are raised to 0.
     * Nothing is launched when scope is null.
     */
    fun launchPlayback(scope: CoroutineScope?) {
        val title: String? = getChapterTitle()
        val chapterIndex: Int = maxOf(getChapterIndex(), 0)
        val maxOffset = chapterContent?.contentLength

        val safeOffset = maxOffset?.let {
            minPosition.coerceIn(0, it)
        } ?: minPosition.coerceAtLeast(0)

        scope?.launch {
            // 进度保存: the listening position becomes the book's latest reading record, marked
            // as an audiobook one (the home card then shows "listened to").
            val book = currentBook ?: return@launch
            AppProvider.getMiBookManager().saveReadingProgress(book, MiReadingRecord().also {
                it.sourceString = bookSource; it.bookName = book.bookName; it.chapterTitle = title
                it.chapterIndex = chapterIndex; it.contentPos = safeOffset; it.contentLength = maxOffset; it.audiobook = true
            })
        }
    }

    suspend fun loadChapterList(
        book: com.teltavik.reader.libraries.model.data.abs.Book,
        bookSource: String,
        chapterIndex: Int,
        chapterCount: Int
    ): Boolean {
        // After 12 seconds the timeout yields null, which is treated the same as a failed load.
        val loaded = withTimeoutOrNull(12_000) {
            ChapterListTask(book, bookSource, chapterIndex, chapterCount).load()
        } ?: false
        if (!loaded) {
            AppUtils.logDebug("loadChapterList failed bookSource=$bookSource chapterIndex=$chapterIndex")
        }
        return loaded
    }

    @Synchronized
    fun observeLifecycle(lifecycleOwner: LifecycleOwner) {
        val appScope = AppCoroutineScopes.appScope
        // Of all the states, only STATE_COMPLETED acts, by resetting MediaControllerManager.
        // Collection runs as an IO task in the owner's lifecycle scope.
        MultiHelper.newIoTask(lifecycleOwner.lifecycleScope) {
            MediaControllerManager.playState.collect { state ->
                when (state) {
                    PlaybackState.STATE_PLAYING -> {
                    }

                    PlaybackState.STATE_PAUSED -> {
                    }

                    PlaybackState.STATE_STOPPED -> {
                    }

                    PlaybackState.STATE_COMPLETED -> {
                        MediaControllerManager.resetStateToNone()
                    }

                    PlaybackState.STATE_ERROR -> {
                    }

                    PlaybackState.STATE_BUFFERING -> {
                    }

                    else -> {
                    }
                }
            }
        }
    }

    override fun onSuccess(result: z_2) {
        val controller = result
        controller.addListener(PlayerStateListener())

        MediaControllerManager.mediaController = controller
        MediaControllerManager.connectRequested.set(false)
        MediaControllerManager.playbackState = controller.playbackState
        MediaControllerManager.connecting = controller.playWhenReady
        MediaControllerManager.ready = controller.isPlaying

        // isPlaying takes precedence over playbackState, so READY while not playing maps to
        // PAUSED; any other state, such as idle, maps to STATE_NONE.
        val newState = when {
            controller.isPlaying -> PlaybackState.STATE_PLAYING
            controller.playbackState == Player.STATE_BUFFERING -> PlaybackState.STATE_LOADING
            controller.playbackState == Player.STATE_READY -> PlaybackState.STATE_PAUSED
            controller.playbackState == Player.STATE_ENDED -> PlaybackState.STATE_STOPPED
            else -> PlaybackState.STATE_NONE
        }
        MediaControllerManager._playState.value = newState

        // Callbacks are copied and cleared under the lock and then run outside it, so each queued
        // callback runs once and can queue new ones without blocking on this lock.
        val callbacks = synchronized(MediaControllerManager.pendingCallbacks) {
            val copy = MediaControllerManager.pendingCallbacks.toList()
            MediaControllerManager.pendingCallbacks.clear()
            copy
        }
        for (cb in callbacks) {
            cb(controller)
        }
    }

    override fun onFailure(t: Throwable) {
        // On failure, queued callbacks are discarded without ever being invoked.
        MediaControllerManager.connectRequested.set(false)
        MediaControllerManager.resetStateToNone()
        synchronized(MediaControllerManager.pendingCallbacks) {
            MediaControllerManager.pendingCallbacks.clear()
        }
    }
}
