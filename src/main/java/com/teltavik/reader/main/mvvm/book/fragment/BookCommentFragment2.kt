/*
 * The book page's reply editor, shown in a bottom sheet by BottomSheetBuilder. Its arguments carry
 * the comment and reply ids (INTENT_COMMENT_CID, INTENT_COMMENT_RID), the quoted text, the draft
 * and the comment type. The post button runs ClickDispatcher kind 11, the text a_2 kind 5 (button
 * alpha, draft to mSendCommentFragmentListener, the "/300" count). While the view is STARTED,
 * SuspendActionLambda kind 11 relabels the post button from the view model's loading state and
 * hands each comment event to DispatchCollector kind 9, which notifies
 * mSendCommentFragmentListener and calls onSubmitDone.
 */
package com.teltavik.reader.main.mvvm.book.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.callbacks.ClickDispatcher
import app.callbacks.SuspendActionLambda
import app.popup.PopupActionTask
import com.google.android.material.textfield.a_2
import com.teltavik.reader.databinding.BlPostCommentFragmentBinding
import com.teltavik.reader.main.data.book.BlCommentCount
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel
import kotlinx.coroutines.launch

class BookCommentFragment2 : Fragment() {

    var binding: BlPostCommentFragmentBinding? = null
    var mSendCommentFragmentListener: ReplyCommentCallback? = null
    /** Posts, its loading state and its events: the sheet's own view model (PopupActionTask kind 12). */
    private val commentModel by lazy { PopupActionTask(this, 12)() as BlReaderCommentViewModel }

    /** The activity's view model, which holds the source and the comment count of the list below. */
    private val sourceModel by activityViewModels<BlReaderCommentViewModel>()

    /** Set while a post is on its way; a second tap only shows a wait toast. */
    var posting = false

    /** Set when posting had to wait for a login. */
    var pendingLogin = false

    /** Set when a post was refused until a phone is bound: the sheet stays open under the bind-phone dialog. */
    var waitingForBindPhone = false

    /** 1 posts a comment; any other value replies to [replyId]. */
    var commentType = 2
    var replyId: Int? = null
    val commentCount: BlCommentCount? get() = sourceModel.commentCount
    val bookId: String? get() = sourceModel.sourceName
    val chapterKey: String? get() = sourceModel.sourceId

    fun getCommentViewModel(): BlReaderCommentViewModel = commentModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = BlPostCommentFragmentBinding.inflate(inflater, container, false)
        binding = b
        val args = arguments
        if (args?.containsKey("INTENT_COMMENT_CID") == true) replyId = args.getInt("INTENT_COMMENT_CID")
        commentType = args?.getInt("INTENT_COMMENT_TYPE", 2) ?: 2
        val quote = args?.getString("INTENT_QUOTE_CONTENT_STRING")
        b.postCommentParagraphView.visibility = if (quote.isNullOrEmpty()) View.GONE else View.VISIBLE
        b.postCommentParagraph.text = quote
        b.editComment.addTextChangedListener(a_2(this, 5))
        b.editComment.setText(args?.getString("INTENT_COMMENT_STRING"))
        b.postCommentButton.setOnClickListener(ClickDispatcher(this, 11))
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { SuspendActionLambda(this@BookCommentFragment2, null, 11).invoke(this) }
        }
    }

    /** A finished or failed post closes the sheet. */
    fun onSubmitDone() {
        pendingLogin = false
        (parentFragment as? DialogFragment)?.dismiss()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        /** The id the draft is kept under: the comment id. */
        @JvmStatic
        fun commentSourceId(fragment: BookCommentFragment2): String = fragment.replyId?.toString() ?: ""

        @JvmStatic
        fun getCommentId(fragment: BookCommentFragment2): String = commentSourceId(fragment)
    }
}
