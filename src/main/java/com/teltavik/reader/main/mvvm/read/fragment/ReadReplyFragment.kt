/*
 * The reader's reply editor, shown in a bottom sheet by BottomSheetHelper with the
 * bl_reader_post_comment_fragment view. Its arguments carry the comment and reply ids
 * (INTENT_COMMENT_CID, INTENT_COMMENT_RID), the quoted text, the draft and the comment type. The
 * post button runs ClickDispatcher kind 19, the text a_2 kind 8 (button alpha, draft to
 * postCallback, the "/300" count). While the view is STARTED, SuspendActionLambda kind 20 relabels
 * the post button from the view model's loading state and hands each comment event to
 * DispatchCollector kind 17, which notifies postCallback and calls onSubmitDone.
 */
package com.teltavik.reader.main.mvvm.read.fragment

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.callbacks.ClickDispatcher
import app.callbacks.SuspendActionLambda
import app.popup.PopupActionTask
import com.google.android.material.textfield.a_2
import com.teltavik.reader.databinding.BlReaderPostCommentFragmentBinding
import com.teltavik.reader.main.data.book.BlCommentCount
import com.teltavik.reader.main.mvvm.book.fragment.KeyboardVisibilityListener
import com.teltavik.reader.main.mvvm.book.fragment.ReplyCommentCallback
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel
import dialog.BaseBottomSheetFragment
import kotlinx.coroutines.launch

class ReadReplyFragment : BaseBottomSheetFragment() {

    /** The sheet's view, given by BottomSheetHelper before the sheet is shown. */
    var contentView: View? = null
    var binding: BlReaderPostCommentFragmentBinding? = null
    var postCallback: ReplyCommentCallback? = null

    /** While set, a closing keyboard leaves the sheet open. */
    var hideRequested = false
    /** Posts, its loading state and its events: the sheet's own view model (PopupActionTask kind 24). */
    private val commentModel by lazy { PopupActionTask(this, 24)() as BlReaderCommentViewModel }

    /** The activity's view model, which holds the source and the comment count of the list below. */
    private val sourceModel by activityViewModels<BlReaderCommentViewModel>()

    /** Set while a post is on its way; a second tap only shows a wait toast. */
    var posting = false

    /** Set when posting had to wait for a login. */
    var pendingLogin = false

    /** Set when a post was refused until a phone is bound: the sheet stays open under the bind-phone dialog. */
    var waitingForBindPhone = false

    /** 1 posts a comment; any other value replies to [replyId] and [replyExtra]. */
    var commentType = 2
    var replyId: Int? = null
    var replyExtra: Int? = null
    val commentCount: BlCommentCount? get() = sourceModel.commentCount
    val bookId: String? get() = sourceModel.sourceName
    val chapterKey: String? get() = sourceModel.sourceId

    fun getCommentViewModel(): BlReaderCommentViewModel = commentModel

    override fun createContentView(parentView: View): View? = contentView

    override fun initContentView(parentView: View) {
        // Restored by the system (rotation, a restored process), the sheet has no view from its helper: it goes.
        if (contentView == null) return dismissSheet()
        val b = BlReaderPostCommentFragmentBinding.bind(parentView)
        binding = b
        val args = arguments
        if (args?.containsKey("INTENT_COMMENT_CID") == true) replyId = args.getInt("INTENT_COMMENT_CID")
        if (args?.containsKey("INTENT_COMMENT_RID") == true) replyExtra = args.getInt("INTENT_COMMENT_RID")
        commentType = args?.getInt("INTENT_COMMENT_TYPE", 2) ?: 2
        val quote = args?.getString("INTENT_QUOTE_CONTENT_STRING")
        b.postCommentParagraphView.visibility = if (quote.isNullOrEmpty()) View.GONE else View.VISIBLE
        b.postCommentParagraph.text = quote
        b.bdEditComment.addTextChangedListener(a_2(this, 8))
        b.bdEditComment.setText(args?.getString("INTENT_COMMENT_STRING"))
        b.postCommentButton.setOnClickListener(ClickDispatcher(this, 19))
        parentView.viewTreeObserver.addOnPreDrawListener(KeyboardVisibilityListener(parentView, this, 3))
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { SuspendActionLambda(this@ReadReplyFragment, null, 20).invoke(this) }
        }
    }

    /** A finished or failed post closes the sheet. */
    fun onSubmitDone() {
        pendingLogin = false
        hideRequested = true
        dismissSheet()
    }

    companion object {
        /** The id the draft is kept under: the reply id, else the comment id. */
        @JvmStatic
        fun commentSourceId(fragment: ReadReplyFragment): String = (fragment.replyExtra ?: fragment.replyId)?.toString() ?: ""

        @JvmStatic
        fun getCommentId(fragment: ReadReplyFragment): String = commentSourceId(fragment)
    }
}
