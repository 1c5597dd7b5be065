/*
 * Opens the book screens from lists, dialogs and the reader, and reads and writes a book's source
 * string, the key a book is stored under: its source name and source id joined by "_"
 * (for example "tf_1001"; a local file is "txt_" followed by its path).
 */
package up

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.model.data.Source
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.main.mvvm.book.activity.BlBookDetailActivity
import com.teltavik.reader.main.mvvm.payment.activity.BlGooglePayActivity
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import com.therouter.router.b_2
import app.zenvitra.NavHelper

object BookNavigator {

    const val EXTRA_SOURCE_NAME = "sourceName"
    const val EXTRA_SOURCE_ID = "sourceId"
    const val EXTRA_COMMENT_CID = "INTENT_COMMENT_CID"

    @JvmStatic
    fun buildSourceString(sourceName: String?, sourceId: String?): String = sourceName + "_" + sourceId

    /** The source a source string names, or null when the string is empty or has no "_". */
    @JvmStatic
    fun parseSource(sourceString: String?): Source? {
        val index = sourceString?.indexOf('_') ?: -1
        if (index <= 0) return null
        return Source(sourceString!!.substring(0, index), sourceString.substring(index + 1))
    }

    @JvmStatic
    fun findSource(sourceString: String?): Source? = parseSource(sourceString)

    /** The "traditional" parameter of the web pages: 1 when the app shows traditional Chinese. */
    @JvmStatic
    fun getTraditional(): Int = if (CommonProvider.getAppStateManager().isTraditionalLocale) 1 else 0

    /** The app's name, as reminders address the user with it. */
    @JvmStatic
    fun fromContext(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()

    /** Opens a book to read (a drama opens in the drama player). */
    @JvmStatic
    fun openBook(activity: Activity?, book: TYBookItem?) {
        if (activity == null || book == null) return
        NavHelper.openReadingActivity(activity, book, null, null, null, false, false)
    }

    @JvmStatic
    fun openRelatedBook(activity: Activity?, book: TYBookItem?) = openBook(activity, book)

    @JvmStatic
    fun openBookItem(activity: Activity?, book: TYBookItem?) = openBook(activity, book)

    @JvmStatic
    fun startReading(
        activity: Activity?, book: Book?, chapterIndex: Int?, contentPosition: Int?,
        contentLength: Int?, recordFirst: Boolean
    ) {
        if (activity == null || book == null) return
        NavHelper.openReadingActivity(activity, book, chapterIndex, contentPosition, contentLength, recordFirst, false)
    }

    @JvmStatic
    fun openBookDetail(context: Context?, book: TYBookItem?) {
        if (book == null) return
        openBookDetail(context, book.sourceName, book.sourceId, null)
    }

    fun openBookDetail(context: Context?, sourceName: String?, sourceId: String?, commentId: Int?) {
        context ?: return
        val intent = Intent(context, BlBookDetailActivity::class.java)
            .putExtra(EXTRA_SOURCE_NAME, sourceName)
            .putExtra(EXTRA_SOURCE_ID, sourceId)
        if (commentId != null) intent.putExtra(EXTRA_COMMENT_CID, commentId)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** The detail of the book being read. */
    @JvmStatic
    fun openFromReading(activity: BlReadingNewActivity) {
        openBookDetail(activity, activity.mViewModel.sourceName, activity.mViewModel.sourceId, null)
    }

    /** A comment is shown on its book's detail screen. */
    @JvmStatic
    fun openCommentDetail(activity: Activity?, comment: BlComment?) {
        if (comment == null) return
        openBookDetail(activity, comment.sourceName, comment.sourceId, comment.cid)
    }

    /** A user's page is their bookshelf. */
    @JvmStatic
    fun openUserProfile(activity: Activity?, type: Int, cuid: String?) {
        b_2("/mibook/BookShelfListActivity").apply {
            c.putString("book_friend_cuid", cuid)
            b_2.g(this, null, 3)
        }
    }

    @JvmStatic
    fun openVipMember(activity: Activity?, scene: String?) = openVipMember(activity, scene, null, null)

    /** The membership page; the scene and the book it was opened for go with it. */
    @JvmStatic
    fun openVipMember(activity: Activity?, scene: String?, sourceName: String?, sourceId: String?) {
        activity ?: return
        activity.startActivity(
            Intent(activity, BlGooglePayActivity::class.java)
                .putExtra("source", scene)
                .putExtra(EXTRA_SOURCE_NAME, sourceName)
                .putExtra(EXTRA_SOURCE_ID, sourceId)
        )
    }

    @JvmStatic
    fun showTempVipDialog(activity: Activity?, scene: String?, sourceName: String?, sourceId: String?, fromReader: Boolean) =
        openVipMember(activity, scene, sourceName, sourceId)
}
