/*
 * The reader's comment sheet for the book (commentType 1) or a chapter: the book's score and the
 * reader's own stars, then the hot or, on the second tab, the newest comments, a page at a time. The activity's
 * BlReaderCommentViewModel holds the source and loads the lists and the score; ReaderCommentObserver
 * puts each result on the views. A star opens ReaderPostBookCommentFragment with that score.
 */
package com.teltavik.reader.main.mvvm.read.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltavik.reader.databinding.BlDialogReaderCommentFragmentBinding
import com.teltavik.reader.main.mvvm.book.model.BlBookInfo
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import com.teltavik.reader.main.mvvm.book.fragment.CommentTabAdapter
import com.teltavik.reader.main.mvvm.net.request.BlGetCommentByScoreParams
import com.teltavik.reader.main.mvvm.net.request.BlGetCommentByTimeParams
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel
import comments.CommentType
import dimens.DimenUtils
import dialog.BaseBottomSheetFragment
import reader.ui.CommentListAdapter
import ui.navigator.CommonNavigator
import ui.navigator.TabSelectHelper

class BlReaderCommentFragment : BaseBottomSheetFragment() {

    var binding: BlDialogReaderCommentFragmentBinding? = null
    private val commentViewModel by activityViewModels<BlReaderCommentViewModel>()
    var adapter: CommentListAdapter? = null
    var commentType = CommentType.TYPE_BOOK_COMMENT
    var chapterId: String? = null

    /** Set when the server has no further page. */
    var noMoreData = false
    private var page = 0

    /** Tab 0 lists by score, tab 1 by time, paged by the last comment's createdOn. */
    var isHotOrder = true
    private var lastCreatedOn: Long? = null

    fun viewModel(): BlReaderCommentViewModel = commentViewModel

    /** The view model, which also carries the source, counts and paragraph of the comments. */
    fun getCommentArgs(): BlReaderCommentViewModel = commentViewModel

    override fun createContentView(parentView: View): View? {
        val b = BlDialogReaderCommentFragmentBinding.inflate(LayoutInflater.from(parentView.context))
        binding = b
        return b.root
    }

    override fun initContentView(parentView: View) {
        val b = binding ?: return
        b.ivClose.setOnClickListener(ReaderCommentClickListener(this, 0))
        listOf(b.bookCommentVote1, b.bookCommentVote2, b.bookCommentVote3, b.bookCommentVote4, b.bookCommentVote5)
            .forEachIndexed { index, star -> star.setOnClickListener(ReaderCommentClickListener(this, index + 1)) }
        b.chapterCommentPostView.setOnClickListener(ReaderCommentClickListener(this, 6))
        b.bookCommentView.visibility = if (commentType == CommentType.TYPE_BOOK_COMMENT) View.VISIBLE else View.GONE
        b.rvComment.layoutManager = LinearLayoutManager(context)
        b.refreshLayout.setEnableRefresh(false)
        b.refreshLayout.setOnLoadMoreListener { if (!noMoreData) loadComments(page + 1) else b.refreshLayout.finishLoadMore() }
        val tabHelper = TabSelectHelper()
        b.magicIndicatorComment.navigator = CommonNavigator(context).apply {
            setAdjustMode(false)
            isFollowTouch = true
            adapter = CommentTabAdapter(DimenUtils.dp(10), DimenUtils.dp(6), tabHelper, this@BlReaderCommentFragment, 1)
        }
        tabHelper.attach(b.magicIndicatorComment)
        tabHelper.selectTab(if (isHotOrder) 0 else 1, false)

        val vm = commentViewModel
        vm.mLoadingLiveData.observe(viewLifecycleOwner) { ReaderCommentObserver(this, 0).invoke(it) }
        vm.mBookHotCommentsLiveData.observe(viewLifecycleOwner) { ReaderCommentObserver(this, 1).invoke(it) }
        vm.mBookCommentsLiveData.observe(viewLifecycleOwner) { ReaderCommentObserver(this, 2).invoke(it) }
        vm.mBookHotCommentsErrorLiveData.observe(viewLifecycleOwner) { ReaderCommentObserver(this, 3).invoke(it) }
        vm.mBookCommentsErrorLiveData.observe(viewLifecycleOwner) { ReaderCommentObserver(this, 4).invoke(it) }
        vm.mBookScoresAndTopCommentsLiveData.observe(viewLifecycleOwner) { ReaderCommentObserver(this, 5).invoke(it) }
        getAppViewModel()?.mUpdateReaderThemeViewLiveData?.observe(viewLifecycleOwner) { ReaderCommentObserver(this, 7).invoke(it) }

        vm.getBookScoresAndTopComments(vm.sourceName, vm.sourceId)
        loadComments(0)
    }

