/*
 * Backs the reader's comment screens: it loads hot and time-ordered comment lists, book scores
 * with top comments and single comment details, and it posts comments, replies and votes. Network
 * work runs through the base class's launch, paired with an error action and an optional loading
 * flag, against the BlReadingRepository built in initDataRepository. Screens observe the read-only
 * WrappedLiveData aliases and commentEventFlow, while the underscore-prefixed fields are @JvmField
 * so they can be reached directly from Java. Votes require a login check to pass first, and score
 * requests are throttled to one per 20 seconds.
 */
package com.teltavik.reader.main.mvvm.read.viewmodel

import android.app.Activity
import android.text.TextUtils
import androidx.activity.compose.o_2
import androidx.compose.foundation.a_2
import androidx.compose.foundation.text.input.internal.DispatchingSuspendLambda
import androidx.compose.material3.m6_2
import androidx.lifecycle.viewModelScope
import app.zenvitra.NavHelper
import app.login.AuthType
import app.reader.tasks.CommentErrorDispatcher
import app.reader.tasks.CommentErrorPostAction
import app.reader.tasks.CommentEvent2
import app.reader.tasks.PostCommentAction
import app.time.TimeUtil
import app.util.AppUtils
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.application.AppChapterLog
import com.teltavik.reader.main.data.book.BlCommentCount
import com.teltavik.reader.main.data.book.BlVoteResult
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.book.model.BlBookInfo
import com.teltavik.reader.main.mvvm.net.request.BlGetCommentByScoreParams
import com.teltavik.reader.main.mvvm.net.request.BlGetCommentByTimeParams
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import com.teltavik.reader.main.mvvm.read.comment.BlCommentDetail
import com.teltavik.reader.main.mvvm.read.repository.BlReadingRepository
import livedata.WrappedLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class BlReaderCommentViewModel : BlBaseViewModel<BlReadingRepository>() {

    var sourceId: String? = null
    var sourceName: String? = null
    var paragraphContent: String? = null

    var mBookInfo: BlBookInfo? = null
    var commentCount: BlCommentCount? = null
    var selectParagraphText: String? = null

    @JvmField
    val _mBookHotCommentsLiveData = WrappedLiveData<List<BlComment>?>()

    val mBookHotCommentsLiveData: WrappedLiveData<List<BlComment>?> = _mBookHotCommentsLiveData

    @JvmField
    val _mBookHotCommentsErrorLiveData = WrappedLiveData<BlErrorResult?>()

    val mBookHotCommentsErrorLiveData: WrappedLiveData<BlErrorResult?> = _mBookHotCommentsErrorLiveData

    @JvmField
    val _mBookCommentsLiveData = WrappedLiveData<List<BlComment>?>()

    val mBookCommentsLiveData: WrappedLiveData<List<BlComment>?> = _mBookCommentsLiveData

    @JvmField
    val _mBookCommentsErrorLiveData = WrappedLiveData<BlErrorResult?>()

    val mBookCommentsErrorLiveData: WrappedLiveData<BlErrorResult?> = _mBookCommentsErrorLiveData

    @JvmField
    val _mBookScoresAndTopCommentsLiveData = WrappedLiveData<BlBookInfo?>()

    val mBookScoresAndTopCommentsLiveData: WrappedLiveData<BlBookInfo?> = _mBookScoresAndTopCommentsLiveData


    /**
     * 上次请求书籍评分和热评的时间
     */
    private var lastRequestingBookScoresTime: Long = 0


    /**
     * With default arguments this flow has no replay and no extra buffer, so an event emitted
     * while nothing collects is dropped, and emit suspends until every current collector takes it.
     */
    @JvmField
    val _commentEventFlow = MutableSharedFlow<CommentEvent2>()

    /**
     * A read-only view of the same flow, so collectors cannot emit through it.
     */
    val commentEventFlow: SharedFlow<CommentEvent2> = _commentEventFlow.asSharedFlow()


    fun voteComment(
        activity: Activity?, cid: Int?, rid: Int?, cancel: Boolean,
        callback: (BlVoteResult) -> Unit
    ) {
        val acMgr = AppProvider.getAccountManager()
        // The coroutine starts only when checkLogin returns true; otherwise nothing is launched
        // and callback is never called from here.
        if (acMgr.checkLogin(activity, 1009)) {
            viewModelScope.launch(block = m6_2(cid, { it?.let(callback) }, this, rid, cancel))
        }
    }

    suspend fun getCommentDetail(cid: Int?, page: Int, pageSize: Int): BlCommentDetail? {
        // A null cid short-circuits to null without touching the repository.
        cid ?: return null
        // The !! throws if the repository is still null when this is called.
        return mDataRepository!!.getCommentDetail(cid, page, pageSize)
    }

    /**
     * 获取最热的书评
     */
    fun getHotBookCommentList(params: BlGetCommentByScoreParams, isLoadMore: Boolean, showLoading: Boolean) {
        // The trailing 1 here, against 0 in getBookCommentList, is the only difference between the
        // error actions of the two list loads.
        val errPost = CommentErrorPostAction(isLoadMore, this, null, 1)
        val coroutine = a_2(this, params, null, 26)
        launch(coroutine, errPost, showLoading)
    }

    /**
     * 获取书籍评分和热评
     */
    fun getBookScoresAndTopComments(sourceName: String?, sourceId: String?) {
        // TextUtils.isEmpty is true for both null and "", so either id or name missing skips the
        // request.
        if (TextUtils.isEmpty(sourceName) || TextUtils.isEmpty(sourceId)) {
            return
        }

        // 20秒内不重复请求
        if (lastRequestingBookScoresTime + 20000 > TimeUtil.currentTimeMillis()) {
            return
        }

        // The timestamp is stored before launching, so a request that fails still blocks retries
        // for the next 20 seconds.
        lastRequestingBookScoresTime = TimeUtil.currentTimeMillis()
        launch({ o_2(this@BlReaderCommentViewModel, sourceName, sourceId, 13).invoke(this) })
    }


    /**
     * 获取书籍评论
     */
    fun getBookCommentList(
        params: BlGetCommentByTimeParams,
        isLoadMore: Boolean,
        showLoading: Boolean,
    ) {
        launch(
            a_2(this, params, null, 25),
            CommentErrorPostAction(isLoadMore, this, null, 0),
            showLoading
        )
    }

    /**
     * 发表评论
     */
    fun postComment(
        type: Int,
        content: String?,
        score: Int,
        sourceName: String?,
        sourceId: String?,
        recommendId: String? = null,
        chapterId: String? = null,
        chapterName: String? = null,
        paragraphIdx: Int? = null,
        paragraphDesc: String? = null
    ) {
        // The click is logged before the request is launched, so it is recorded whether or not the
        // post succeeds.
        AppChapterLog.click(
            5,
            sourceName,
            sourceId,
            recommendId,
            1,
            null,
            "",
            false
        )


        // Posting always shows loading; CommentErrorDispatcher gets 0 here and 1 in replyComment.
        launch(
            PostCommentAction(
                this, type, content,
                score, sourceName, sourceId, chapterId,
                chapterName, paragraphIdx, paragraphDesc, null
            ), CommentErrorDispatcher(this, null, 0), true
        )
    }

    /**
     * 回复评论
     */
    fun replyComment(content: String?, cid: Int?, rid: Int?, sourceName: String?, sourceId: String?) {

        // Unlike postComment, this passes "" instead of a recommendId.
        AppChapterLog.click(
            5,
            sourceName,
            sourceId,
            "",
            1,
            null,
            "",
            false
        )

        // cid and rid go to DispatchingSuspendLambda kind 2 unchecked, so a null id is not filtered out here.
        launch(DispatchingSuspendLambda(this, content, cid, rid, null, 2) as suspend CoroutineScope.() -> Unit, CommentErrorDispatcher(this, null, 1), true)
    }

    /**
     * 弹窗提示绑定手机
     */
    fun showBindPhoneDialog(activity: Activity?, errorMsg: String) {
        AppUtils.showConfirmDialog(
            activity,
            "绑定手机号",
            "根据相关法律法规，发言评论互动需要先绑定手机号",
            "暂不绑定", "立即绑定",
            {
                // This lambda starts a_2 with errorMsg through the base launch, with no error
                // action or loading flag.
                launch(a_2(this, errorMsg, null, 27))
            },
            {
                // With a null activity this handler does nothing, since the phone-bind login needs
                // an Activity to start from.
                if (activity != null) {
                    NavHelper.openLoginActivityForActivity(
                        activity, AuthType.PHONE_BIND,
                        false, 1002
                    )
                }
            },
            null,
            true
        )
    }

    /**
     * Each call builds a new repository, so nothing is shared between view model instances through
     * it.
     */
    override fun initDataRepository(): BlReadingRepository {
        return BlReadingRepository()
    }

    companion object {
        /**对应错误码20009*/
        const val ERROR_CODE_BIND_PHONE = 20009
    }
}
