/*
 * The comment sheet of a book, chapter or paragraph, shown in a bottom sheet by BottomSheetBuilder.
 * Its arguments carry the source (INTENT_SOURCE_NAME, INTENT_SOURCE_ID), the comment count as JSON
 * (INTENT_COMMENT_COUNT, whose chapterId and paragraphIdx pick the chapter or paragraph), the
 * paragraph texts and the comment type. The activity's BlReaderCommentViewModel loads the score and
 * the hot or, on the second tab, the newest comments a page at a time; CommentStateHandler puts each
 * result on the views. Rows reply
 * through CommentListAdapter; the stars and the post bar open ReaderPostBookCommentFragment, which
 * hands what is posted to replyCallback. A posted comment is put at the top of the list.
 */
package com.teltavik.reader.main.mvvm.book.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.loading.LoadingTipState
import com.teltavik.reader.common.widget.recyclerview.BlLoadingTip
import com.teltavik.reader.databinding.BlDialogCommentFragmentBinding
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.data.book.BlCommentCount
import com.teltavik.reader.main.mvvm.book.model.BlBookInfo
import com.teltavik.reader.main.mvvm.net.request.BlGetCommentByScoreParams
import com.teltavik.reader.main.mvvm.net.request.BlGetCommentByTimeParams
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply
import com.teltavik.reader.main.mvvm.read.fragment.ReaderPostBookCommentFragment
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel
import comments.CommentType
import dimens.DimenUtils
import json.GsonProvider
import reader.ui.CommentListAdapter
import text.StringUtils
import ui.navigator.CommonNavigator
import ui.navigator.TabSelectHelper

class BookCommentFragment : Fragment() {

    var binding: BlDialogCommentFragmentBinding? = null
    val viewModel by activityViewModels<BlReaderCommentViewModel>()
    var replyCallback: ReplyCommentCallback? = null
    var adapter: CommentListAdapter? = null
    var commentType = CommentType.TYPE_BOOK_COMMENT

    /** Set when the server has no further page. */
    var hasLoaded = false
    private var page = 0

    /** Tab 0 lists by score, tab 1 by time, paged by the last comment's createdOn. */
    var isHotOrder = true
    private var lastCreatedOn: Long? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = BlDialogCommentFragmentBinding.inflate(inflater, container, false)
        binding = b
        val args = arguments
        val vm = viewModel
        vm.sourceName = args?.getString("INTENT_SOURCE_NAME")
        vm.sourceId = args?.getString("INTENT_SOURCE_ID")
        vm.paragraphContent = args?.getString("INTENT_PARAGRAPH_CONTENT")
        vm.selectParagraphText = args?.getString("INTENT_SELECT_PARAGRAPH_TEXT")
        vm.commentCount = GsonProvider.get().fromJson(args?.getString("INTENT_COMMENT_COUNT"), BlCommentCount::class.java)
        commentType = args?.getInt("INTENT_COMMENT_TYPE", commentType) ?: commentType
        if (vm.mBookInfo?.sourceString != "${vm.sourceName}_${vm.sourceId}") vm.mBookInfo = BlBookInfo(vm.sourceName, vm.sourceId)

