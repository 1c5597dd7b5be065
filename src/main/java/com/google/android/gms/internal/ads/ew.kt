/*
 * A handle on an app object under this name (not part of the ads library): b is the object, a the
 * kind of use. The code that receives it casts b back, for example to the backup activity whose
 * list a payment-method click also updates. Kind 16 is the reading screen's chapter list: m opens
 * the clicked chapter. Kind 15 hears about a comment posted from the reader's book info page, which
 * then reloads its hot comments; kind 22 the same from the reader comment list, which reloads page 0.
 */
package com.google.android.gms.internal.ads

import com.teltavik.reader.main.mvvm.book.fragment.ReplyCommentCallback
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply
import com.teltavik.reader.main.mvvm.read.fragment.BlReadingBookInfoFragment
import com.teltavik.reader.main.mvvm.read.fragment.BlReadingChapterListFragment
import com.teltavik.reader.main.mvvm.read.widget.BlReadActivityCallback

class ew(@JvmField val b: Any?, @JvmField val a: Int) : ReplyCommentCallback {

    /** A chapter row was clicked; indexes outside the book's chapters are ignored. */
    fun m(chapterIndex: Int) {
        when (a) {
            16 -> {
                val fragment = b as BlReadingChapterListFragment
                val count = fragment.chapterListHelper?.chapters?.size ?: 0
                if (chapterIndex < 0 || chapterIndex >= count) return
                val callback = fragment.context as? BlReadActivityCallback ?: return
                callback.doCloseReadMenu { callback.onReadingPositionSelected(chapterIndex, 0, 0) }
            }
        }
    }

    override fun onPostComment(comment: BlComment?) {
        if (a == 15) (b as BlReadingBookInfoFragment).loadHotComments(true)
        if (a == 22) (b as com.teltavik.reader.main.mvvm.read.fragment.BlReaderCommentFragment).loadComments(0)
    }

    override fun onReplyComment(reply: BlCommentReply?) {
    }

    override fun onCommentEdited(commentId: String?, newText: String?) {
    }
}
