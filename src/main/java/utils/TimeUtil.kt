/*
 * Opens the sheet for posting a comment on a book, starting from the given score; the callback
 * hears about the posted comment.
 */
package utils

import androidx.fragment.app.FragmentActivity
import com.teltavik.reader.main.mvvm.book.fragment.ReplyCommentCallback
import com.teltavik.reader.main.mvvm.book.model.BlBookInfo
import com.teltavik.reader.main.mvvm.read.fragment.ReaderPostBookCommentFragment

object TimeUtil {

    @JvmStatic
    fun openBookInfo(activity: FragmentActivity?, bookInfo: BlBookInfo, score: Int, sourceName: String?, callback: ReplyCommentCallback?) {
        if (activity == null) return
        if (bookInfo.sourceName == null) bookInfo.sourceName = sourceName
        val sheet = ReaderPostBookCommentFragment()
        sheet.bookInfo = bookInfo
        sheet.score = score
        sheet.commentCallback = callback
        sheet.show(activity.supportFragmentManager, "TAG_POST_BOOK_COMMENT")
    }
}
