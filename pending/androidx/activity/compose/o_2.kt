/*
 * Packs many unrelated suspend tasks into one callable class. Each instance carries up to three
 * captured values and an integer kind, and invoke switches on kind to run the matching task with
 * those values cast back to their real types. The tasks range from gesture and ripple plumbing to
 * view-model loads that post to LiveData or emit to flows, a once-a-second audiobook service
 * ticker, an ad-position loader with a two-step file fallback, and a debounced search. The
 * constructors only decide which slots are filled and, in two cases, the kind. Any kind above 25
 * falls into the search branch.
 */
package androidx.activity.compose

import adinfo.BlAdError
import adinfo.BlAdInfo
import adlistener.BlAdDisplayListener
import app.ads2.AdPositionManager
import app.ads2.ConstantSupplier
import adposition.ReadingAdTask
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import android.view.InputEvent
import androidx.activity.u_2
import androidx.compose.foundation.gestures.a2_2
import androidx.compose.foundation.text.input.internal.selection.x
import androidx.compose.foundation.text.o0_2
import androidx.compose.material3.h3_2
import androidx.compose.material3.l3_2
import androidx.compose.runtime.c2_2
import androidx.compose.runtime.i1_2
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.n3
import androidx.compose.ui.input.pointer.b0_2
import androidx.compose.ui.node.x0_2
import androidx.work.CoroutineWorker
import appscope.BlAppScope
import app.media.AudiobookUtils
import clock.AppClock
import com.google.gson.GsonBuilder
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdsPositionResult
import com.teltavik.reader.libraries.admediation.impl.sdk.event.EventLogMessage
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.readInternalFileAsString
import com.teltavik.reader.main.application.ReadingPreferences
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.book.viewmodel.BlSearchViewModel
import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel
import com.teltavik.reader.main.mvvm.channel.viewmodel.BlBookListChannelViewModel
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlBookShelfViewModel
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlMissionCenterViewModel
import com.teltavik.reader.main.mvvm.net.request.BlGetWithdrawOrdersRankParams
import com.teltavik.reader.main.mvvm.net.request.BlRecommendBooksParams
import com.teltavik.reader.main.mvvm.net.request.BlYWBookChannelBooksParams
import com.teltavik.reader.main.mvvm.payment.viewmodel.BlPeriodRechargeModel
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import com.teltavik.reader.main.mvvm.tts.service.BlTtsAudioBookService
import com.teltavik.reader.main.mvvm.tts.viewmodel.BlAudiobookViewModel
import coroutine.ScopedBlock
import interaction.InteractionEmitter
import interaction.InteractionEvent
import interaction.InteractionStream
import interaction.PressEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dispatch2.SwitchLambda
import logging.DebugLog
import measurement.MeasurementManagerHolder
import pairs.ValuePair
import prefs.PreferenceStore
import reader.ui.ReadingController
import reader.ui.ReadingRecommendFetchLambda
import reader.ui.ReadingRecommendLoadLambda
import tts.TtsServiceTask
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.InputStreamReader
import java.util.Random
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Several suspend blocks share this class: kind picks the block, the other fields hold what it captured.
class o_2(var first: Any?, var second: Any?, val third: Any?, val kind: Int) : suspend (Any?) -> Any? {

    /**
     * Fills all three slots and fixes kind 2, the branch that reads them back as relocation, node
     * and callback.
     */
    constructor(
        relocation: androidx.compose.foundation.relocation.i,
        node: x0_2,
        onProvide: Function0<*>
    ) : this(relocation, node, onProvide, 2)

    /**
     * Leaves first null, so it only suits branches that never cast first to a non-nullable type;
     * such a cast of null throws at run time.
     */
    constructor(second: Any?, third: Any?, kind: Int) : this(null, second, third, kind)

    /**
     * Leaves first and second null, which fits branches that read only third, such as kinds 12,
     * 14, 18, 19 and 21.
     */
    constructor(third: Any?, kind: Int) : this(null, null, third, kind)

    /**
     * Stores the block in second and the app scope in third under kind 10, matching the reads in
     * that branch.
     */
    constructor(block: Function2<*, *, *>, appScope: BlAppScope) : this(null, block, appScope, 10)

