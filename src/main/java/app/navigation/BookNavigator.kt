/*
 * Opens screens for the archive, search, reader, recharge and speech-engine screens: books and
 * their details, the membership page (from the reader's status bar or for a source), feedback and
 * the user agreement. Hands on to navigation.BookNavigator and up.BookNavigator.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.main.mvvm.base.BlMiWebViewActivity as BlWebViewActivity

object BookNavigator {
    @JvmStatic
    fun openBook(activity: Activity?, book: Book?) = navigation.BookNavigator.openBook(activity, book)

    @JvmStatic
    fun openBookDetail(context: Context?, book: TYBookItem?) = up.BookNavigator.openBookDetail(context, book)

    /** The membership page, opened from the reader's bottom status bar. */
    @JvmStatic
    fun openBottomStatus(activity: Activity?, scene: String?, sourceName: String?, sourceId: String?, fromReader: Boolean) =
        navigation.BookNavigator.openBook(activity, scene, sourceName, sourceId, fromReader)

    /** The membership page for a scene and source. */
    @JvmStatic
    fun openSource(activity: Activity?, scene: String?, sourceName: String?, sourceId: String?, fromReader: Boolean) =
        navigation.BookNavigator.openBook(activity, scene, sourceName, sourceId, fromReader)

    @JvmStatic
    fun openFeedback(activity: Activity?) = navigation.BookNavigator.openFeedback(activity)

    @JvmStatic
    fun openAgreement(activity: Activity?) {
        BlWebViewActivity.startWebViewActivity(
            activity,
            "https://w.reader-docs.example/th/privacy/app/user_agreement/index.html?ostype=0&appid=qcbook&channel=blbook&market=google&traditional=" +
                up.BookNavigator.getTraditional(),
            true
        )
    }
}
