/*
 * Runs one of many unrelated small jobs on a pair of objects, so that a single Runnable type can
 * be posted to executors, handlers or timers in place of many lambdas. The constructor fixes an
 * integer selector and two untyped arguments, and run() casts both arguments to the types the
 * chosen branch expects. Several branches use a FensaTix guard: they skip the work while a
 * class is flagged and record any Throwable against that class. Other branches move a computed
 * value into a completion source, a future, a listener set or a view binding, and the data only
 * flows forward from the two arguments.
 */
package app.task

import app.ui.listener.ProductAdapter
import ads.AdManager
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import android.view.Surface
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.s3_2
import androidx.fragment.app.FragmentActivity
import app.barcode.BarcodeWriter
import auth.TokenProvider
import base.LifecycleBoundHost
import ad.cache.ActivityBinding
import app.util2.PlayerHolder
import codeless.EventLogger
import codeless.IndexingManager
import codeless.IndexingTask
import com.facebook.appevents.internal.l_2
import com.facebook.appevents.k_2
import com.facebook.internal.d_2
import com.facebook.u_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.ads.bg
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.messaging.FirebaseMessaging
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlActivityBookDetailBinding
import com.teltavik.reader.databinding.BlActivityGooglePayBinding
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView
import com.teltavik.reader.main.data.book.BlMiReadingContent
import com.teltavik.reader.main.mvvm.book.activity.BlBookDetailActivity
import com.teltavik.reader.main.mvvm.payment.activity.BlGooglePayActivity
import com.teltavik.reader.main.mvvm.payment.viewmodel.BlGooglePayViewModel
import com.vungle.ads.BidTokenCallback
import com.vungle.ads.internal.x2_2
import concurrent.TaskCompleter
import content.AdContentsList
import content.QuickAdContentsList
import firebase.installation.ChannelRegistry
import crashlytics.CrashReportController
import app.fensatix.FensaTix
import app.gatekeeper.CallbackDispatcher
import font.TypefaceConsumer
import futures.BaseFuture
import futures.CancelableState
import futures.FutureHolder
import host.ActivityObserverHost
import app.ui.common.ImageLoader
import indexing.IndexRequestFactory
import media.VideoDimensions
import metadata.CacheEntry
import metadata.Repository
import app.payment.GooglePayEventHandler
import player.BookItemClickListener2
import player.Listener
import player.PlayerStateRunnable
import player.PlayerSync
import player.VideoSizeEvent
import reader.ui.ReadingController
import relay.AdClient
import results.TaskResultSource
import source.PeriodId
import surface.VideoSurfaceHolder
import app.tasks2.CallbackTask
import app.tasks2.VideoPlayerHolder
import textinput.EditTextHelper
import app.theme3.ThemeValueSupplier
import util.AudioSessionCallback
import util.ExecutorHandler
import util.ExecutorTask
import util.NetworkStateCallback
import crashlytics.threading.CrashlyticsTaskRunner
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Timer
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicMarkableReference

/**
 * Runnable that performs one of several small tasks, chosen by [taskType], on [first] and [second].
 */