    /**
     * The meaning of receiver depends on the branch: several kinds cast it to CoroutineScope, kind
     * 8 casts it to c2_2, and many ignore it. Every branch ends in Unit except kind 15, which
     * returns the result of the data store call.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? {
        // Each branch assumes the slot layout its constructor call produced. A kind paired with
        // the wrong values fails with ClassCastException at the first cast.
        return when (kind) {
            0 -> {
                val reporter = second as u_2
                val block = third as Function1<Continuation<Any?>, Any?>
                // Calls a on reporter, then reads f while holding the lock on c. When f is already
                // true the block never runs; otherwise c() runs in finally, so it happens whether
                // the block returns, throws or is cancelled.
                reporter.a()
                val reported = synchronized(reporter.c) { reporter.f }
                if (reported) {
                    return Unit
                }
                try {
                    // suspendCoroutineUninterceptedOrReturn hands this coroutine's continuation to
                    // the raw block. If the block returns COROUTINE_SUSPENDED the call suspends
                    // until it is resumed; otherwise its value comes straight back.
                    suspendCoroutineUninterceptedOrReturn<Any?> { cont -> block.invoke(cont) }
                } finally {
                    reporter.c()
                }
                Unit
            }
            // The handle is disposed only after emit returns. A null third simply skips disposal.
            1 -> {
                (first as InteractionEmitter).emit(second as InteractionEvent)
                (third as DisposableHandle?)?.dispose()
                Unit
            }
            2 -> {
                val relocation = first as androidx.compose.foundation.relocation.i
                relocation.n.V0(
                    androidx.compose.foundation.relocation.g_2(relocation, second as x0_2, third as Function0<*>)
                )
                Unit
            }
            3 -> {
                val selectionState = first as x
                val pointerScope = second as b0_2
                val onDrag = third as Function0<*>
                val startCallback =
                    androidx.compose.foundation.text.input.internal.selection.k_2(selectionState, onDrag)
                val endCallback =
                    androidx.compose.foundation.text.input.internal.selection.l_2(selectionState, onDrag)
                val viewConfiguration = androidx.compose.ui.node.k_2.f(pointerScope).u
                a2_2.b(
                    pointerScope,
                    androidx.compose.foundation.pager.c_2(
                        androidx.compose.foundation.lazy.layout.s0_2(viewConfiguration),
                        startCallback,
                        endCallback,
                        null,
                        4
                    )
                )
                Unit
            }
            4 -> {
                val press = third as PressEvent
                val rippleNode = second as androidx.compose.material.ripple.c_2
                val ripples = rippleNode.x
                // The finally block calls i with the press and then l on the node, whether a()
                // returns, throws or is cancelled.
                try {
                    (first as androidx.compose.material.ripple.j_2).a()
                } finally {
                    ripples.i(press)
                    com.facebook.appevents.j_2.l(rippleNode)
                }
                Unit
            }
            5 -> {
                // collect does not return while the flow keeps producing, so this branch ends only
                // when the flow completes or the coroutine is cancelled.
                val scope = receiver as CoroutineScope
                (second as InteractionStream).interactions.collect(
                    androidx.compose.foundation.text.input.internal.selection.g_2(
                        2,
                        third as androidx.compose.material.ripple.a_2,
                        scope
                    )
                )
                Unit
            }
            6 -> {
                val scope = receiver as CoroutineScope
                // A fresh list is made for each invocation and handed only to this collector, so
                // nothing from an earlier run carries over.
                val interactions = ArrayList<Any?>()
                (second as InteractionStream).interactions.collect(h3_2(0, interactions, scope, third as l3_2))
                Unit
            }
            7 -> {
                val block = second as n2_2
                val state = third as i1_2
                // Uses the same raw-continuation call as kind 0, passing the receiver as scope and
                // the captured state as the second argument.
                suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
                    block.invoke(receiver as CoroutineScope, state, cont)
                }
                Unit
            }
            8 -> {
                val flow = third as StateFlow<*>
                val context = second as CoroutineContext
                val producer = receiver as c2_2
                // With an empty context the flow is collected in the caller's context. Any other
                // context moves collection there through withContext. Either way, the branch
                // returns only when collection ends.
                if (context == EmptyCoroutineContext) {
                    flow.collect(n3(producer, 0))
                } else {
                    withContext(
                        context,
                        androidx.compose.foundation.a_2(flow, producer, null, 11) as suspend CoroutineScope.() -> Any?
                    )
                }
                Unit
            }
            9 -> {
                val future = second as androidx.work.k_2
                // getForegroundInfo may suspend, and its result is handed to i on the future's b
                // once it is ready.
                future.b.i((third as CoroutineWorker).getForegroundInfo())
                Unit
            }
            10 -> {
                val appScope = third as BlAppScope
                val runningTasks = appScope.runningTasks
                val block = second as Function2<Any?, Continuation<Any?>, Any?>
                // The counter is decremented and onTaskFinished is called in finally, so every
                // started task is counted off exactly once, whether it completes, fails or is
                // cancelled. Cancellation is swallowed rather than rethrown. Other exceptions are
                // logged only when DebugLog.enabled is true and are otherwise dropped.
                try {
                    suspendCoroutineUninterceptedOrReturn<Any?> { cont -> block.invoke(receiver, cont) }
                } catch (e: CancellationException) {
                    // A cancelled task ends quietly.
                } catch (e: Exception) {
                    if (DebugLog.enabled) {
                        Log.e("BlAppScope", e.message, e)
                    }
                } finally {
                    runningTasks.decrementAndGet()
                    appScope.onTaskFinished()
                }
                Unit
            }
            11 -> {
                val bookIds = second as String?
                val viewModel = third as BlBookShelfViewModel
                // When D returns true for bookIds, 0 is emitted and the repository is never asked.
                // A null or empty update list also emits 0, so each run emits exactly one value.
                if (com.facebook.appevents.internal.d_2.D(bookIds)) {
                    viewModel._booksUpdateInfo.emit(0)
                    return Unit
                }
                val updates = viewModel.mDataRepository.getBooksUpdateInfo(bookIds)
                if (!updates.isNullOrEmpty()) {
                    viewModel._booksUpdateInfo.emit(viewModel.updateBooksUpdateInfo(updates))
                } else {
                    viewModel._booksUpdateInfo.emit(0)
                }
                Unit
            }
            12 -> {
                val viewModel = third as BlMissionCenterViewModel
                val params = BlGetWithdrawOrdersRankParams()
                // Asks for page 0 with three entries and the header flag set. The params go
                // through D before the repository call.
                params.page = 0
                params.pageSize = 3
                params.withHeader = true
                val map = com.facebook.appevents.m_2.D(params)
                val rankList = viewModel.mDataRepository.getWithdrawOrdersRank(map)
                // postValue lets this run off the main thread; observers receive the rank list, or
                // null, on the main thread.
                viewModel._mWithdrawRankListLiveData.postValue(rankList)
                Unit
            }
            13 -> {
                // Both ids must be non-null: the !! operators throw before any request is made
                // otherwise.
                val viewModel = first as BlReaderCommentViewModel
                val bookId = second as String?
                val chapterId = third as String?
                val commentList = viewModel.mDataRepository.getBookScoresAndTopComments(bookId!!, chapterId!!)
                val bookInfo = viewModel.mBookInfo
                // Fields are copied only when mBookInfo already exists, but the value is posted
                // either way, so observers can receive null. A null comment list sets the counts,
                // stars and score to 0 and the list fields to null.
                if (bookInfo != null) {
                    bookInfo.nComments = commentList?.nComments ?: 0
                    bookInfo.readingCount = commentList?.readingCount
                    bookInfo.clickCount = commentList?.clickCount
                    bookInfo.score = commentList?.score?.toFloat() ?: 0.0F
                    bookInfo.nStars = commentList?.nStars ?: 0
                    bookInfo.hotCommentList = commentList?.comments
                    // myComment is the first top comment whose cuid equals the current user id, or
                    // null when there is no such comment.
                    bookInfo.myComment = commentList?.comments?.firstOrNull {
                        AppProvider.getUserManager().getUserId() == it.cuid
                    }
                }
                viewModel._mBookScoresAndTopCommentsLiveData.postValue(viewModel.mBookInfo)
                Unit
            }
            14 -> {
                val viewModel = third as BlReadingViewModel
                // A null or blank source name or id ends the branch before any request.
                // videoUnlockChapterIndex keeps its old value when the repository returns null.
                val sourceName = viewModel.sourceName?.takeIf { !it.isBlank() } ?: return Unit
                val sourceId = viewModel.sourceId?.takeIf { !it.isBlank() } ?: return Unit
                val adsInfo = viewModel.mDataRepository.getBookAdsInfo(sourceName, sourceId)
                if (adsInfo != null) {
                    viewModel.videoUnlockChapterIndex = adsInfo.videoUnlock
                }
                Unit
            }
            15 -> {
                // The key and the possibly null Long are wrapped by o0_2 and c_2 and passed to a
                // on the data store. The branch returns whatever that call returns.
                val dataStore = (first as PreferenceStore).dataStore
                val key = second as androidx.datastore.preferences.core.Preferences.Key<Long>
                val value = third as Long?
                dataStore.updateData { it.toMutablePreferences().apply { if (value == null) remove(key) else set(key, value) } }
            }
            16 -> {
                val viewModel = second as BlTalveTixViewModel
                val updates = viewModel.mDataRepository.getBooksUpdateInfo(third as String?)
                // Only a non-empty update list triggers an emission. Unlike kind 11, nothing at
                // all is emitted otherwise.
                if (!updates.isNullOrEmpty()) {
                    viewModel._chapterUpdate.emit(Unit)
                }
                Unit
            }
            // The input event may be null, while the Uri cast requires a value.
            17 -> {
                (first as MeasurementManagerHolder).manager.e(second as Uri, third as InputEvent?)
                Unit
            }
            18 -> {
                val scope = receiver as CoroutineScope
                val service = third as BlTtsAudioBookService
                // Ticks once a second while the scope is active.
                while (scope.isActive) {
                    // The delay comes first, so the first check happens one second after start.
                    // Cancelling the scope ends the loop at the next delay or isActive check.
                    delay(1000L)
                    if (service.isPlaying) {
                        val lastActive = service.player.lastActiveTime
                        // A second counts toward reporting only while the service is playing and
                        // the player was last active less than 120000 ms (two minutes) earlier on
                        // the elapsedRealtime clock.
                        if (lastActive != null && SystemClock.elapsedRealtime() - lastActive < 120000L) {
                            // reportTicks counts those seconds. When it reaches reportInterval it
                            // resets to 0, and the TtsServiceTask runs on IO while the loop waits
                            // for it. With a reportInterval of 30, that happens once every 30
                            // qualifying seconds.
                            if (++service.reportTicks >= service.reportInterval) {
                                service.reportTicks = 0
                                withContext(
                                    Dispatchers.IO,
                                    TtsServiceTask(1, service, null) as suspend CoroutineScope.() -> Any?
                                )
                            }
                        }
                    }
                    if (AudiobookUtils.freeListenDeadline > 0L) {
                        val now = AppClock.currentTimeMillis()
                        // Gives the remaining whole seconds, rounded down and clamped at 0. A
                        // deadline 65500 ms ahead gives 65, and a deadline in the past gives 0.
                        val remaining = (AudiobookUtils.freeListenDeadline - now).coerceAtLeast(0L) / 1000L
                        val previous = service.remainingSeconds
                        // Work happens only when the second count changes, so updateRemainingTime
                        // is called at most once per distinct value.
                        if (previous != remaining) {
                            service.remainingSeconds = remaining
                            // At zero, a VIP user gets the deadline set to -1, which fails the
                            // outer > 0 check and stops this countdown. Other users see 0, and
                            // onFreeTimeExpired fires only on the step down from a positive count,
                            // so it runs once per expiry.
                            if (remaining > 0L) {
                                service.updateRemainingTime(remaining)
                            } else if (AppProvider.getUserManager().isVip()) {
                                AudiobookUtils.freeListenDeadline = -1L
                            } else {
                                service.updateRemainingTime(0L)
                                if (previous > 0L) {
                                    service.onFreeTimeExpired()
                                }
                            }
                        }
                    }
                }
                Unit
            }
            19 -> {
                val viewModel = third as BlAudiobookViewModel
                val params = BlRecommendBooksParams()
                params.page = 0
                params.pageSize = 8
                params.searchType = 3
                params.sourceName = viewModel.book?.sourceName
                params.sourceId = viewModel.book?.sourceId
                params.keywords = viewModel.book?.bookName
                params.seed = Random().nextInt(10000)
                val map = com.facebook.appevents.m_2.D(params)
                val bookList = viewModel.mDataRepository.getRecommendBooks(map)
                viewModel._mRecommendBookListLiveData.postValue(bookList?.bookItemList)
                Unit
            }
            20 -> {
                val manager = second as AdPositionManager
                // config.first supplies the request parameters, and config.second names the asset
                // file used as the last resort.
                val config = third as ValuePair
                manager.requestParams = config.first as LinkedHashMap<String, Any?>?
                var result = manager.requestPositions(5000L)
                // A non-empty position list from the request (called with 5000L) is used as is.
                // Otherwise the internal file is tried, then the asset file, each parsed with Gson
                // into the same result type.
                if (!result?.positions.isNullOrEmpty()) {
                    BlLogger.d(ConstantSupplier(6))
                } else {
                    // Falls back to the cached file, then to the bundled asset.
                    val cachedJson = try {
                        // A missing context yields null without touching the file. A missing file
                        // is logged as a debug event and any other read error goes through
                        // logError; both leave the cached text null.
                        val context = AdPositionManager.context
                        if (context != null) {
                            readInternalFileAsString(context, "ads_position_json_file")
                        } else {
                            null
                        }
                    } catch (e: FileNotFoundException) {
                        BlLogger.d(EventLogMessage("ads_position_json_file", 27))
                        null
                    } catch (e: Exception) {
                        manager.logError("\u8bfb\u53d6\u5185\u90e8\u6587\u4ef6\u65f6\u53d1\u751f\u5f02\u5e38")
                        null
                    }
                    result = if (cachedJson != null) {
                        try {
                            // A parse failure also yields null, so the asset step still runs when
                            // the internal file exists but cannot be parsed.
                            val gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                            gson.fromJson(cachedJson, BlAdsPositionResult::class.java)
                        } catch (e: Exception) {
                            manager.logError("\u89e3\u6790 JSON \u65f6\u53d1\u751f\u5f02\u5e38")
                            null
                        }
                    } else {
                        null
                    }
                    if (!result?.positions.isNullOrEmpty()) {
                        BlLogger.d(ConstantSupplier(5))
                    } else {
                        BlLogger.d(ConstantSupplier(4))
                        // A null or empty asset name skips the asset read, and result stays null.
                        val assetFile = config.second as String?
                        var assetJson: String? = null
                        if (!assetFile.isNullOrEmpty()) {
                            try {
                                // use closes the reader even if readText throws. A null context or
                                // a failed open leaves assetJson null.
                                val reader = AdPositionManager.context?.assets?.open(assetFile)?.let {
                                    BufferedReader(InputStreamReader(it, Charsets.UTF_8), 8192)
                                }
                                assetJson = reader?.use { it.readText() }
                            } catch (e: FileNotFoundException) {
                                BlLogger.d(EventLogMessage(assetFile, 27))
                            } catch (e: Exception) {
                                manager.logError("\u8bfb\u53d6 assets \u6587\u4ef6\u65f6\u53d1\u751f\u5f02\u5e38")
                            }
                        }
                        result = if (assetJson != null) {
                            try {
                                val gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                                gson.fromJson(assetJson, BlAdsPositionResult::class.java)
                            } catch (e: Exception) {
                                manager.logError("\u89e3\u6790 JSON \u65f6\u53d1\u751f\u5f02\u5e38")
                                null
                            }
                        } else {
                            null
                        }
                    }
                }
                // When all three sources fail, result is null. No filtering happens, the cache's
                // unionAppIds is set to null, the stored positions stay as they were, and
                // onPositionsReady is still called.
                if (result != null) {
                    // A mediation of 0 is rewritten to 3 before the check below, so it takes the
                    // first filtering path.
                    if (result.mediation == 0) {
                        result.mediation = 3
                    }
                    val mediation = result.mediation
                    // Any mediation other than 4, including null, drops the two listed network
                    // names from the app-id keys and from the result. Exactly 4 drops only the
                    // single listed name. Key removal is skipped when unionAppids is not a
                    // MutableMap.
                    if (mediation == null || mediation != 4) {
                        val networks = arrayOf("APPLOVIN", "PANGLE")
                        (result.unionAppids as? MutableMap<*, *>)?.keys
                            ?.removeAll(SwitchLambda(networks, 8) as (Any?) -> Boolean)
                        manager.filterNetworks(result, "APPLOVIN", "PANGLE")
                    } else {
                        val networks = arrayOf("ADMOB")
                        (result.unionAppids as? MutableMap<*, *>)?.keys
                            ?.removeAll(SwitchLambda(networks, 8) as (Any?) -> Boolean)
                        manager.filterNetworks(result, "ADMOB")
                    }
                    BlLogger.d(okhttp3.internal.connection.a_2(result, 18))
                }
                val cache = manager.positionCache
                // Both cache writes happen while holding the cache's lock, so other code that
                // synchronizes on the cache sees them together. Positions are replaced only when
                // the new list is non-empty.
                synchronized(cache) {
                    cache.unionAppIds = result?.unionAppids
                    val positions = result?.positions
                    if (!positions.isNullOrEmpty()) {
                        cache.updatePositions(positions)
                    }
                }
                // Runs on every path of this branch, whether positions came from the request, a
                // file, or nowhere.
                manager.onPositionsReady()
                Unit
            }
            21 -> loadChannelBooks()
            22 -> runScopedBlock(receiver)
            23 -> cancelPeriodRecharge()
            24 -> prepareExitRecommend(receiver)
            25 -> notifyAdDisplayFailed()
            else -> {
                // Every kind not matched above, including any value above 25, lands here and is
                // treated as a search request.
                val keyword = third as String?
                val viewModel = second as BlSearchViewModel
                val scope = receiver as CoroutineScope
                // If the coroutine is cancelled during the 800 ms wait or the search, the
                // CancellationException is caught and nothing is posted. A finished search is
                // posted only while the scope is still active.
                try {
                    // Debounces typing before searching.
                    delay(800L)
                    val books = viewModel.asyncSearchBooks(keyword)
                    if (scope.isActive) {
                        // The keyword is posted alongside the books, so observers can tell which
                        // query a result belongs to.
                        viewModel._mSearchRecommendBooksLiveData.postValue(Pair(keyword, books))
                    }
                } catch (e: CancellationException) {
                    return Unit
                }
                Unit
            }
        }
    }

    /**
     * Requests page pageIndex with 10 books per page. A missing channelInfo falls back to id and
     * type 0 and an empty key. The emitted value is the book list, or null when the response is
     * null.
     */
    private suspend fun loadChannelBooks(): Any? {
        val viewModel = third as BlBookListChannelViewModel
        val params = BlYWBookChannelBooksParams(
            viewModel.pageIndex,
            10,
            viewModel.channelInfo?.channelId ?: 0,
            viewModel.channelInfo?.channelType ?: 0,
            "",
            viewModel.channelInfo?.channelKey ?: ""
        )
        val map = com.facebook.appevents.m_2.D(params)
        val channelBooks = viewModel.mDataRepository.getTalveTixChannelBooks(map)
        viewModel._channelBooks.emit(channelBooks?.bookList)
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runScopedBlock(receiver: Any?): Any? {
        // Unwraps the stored block and runs it as in kind 7, with the receiver as scope and third
        // as its extra argument.
        val block = (second as ScopedBlock).block as Function3<Any?, Any?, Continuation<Any?>, Any?>
        suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
            block.invoke(receiver as CoroutineScope, third, cont)
        }
        return Unit
    }

