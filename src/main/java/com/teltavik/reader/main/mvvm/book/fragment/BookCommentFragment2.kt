/*
 * The book page's reply editor, shown in a bottom sheet by BottomSheetBuilder. Its arguments carry
 * the comment and reply ids (INTENT_COMMENT_CID, INTENT_COMMENT_RID), the quoted text, the draft
 * and the comment type. The post button sends the reply through the activity's
 * BlReaderCommentViewModel; the reply that comes back on its comment events goes to
 * mSendCommentFragmentListener and closes the sheet. The unsent text goes to
 * mSendCommentFragmentListener as the draft when the view goes away.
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
import app.reader.tasks.ReplyEvent
import com.teltavik.reader.databinding.BlPostCommentFragmentBinding
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel
import kotlinx.coroutines.launch

class BookCommentFragment2 : Fragment() {

    var binding: BlPostCommentFragmentBinding? = null
    var mSendCommentFragmentListener: ReplyCommentCallback? = null
    private val commentViewModel by activityViewModels<BlReaderCommentViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = BlPostCommentFragmentBinding.inflate(inflater, container, false)
        binding = b
        val args = arguments
        val quote = args?.getString("INTENT_QUOTE_CONTENT_STRING")
        b.postCommentParagraphView.visibility = if (quote.isNullOrEmpty()) View.GONE else View.VISIBLE
        b.postCommentParagraph.text = quote
        b.editComment.setText(args?.getString("INTENT_COMMENT_STRING"))
        b.postCommentButton.setOnClickListener {
            val content = b.editComment.text?.toString()
            if (content.isNullOrBlank()) return@setOnClickListener
            val cid = if (args?.containsKey("INTENT_COMMENT_CID") == true) args.getInt("INTENT_COMMENT_CID") else null
            val rid = if (args?.containsKey("INTENT_COMMENT_RID") == true) args.getInt("INTENT_COMMENT_RID") else null
            commentViewModel.replyComment(content, cid, rid, commentViewModel.sourceName, commentViewModel.sourceId)
        }
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                commentViewModel.commentEventFlow.collect { event ->
                    if (event is ReplyEvent) {
                        binding?.editComment?.setText("")
                        mSendCommentFragmentListener?.onReplyComment(event.reply)
                        (parentFragment as? DialogFragment)?.dismiss()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        mSendCommentFragmentListener?.onCommentEdited("", binding?.editComment?.text?.toString() ?: "")
        binding = null
        super.onDestroyView()
    }
}
