/*
 * Routes many unrelated callback interfaces through one class. Each instance holds a target object
 * and an integer kind, and each callback casts target to the type it expects before acting on it.
 * Where several callers share one interface method, such as book loading, item clicks or get, kind
 * picks the branch. A dispatcher must therefore be built with the kind that matches its target, or
 * the cast throws ClassCastException. The secondary constructors and fromChar fix the kind for
 * their targets. No state is kept besides target and kind, and all mutable state lives in the
 * target objects.
 */
package app.gatekeeper


import androidx.compose.runtime.v_2

import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.book.activity.BlArchiveListActivity
import com.teltavik.reader.main.mvvm.book.fragment.ReplyCommentCallback
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply
import com.teltavik.reader.main.mvvm.tts.viewmodel.BlAudiobookViewModel













import drama.ui.DramaCommentPanel






import reader.callback.BookReceiveCallback

import app.tag.BookLoadListener

import navigation.BookNavigator

import app.search2.SearchFilterSelectListener










import toast.ToastHelper

/**
 * Generic callback dispatcher.
 *
 * [kind] selects the behaviour of callbacks that several users share; [target] is the object they act on.
 */
open class CallbackDispatcher(
    val target: Any,
    val kind: Int,
) : BookReceiveCallback, ReplyCommentCallback, BookLoadListener, com.teltavik.reader.main.ui.viewpagerlayoutmanager.BlViewPagerLayoutManager.OnPageChangeListener {


    @Suppress("UNUSED_PARAMETER")
    private fun setFlag(enabled: Boolean) {
    }

    override fun onBookReceived(book: Book?) {
        val target: Any = target
        // Kind 8 targets the audiobook view model: a book is stored and posted, while null posts
        // an error with code -1 and a fixed message. Any other kind targets the archive list
        // activity, which shows a toast on null and otherwise opens the book.
        when (kind) {
            8 -> {
                val audiobookViewModel = target as BlAudiobookViewModel
                if (book != null) {
                    audiobookViewModel.setBook(book)
                    audiobookViewModel._mLoadBookLiveData.postValue(book)
                } else {
                    val result = BlErrorResult(-1, "信息获取失败")
                    audiobookViewModel._mLoadBookErrorLiveData.postValue(result)
                }
            }
            else -> {
                val blArchiveListActivity = target as BlArchiveListActivity
                if (book == null) {
                    ToastHelper.show(blArchiveListActivity, "获取书籍信息失败")
                    return
                }
                BookNavigator.openBook(blArchiveListActivity, book)
            }
        }
    }

    override fun onResultError(result: BlErrorResult?) {
        val target: Any = target
        when (kind) {
            8 -> {
                // The posted error starts as code -1 with a fixed message. When result is
                // non-null, its code and message overwrite both. Other kinds ignore result and
                // show a fixed toast.
                val error = BlErrorResult(-1, "信息获取失败")
                if (result != null) {
                    error.errorCode = result.errorCode
                    error.errorMsg = result.errorMsg
                }
                (target as BlAudiobookViewModel)._mLoadBookErrorLiveData.postValue(error)
            }
            else -> ToastHelper.show(target as BlArchiveListActivity, "网络通信失败")
        }
    }

    override fun onLoading(z1: Boolean) {
        val target: Any = target
        // Kind 8 ignores loading changes. Other kinds show a toast only when loading starts, never
        // when it ends.
        when (kind) {
            8 -> Unit
            else -> {
                if (z1) {
                    ToastHelper.show(target as BlArchiveListActivity, "加载书籍信息中，请稍等")
                }
            }
        }
    }

    override fun onPostComment(comment: BlComment?) {
        val panel = target as DramaCommentPanel
        // Clears the comment text stored by onCommentEdited, lets the view model record the
        // comment for the panel's chapter, then scrolls the list back to position 0.
        panel.commentSource = null
        panel.dramaViewModel.onChapterCommentPosted(panel.chapterId, comment)
        panel.dramaBinding.dramaCommentBottomSheetContent.commentRecyclerView.scrollToPosition(0)
    }

    override fun onReplyComment(reply: BlCommentReply?) = Unit

    override fun onItemClick(line: String?, index: Int) {
        val target: Any = target
        // Both branches ignore null or empty lines. Kind 28 forwards the line and index to a
        // SearchFilterSelectListener, and every other kind forwards them to a v_2 target.
        when (kind) {
            28 -> {
                if (line != null && line.isNotEmpty()) {
                    (target as SearchFilterSelectListener).invoke(line, index)
                }
            }
            else -> {
                if (line != null && line.isNotEmpty()) {
                    (target as v_2).invoke(line, index)
                }
            }
        }
    }

    override fun onCommentEdited(tag: String, text: String?) {
        val target: Any = target
        (target as DramaCommentPanel).commentSource = text
    }

    /** Kind 21: the similar-books screen's banner settled on a page, whose book is selected. */
    override fun onPageSelected(position: Int) {
        if (kind == 21) (target as com.teltavik.reader.main.mvvm.yuewen.activity.BlSimilarityBookActivity).selectPosition(position)
    }
}
