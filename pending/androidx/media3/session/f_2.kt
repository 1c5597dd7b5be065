/*
 * Packs an integer opcode and four captured objects (a target plus three arguments) into one
 * Runnable, so that many unrelated deferred tasks can be posted to executors, handlers or the main
 * thread through a single class. run() casts the fields back to the types its opcode expects and
 * then performs that task. The tasks include media session controller connection and queue
 * updates, ad SDK callbacks, an on-device click prediction, AudioTrack release bookkeeping, and
 * the splitting and merging of plain-text book chapters. A constructor sets each field once and
 * nothing changes it afterwards, so an instance runs the same task every time. A mismatch between
 * the opcode and the argument types shows up only as a ClassCastException when run() executes.
 */
package androidx.media3.session

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.media.AudioTrack
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import androidx.media3.session.legacy.MediaSessionCompat
import audio.AudioTrackSink
import audio.TrackConfig
import books.LocalBookEntry
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.sdk.AppLovinAd
import com.google.android.ump.FormError
import com.google.common.util.concurrent.ListenableFuture
import com.inmobi.media.cp_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.mbridge.msdk.config.component.load.LoadCpt
import com.mbridge.msdk.config.component.wei.WeiCpt
import com.mbridge.msdk.config.dynamic.baseview.webview.ComponentWebView
import com.teltavik.reader.libraries.local.txt.data.TXTBlock
import com.teltavik.reader.libraries.local.txt.data.TXTBook
import com.teltavik.reader.libraries.local.txt.data.TXTChapter
import com.teltavik.reader.libraries.local.txt.data.TXTChapterList
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.libraries.model.manager.ManagerTask
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.base.BlWebViewActivity
import com.teltavik.reader.main.mvvm.base.ErrorLogMessage
import concurrent.FutureHelper
import concurrent.ResultFuture
import controllers.ControllerQueue
import app.fensatix.FensaTix
import holder.TaskHolder
import listeners.AudioTrackListener
import logging.DebugLog
import models.ModelRunner
import models.ModelTask
import models.ParseCallback
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Hashtable
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject
import reader.BookLoadListener
import result.ParseResult
import suggestions.FeatureExtractor
import suggestions.PredictionHistory
import suggestions.SuggestionClickHandler
import threads.MainThread
import txt.TxtBookParser
import util.Checks
import util.Latch
import util.LogHelper
import util.ResultConsumer
import common.PlaybackItem

/** Runnable whose [opcode] selects the task to run on [target] with the three captured arguments. */
class f_2 : Runnable {

    /**
     * Selects the branch of run(). The dedicated constructors below set 0 and 2, and any value
     * without its own branch falls through to the last one.
     */
    val opcode: Int
    /**
     * The receiver of the task. Its expected type depends on opcode, as do the types of arg1 to
     * arg3.
     */
    val target: Any?
    val arg1: Any?
    val arg2: Any?
    val arg3: Any?