@Suppress("UNCHECKED_CAST")
class TaskRunnable(
    @JvmField val taskType: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Runnable {

    /**
     * Casts are unchecked against taskType, so passing arguments whose types don't match the
     * selected branch fails with ClassCastException when the task runs.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                val callable = first as Callable<*>
                // The dispatcher's target must be a TaskFuture; the callable's return value or its
                // thrown Exception settles it exactly once here. Errors are not Exceptions, so
                // they are not caught and propagate out of run().
                val completer: TaskCompleter = (second as CallbackDispatcher).target as TaskFuture
                try {
                    completer.set(callable.call())
                } catch (e: Exception) {
                    completer.setException(e)
                }
            }
            1 -> {
                val products = first as List<*>
                val activity = second as BlGooglePayActivity
                // ThemeValueSupplier(16) is logged on every call, before the product list is
                // checked.
                ImageLoader.logDefault(ThemeValueSupplier(16))
                // A non-empty list fills the view model, hides the loading tip and builds a fresh
                // adapter over the filtered list. The selected product is read only after the
                // adapter is attached, so the selection reflects the new data.
                if (products.isNotEmpty()) {
                    (activity.mViewModel as BlGooglePayViewModel).assignProductDetailsToVipProduct(products)
                    activity.setLoadingTipFinish((activity.mViewBinding as BlActivityGooglePayBinding).vipComboLoadingTip)
                    activity.productAdapter = ProductAdapter(
                        (activity.mViewModel as BlGooglePayViewModel).filterProductList(),
                        activity.mViewModel,
                        GooglePayEventHandler(activity, 5),
                    )
                    (activity.mViewBinding as BlActivityGooglePayBinding).vipComboRecyclerView.adapter = activity.productAdapter
                    val adapter = activity.productAdapter
                    activity.updateSelectedProduct(adapter?.getSelectedProduct())
                    val recyclerAdapter = activity.recyclerAdapter
                    recyclerAdapter?.notifyDataSetChanged()
                } else {
                    // On an empty list, the supplier with 17 is also logged, and the fixed message
                    // string replaces the loading tip.
                    ImageLoader.logDefault(ThemeValueSupplier(17))
                    activity.setLoadingTipEmpty(
                        "未找到可用套餐",
                        (activity.mViewBinding as BlActivityGooglePayBinding).vipComboLoadingTip,
                    )
                }
            }
            2 -> {
                (first as TypefaceConsumer).onFontRetrieved(second as Typeface)
            }
            3 -> {
                val service = first as JobInfoSchedulerService
                val params = second as JobParameters
                // needsReschedule is false, so the job scheduler will not retry this job.
                service.jobFinished(params, false)
            }
            4 -> {
                val view = first as View
                val helper = second as EditTextHelper
                // When EditTextHelper is flagged as crashing the whole branch is skipped. Views
                // that are not EditText are ignored silently.
                if (!FensaTix.isCrashing(EditTextHelper::class.java)) {
                    try {
                        if (view is EditText) {
                            helper.attachTo(view)
                        }
                    } catch (e: Throwable) {
                        FensaTix.recordCrash(EditTextHelper::class.java, e)
                    }
                }
            }
            5 -> {
                val eventName = first as String
                val parameters = second as Bundle
                if (!FensaTix.isCrashing(EventLogger::class.java)) {
                    try {
                        // Any Throwable from obtaining the context or logging the event is
                        // recorded against EventLogger instead of propagating.
                        val context = u_2.a()
                        k_2(context, null).d(parameters, eventName)
                    } catch (e: Throwable) {
                        FensaTix.recordCrash(EventLogger::class.java, e)
                    }
                }
            }
            6 -> {
                val manager = first as IndexingManager
                val indexingTask = second as IndexingTask
                if (!FensaTix.isCrashing(IndexingManager::class.java)) {
                    try {
                        try {
                            // Cancelling the previous timer first keeps only one periodic indexing
                            // timer alive per manager.
                            val oldTimer = manager.timer
                            oldTimer?.cancel()
                            // Clearing lastHash forces the next tree from task 7 to be sent even
                            // if it matches the last one sent, because a non-null hash never
                            // equals null.
                            manager.lastHash = null
                            val timer = Timer()
                            // Runs the task immediately and then every 1000 ms at a fixed rate. A
                            // scheduling Exception is only logged, so manager.timer keeps its
                            // previous value.
                            timer.scheduleAtFixedRate(indexingTask, 0L, 1000L)
                            manager.timer = timer
                        } catch (e: Exception) {
                            Log.e(IndexingManager.TAG, "Error scheduling indexing job", e)
                        }
                    } catch (e: Throwable) {
                        FensaTix.recordCrash(IndexingManager::class.java, e)
                    }
                }
            }
            7 -> {
                val tree = first as String
                val manager = second as IndexingManager
                if (!FensaTix.isCrashing(IndexingManager::class.java)) {
                    try {
                        // The MD5 of the UTF-8 bytes serves only as a change detector for the tree
                        // text.
                        val bytes = tree.toByteArray(Charsets.UTF_8)
                        var treeHash: String? = null
                        val digest: MessageDigest? = try {
                            MessageDigest.getInstance("MD5")
                        } catch (e: NoSuchAlgorithmException) {
                            // Without an MD5 provider treeHash stays null, and the check below
                            // then sends every tree.
                            null
                        }
                        if (digest != null) {
                            digest.update(bytes)
                            val hashBytes = digest.digest()
                            val builder = StringBuilder()
                            // Each byte gives two hex digits, high nibble then low, so a 16-byte
                            // digest yields 32 characters. Masking with 0xf handles negative
                            // bytes: byte -1 gives (-1 shr 4) and 0xf = 15 and -1 and 0xf = 15, so
                            // "ff".
                            for (b in hashBytes) {
                                builder.append(Integer.toHexString((b.toInt() shr 4) and 0xf))
                                builder.append(Integer.toHexString(b.toInt() and 0xf))
                            }
                            treeHash = builder.toString()
                        }
                        val token = TokenProvider.currentToken()
                        // Only re-index when the tree content has changed
                        if (treeHash == null || treeHash != manager.lastHash) {
                            // The new hash goes along with the request, so an unchanged tree is
                            // sent at most once after each reset in task 6.
                            manager.sendIndexRequest(IndexRequestFactory.buildRequest(tree, token, u_2.b()), treeHash)
                        }
                    } catch (e: Throwable) {
                        FensaTix.recordCrash(IndexingManager::class.java, e)
                    }
                }
            }
            8 -> {
                val activity = first as FragmentActivity
                val binding = second as ActivityBinding
                // Removes the binding's observer so the activity's lifecycle no longer calls it.
                activity.lifecycle.removeObserver(binding.lifecycleObserver)
            }
            // View.width is 0 until the view has been laid out, so the recorded width depends on
            // when this runs.
            9 -> {
                (first as AdContentsList).contentWidth = (second as View).width
            }
            10 -> {
                (first as QuickAdContentsList).contentWidth = (second as View).width
            }
            11 -> {
                x2_2.a(first as BidTokenCallback, second as Lazy<*>)
            }
            12 -> {
                val client = first as AdClient
                val videoSize = second as VideoDimensions
                (client.holder as VideoPlayerHolder).player.onVideoSizeChanged(videoSize)
            }
            // The size is stored on the player before listeners are notified, so a listener
            // reading player.videoSize during event 25 sees the new value.
            13 -> {
                val playerHolder = first as PlayerHolder
                val videoSize = second as VideoDimensions
                val listener = playerHolder.listener
                val player = listener.player
                player.videoSize = videoSize
                player.eventListeners.sendEvent(25, VideoSizeEvent(videoSize))
            }
            14 -> {
                val playerHolder = first as PlayerHolder
                val playerSync = second as PlayerSync
                // Waits until no other thread holds the lock
                synchronized(playerSync) {}
                val listener = playerHolder.listener
                val stateMachine = listener.player.stateMachine
                // The state is looked up for whichever period the tracker reports as current at
                // this moment, after the lock wait, and is then dispatched with code 1020.
                val state = stateMachine.stateFor(stateMachine.periodTracker.currentPeriod as PeriodId)
                stateMachine.dispatch(state, 1020, PlayerStateRunnable(state, playerSync))
            }
            15 -> {
                (first as ChannelRegistry).setFlag(second as String, false)
            }
            16 -> {
                val controller = first as CrashReportController
                val userId = second as String
                // The user id is cut to at most 1024 characters before comparison, so two ids that
                // differ only past that length count as equal.
                val holder: s3_2 = controller.stateHolder.wrapper
                val sanitized = CacheEntry.truncate(1024, userId)
                val markedReference = holder.g as AtomicMarkableReference<String?>
                // The compare and set happen under the reference's monitor, so two concurrent
                // updates cannot both see the old value and both schedule work.
                synchronized(markedReference) {
                    val current = (holder.g as AtomicMarkableReference<String?>).reference
                    val unchanged = if (sanitized == null) current == null else sanitized == current
                    if (unchanged) {
                        // This return leaves run() entirely, so the same id set twice in a row
                        // submits no background task the second time. A null id compared with a
                        // null reference also counts as unchanged.
                        return
                    }
                    (holder.g as AtomicMarkableReference<String?>).set(sanitized, true)
                }
                (holder.b as CrashlyticsTaskRunner).backgroundTasksSecondary.submit(CallbackTask(holder, 9))
            }
            17 -> {
                (first as AdManager).onIntent(second as Intent)
            }
            18 -> {
                val messaging = first as FirebaseMessaging
                val completionSource = second as TaskCompletionSource<Any?>
                try {
                    // A thrown Exception fails the completion source instead of escaping the
                    // runnable, so waiters on its task always get a result or an error.
                    completionSource.setResult(messaging.a())
                } catch (e: Exception) {
                    completionSource.setException(e)
                }
            }
            19 -> {
                val resultSource = first as TaskResultSource
                val completionSource = second as TaskCompletionSource<Any?>
                try {
                    completionSource.setResult(resultSource.getResult())
                } catch (e: Exception) {
                    completionSource.setException(e)
                }
            }
            20 -> {
                val context = first as Context
                val callback = second as AudioSessionCallback
                // getSystemService may return null, and the nullable result is stored as is. The
                // callback runs either way, so it must tolerate a null manager.
                BarcodeWriter.audioManager = context.getSystemService("audio") as AudioManager?
                callback.onAudioManagerReady()
            }
            21 -> {
                val surfaceHolder = first as VideoSurfaceHolder
                val surfaceTexture = second as SurfaceTexture
                val oldTexture = surfaceHolder.textureSurface
                val oldSurface = surfaceHolder.videoSurface
                // A new Surface wraps the new texture before anything is released.
                val surface = Surface(surfaceTexture)
                surfaceHolder.textureSurface = surfaceTexture
                surfaceHolder.videoSurface = surface
                // Every listener's player switches to the new surface first. The old texture and
                // surface are released only afterwards, so no player is left holding a released
                // surface. The list is copy-on-write, so listeners added during the loop don't
                // break iteration.
                for (listener in surfaceHolder.listeners as CopyOnWriteArrayList<Listener>) {
                    listener.player.setSurface(surface)
                }
                oldTexture?.release()
                oldSurface?.release()
            }
            22 -> {
                val textView = first as BlThemeTextView
                val activity = second as BlBookDetailActivity
                // An ellipsis count of 0 on the last line means the text fits without truncation.
                // Only then do the label and arrow change. Otherwise the view is left as it is.
                if (textView.layout.getEllipsisCount(textView.lineCount - 1) <= 0) {
                    (activity.mViewBinding as BlActivityBookDetailBinding).tvReadChapter
                        .text = activity.getString(R.string.book_read_chapter_next)
                    (activity.mViewBinding as BlActivityBookDetailBinding).ivReadChapterArrow
                        .setImageResource(R.drawable.bl_common_icon_arrow_right)
                }
            }
            23 -> {
                (first as ReadingController).showContent(second as BlMiReadingContent)
            }
            24 -> {
                val holder = first as s3_2
                val entries = second as List<*>
                (holder.a as Repository).write(holder.c as String, entries)
            }
            25 -> {
                val logger = first as l_2
                // The function's result replaces logger.f before the task is built, so the task
                // carries the new value.
                val value = (second as BookItemClickListener2).apply(logger.f)
                logger.f = value
                val task = ExecutorTask(logger, value, 1)
                val executorHandler = logger.c as ExecutorHandler
                // If the handler's looper thread has died, the value is still updated but nothing
                // is posted.
                if (executorHandler.handler.looper.thread.isAlive) {
                    executorHandler.post(task)
                }
            }
            26 -> {
                val observer = first as NetworkStateCallback
                val context = second as Context
                val filter = IntentFilter()
                // Registers the receiver created from the observer for connectivity change
                // broadcasts.
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                context.registerReceiver(d_2(observer, 18), filter)
            }
            27 -> {
                val receiver = first as d_2
                val context = second as Context
                val observer = receiver.b as NetworkStateCallback
                val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager?
                // Maps the active network to a network type constant
                val networkType: Int = run {
                    // A missing ConnectivityManager, or a SecurityException when reading the
                    // active network, reports 0. A network that is absent or not connected reports
                    // 1.
                    if (connectivityManager == null) {
                        return@run 0
                    }
                    val networkInfo = try {
                        connectivityManager.activeNetworkInfo
                    } catch (e: SecurityException) {
                        return@run 0
                    }
                    if (networkInfo == null || !networkInfo.isConnected) {
                        return@run 1
                    }
                    when (networkInfo.type) {
                        // Android connectivity types 0, 4 and 5 are mobile types, so the result
                        // depends on the telephony subtype. For example, type 0 with subtype 13
                        // yields 5, and subtype 20 yields 9 only on API 29 or later and 0 before
                        // it.
                        0, 4, 5 -> when (networkInfo.subtype) {
                            1, 2 -> 3
                            3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                            13 -> 5
                            18 -> 2
                            20 -> if (Build.VERSION.SDK_INT >= 29) 9 else 0
                            else -> 6
                        }
                        1 -> 2
                        6 -> 5
                        9 -> 7
                        else -> 8
                    }
                }
                // On API 31 and later a result of 5 is not reported directly. A telephony callback
                // is registered on the observer's executor and then unregistered at once.
                // onNetworkType is called here only if that throws a RuntimeException, for example
                // a SecurityException, in which case 5 is reported.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    try {
                        val telephonyManager = context.getSystemService("phone") as TelephonyManager
                        val callback = bg(observer, 1)
                        telephonyManager.registerTelephonyCallback(observer.executor as Executor, callback)
                        telephonyManager.unregisterTelephonyCallback(callback)
                    } catch (e: RuntimeException) {
                        observer.onNetworkType(5)
                    }
                } else {
                    observer.onNetworkType(networkType)
                }
            }
            28 -> {
                val future: BaseFuture = first as FutureHolder
                val listenableFuture: Future<*> = second as ListenableFuture<*>
                // Only a CancelableState value triggers cancellation, and passing false lets an
                // already running computation finish without being interrupted.
                if (future.value is CancelableState) {
                    listenableFuture.cancel(false)
                }
            }
            else -> {
                // Any taskType outside 0 to 28, including negative values, lands here, and the
                // host's lifecycle observer is removed from the activity.
                val activity = first as FragmentActivity
                val host: LifecycleBoundHost = second as ActivityObserverHost
                activity.lifecycle.removeObserver(host.lifecycleObserver)
            }
        }
    }
}
