/*
 * Routes many unrelated callbacks through one class: each interface method casts target to the
 * type it expects for the current kind and forwards the call. A kind therefore only makes sense
 * for the methods that handle it, and a mismatched target fails with a ClassCastException. Methods
 * that switch on kind send every unlisted kind to their last branch. No state is kept beyond the
 * two constructor values.
 */
package app.messaging

import android.content.Intent
import android.os.Bundle
import android.util.Log

import adconfig.AdConfigLogSupplier

import callbacks.CacheWriter
import callbacks.SourceCallback

import com.applovin.shadow.okhttp3.Call
import com.applovin.shadow.okhttp3.internal.Util
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.teltavik.reader.main.mvvm.book.activity.BlNewSearchBookActivity
import com.teltavik.reader.main.mvvm.book.activity.BlSearchBookActivity

import cuecodec.CueEncoder

import cueoutput.CueOutput

import drama.ui.DramaBottomSheetController
import drama.ui.DramaCommentHelper
import drama.ui.DramaCommentPanel

import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture

import listeners.LoadCallback

import okhttp3.EventListener
import okhttp3.internal._UtilJvmKt

import app.tts.playback.PlayerEngine

import player.ErrorLogMessage
import player.PlayerEventListener
import player.PlayerEvents

import reader.ReaderSourceCallback

import refresh.RefreshLayout

import servicetasks.ServiceIntentTask
import servicetasks.ServiceTaskRequest

import subtitle.CueSample
import subtitle.SubtitleSampleWriter
import subtitle.TimedCues

// One adapter type shared by many callbacks; kind selects the behaviour and target is the object it acts on.
class CallbackAdapter(@JvmField val target: Any?, @JvmField val kind: Int) : EventListener.Factory, SourceCallback, com.applovin.shadow.okhttp3.EventListener.Factory, LoadCallback, AdConfigLogSupplier, CacheWriter, Continuation<Any?, Any?>, OnCompleteListener<Any?>, ReaderSourceCallback {

    /**
     * Kind 1 stores every incoming cue batch as an encoded sample before deciding whether to write
     * it; any other kind passes the cues to the output unchanged.
     */
    override fun accept(obj: Any?) {
        when (kind) {
            1 -> {
                val writer = target as SubtitleSampleWriter
                val timedCues = obj as TimedCues
                val sample = CueSample(timedCues.startTime, CueEncoder.encode(timedCues.cues, timedCues.duration))
                writer.samples.add(sample)
                // For example, with seekTime 5000 a batch ending at 4000 is kept in samples but
                // not written, while one ending at 6000 is written.
                val seekTime = writer.seekTime
                // the sentinel means no seek position is set, so every sample is written
                if (seekTime == -9223372036854775807L || timedCues.endTime >= seekTime) {
                    writer.writeSample(sample)
                }
            }
            else -> (target as CueOutput).onCues(obj as TimedCues)
        }
    }

    /**
     * Passes the listener and call to Util.a and returns its result; kind is not consulted.
     */
    override fun create(call: Call): com.applovin.shadow.okhttp3.EventListener {
        return Util.a(target as com.applovin.shadow.okhttp3.EventListener, call)
    }

    /**
     * The listener arrives untyped and is cast here, and each call wraps the error message in a
     * new PlayerEvents.
     */
    override fun sendEvents(listener: Any?, errorLogMessage: ErrorLogMessage) {
        val player = target as PlayerEngine
        (listener as PlayerEventListener).onEvents(player, PlayerEvents(errorLogMessage))
    }

    /**
     * Each branch moves the page forward only under its own condition and then always asks for the
     * next load.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        when (kind) {
            5 -> {
                val dramaBottomSheetController = target as DramaBottomSheetController
                dramaBottomSheetController.loadTalveTixPage()
            }
            6 -> {
                val dramaCommentPanel = target as DramaCommentPanel
                // A call during a running load keeps the page and repeats the load. For example,
                // page 2, idle, with hasMore true becomes page 3 before loading.
                if (!dramaCommentPanel.isLoading && dramaCommentPanel.hasMore) {
                    dramaCommentPanel.page++
                }
                DramaCommentPanel.loadComments(dramaCommentPanel, true)
            }
            7 -> {
                val dramaCommentHelper = target as DramaCommentHelper
                if (!dramaCommentHelper.isLoading && dramaCommentHelper.hasMore) {
                    dramaCommentHelper.page++
                }
                DramaCommentHelper.loadComments(dramaCommentHelper, true)
            }
            17 -> {
                val blNewSearchBookActivity = target as BlNewSearchBookActivity
                // There is no hasMore check here, so the page advances on every idle call.
                if (!blNewSearchBookActivity.isLoading) {
                    blNewSearchBookActivity.page++
                }
                BlNewSearchBookActivity.loadBooks(blNewSearchBookActivity, 2)
            }
            else -> {
                val blSearchBookActivity = target as BlSearchBookActivity
                if (!blSearchBookActivity.isLoading) {
                    blSearchBookActivity.page++
                }
                BlSearchBookActivity.loadBooks(blSearchBookActivity, 2)
            }
        }
    }

    /**
     * The task is never inspected, so this runs the same on success, failure or cancellation; in
     * the last branch cancel(false) lets a scheduled action that is already running finish.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            12 -> ServiceIntentTask.finishIntent(target as Intent)
            // trySetResult leaves an already completed source alone instead of throwing.
            13 -> (target as ServiceTaskRequest).taskSource.trySetResult(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            // Counts the latch down whether the task succeeded or failed, and returns null as the
            // continuation result.
            10 -> {
                (target as CountDownLatch).countDown()
                return null
            }
            11 -> {
                // getResult rethrows a task failure that is an IOException; a null bundle also
                // ends as SERVICE_NOT_AVAILABLE.
                val bundle = task.getResult(IOException::class.java) as Bundle?
                    ?: throw IOException("SERVICE_NOT_AVAILABLE")
                // A registration_id wins, then unregistered; only when both are missing is error
                // read: RST becomes INSTANCE_ID_RESET, other error text becomes the exception
                // message, and no error at all is logged and reported as SERVICE_NOT_AVAILABLE.
                var string: String? = bundle.getString("registration_id")
                if (string == null) {
                    string = bundle.getString("unregistered")
                    if (string == null) {
                        val string2 = bundle.getString("error")
                        if ("RST" == string2) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (string2 != null) {
                            throw IOException(string2)
                        }
                        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return string
            }
            // The callable must return a Task, which this continuation then hands on; any other
            // result fails the cast.
            15 -> return (target as Callable<*>).call() as Task<*>
            else -> {
                (target as Runnable).run()
                // An already completed task lets the chain go on right after the runnable.
                return Tasks.forResult(null)
            }
        }
    }

    /**
     * Same as the other create, but with the plain okhttp types, passed to _UtilJvmKt.b.
     */
    override fun create(call: okhttp3.Call): EventListener {
        return _UtilJvmKt.b(target as EventListener, call)
    }
}