    constructor(opcode: Int, target: Any?, arg1: Any?, arg2: Any?, arg3: Any?) {
        // The general constructor takes the caller's opcode as given, and nothing here checks that
        // the four objects match what run() will cast them to.
        this.opcode = opcode
        this.target = target
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Unchecked casts are needed because every field is Any?, and generic containers such as
     * Hashtable and List are cast to concrete element types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (opcode) {
            1 -> {
                // Opcode 1 calls get on arg1's future with a zero timeout, so it succeeds only if
                // the future is already done.
                val impl = this.target as f2
                val listenableFuture = this.arg1 as a0_2<*>
                val sessionTask = this.arg2 as e2_2
                val controller = this.arg3 as l2_2
                try {
                    // With a zero timeout, a future that is still running throws TimeoutException
                    // at once instead of blocking this thread.
                    val result = listenableFuture[0L, TimeUnit.MILLISECONDS] as z_2
                    // When impl.c accepts the controller, sessionTask.a.o is called with
                    // sessionTask.b and false before G runs, so that call always comes first.
                    if (impl.c(controller)) {
                        sessionTask.a.o(sessionTask.b, false)
                    }
                    result.G(sessionTask)
                } catch (e: CancellationException) {
                    // All four failure types lead to the same impl.a.t call with the controller,
                    // and the result's G is then never reached.
                    impl.a.t(controller)
                } catch (e: ExecutionException) {
                    impl.a.t(controller)
                } catch (e: InterruptedException) {
                    impl.a.t(controller)
                } catch (e: TimeoutException) {
                    impl.a.t(controller)
                }
            }

            // Opcode 2 does no work itself. It hands a new d_2 runnable to sessionTask.e, so path
            // and args are handled on that executor.
            2 -> {
                val sessionTask = this.target as f2
                val path = this.arg1 as String
                val args = this.arg2 as Bundle
                val controller2 = this.arg3 as z_2
                sessionTask.e.execute(androidx.fragment.app.d_2(sessionTask, controller2, path, args))
            }

            // Opcode 0 runs task under queue2.lock unless abortSlop is already set, and in that
            // case it sets startedProcessing instead. Holding the lock for both the check and the
            // action means only one of the two happens for this run.
            0 -> {
                val queue2 = this.target as ControllerQueue<*>
                val abortSlop = this.arg1 as AtomicBoolean
                val task = this.arg3 as h_2
                val startedProcessing = this.arg2 as AtomicBoolean
                synchronized(queue2.lock) {
                    if (!abortSlop.get()) {
                        queue2.runTask(task)
                    } else {
                        startedProcessing.set(true)
                    }
                }
            }

            // Opcode 3 is one of several completions that share counter. Only the run whose
            // increment makes counter equal call.size builds the queue. For example, with 3 items
            // the first two runs return at once and the third builds the whole list.
            3 -> {
                val impl = this.target as d3_2
                val counter = this.arg1 as AtomicInteger
                val call = this.arg2 as ArrayList<*>
                val result2 = this.arg3 as ArrayList<*>
                if (counter.incrementAndGet() == call.size) {
                    val dataList = ArrayList<MediaSessionCompat.QueueItem>()
                    for (i in 0 until result2.size) {
                        // result2 is read by the same index as call, so the two lists line up item
                        // for item. A null slot gives a null bitmap.
                        val future: ListenableFuture<*>? = result2[i] as ListenableFuture<*>?
                        val bitmap: Bitmap? = if (future != null) {
                            try {
                                // A cancelled or failed future is logged and gives a null bitmap,
                                // so the item is still added without its image.
                                FutureHelper.getDone(future) as Bitmap?
                            } catch (e: CancellationException) {
                                LogHelper.warnWithCause("MediaSessionLegacyStub", "Failed to get bitmap", e)
                                null
                            } catch (e: ExecutionException) {
                                LogHelper.warnWithCause("MediaSessionLegacyStub", "Failed to get bitmap", e)
                                null
                            }
                        } else {
                            null
                        }
                        // Each item's queue id is its position in call. For example, the third
                        // item gets id 2.
                        dataList.add(
                            MediaSessionCompat.QueueItem(
                                null,
                                t_2.g(
                                    call[i] as PlaybackItem,
                                    bitmap,
                                ),
                                if (i == -1) -1L else i.toLong(),
                            ),
                        )
                    }
                    // The finished list is passed to f3_2.C together with impl.e's k, once per
                    // batch because of the counter check above.
                    f3_2.C((impl.e as f3_2).k, dataList)
                }
            }

            // Opcode 4 computes controller3.k.m(service) on the thread running this task and
            // stores the value before opening progress, so a thread waiting on the latch reads it
            // only after it is set.
            4 -> {
                val controller3 = this.target as k3_2
                val controller3Ref = this.arg1 as AtomicReference<Any?>
                val service = this.arg2 as j2
                val progress = this.arg3 as Latch
                controller3Ref.set(controller3.k.m(service))
                progress.open()
            }

            // Opcode 5 handles a connection request. It removes the controller from stub.c,
            // registers it with the connection result, then sends the reply through connection,
            // and any path that does not send the reply ends in g4_2.g(connection).
            5 -> {
                val stub = this.target as e4
                val controller = this.arg1 as j2
                val controllerInfo = this.arg2 as t2
                val connection = this.arg3 as n_2
                val controllers = stub.b
                // connected becomes true only after d0 returns normally, and this flag alone
                // decides the cleanup in finally.
                var connected = false
                try {
                    stub.c.remove(controller)
                    // controllerInfo.j() is checked here and again before replying, so work stops
                    // if it turns true in between.
                    if (!controllerInfo.j()) {
                        val controllerCb = controller.e as a4_2
                        Checks.checkNotNull(controllerCb)
                        val controllerCb2 = controllerCb.a.asBinder()
                        val connectionResult = controllerInfo.m(controller)
                        // A repeated request is only logged. addController still runs with the new
                        // connection result.
                        if (controllers.isConnected(controller)) {
                            LogHelper.warn("MediaSessionStub", "Controller " + controller + " has sent connection request multiple times")
                        }
                        controllers.addController(controllerCb2, controller, connectionResult.a, connectionResult.b)
                        val controllerInterface = controllers.getSequencer(controller)
                        // When no sequencer exists after adding the controller, no reply is sent
                        // and the finally block runs the cleanup.
                        if (controllerInterface == null) {
                            LogHelper.warn("MediaSessionStub", "Ignoring connection request from unknown controller info")
                        } else {
                            val service2 = controllerInfo.t
                            val session2 = controllerInfo.s
                            val allowedCommands2 = connectionResult.b
                            val remoteUserInfo = stub.g0(session2)
                            val token =
                                (controllerInfo.h.k.b as androidx.media3.session.legacy.n0_2).c.b
                            // The reply uses connectionResult's c and d where they are set, and
                            // falls back to controllerInfo's B and C when either is null.
                            val connectionResult2 = k_2(
                                1008000300, 5, stub, controllerInfo.u,
                                connectionResult.c ?: controllerInfo.B,
                                connectionResult.d ?: controllerInfo.C,
                                controllerInfo.r, connectionResult.a, allowedCommands2, service2.J(),
                                controllerInfo.j.a.extras, controllerInfo.D, remoteUserInfo, token
                            )

                            if (!controllerInfo.j()) {
                                try {
                                    val sequenceNumber = controllerInterface.F()
                                    connection.d0(
                                        sequenceNumber,
                                        if (connection is y1_2) {
                                            val bundle = Bundle()
                                            bundle.putBinder(k_2.B, j_2(connectionResult2))
                                            bundle
                                        } else {
                                            connectionResult2.b(controller.c)
                                        },
                                    )
                                    connected = true
                                } catch (e: RemoteException) {
                                }
                                if (connected) {
                                    // The success log is skipped only when controllerInfo.A is set
                                    // and t2.k also reports true for this controller.
                                    if (!controllerInfo.A || !t2.k(controller)) {
                                        DebugLog.verbose("客户端连接成功: " + controller.a())
                                    }
                                }
                            }
                        }
                    }
                } finally {
                    // This is reached by every path that did not set connected, including the
                    // early exits at the checks and any thrown exception.
                    if (!connected) {
                        g4_2.g(connection)
                    }
                }
            }

            // Opcode 6 runs action on service2 and completes future2 with null, or fails future2
            // with whatever the action threw. When controllerInfo2.j() is true, the action is
            // skipped but future2 is still completed, so future2 is settled on every path.
            6 -> {
                val controllerInfo2 = this.target as t2
                val future2 = this.arg1 as ResultFuture<Any?>
                val action = this.arg2 as ResultConsumer<Any?>
                val service2 = this.arg3 as ListenableFuture<*>?
                if (!controllerInfo2.j()) {
                    try {
                        action.accept(service2)
                        future2.complete(null)
                    } catch (e: Throwable) {
                        future2.fail(e)
                    }
                } else {
                    future2.complete(null)
                }
            }

            // Opcode 7 forwards the items to mediaList.a with controllerInfo3.t, and does nothing
            // once controllerInfo3.j() is true.
            7 -> {
                val controllerInfo3 = this.target as t2
                val mediaList = this.arg1 as c4_2
                val controller = this.arg2 as j2
                val mediaItems = this.arg3 as List<*>?
                if (!controllerInfo3.j()) {
                    mediaList.a(controllerInfo3.t, controller, mediaItems)
                }
            }
            // Opcodes 8 to 21 only cast the fields and forward them to a static method of the ad
            // SDK classes, in the order that method takes, and null arguments pass through
            // unchanged.
            8 -> {
                com.applovin.impl.g1_2.c(this.target as com.applovin.impl.g1_2, this.arg1 as AppLovinNativeAdImpl?, this.arg2 as Activity?, this.arg3 as Uri?)
            }
            9 -> {
                com.applovin.impl.g1_2.d(this.target as com.applovin.impl.g1_2, this.arg1 as com.applovin.impl.adview.a_2?, this.arg2 as Activity?, this.arg3 as Uri?)
            }

            10 -> {
                com.applovin.impl.i2.a(this.target as com.applovin.impl.i2, this.arg1 as String?, this.arg2 as com.applovin.impl.h2_2?, this.arg3 as JSONObject?)
            }

            11 -> {
                com.applovin.impl.j_2.a(this.target as com.applovin.impl.j_2, this.arg1 as com.applovin.impl.j_2.b_2?, this.arg2 as String?, this.arg3 as String?)
            }

            12 -> {
                MaxFullscreenAdImpl.r(this.target as MaxFullscreenAdImpl, this.arg1 as Activity?, this.arg2 as Context?, this.arg3 as com.applovin.impl.i?)
            }
            13 -> {
                MaxFullscreenAdImpl.m(this.target as MaxFullscreenAdImpl, this.arg1 as String?, this.arg2 as String?, this.arg3 as Activity?)
            }

            // The field order is rearranged here: f receives arg2, arg3, form and formError, in
            // that order.
            14 -> {
                val form = this.target as com.applovin.impl.privacy.cmp.a_2
                val formError = this.arg1 as FormError?
                com.applovin.impl.privacy.cmp.a_2.f(this.arg2 as com.applovin.impl.m0_2?, this.arg3 as com.applovin.impl.privacy.cmp.a_2.a_3?, form, formError)
            }

            // The view goes first and the container from arg1 goes last, after the activity and
            // the observer.
            15 -> {
                val adView = this.target as com.applovin.impl.r2_2
                val container = this.arg1 as ViewGroup?
                com.applovin.impl.r2_2.c(adView, this.arg2 as Activity?, this.arg3 as AppLovinFullscreenAdViewObserver?, container)
            }

            16 -> {
                com.applovin.impl.s1_2.e(this.target as com.applovin.impl.s1_2, this.arg1 as String?, this.arg2 as String?, this.arg3 as Throwable?)
            }

            17 -> {
                com.applovin.impl.sdk.d_2.b(this.target as com.applovin.impl.sdk.d_2, this.arg1 as File?, this.arg2 as com.applovin.impl.sdk.d_2.c_2?, this.arg3 as com.applovin.impl.sdk.d_2.a_2?)
            }

            // In opcode 18 the target is a String passed as the first argument, not an object that
            // owns the method.
            18 -> {
                ImageViewUtils.b(this.target as String?, this.arg1 as com.applovin.impl.sdk.l_2?, this.arg2 as ImageView?, this.arg3 as Uri?)
            }

            // Here the target is a nullable listener, which is passed as the first argument like
            // the others.
            19 -> {
                com.applovin.impl.x2_2.q(this.target as AppLovinAdViewEventListener?, this.arg1 as AppLovinAd?, this.arg2 as AppLovinAdView?, this.arg3 as AppLovinAdViewDisplayErrorCode?)
            }
            20 -> {
                val loadCpt = this.target as LoadCpt
                val reason = this.arg1 as String?
                val model = this.arg2 as com.mbridge.msdk.config.component.load.model.a_2?
                val cptBase = this.arg3 as com.mbridge.msdk.config.component.base.b_2?
                LoadCpt.g(loadCpt, reason, model, cptBase)
            }

            21 -> {
                val weiCpt = this.target as WeiCpt
                val model2 = this.arg1 as com.mbridge.msdk.config.component.wei.model.a_2?
                val webView = this.arg2 as ComponentWebView?
                val cptBase2 = this.arg3 as com.mbridge.msdk.config.component.base.b_2?
                WeiCpt.j(weiCpt, model2, webView, cptBase2)
            }
            22 -> {
                // Opcode 22 passes a script-bridge call to handleJsCall for the page, with the
                // three strings as they are.
                val page = this.target as BlWebViewActivity
                val url = this.arg1 as String?
                val labels = this.arg2 as String?
                val bookId = this.arg3 as String?
                BlWebViewActivity.JsInterface.handleJsCall(page, url, labels, bookId)
            }

            // Opcode 23 scores a button click with an on-device model. It builds dense features
            // from viewData and a text feature from the button text, the screen name and the
            // lower-cased app name. Nothing runs while FensaTix reports SuggestionClickHandler
            // as disabled.
            23 -> {
                val viewData = this.target as JSONObject
                val buttonText = this.arg1 as String
                val handler = this.arg2 as SuggestionClickHandler
                val pathID = this.arg3 as String
                if (!FensaTix.isDisabled(SuggestionClickHandler::class.java)) {
                    try {
                        val appName = com.facebook.internal.k0_2.l(com.facebook.u_2.a()).lowercase(Locale.getDefault())
                        val denseFeatures = FeatureExtractor.getDenseFeatures(appName, viewData)
                        val textFeature = FeatureExtractor.getTextFeature(buttonText, handler.screenName, appName)
                        // Without dense features no prediction is attempted, and the click leaves
                        // no history entry.
                        if (denseFeatures != null) {
                            val predictions =
                                ModelRunner.predict(ModelTask.MTML_APP_EVENT_PREDICTION, arrayOf(denseFeatures), arrayOf(textFeature))
                            if (predictions != null) {
                                // Only the first prediction is read, because a single row of
                                // features was submitted.
                                val predicted = predictions[0]
                                PredictionHistory.add(pathID, predicted)
                                // Every prediction goes into the history for pathID, but only
                                // labels other than "other" are cached together with the button
                                // text and the features.
                                if (predicted != "other") {
                                    val trackedEvents = SuggestionClickHandler.trackedEvents
                                    FeatureExtractor.cachePrediction(predicted, buttonText, denseFeatures)
                                }
                            }
                        }
                    } catch (e2: Exception) {
                    } catch (th: Throwable) {
                        // Ordinary exceptions are dropped silently. Any other throwable is passed
                        // to FensaTix.handle for this class.
                        FensaTix.handle(SuggestionClickHandler::class.java, th)
                    }
                }
            }

            // Opcode 24 flushes and releases the track. The finally block runs even if release
            // throws, so the listener notice and the count update still happen.
            24 -> {
                val audioTrack = this.target as AudioTrack
                val listener = this.arg1 as AudioTrackListener?
                val handler = this.arg2 as Handler
                val config = this.arg3 as TrackConfig?
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // The listener is notified through handler only while the handler's looper
                    // thread is alive, because a message posted to a finished looper is never
                    // delivered.
                    if (listener != null && handler.looper.thread.isAlive) {
                        handler.post(ManagerTask(19, listener, config))
                    }
                    synchronized(AudioTrackSink.releaseLock) {
                        // pendingReleaseCount counts releases still in progress. The release that
                        // brings it to zero shuts down the shared executor and clears it under
                        // releaseLock.
                        if (--AudioTrackSink.pendingReleaseCount == 0) {
                            AudioTrackSink.releaseExecutor!!.shutdown()
                            AudioTrackSink.releaseExecutor = null
                        }
                    }
                }
            }

            25 -> {
                // Opcode 25 stores one block's chapters. txtBook holds state shared by all block
                // tasks: first is a Hashtable from block index to chapters, second the block list,
                // third the book, fourth the callback and fifth the parser.
                val txtBook = this.target as TaskHolder
                val data = this.arg1 as ParseResult
                val block = this.arg2 as TXTBlock
                val chapterList = this.arg3 as List<TXTChapter>
                val callback = txtBook.fourth as ParseCallback
                // Loading is switched off for every finished block, including a failed one.
                callback.setLoading(false)
                if (data.isSuccess()) {
                    val blockChapters = txtBook.first as Hashtable<Any, Any>
                    blockChapters[block.index] = chapterList
                    // Merging starts only when the table holds as many entries as there are
                    // blocks. For example, with 5 blocks the first four results are just stored.
                    if (blockChapters.size == (txtBook.second as ArrayList<*>).size) {
                        val chapters = LinkedList<TXTChapter>()
                        var curChapters: MutableList<TXTChapter> =
                            blockChapters[0] as MutableList<TXTChapter>
                        for (i2 in 1 until blockChapters.size) {
                            val nextChapters: MutableList<TXTChapter> =
                                blockChapters[i2] as MutableList<TXTChapter>
                            // A block whose first chapter has no title begins inside the previous
                            // block's last chapter. That tail chapter is removed, and its start
                            // offset and title move to the new one, which joins the two parts.
                            val startChapter = nextChapters[0]
                            if (startChapter.title == null) {
                                val tail =
                                    curChapters.removeAt(curChapters.size - 1)
                                if (tail != null) {
                                    startChapter.startOffset = tail.startOffset
                                    startChapter.title = tail.title
                                }
                            }
                            // 不包含最后一章
                            chapters.addAll(curChapters)
                            // Each list is held back one step, so the next block can still take
                            // its last chapter before it is added.
                            curChapters = nextChapters
                        }
                        // 添加最后一章
                        chapters.addAll(curChapters)

                        // Untitled chapters are named after the latest titled chapter with a
                        // running number. Before any title appears, the placeholder name is used.
                        var name = "章节"
                        var nameSize = 0
                        var privous: TXTChapter? = null
                        val data2 =
                            ArrayList<TXTChapter>()
                        for (curChaper in chapters) {
                            if (TextUtils.isEmpty(curChaper.title)) {
                                if (privous != null) {
                                    // An untitled chapter is folded into the previous kept chapter
                                    // when it ends less than 20000 past that chapter's start, or
                                    // is itself shorter than 500. For example, previous start 0
                                    // and this end 15000 merge, which moves the previous end to
                                    // 15000.
                                    if (curChaper.endOffset - privous.startOffset < 20000L || curChaper.endOffset - curChaper.startOffset < 500L) {
                                        privous.endOffset = curChaper.endOffset
                                        continue
                                    }
                                }
                                // After a titled chapter "X", kept untitled chapters become "X
                                // (1)", "X (2)" and so on, and the counter resets at each titled
                                // chapter.
                                ++nameSize
                                curChaper.title = "$name ($nameSize)"
                            } else {
                                name = curChaper.title
                                nameSize = 0
                            }
                            data2.add(curChaper)
                            privous = curChaper
                        }
                        val txtChapterList =
                            TXTChapterList()
                        txtChapterList.chapters = data2
                        (txtBook.fifth as TxtBookParser).deliverChapters(txtBook.third as Book, txtChapterList, callback)
                    }
                } else {
                    // A failed block reports its error at once and is not stored in the table.
                    callback.onError(data.error as BlErrorResult)
                }
            }

            // Opcode 26 splits a text file into blocks that end at line breaks, so the blocks can
            // be parsed separately. Files under 1 MiB become one block. Larger files are cut near
            // processors + 1 evenly spaced points, progress is posted for each block, and the
            // outcome is posted to the main thread inside e_2.
            26 -> {
                val txtParser = this.target as TxtBookParser
                val txtBook = this.arg1 as TXTBook
                val callback = this.arg2 as ParseCallback
                val book = this.arg3 as Book
                val blockList = ArrayList<TXTBlock>()
                val fileSize = txtBook.fileSize
                if (fileSize < 1048576L) {
                    val block = TXTBlock()
                    block.index = 0
                    block.startOffset = 0L
                    block.endOffset = fileSize
                    block.filepath = txtBook.filePath
                    block.charset = txtBook.charset
                    blockList.add(block)
                    MainThread.post(ErrorLogMessage(1, 1, callback))
                } else {
                    // For example, 8 processors and a 90,000,000 byte file give parseBlockCount 9
                    // and byteStep 10,000,000, so cuts are sought near 10,000,000, 20,000,000 and
                    // so on up to 80,000,000.
                    val parseBlockCount = Runtime.getRuntime().availableProcessors() + 1
                    val byteStep = fileSize / parseBlockCount
                    var startOffset = 0L
                    var blockIndex = 0
                    for (index in 1 until parseBlockCount) {
                        val filePath = txtBook.filePath
                        val suggestedOffset = index * byteStep
                        var realOffset = -1L
                        var file: RandomAccessFile? = null
                        try {
                            // The file is opened again for each cut, and the finally block closes
                            // it even if reading fails.
                            file = RandomAccessFile(File(filePath), "r")
                            // The read window is 511 bytes and starts 255 bytes before the
                            // suggested offset, so a full read puts the suggested offset at
                            // buffer[255].
                            val windowStart = suggestedOffset - 255L
                            file.seek(windowStart)
                            val buffer = ByteArray(511)
                            // half comes from the number of bytes actually read, so a short read
                            // near the end of the file moves the search centre back toward the
                            // window start.
                            val half = file.read(buffer) / 2
                            // Look for the line break nearest to the middle of the read window, forward first.
                            for (step in 0 until half) {
                                if (buffer[half + step].toInt() == 10) {
                                    realOffset = windowStart + half + step
                                    break
                                }
                                if (buffer[half - step].toInt() == 10) {
                                    realOffset = windowStart + half - step
                                    break
                                }
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } finally {
                            try {
                                file?.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                        // A cut with no line break in its window, or whose read failed, is
                        // skipped. The neighbouring blocks then grow to cover it, and blockIndex
                        // stays consecutive.
                        if (realOffset != -1L) {
                            val block = TXTBlock()
                            block.index = blockIndex++
                            block.filepath = txtBook.filePath
                            block.startOffset = startOffset
                            // The block ends just after the newline byte and the next block starts
                            // at that same offset, so consecutive blocks neither overlap nor leave
                            // gaps.
                            startOffset = realOffset + 1L
                            block.endOffset = startOffset
                            block.charset = txtBook.charset
                            blockList.add(block)
                            // blockIndex has already been incremented, so the progress count runs
                            // from 1 up to the number of blocks actually made.
                            MainThread.post(ErrorLogMessage(blockIndex, parseBlockCount, callback))
                        }
                    }
                    // The final block always runs from the last accepted cut to the end of the
                    // file, so the blocks cover the whole file even when every cut was skipped.
                    val block = TXTBlock()
                    block.index = blockIndex++
                    block.filepath = txtBook.filePath
                    block.startOffset = startOffset
                    block.endOffset = fileSize
                    block.charset = txtBook.charset
                    blockList.add(block)
                    MainThread.post(ErrorLogMessage(blockIndex, parseBlockCount, callback))
                }
                // An empty list becomes an error result with code -1. Otherwise the blocks are
                // carried in the result, and both results use the same tag 17.
                val message = if (blockList.isEmpty()) {
                    val parseResult =
                        BlErrorResult(-1, "Failed to parse block list.")
                    ParseResult(17, null, parseResult)
                } else {
                    ParseResult(17, blockList, null)
                }
                MainThread.post(e_2(txtParser, callback, message, book, blockList, 9))
            }

            27 -> {
                val txtParser2 = this.target as TxtBookParser
                val parserListener2 = this.arg1 as BookLoadListener
                val txtBook2 = this.arg2 as TXTBook?
                val book = this.arg3 as LocalBookEntry
                // Loading is switched off before either outcome is reported to the listener.
                parserListener2.onLoading(false)
                // A null book becomes an error that names the entry's sourceId. Otherwise the book
                // is stored in the parser if it is not stored yet, and then handed to the
                // listener.
                if (txtBook2 == null) {
                    parserListener2.onResultError(
                        BlErrorResult(
                            -1,
                            "Failed to parse local book: " + book.sourceId,
                        ),
                    )
                } else {
                    if (!txtParser2.isStored(txtBook2)) {
                        txtParser2.store(txtBook2, txtBook2)
                    }
                    parserListener2.onBookReceived(
                        txtBook2,
                    )
                }
            }
            28 -> {
                // Opcode 28 forwards the three strings to the static a method, with media as the
                // receiver.
                val media = this.target as cp_2
                val str = this.arg1 as String?
                val str2 = this.arg2 as String?
                val url = this.arg3 as String?
                cp_2.a(media, str, str2, url)
            }
            else -> {
                // Any opcode without its own branch lands here and initializes the ad SDK with the
                // context, string, JSON and listener held in the fields.
                InMobiSdk.a(
                    this.target as Context,
                    this.arg1 as String,
                    this.arg2 as JSONObject,
                    this.arg3 as SdkInitializationListener
                )
            }
        }
    }

    /**
     * Builds an opcode 2 task. command is stored in arg1, where run() reads it as the path.
     */
    constructor(
        impl: f2,
        controllerInfo: l2_2,
        command: String,
        args: Bundle,
        controller: z_2,
    ) {
        this.opcode = 2
        target = impl
        arg1 = command
        arg2 = args
        arg3 = controller
    }

    /**
     * Builds an opcode 0 task. task goes to arg3 and startedProcessing to arg2, matching where
     * run() reads them rather than the parameter order.
     */
    constructor(
        queue: ControllerQueue<*>,
        abortSlop: AtomicBoolean,
        task: h_2,
        startedProcessing: AtomicBoolean,
    ) {
        opcode = 0
        target = queue
        arg1 = abortSlop
        arg3 = task
        arg2 = startedProcessing
    }
}