    private suspend fun cancelPeriodRecharge(): Any? {
        val model = second as BlPeriodRechargeModel
        val liveData = model._mCancelPeriodRechargeLiveData
        // third may be null and is passed to the repository as is. Whatever the response is, null
        // included, gets posted.
        liveData.postValue(model.mDataRepository.cancelPeriodRecharge(third as Int?))
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun prepareExitRecommend(receiver: Any?): Any? {
        val controller = third as ReadingController
        val activity = controller.activity
        val scope = receiver as CoroutineScope
        // Waits for the fetch lambda to finish on Main, then launches the ad task in the same
        // scope without waiting for it.
        withContext(
            Dispatchers.Main,
            ReadingRecommendFetchLambda(controller, null, 0) as suspend CoroutineScope.() -> Any?
        )
        scope.launch(block = ReadingAdTask(controller, null) as suspend CoroutineScope.() -> Unit)
        val compactLayout = ReadingPreferences.getInstance().isCompactLayout(activity)
        // Compact layout wants 3 books; otherwise 6. With 1 to wantedCount minus 1 books loaded,
        // more are requested: compact with 2 books asks for 3. Zero books or a full list skip the
        // request.
        val wantedCount = if (compactLayout) 3 else 6
        val size = controller.readingViewModel.recommendBooks?.size ?: 0
        if (1 <= size && size < wantedCount) {
            controller.readingViewModel?.getExitReadingRecommendBookList(
                if (!ReadingPreferences.getInstance().isCompactLayout(activity)) 6 else 3
            )
        }
        // Once recommendRetryCount reaches 2, no further load is launched. Otherwise the load runs
        // as a child job and this function waits for it to finish.
        if (controller.recommendRetryCount >= 2) {
            return Unit
        }
        val job = scope.launch(
            block = ReadingRecommendLoadLambda(controller, null, 0) as suspend CoroutineScope.() -> Unit
        )
        job.join()
        return Unit
    }

    /**
     * Forwards the captured ad info and error to the listener. All three slots must be set, since
     * every cast here is to a non-nullable type.
     */
    private suspend fun notifyAdDisplayFailed(): Any? {
        (first as BlAdDisplayListener).onAdDisplayFailed(second as BlAdInfo, third as BlAdError)
        return Unit
    }
}
