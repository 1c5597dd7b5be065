/*
 * The sheet for writing a comment on a book (NavHelper.showPostBookComment): five stars for the
 * score and the text, posted through BlReaderCommentViewModel. Its arguments carry the book as
 * JSON (INTENT_BOOK_INFO), the draft (INTENT_COMMENT_STRING), the score (INTENT_SCORE) and the
 * comment type (INTENT_COMMENT_TYPE). A guest is sent to log in before posting. Drafts go to
 * commentCallback as they are typed (a_2 kind 4); the outcome of a post comes back on the view
 * model's comment events (DispatchCollector kind 8), which hand the new comment to
 * commentCallback and close the sheet.
 */
package com.teltavik.reader.main.mvvm.book.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.y7_2
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.callbacks.ReaderCoroutineLambda
import app.zenvitra.NavHelper
import com.google.android.material.textfield.a_2
import com.teltavik.reader.main.application.AccountManager
import com.teltavik.reader.databinding.BlPopupwindowPostBookCommentBinding
import com.teltavik.reader.main.mvvm.book.model.BlBookInfo
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BookCommentHostFragment : Fragment() {

    companion object {
        /** The key of this book's draft: its source string. */
        @JvmStatic
        fun commentSourceId(fragment: BookCommentHostFragment): String = fragment.bookInfo?.sourceString ?: ""

        @JvmStatic
        fun getCommentId(fragment: BookCommentHostFragment): String = commentSourceId(fragment)
    }

    var binding: BlPopupwindowPostBookCommentBinding? = null
    var commentCallback: CommentCallback? = null
    val callback: CommentCallback? get() = commentCallback
    var isSubmitting = false

    /** Set when a post was refused until a phone is bound: the sheet stays open under the bind-phone dialog. */
    var waitingForBindPhone = false

    /** Set while the sheet closes itself, so the keyboard going away does not close it again. */
    var pendingHide = false
    private var bookInfo: BlBookInfo? = null
    private var score = 0

    fun getCommentViewModel(): BlReaderCommentViewModel =
        ViewModelProvider(this)[BlReaderCommentViewModel::class.java]

    fun getViewModel(): BlReaderCommentViewModel = getCommentViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments
        bookInfo = NavHelper.createDefaultGson().fromJson(args?.getString("INTENT_BOOK_INFO"), BlBookInfo::class.java)
        score = args?.getInt("INTENT_SCORE", 0) ?: 0
        val type = args?.getInt("INTENT_COMMENT_TYPE", 1) ?: 1
        val b = BlPopupwindowPostBookCommentBinding.inflate(inflater, container, false)
        binding = b
        b.titleText.text = bookInfo?.bookName
        val stars = listOf(b.voteStar1, b.voteStar2, b.voteStar3, b.voteStar4, b.voteStar5)
        stars.forEachIndexed { index, star ->
            star.setOnClickListener {
                score = index + 1
                showScore(stars)
            }
        }
        showScore(stars)
        b.editComment.addTextChangedListener(a_2(this, 4))
        b.editComment.setText(args?.getString("INTENT_COMMENT_STRING"))
        b.closeButton.setOnClickListener { onSubmitDone() }
        b.postCommentButton.setOnClickListener {
            val content = b.editComment.text?.toString()
            if (isSubmitting || content.isNullOrBlank() || !AccountManager.checkLogin(activity, 1009)) return@setOnClickListener
            isSubmitting = true
            getCommentViewModel().postComment(type, content, score, bookInfo?.sourceName, bookInfo?.sourceId)
        }
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch(block = y7_2(this, null, 2) as suspend CoroutineScope.() -> Unit)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ReaderCoroutineLambda(this@BookCommentHostFragment, 6).execute(null)
            }
        }
    }

    /** Lights the first [score] stars. */
    private fun showScore(stars: List<View>) {
        stars.forEachIndexed { index, star -> star.isSelected = index < score }
    }

    /** The keyboard went away: the sheet closes with it. */
    fun onKeyboardHidden() = onSubmitDone()

    /** Closes the sheet. */
    fun onSubmitDone() {
        pendingHide = true
        (parentFragment as? DialogFragment)?.dismiss() ?: parentFragmentManager.beginTransaction().remove(this).commit()
    }
}