    /** [pageIndex] 0 loads the first page again, in the chosen order. */
    fun loadComments(pageIndex: Int) {
        page = pageIndex
        if (pageIndex == 0) noMoreData = false
        if (!isHotOrder) {
            if (pageIndex == 0) lastCreatedOn = null
            val params = BlGetCommentByTimeParams()
            params.type = commentType
            params.sourceName = commentViewModel.sourceName
            params.sourceId = commentViewModel.sourceId
            params.chapterId = chapterId
            params.lastCreatedOn = lastCreatedOn
            commentViewModel.getBookCommentList(params, pageIndex > 0, pageIndex == 0)
            return
        }
        val params = BlGetCommentByScoreParams()
        params.type = commentType
        params.page = pageIndex
        params.sourceName = commentViewModel.sourceName
        params.sourceId = commentViewModel.sourceId
        params.chapterId = chapterId
        commentViewModel.getHotBookCommentList(params, pageIndex > 0, pageIndex == 0)
    }

    /** The first page replaces the list; later pages are appended. */
    fun showComments(comments: List<*>) {
        val b = binding ?: return
        b.refreshLayout.finishLoadMore()
        if (comments.isEmpty()) noMoreData = true else if (!isHotOrder) lastCreatedOn = (comments.last() as BlComment).createdOn
        val current = adapter
        if (current == null || page == 0) {
            // The sheet's views live in the dialog's context: the adapter's reply and long-press sheets need the activity.
            val newAdapter = current ?: CommentListAdapter(commentViewModel, commentType).apply { ensureItems(); context = activity }
            adapter = newAdapter
            b.rvComment.adapter = newAdapter
            newAdapter.setItems(comments.toMutableList())
        } else {
            current.insertItems(-1, comments.toMutableList())
        }
    }

    /** Lights the reader's own stars for a score in steps of 20 (20 is one star). */
    fun updateMyScore(score: Int) {
        val b = binding ?: return
        listOf(b.bookCommentVote1, b.bookCommentVote2, b.bookCommentVote3, b.bookCommentVote4, b.bookCommentVote5)
            .forEachIndexed { index, star -> star.isSelected = index < score / 20 }
    }

    /** Opens the sheet for posting a book comment, starting at the chosen score. */
    fun selectCommentRange(range: Int) {
        val host = activity ?: return
        val sheet = ReaderPostBookCommentFragment()
        sheet.bookInfo = commentViewModel.mBookInfo
        sheet.commentType = CommentType.TYPE_BOOK_COMMENT
        sheet.score = range
        sheet.show(host.supportFragmentManager, "TAG_POST_BOOK_COMMENT")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
    }

    companion object {
        /**
         * Opens the book's comments over the activity, or straight the post editor when the book
         * info asks for it (postComment).
         */
        @JvmStatic
        fun startBookComment(activity: FragmentActivity?, bookInfo: BlBookInfo) {
            if (activity == null) return
            val vm = ViewModelProvider(activity)[BlReaderCommentViewModel::class.java]
            vm.sourceName = bookInfo.sourceName
            vm.sourceId = bookInfo.sourceId
            vm.mBookInfo = bookInfo
            if (bookInfo.postComment) {
                val sheet = ReaderPostBookCommentFragment()
                sheet.bookInfo = bookInfo
                sheet.show(activity.supportFragmentManager, "TAG_POST_BOOK_COMMENT")
            } else {
                BlReaderCommentFragment().show(activity.supportFragmentManager, "TAG_BOOK_COMMENT")
            }
        }
    }
}
