/*
 * The bottom sheet for posting a comment on a book with a 1 to 5 star score (commentType 1), or a
 * reply to the comment replyCommentId (any other commentType). The post and close buttons run
 * PostCommentClickListener, the stars CommentRangeClickListener, the text a_2 kind 7. While the
 * view is STARTED, CommentLifecycleCollector relabels the post button from the view model's
 * loading state and hands each comment event to DispatchCollector, which notifies commentCallback
 * and calls onSubmitDone. A closing keyboard closes the sheet unless pendingHide is set.
 */
package com.teltavik.reader.main.mvvm.read.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.popup.PopupActionTask
import com.google.android.material.textfield.a_2
import com.teltavik.reader.databinding.BlReaderPostBookCommentFragmentBinding
import com.teltavik.reader.main.mvvm.book.fragment.KeyboardVisibilityListener
import com.teltavik.reader.main.mvvm.book.fragment.ReplyCommentCallback
import com.teltavik.reader.main.mvvm.book.model.BlBookInfo
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel
import comments.CommentType
import dialog.BaseBottomSheetFragment
import kotlinx.coroutines.launch

class ReaderPostBookCommentFragment : BaseBottomSheetFragment() {

    var binding: BlReaderPostBookCommentFragmentBinding? = null
    /** Posts, its loading state and its events: the sheet's own view model (PopupActionTask kind 25). */
    private val commentModel by lazy { PopupActionTask(this, 25)() as BlReaderCommentViewModel }

    /** The commented book; its sourceName and sourceId go with the post. */
    var bookInfo: BlBookInfo? = null
    var recommendId: String? = null

    /** 1 posts a book comment with [score]; any other value replies to [replyCommentId]. */
    var commentType = CommentType.TYPE_BOOK_COMMENT
    var replyCommentId: Int? = null

    /** The chosen range, 20 per star (20 to 100). */
    var score = 0

    /** Set while a post is on its way; a second tap only shows a wait toast. */
    var isPosting = false
    var isSubmitting: Boolean
        get() = isPosting
        set(value) {
            isPosting = value
        }

    /** Set when a post was refused until a phone is bound: the sheet stays open under the bind-phone dialog. */
    var waitingForBindPhone = false

    /** Set when posting had to wait for a login. */
    var pendingPost = false

    /** While set, a closing keyboard leaves the sheet open. */
    var pendingHide = false
    var commentCallback: ReplyCommentCallback? = null

    fun viewModel(): BlReaderCommentViewModel = commentModel

    fun getViewModel(): BlReaderCommentViewModel = commentModel

    fun getCommentViewModel(): BlReaderCommentViewModel = commentModel

    override fun createContentView(parentView: View): View? {
        val b = BlReaderPostBookCommentFragmentBinding.inflate(LayoutInflater.from(parentView.context))
        binding = b
        return b.root
    }

    override fun initContentView(parentView: View) {
        val b = binding ?: return
        b.editComment.addTextChangedListener(a_2(this, 7))
        b.postCommentButton.setOnClickListener(PostCommentClickListener(this, 0))
        b.postCommentClose.setOnClickListener(PostCommentClickListener(this, 1))
        // Only a book comment carries a score.
        b.postCommentStars.visibility = if (commentType == CommentType.TYPE_BOOK_COMMENT) View.VISIBLE else View.GONE
        listOf(b.vote1, b.vote2, b.vote3, b.vote4, b.vote5).forEachIndexed { index, star ->
            star.setOnClickListener(CommentRangeClickListener(this, activity, index))
        }
        if (score > 0) selectCommentRange(activity, score)
        parentView.viewTreeObserver.addOnPreDrawListener(KeyboardVisibilityListener(parentView, this, 2))
        viewLifecycleOwner.lifecycleScope.launch { CommentLifecycleCollector(this@ReaderPostBookCommentFragment).collect() }
    }

    /** Lights the stars up to [range] (20 per star) and keeps it as the score. */
    fun selectCommentRange(activity: FragmentActivity?, range: Int) {
        score = range
        val b = binding ?: return
        listOf(b.vote1, b.vote2, b.vote3, b.vote4, b.vote5).forEachIndexed { index, star ->
            star.isSelected = index < range / 20
        }
        b.postCommentButton.alpha = 1f
    }

    fun onKeyboardHidden() = dismissSheet()

    fun close() = dismissSheet()

    /** A finished or failed post: the sheet closes after a success, stays open after a failure. */
    fun onSubmitDone() {
        pendingPost = false
        if (!isPosting) dismissSheet()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /** The id the edit callbacks are keyed by: the book's source string. */
        @JvmStatic
        fun commentSourceId(fragment: ReaderPostBookCommentFragment): String = fragment.bookInfo?.sourceString ?: ""
    }
}
