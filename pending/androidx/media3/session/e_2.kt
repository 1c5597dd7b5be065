/*
 * Packs up to five untyped arguments and an integer selector into one Runnable, so that many
 * unrelated deferred actions can share a single class. run() switches on taskIndex, casts firstArg
 * through fifthArg back to the types that branch expects, and then either forwards them to a
 * static helper or does the work inline. The fields are set once in the constructor and never
 * reassigned, so every run of an instance sees the same arguments. A caller must put each argument
 * in the slot its branch reads, because a mismatch only fails at run time with a
 * ClassCastException.
 */
package androidx.media3.session

import android.app.Activity
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import app.dispatch.ContentLoader
import app.dispatch2.ActionRunnable
import com.applovin.impl.c9_2
import com.applovin.impl.m6_2
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.mediation.MaxAdFormat
import com.applovin.sdk.AppLovinAd
import com.facebook.appevents.internal.d_2
import com.google.common.util.concurrent.ListenableFuture
import com.mbridge.msdk.config.component.info.InfoCpt
import com.teltavik.reader.libraries.local.txt.data.TXTBlock
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.libraries.quaravio.response.TFChapter
import com.teltavik.reader.libraries.quaravio.response.TFChapterContent
import com.teltavik.reader.main.mvvm.base.BlWebViewActivity
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import reader.source.SourceInfo
import reader.source.SqliteBookCache
import remote.AdClient
import chapterview.ChapterContentView
import tasks.FutureRunnable
import futures.TaskFuture
import futures.OutputFuture
import futures.TaskState
import futures.RunState
import futures.DirectExecutor
import security.PublicKeyLoader
import com.mbridge.msdk.config.component.info.model.a_2
import com.mbridge.msdk.config.component.base.b_2
import com.facebook.login.e0_2
import com.vungle.ads.internal.ui.view.n_2
import com.vungle.ads.internal.ui.x
import com.applovin.impl.f1_2
import com.applovin.impl.g3_2
import com.applovin.impl.r2_2
import com.applovin.impl.c3_2
import payment.PayModel
import prefs.PrefsWriter
import dispatch.TaskDispatcher

/**
 * Each field is an opaque slot whose meaning depends only on taskIndex. Any index outside 0 to 11,
 * negative values included, falls through to the chapter-content branch in else.
 */