        b.ivClose.setOnClickListener { (parentFragment as? DialogFragment)?.dismiss() }
        listOf(b.bookCommentVote1, b.bookCommentVote2, b.bookCommentVote3, b.bookCommentVote4, b.bookCommentVote5)
            .forEachIndexed { index, star -> star.setOnClickListener { openPostComment((index + 1) * 20) } }
        b.chapterCommentPostView.setOnClickListener { openPostComment(0) }
        b.chapterCommentNumber.text = "(" + (vm.commentCount?.nComments ?: 0) + "条)"
        b.rvComment.layoutManager = LinearLayoutManager(context)
        b.refreshLayout.setEnableRefresh(false)
        b.refreshLayout.setOnLoadMoreListener { if (!hasLoaded) loadComments(true, false) else b.refreshLayout.finishLoadMore() }
        val tabHelper = TabSelectHelper()
        b.magicIndicatorComment.navigator = CommonNavigator(context).apply {
            setAdjustMode(false)
            isFollowTouch = true
            adapter = CommentTabAdapter(DimenUtils.dp(10), DimenUtils.dp(6), tabHelper, this@BookCommentFragment, 0)
        }
        tabHelper.attach(b.magicIndicatorComment)
        tabHelper.selectTab(if (isHotOrder) 0 else 1, false)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = viewModel
        vm.mLoadingLiveData.observe(viewLifecycleOwner) { CommentStateHandler(this, 0).invoke(it) }
        vm.mBookHotCommentsLiveData.observe(viewLifecycleOwner) { CommentStateHandler(this, 1).invoke(it) }
        vm.mBookCommentsLiveData.observe(viewLifecycleOwner) { CommentStateHandler(this, 2).invoke(it) }
        vm.mBookHotCommentsErrorLiveData.observe(viewLifecycleOwner) { CommentStateHandler(this, 3).invoke(it) }
        vm.mBookCommentsErrorLiveData.observe(viewLifecycleOwner) { CommentStateHandler(this, 4).invoke(it) }
        vm.mBookScoresAndTopCommentsLiveData.observe(viewLifecycleOwner) { CommentStateHandler(this, 5).invoke(it) }
        vm.getBookScoresAndTopComments(vm.sourceName, vm.sourceId)
        loadComments(false, true)
    }

    /** The next page on load-more, else the first page again, in the chosen order. */
    fun loadComments(isLoadMore: Boolean, showLoading: Boolean) {
        page = if (isLoadMore) page + 1 else 0
        val count = viewModel.commentCount
        if (!isLoadMore) hasLoaded = false
        if (!isHotOrder) {
            if (!isLoadMore) lastCreatedOn = null
            val params = BlGetCommentByTimeParams()
            params.type = count?.type ?: commentType
            params.sourceName = viewModel.sourceName
            params.sourceId = viewModel.sourceId
            params.chapterId = count?.chapterId
            params.paragraphIdx = count?.paragraphIdx
            params.lastCreatedOn = lastCreatedOn
            viewModel.getBookCommentList(params, isLoadMore, showLoading)
            return
        }
        val params = BlGetCommentByScoreParams()
        params.type = count?.type ?: commentType
        params.page = page
        params.sourceName = viewModel.sourceName
        params.sourceId = viewModel.sourceId
        params.chapterId = count?.chapterId
        params.paragraphIdx = count?.paragraphIdx
        viewModel.getHotBookCommentList(params, isLoadMore, showLoading)
    }

    /** The first page replaces the list; later pages are appended. */
    fun setCommentListData(list: List<BlComment>) {
        val b = binding ?: return
        b.refreshLayout.finishLoadMore()
        if (list.isEmpty()) hasLoaded = true else if (!isHotOrder) lastCreatedOn = list.last().createdOn
        val current = adapter
        if (current == null || page == 0) {
            val newAdapter = current ?: CommentListAdapter(viewModel, commentType).apply { ensureItems() }
            adapter = newAdapter
            b.rvComment.adapter = newAdapter
            newAdapter.setItems(list.toMutableList())
        } else {
            current.insertItems(-1, list.toMutableList())
        }
    }

    /** Lights the reader's own stars for a score in steps of 20 (20 is one star). */
    fun setMyScore(score: Int) {
        val b = binding ?: return
        listOf(b.bookCommentVote1, b.bookCommentVote2, b.bookCommentVote3, b.bookCommentVote4, b.bookCommentVote5)
            .forEachIndexed { index, star -> star.isSelected = index < score / 20 }
    }

    /** Opens the post editor for this source, starting at [score] (20 per star). */
    private fun openPostComment(score: Int) {
        val host = activity ?: return
        val sheet = ReaderPostBookCommentFragment()
        sheet.bookInfo = viewModel.mBookInfo
        sheet.commentType = commentType
        sheet.score = score
        val outer = replyCallback
        // The sheet posts through its own view model (PopupActionTask kind 25): its callback puts the new comment on top here.
        sheet.commentCallback = object : ReplyCommentCallback {
            override fun onReplyComment(reply: BlCommentReply?) { outer?.onReplyComment(reply) }
            override fun onPostComment(comment: BlComment?) { adapter?.insertItems(0, mutableListOf(comment)); outer?.onPostComment(comment) }
            override fun onCommentEdited(commentId: String?, newText: String?) { outer?.onCommentEdited(commentId, newText) }
        }
        sheet.show(host.supportFragmentManager, "TAG_POST_BOOK_COMMENT")
    }

    override fun onDestroyView() {
        binding = null
        adapter = null
        super.onDestroyView()
    }

    companion object {
        /** A lost connection (-100002) shows the network error, anything else the server error. */
        @JvmStatic
        fun loadingTipError(errorResult: BlErrorResult?, loadingTip: BlLoadingTip?) {
            loadingTip?.post {
                loadingTip.setLoadingTip(if (errorResult?.errorCode == -100002) LoadingTipState.NetworkError else LoadingTipState.ServerError)
                val msg = errorResult?.errorMsg
                if (!msg.isNullOrEmpty() && msg.length < 20) loadingTip.setTips(StringUtils.toDisplayText(msg))
            }
        }
    }
}
