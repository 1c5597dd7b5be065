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



import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import com.teltavik.reader.main.mvvm.read.comment.BlCommentDetail
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel
import reader.ui.CommentAdapter
import reader.ui.CommentListAdapter
import com.teltavik.reader.main.mvvm.book.activity.BlNewSearchBookActivity
import com.teltavik.reader.main.mvvm.book.activity.BlSearchBookActivity
import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel
import com.teltavik.reader.main.mvvm.channel.viewmodel.BlBookListChannelViewModel
import com.teltavik.reader.main.mvvm.bookrank.viewmodel.BlBookRankViewModel


import app.talvetix.BookChannelViewHolder
import app.talvetix.BookChannelViewHolder2
import app.talvetix.BookGridViewHolder
import app.talvetix.BookRankViewHolder
import app.talvetix.ChannelStateCollector
import app.talvetix.ChannelStateCollector2
import app.talvetix.ChannelStateCollector3
import app.talvetix.ListStateCollector


import kotlinx.coroutines.CoroutineScope
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive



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
            14 -> {
                val viewModel = arg1 as BlBookListChannelViewModel
                // emit suspends until the flow accepts the list.
                viewModel._channelBooks.emit(arg2 as List<TYBookItem>)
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
            21 -> {
                // Saves the query, waits one second, then refreshes the history list of the new
                // search activity.
                AppProvider.getMiSearchManager().suggestions.saveRecentQuery(arg1 as String, null)
                delay(1000)
                (arg2 as BlNewSearchBookActivity).loadSearchHistory()
                Unit
            }
            23 -> {
                val comment = arg1 as BlComment
                // More cached replies than shown ones are served from the cache without any
                // request.
                if (comment.replyList.size - comment.commentReplyList.size > 0) {
                    return comment.getCacheMoreCommentReply()
                } else {
                    val viewModel: BlReaderCommentViewModel = (arg2 as CommentAdapter).viewModel!!
                    val commentDetail: BlCommentDetail? =
                        viewModel.getCommentDetail(comment.cid, comment.page, comment.pageSize)
                    if (commentDetail != null) {
                        val netMoreCommentReplys: MutableList<BlCommentReply>? =
                            commentDetail.replyList
                        if (netMoreCommentReplys != null) {
                            // On page 0 the first fetched reply is dropped, matching the existing
                            // comment.
                            if (comment.page == 0 && netMoreCommentReplys.isNotEmpty()) {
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
                    val viewModel: BlReaderCommentViewModel = (arg2 as CommentListAdapter).viewModel!!
                    val commentDetail: BlCommentDetail? =
                        viewModel.getCommentDetail(comment.cid, comment.page, comment.pageSize)
                    if (commentDetail != null) {
                        val netMoreCommentReplys: MutableList<BlCommentReply>? =
                            commentDetail.replyList
                        if (netMoreCommentReplys != null) {
                            if (comment.page == 0 && netMoreCommentReplys.isNotEmpty()) {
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
            else -> {
                // Same as label 21, but refreshes the older search activity.
                AppProvider.getMiSearchManager().suggestions.saveRecentQuery(arg1 as String, null)
                delay(1000)
                (arg2 as BlSearchBookActivity).loadSearchHistory()
                Unit
            }
        }
    }
}