class e_2(
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?,
    @JvmField val fourthArg: Any?,
    @JvmField val fifthArg: Any?,
    @JvmField val taskIndex: Int,
) : Runnable {

    // 对应 index = 0 的任务
    constructor(
        delegate: FutureRunnable,
        logger: g_2,
        flag: AtomicBoolean,
        command: h_2,
        extraFlag: AtomicBoolean,
    ) : this(delegate, logger, flag, extraFlag, command, 0)

    /**
     * Only one branch runs per call. The casts are unchecked until that branch executes, so a
     * wrong slot type shows up here and not when the object is built.
     */
    override fun run() {
        when (taskIndex) {
            0 -> {
                val delegate = firstArg as FutureRunnable
                val logger = secondArg as g_2
                val flag = thirdArg as AtomicBoolean
                // The secondary constructor stores extraFlag in fourthArg and command in fifthArg.
                // These reads take them from those swapped positions, not in the constructor's
                // parameter order.
                val command = fifthArg as h_2
                val extraFlag = fourthArg as AtomicBoolean

                // f_2 receives delegate, both flags and command. It is registered on the future
                // returned by logger.run() with DirectExecutor.INSTANCE, so it runs once that
                // future completes.
                val payLoadFuture = logger.run()
                payLoadFuture.addListener(
                    f_2(
                        delegate,
                        flag,
                        command,
                        extraFlag
                    ),
                    DirectExecutor.INSTANCE
                )
            }
            // This branch and branches 2 to 6, 8 and 11 only unpack the slots and pass them in the
            // same order to a static helper. The nullable casts in branches 3, 5 and 6 allow those
            // slots to hold null.
            1 -> {
                val banner = firstArg as f1_2
                val view = secondArg as View
                val container = thirdArg as FrameLayout
                val observer = fourthArg as ViewTreeObserver
                val tracking = fifthArg as c9_2
                f1_2.a(banner, view, container, observer, tracking)
            }

            2 -> {
                val app = firstArg as m6_2
                val errorMessage = secondArg as String
                val failCallback = thirdArg as c3_2
                val activity = fourthArg as Activity
                val adFormat = fifthArg as MaxAdFormat
                m6_2.q(app, errorMessage, failCallback, activity, adFormat)
            }

            3 -> {
                val service = firstArg as MediationServiceImpl
                val result = secondArg as g3_2
                val parameters = thirdArg as Map<String?, Any?>?
                val serverParameters = fourthArg as Map<String?, Any?>?
                val activity = fifthArg as Activity?
                MediationServiceImpl.c(service, result, parameters, serverParameters, activity)
            }

            4 -> {
                val interstitial = firstArg as r2_2
                val lifecycle = secondArg as Lifecycle
                val ad = thirdArg as AppLovinAd
                val container = fourthArg as ViewGroup
                val activity = fifthArg as Activity
                r2_2.f(interstitial, lifecycle, ad, container, activity)
            }

            5 -> {
                val service = firstArg as EventServiceImpl
                val eventName = secondArg as String
                val pubParameters = thirdArg as Map<String?, String?>?
                val trackingUrls = fourthArg as Map<String?, String?>?
                val logging = fifthArg as Map<String?, Boolean?>?
                EventServiceImpl.b(service, eventName, pubParameters, trackingUrls, logging)
            }

            6 -> {
                val activity = firstArg as BlWebViewActivity
                val vid = secondArg as String?
                val token = thirdArg as String?
                val pkg = fourthArg as String?
                val title = fifthArg as String?
                BlWebViewActivity.JsInterface.handleCallback(activity, vid, token, pkg, title)
            }

            7 -> {
                val futureTask = firstArg as TaskFuture
                val outputFuture = secondArg as OutputFuture
                val blockingFuture = thirdArg as ListenableFuture<*>?
                val inputFuture = fourthArg as ListenableFuture<*>?
                val state = fifthArg as TaskState
                // A finished task makes outputFuture adopt blockingFuture. Otherwise, a cancelled
                // inputFuture is passed on to futureTask.
                if (futureTask.isDone) {
                    outputFuture.setFuture(blockingFuture)
                } else if (inputFuture!!.isCancelled) {
                    // compareAndSet only succeeds while the state is still NOT_RUN. A task that
                    // has already left that state is not cancelled, and cancel(false) never
                    // interrupts a running thread.
                    if (state.compareAndSet(RunState.NOT_RUN, RunState.CANCELLED)) {
                        futureTask.cancel(false)
                    }
                }
            }

            8 -> {
                val ui = firstArg as n_2
                val placementId = secondArg as String
                val adListener = thirdArg as x
                val webView = fourthArg as WebView
                val uri = fifthArg as Uri
                com.vungle.ads.internal.ui.x.a(
                    ui,
                    placementId,
                    adListener,
                    webView,
                    uri
                )
            }

            9 -> {
                val payModel = firstArg as PayModel
                val content = secondArg as ContentLoader
                val adClient = thirdArg as AdClient
                val book = fourthArg as Book?
                val chapters = fifthArg as ArrayList<TXTBlock>
                // Loading is cleared before the branch, so both the success path and the error
                // path leave it off.
                content.setLoading(false)
                if (adClient.succeeded()) {
                    // One PrefsWriter is shared by every per-block task, so all of them report to
                    // the same object. Loading is switched back on for each block. With an empty
                    // chapters list nothing is dispatched and loading stays false.
                    val unlocker = PrefsWriter(payModel, chapters, book, content)
                    for (block in chapters) {
                        val repository = payModel.repository
                        (unlocker.loader as ContentLoader).setLoading(true)
                        TaskDispatcher.execute(e0_2(20, repository, block, unlocker))
                    }
                } else {
                    // The cast requires that a failed AdClient's error is a BlErrorResult. Any
                    // other type throws ClassCastException.
                    content.onError(adClient.error as BlErrorResult)
                }
            }

            10 -> {
                val url = firstArg as URL
                val response = secondArg as Ref.ObjectRef<String>
                val jsonKey = thirdArg as String
                val getLock = fourthArg as ReentrantLock
                val condition = fifthArg as Condition

                val urlConnection = url.openConnection() as HttpURLConnection
                try {
                    // The whole body is read as text and parsed as one JSON object. optString does
                    // not throw on a missing key, so only I/O or JSON parse failures reach the
                    // catch.
                    val str = urlConnection.inputStream.bufferedReader().readText()
                    urlConnection.inputStream.close()
                    response.element = JSONObject(str).optString(jsonKey)
                } catch (e: Exception) {
                    Log.d(
                        PublicKeyLoader::class.java.name,
                        e.message ?: "Error getting public key"
                    )
                } finally {
                    // 无论成功与否都唤醒等待结果的线程
                    urlConnection.disconnect()
                    // Condition.signal must be called while holding getLock, otherwise it throws
                    // IllegalMonitorStateException. It wakes one thread waiting on condition,
                    // which can then read response.element.
                    getLock.withLock { condition.signal() }
                }
            }

            11 -> {
                val cpt = firstArg as InfoCpt
                val campaign = secondArg as a_2
                val canceled = thirdArg as AtomicBoolean
                val actionRunnable = fourthArg as ActionRunnable
                val onFinishListener = fifthArg as b_2
                // Forwards the canceled flag together with the other slots, so the helper can
                // check it.
                InfoCpt.g(cpt, campaign, canceled, actionRunnable, onFinishListener)
            }

            else -> {
                val cache = firstArg as SqliteBookCache
                val source = secondArg as SourceInfo
                val result = thirdArg as AdClient
                val contentPreview = fourthArg as TFChapter
                val view = fifthArg as ChapterContentView
                // The loading state is cleared first. A failed result is reported to the view and
                // the method returns without touching the cache.
                view.onLoading(false)
                if (!result.succeeded()) {
                    view.onResultError(result.error as BlErrorResult)
                    return
                }
                // The cast requires that a successful result's body is a TFChapterContent.
                val content = result.body() as TFChapterContent
                val rawContent = content.content
                // When d_2.D(rawContent) returns false, the content field is replaced by
                // d_2.y(rawContent). Otherwise the text is left as received.
                if (!d_2.D(rawContent)) {
                    content.content = d_2.y(rawContent)
                }
                // Only content flagged isTaked is cached through saveChapterContent and then
                // shown. Anything else goes to the purchase view.
                if (content.isTaked) {
                    cache.saveChapterContent(source, contentPreview, content)
                    view.showContent(content)
                } else {
                    // The price is copied only when it is non-null, so a null price keeps the
                    // preview's existing one. chargeType is always overwritten, so showPurchase
                    // gets the preview updated with both.
                    content.price?.let { contentPreview.price = it }
                    contentPreview.chargeType = content.chargeType
                    view.showPurchase(contentPreview, content)
                }
            }
        }
    }
}
