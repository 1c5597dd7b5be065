/*
 * The reader's reply editor, shown in a bottom sheet by BottomSheetHelper with the
 * bl_reader_post_comment_fragment view. Its arguments carry the comment and reply ids
 * (INTENT_COMMENT_CID, INTENT_COMMENT_RID), the quoted text, the draft and the comment type. The
 * post button sends the reply through the activity's BlReaderCommentViewModel; the reply that
 * comes back on its comment events goes to postCallback and closes the sheet. Closing hands the
 * unsent text to postCallback as the draft.
 */
package com.teltavik.reader.main.mvvm.read.fragment

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.reader.tasks.ReplyEvent
import com.teltavik.reader.databinding.BlReaderPostCommentFragmentBinding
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
    private val commentViewModel by activityViewModels<BlReaderCommentViewModel>()

    override fun createContentView(parentView: View): View? = contentView

    override fun initContentView(parentView: View) {
        val b = BlReaderPostCommentFragmentBinding.bind(parentView)
        binding = b
        val args = arguments
        val quote = args?.getString("INTENT_QUOTE_CONTENT_STRING")
        b.postCommentParagraphView.visibility = if (quote.isNullOrEmpty()) View.GONE else View.VISIBLE
        b.postCommentParagraph.text = quote
        b.bdEditComment.setText(args?.getString("INTENT_COMMENT_STRING"))
        b.postCommentButton.setOnClickListener {
            val content = b.bdEditComment.text?.toString()
            if (content.isNullOrBlank()) return@setOnClickListener
            val cid = if (args?.containsKey("INTENT_COMMENT_CID") == true) args.getInt("INTENT_COMMENT_CID") else null
            val rid = if (args?.containsKey("INTENT_COMMENT_RID") == true) args.getInt("INTENT_COMMENT_RID") else null
            commentViewModel.replyComment(content, cid, rid, commentViewModel.sourceName, commentViewModel.sourceId)
        }
        parentView.viewTreeObserver.addOnPreDrawListener(KeyboardVisibilityListener(parentView, this, 3))
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                commentViewModel.commentEventFlow.collect { event ->
                    if (event is ReplyEvent) {
                        b.bdEditComment.setText("")
                        postCallback?.onReplyComment(event.reply)
                        hideRequested = true
                        dismissSheet()
                    }
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        postCallback?.onCommentEdited("", binding?.bdEditComment?.text?.toString() ?: "")
        super.onDismiss(dialog)
    }
}
