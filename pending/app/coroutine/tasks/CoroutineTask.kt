/*
 * Runs one of many unrelated suspend jobs, chosen by an integer label, through a single function
 * object. The constructor stores two untyped arguments and the label. invoke casts those
 * arguments, and sometimes the receiver it is called with, to the types that branch expects. Most
 * branches forward to a view model, repository, manager or flow and return Unit; a few return data
 * such as a stored long, a fetched list or a page of comment replies. Because every cast is
 * unchecked, the creator of an instance must pass arguments whose types match the chosen label, or
 * invoke throws a ClassCastException.
 */
package app.coroutine.tasks

import android.net.Uri
import android.util.Log

import androidx.compose.foundation.gestures.g0_2
import androidx.datastore.preferences.core.Preferences

import com.teltavik.reader.libraries.drama.response.Drama
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.book.activity.BlNewSearchBookActivity
import com.teltavik.reader.main.mvvm.book.activity.BlSearchBookActivity
import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel
import com.teltavik.reader.main.mvvm.bookrank.viewmodel.BlBookRankViewModel
import com.teltavik.reader.main.mvvm.channel.viewmodel.BlBookListChannelViewModel
import com.teltavik.reader.main.mvvm.drama.data.DramaPlayMode
import com.teltavik.reader.main.mvvm.drama.viewmodel.BlDramaViewModel
import com.teltavik.reader.main.mvvm.payment.viewmodel.BlPeriodRechargeModel
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import com.teltavik.reader.main.mvvm.read.comment.BlCommentDetail
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel
import com.teltavik.reader.main.mvvm.setting.viewmodel.BlSettingViewModel
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel

import adlisteners.AdDisplayListener
import ads.loader.AdError2
import adlog.AdLogHolder
import api.BookApi
import blocks.TaskHolder
import quaravio.api.QuaraVioApi

import app.talvetix.BookChannelViewHolder
import app.talvetix.BookChannelViewHolder2
import app.talvetix.BookGridViewHolder
import app.talvetix.BookRankViewHolder
import app.talvetix.ChannelStateCollector
import app.talvetix.ChannelStateCollector2
import app.talvetix.ChannelStateCollector3
import app.talvetix.ListStateCollector

import reader.ui.CommentAdapter
import reader.ui.CommentListAdapter
import dispatch.DispatchTask
import app.event.DramaEvent
import app.drama2.DramaEvent2
import dramaplayer.DramaPlayerManager
import listeners.AppEventListener
import net.NetClient
import player.DramaPlayerHolder
import app.scope.GroupScopes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import rf.d1_2
import rf.f0_2
import rf.n_2
import rf.o0_2
import rf.v0_2
import rf.w0_2
import rf.y0_2

/**
 * Runs one of several suspend tasks selected by [label]. Some tasks take the
 * invocation receiver (a scope or a JSON object) instead of [arg1].
 */
class CoroutineTask(
    private var arg1: Any?,
    private var arg2: Any?,
    private var label: Int
) : suspend (Any?) -> Any? {

    /**
     * Leaves arg1 null, for the labels that read only arg2 and the receiver.
     */
    constructor(arg2: Any?, label: Int) : this(null, arg2, label)

    /**
     * The receiver is read only by labels 11, 17 and 19 (as a CoroutineScope) and 18 (as a
     * JSONObject); label 16 uses arg2 as its scope instead.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when(label) {
            0 -> {
                val store = arg1 as PrefsStore
                val key = arg2 as Preferences.Key<Long>
                // Returns -1 when the data flow ends without a value or when the key is absent, so
                // callers cannot tell those two cases apart from a stored -1.
                store.dataStore.data.firstOrNull()?.get(key) ?: -1L
            }
            1 -> {
                // In labels 1 to 4, collect suspends for as long as the flow keeps emitting, so
                // Unit is reached only when it completes; a null view model skips collection and
                // returns at once.
                val viewModel = arg1 as BlTalveTixViewModel?
                viewModel?.channelUiState?.collect(ChannelStateCollector(arg2 as BookChannelViewHolder))
                Unit
            }
            2 -> {
                val viewModel = arg1 as BlTalveTixViewModel?
                viewModel?.channelUiState?.collect(ChannelStateCollector2(arg2 as BookGridViewHolder))
                Unit
            }
            3 -> {
                val viewModel = arg1 as BlTalveTixViewModel?
                viewModel?.channelUiState?.collect(ListStateCollector(arg2 as BookChannelViewHolder2))
                Unit
            }
            4 -> {
                val viewModel = arg1 as BlTalveTixViewModel?
                viewModel?.channelUiState?.collect(ChannelStateCollector3(arg2 as BookRankViewHolder))
                Unit
            }
            5 -> {
                val viewModel = arg1 as BlSettingViewModel
                val isSend = viewModel.mDataRepository.feedbackUserInfo(arg2 as String)
                // Posts true whenever the feedback call returns any non-null value, and false
                // otherwise.
                viewModel._mFeedbackMailLiveData.postValue(isSend != null)
            }
            6 -> {
                val manager = arg1 as k5.b_2
                manager.a.i(arg2 as Uri)
                Unit
            }
            7 -> throw NullPointerException()
            8 -> {
                // Unlike the labels around it, this branch reads its view model from arg2, not
                // arg1.
                val viewModel = arg2 as BlBookRankViewModel
                val freeType =
                    AppProvider.getMiBookManager().getFreeType(viewModel.cType)
                // A cached free type for the current cType is posted directly, and no sync request
                // is made.
                if (freeType != null) {
                    viewModel._mCategoryListLiveData.postValue(freeType)
                } else {
                    // On a cache miss, all categories are synced. An empty or missing list posts
                    // null and leaves the manager's lists unchanged.
                    val freeTypeListInfo = viewModel.mDataRepository.syncAllCategories()
                    val freeTypeList = freeTypeListInfo?.freeTypeList
                    if (freeTypeList.isNullOrEmpty()) {
                        viewModel._mCategoryListLiveData.postValue(null)
                    } else {
                        AppProvider.getMiBookManager().tyTagList = freeTypeListInfo?.tyTagList
                        AppProvider.getMiBookManager().updateFreeTypeList(freeTypeList)
                        // cType 1 takes index 0 and any other cType takes index 1. For example,
                        // with three entries and cType 2 the second entry is posted, while with
                        // one entry and cType 2 null is posted.
                        if (viewModel.cType == 1) {
                            viewModel._mCategoryListLiveData.postValue(freeTypeList[0])
                        } else {
                            if (freeTypeList.size > 1) {
                                viewModel._mCategoryListLiveData.postValue(freeTypeList[1])
                            } else {
                                viewModel._mCategoryListLiveData.postValue(null)
                            }
                        }

                    }
                }
                Unit
            }
            9 -> {
                try {
                    val api = (arg1 as NetClient).getService(BookApi::class.java)
                    // Any exception, including a failed cast of the response data, makes this
                    // branch return null instead of a list.
                    api.getListByKey(arg2 as String).data as List<*>?
                } catch (e: Exception) {
                    null
                }
            }
            10 -> {
                try {
                    val api = (arg1 as NetClient).getService(BookApi::class.java)
                    // Always requests the first page with a page size of 50.
                    val result = api.getPageList(0, 50)
                    // The result is handed to a DispatchTask with code 7 in the "main" group
                    // scope, so the ad log holder is updated in that scope rather than in this
                    // coroutine.
                    GroupScopes.launch(
                        "main",
                        DispatchTask(arg2 as AdLogHolder, result, null, 7),
                        GroupScopes.defaultContext
                    )
                } catch (e: Exception) {
                    // failures are ignored
                }
                Unit
            }
            11 -> {
                val viewModel = arg2 as BlAppViewModel
                val scope = receiver as CoroutineScope
                // The counter rises before the delay, so the wait grows linearly: the first call
                // waits 10 seconds, the second 20 and the third 30.
                viewModel.facebookAppLinkDataRetries++
                delay(viewModel.facebookAppLinkDataRetries * 10000L)

                // The check skips the fetch if the scope was cancelled while waiting.
                if (scope.isActive)
                    viewModel.fetchFacebookAppLinkData()
                Unit
            }
            12 -> {
                val t = arg1 as n_2

                val settings = t.b
                val subscribers = sf.c_2.a.b()
                // Returns early when no subscriber's a.b() is true, so the settings are never read
                // in that case.
                if (subscribers.values.none { it.a.b() }) {
                    Log.d(
                        "FirebaseSessions",
                        "No Sessions subscribers. Not listening to lifecycle events."
                    )
                    return Unit
                }
                settings.b()
                // Takes the first non-null value from settings.a, then settings.b, and treats both
                // being null as enabled.
                val sessionsEnabled = settings.a.a() ?: settings.b.a() ?: true

                if (!sessionsEnabled) {
                    Log.d(
                        "FirebaseSessions",
                        "Sessions SDK disabled. Not listening to lifecycle events."
                    )
                } else {
                    val actionBarLifecycle = t.a
                    val listener = AppEventListener(9)
                    // actionBarLifecycle.a() runs before the listener is added to j, keeping the
                    // order the code relies on.
                    actionBarLifecycle.a()
                    actionBarLifecycle.j.add(listener)
                }
                Unit
            }
            13 -> {
                val t = arg1 as y0_2
                val currentSession = arg2 as f0_2
                try {
                    // The rest of this branch runs only when this call throws. A successful update
                    // skips the session replacement entirely.
                    t.e.a(w0_2(t, null, 1))
                } catch (ex: Exception) {
                    Log.d(
                        "FirebaseSessions",
                        "App foregrounded, failed to update data. Message: ${ex.message}"
                    )

                    // When t.e accepts the current session, a new one is built from its first
                    // field, stored in t.h, passed to a coroutine on activeSession.e, and reported
                    // with the FALLBACK marker.
                    if (t.e(currentSession)) {
                        val newSession = t.b.a(currentSession.a)
                        // The copy keeps the current session's other fields and replaces only
                        // those selected by the trailing 4 argument.
                        val updatedSession = f0_2.a(currentSession, newSession, null, null, 4)
                        t.h = updatedSession

                        val activeSession = t.c as o0_2
                        CoroutineScope(activeSession.e).launch(
                            block = g0_2(activeSession, newSession, null) as suspend CoroutineScope.() -> Unit
                        )

                        y0_2.a(t, newSession.a, v0_2.FALLBACK)
                    }
                }
                Unit
            }
            14 -> {
                val viewModel = arg1 as BlBookListChannelViewModel
                // emit suspends until the flow accepts the list.
                viewModel._channelBooks.emit(arg2 as List<Book>)
            }
            15 -> {
                val viewModel = arg1 as BlBookListChannelViewModel
                val errorResult = arg2 as BlErrorResult?
                viewModel._channelBooksError.emit(
                    BlErrorResult(
                        errorResult?.errorCode ?: -1,
                        errorResult?.errorMsg ?: "数据加载出错"
                    )
                )
            }
            16 -> {
                val block = arg1 as TaskHolder
                // The action runs with the scope passed in arg2, not with the invocation receiver.
                block.action.invoke(arg2 as CoroutineScope)
                Unit
            }
            17 -> {
                (arg2 as suspend (CoroutineScope) -> Any?).invoke(receiver as CoroutineScope)
            }
            18 -> {
                val fetcher = arg2 as uf.c_2
                // The fetched settings JSON arrives as the invocation receiver.
                val t = receiver as JSONObject

                Log.d("FirebaseSessions", "Fetched settings: $t")

                /** Parses data, and if it fails, uses what could be parsed. */
                fun parseJson(json: JSONObject): uf.h_2 {
                    var sessionEnabled: Boolean? = null
                    var samplingRate: Double? = null
                    var sessionTimeout: Int? = null
                    var cacheDuration: Int? = null

                    // Without an app_quality object every optional value stays null, and only the
                    // cache duration falls back to its default.
                    if (json.has("app_quality")) {
                        val jsonAppQuality = json.get("app_quality") as JSONObject
                        try {
                            if (jsonAppQuality.has("sessions_enabled"))
                                sessionEnabled =
                                    jsonAppQuality.get("sessions_enabled") as Boolean

                            if (jsonAppQuality.has("sampling_rate"))
                                samplingRate =
                                    jsonAppQuality.get("sampling_rate") as Double

                            if (jsonAppQuality.has("session_timeout_seconds"))
                                sessionTimeout =
                                    jsonAppQuality.get("session_timeout_seconds") as Int

                            if (jsonAppQuality.has("cache_duration"))
                                cacheDuration =
                                    jsonAppQuality.get("cache_duration") as Int
                        } catch (e: JSONException) {
                            Log.e(
                                "FirebaseSessions",
                                "Error parsing the configs remotely fetched: ",
                                e
                            )
                        }
                    }

                    // Constructor order is enabled flag, sampling rate, timeout, cache duration,
                    // then a value read from fetcher.a; a missing cache_duration uses uf.c_2.g.
                    return uf.h_2(
                        sessionEnabled,
                        samplingRate,
                        sessionTimeout,
                        cacheDuration ?: uf.c_2.g,
                        (fetcher.a as d1_2).a().c
                    )
                }
                val parsedSettings = parseJson(t)

                // The parsed settings are passed on even when some or all values are null.
                fetcher.e.c(parsedSettings)
                Unit
            }
            19 -> {
                // Polls until the scope is cancelled, taking one reading every 350 milliseconds.
                val scope = receiver as CoroutineScope
                while (scope.isActive) {
                    val playerManager = arg2 as DramaPlayerManager
                    // The holder is read again on every pass, so a replaced player is picked up on
                    // the next tick.
                    val player = (playerManager.playerHolder as DramaPlayerHolder).player
                    // Progress is reported only while a player exists and is playing, so a paused
                    // position is not sent again.
                    if (player != null && player.isPlaying) {
                        val currentPosition = player.currentPosition
                        playerManager.viewModel.updateCurrentPlayingProgress(currentPosition)
                    }
                    delay(350)
                }
                Unit
            }
            20 -> {
                val viewModel = arg2 as BlPeriodRechargeModel
                val peroidRecharge =
                    viewModel.mDataRepository.getPeriodRecharge()
                // The Unit post acts only as a signal that the period recharge info has been
                // stored.
                viewModel.setPeriodRechargeInfo(peroidRecharge)
                viewModel._mPeriodRechargeLiveData.postValue(Unit)
                Unit
            }
            21 -> {
                // Saves the query, waits one second, then refreshes the history list of the new
                // search activity.
                AppProvider.getMiSearchManager().suggestions.saveRecentQuery(arg1 as String, null)
                delay(1000)
                (arg2 as BlNewSearchBookActivity).refreshSearchHistory()
                Unit
            }
            22 -> {
                // Same as label 21, but refreshes the older search activity.
                AppProvider.getMiSearchManager().suggestions.saveRecentQuery(arg1 as String, null)
                delay(1000)
                (arg2 as BlSearchBookActivity).refreshSearchHistory()
                Unit
            }
            23 -> {
                val comment = arg1 as BlComment
                // More cached replies than shown ones are served from the cache without any
                // request.
                if (comment.replyList.size - comment.commentReplyList.size > 0) {
                    return comment.getCacheMoreCommentReply()
                } else {
                    val viewModel: BlReaderCommentViewModel = (arg2 as CommentAdapter).commentViewModel
                    val commentDetail: BlCommentDetail? =
                        viewModel.getCommentDetail(comment.cid, comment.page, comment.pageSize)
                    if (commentDetail != null) {
                        val netMoreCommentReplys: MutableList<BlCommentReply>? =
                            commentDetail.replyList
                        if (netMoreCommentReplys != null) {
                            // On page 0 the first fetched reply is dropped, matching the existing
                            // comment.
                            if (comment.page == 0) {
                                netMoreCommentReplys.removeAt(0)//page = 0,删除第一个
                            }
                            // Keeps only as many replies as are still missing. For example, with
                            // replyCount 12 and 10 replies already held, count is 2, so a fetched
                            // list of 5 is cut to its first 2.
                            val count: Int = comment.replyCount - comment.replyList.size
                            if (count < netMoreCommentReplys.size) {
                                netMoreCommentReplys.subList(
                                    count,
                                    netMoreCommentReplys.size
                                ).clear()
                            }

                            comment.addNetMoreCommentReply(netMoreCommentReplys)
                            // The page advances only after a successful fetch, so a null detail or
                            // reply list retries the same page next time.
                            comment.page++
                            return netMoreCommentReplys
                        }
                    }
                    // A null detail or reply list makes the branch return null, and the comment is
                    // left unchanged.
                    null
                }
            }
            24 -> {
                val comment = arg1 as BlComment
                // Same as label 23, but takes the view model from a CommentListAdapter.
                if (comment.replyList.size - comment.commentReplyList.size > 0) {
                    return comment.getCacheMoreCommentReply()
                } else {
                    val viewModel: BlReaderCommentViewModel = (arg2 as CommentListAdapter).commentViewModel
                    val commentDetail: BlCommentDetail? =
                        viewModel.getCommentDetail(comment.cid, comment.page, comment.pageSize)
                    if (commentDetail != null) {
                        val netMoreCommentReplys: MutableList<BlCommentReply>? =
                            commentDetail.replyList
                        if (netMoreCommentReplys != null) {
                            if (comment.page == 0) {
                                netMoreCommentReplys.removeAt(0)//page = 0,删除第一个
                            }
                            // Same trimming as label 23: the remaining reply count caps the
                            // fetched list.
                            val count: Int = comment.replyCount - comment.replyList.size
                            if (count < netMoreCommentReplys.size) {
                                netMoreCommentReplys.subList(
                                    count,
                                    netMoreCommentReplys.size
                                ).clear()
                            }

                            comment.addNetMoreCommentReply(netMoreCommentReplys)
                            // The page moves forward only after the replies have been added.
                            comment.page++
                            return netMoreCommentReplys
                        }
                    }
                    null
                }
            }
            25 -> {
                (arg1 as AdDisplayListener).onAdLoadFailed(arg2 as AdError2)
                Unit
            }
            26 -> {
                (arg1 as QuaraVioApi).apJson(arg2 as String)
            }
            27 -> {
                (arg1 as BlDramaViewModel)._eventFlow.emit(arg2 as DramaEvent2)
            }
            28 -> {
                (arg1 as BlDramaViewModel)._uiAction.emit(arg2 as DramaEvent)
            }
            else -> {
                // Every label not matched above, including those above 28, lands here.
                val viewModel = arg2 as BlDramaViewModel
                val recommendMode =
                    viewModel.dramaIntent.playMode == DramaPlayMode.RECOMMEND_FLOW
                val isDramaIdBlank = viewModel.dramaIntent.bookId.isNullOrBlank()
                // Recommend mode with no book id loads the recommend feed; any other case loads
                // one drama by id.
                if (recommendMode && isDramaIdBlank) {
                    // An empty list with no more recommendations resets paging to page 0 and
                    // allows loading again.
                    if (viewModel._chapterItemUiList.value.isEmpty() && !viewModel.hasMoreRecommend) {
                        viewModel.hasMoreRecommend = true
                        viewModel.recommendPage = 0
                    }
                    // Sets the first state field to true and the second to false before loading.
                    viewModel._uiState.update { it.copy(true, false) }
                    try {
                        viewModel.loadRecommendDramasInternal()
                        // An empty list after loading sets the second state field to true and
                        // leaves loading as it is.
                        if (viewModel._chapterItemUiList.value.isEmpty()) {
                            viewModel._uiState.update { it.copy(it.isLoading, true) }
                        }
                    } finally {
                        // The finally block clears isLoading even when loading throws or is
                        // cancelled.
                        viewModel._uiState.update { it.copy(isLoading = false) }
                    }
                } else {
                    val remoteDrama =
                        AppProvider.getMiBookManager().getBook(viewModel.dramaIntent.bookId) as? Drama
                    // A drama found through the book manager is applied directly, with no loading
                    // state and no remote request.
                    if (remoteDrama != null) {
                        viewModel.updateDrama(remoteDrama)
                    } else {
                        viewModel._uiState.update { it.copy(true, false) }
                        try {
                            viewModel.loadDramaFromRemote()
                        } finally {
                            viewModel._uiState.update { it.copy(isLoading = false) }
                        }
                    }
                }
                Unit
            }
        }
    }
}
