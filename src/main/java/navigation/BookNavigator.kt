/*
 * Opens screens from the home, shelf, search, reader and ad code: books (hands on to up.BookNavigator),
 * the membership page, login, search, web pages, and builds the ad errors the ad loaders report.
 */
package navigation

import android.app.Activity
import ads.loader.AdError2
import app.login.AuthType
import app.network2.ApiClient
import app.zenvitra.NavHelper
import com.teltavik.reader.libraries.model.data.Source
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.main.data.BlTYInitialBook
import com.teltavik.reader.main.mvvm.base.BlMiWebViewActivity

object BookNavigator {

    @JvmStatic
    fun openBook(activity: Activity?, book: Book?) {
        if (activity == null || book == null) return
        NavHelper.openReadingActivity(activity, book, null, null, null, false, false)
    }

    /** The membership page, opened for a scene and the book being read or heard. */
    @JvmStatic
    fun openBook(activity: Activity?, scene: String?, sourceName: String?, sourceId: String?, fromReader: Boolean) =
        up.BookNavigator.openVipMember(activity, scene, sourceName, sourceId)

    @JvmStatic
    fun navigate(activity: Activity?, scene: String?, sourceName: String?, sourceId: String?, fromReader: Boolean) =
        up.BookNavigator.openVipMember(activity, scene, sourceName, sourceId)

    @JvmStatic
    fun openBookDetail(activity: Activity?, book: TYBookItem?) = up.BookNavigator.openBookDetail(activity, book)

    /** A promoted book: read it, or (openReading false) see its detail first. */
    @JvmStatic
    fun navigateToBook(activity: Activity?, initialBook: BlTYInitialBook?, openReading: Boolean = true) {
        val book = initialBook ?: return
        if (openReading) up.BookNavigator.openBook(activity, book) else up.BookNavigator.openBookDetail(activity, book)
    }

    @JvmStatic
    fun startReading(
        activity: Activity?, book: Book?, chapterIndex: Int?, contentPosition: Int?,
        contentLength: Int?, recordFirst: Boolean
    ) = up.BookNavigator.startReading(activity, book, chapterIndex, contentPosition, contentLength, recordFirst)

    @JvmStatic
    fun parseSource(sourceString: String?): Source? = up.BookNavigator.parseSource(sourceString)

    @JvmStatic
    fun showLogin(activity: Activity?, scene: String?) {
        NavHelper.openLoginActivity(AuthType.LOGIN, false, 1031)
    }

    @JvmStatic
    fun searchIfLogin(keyword: String?) = NavHelper.openSearchBookActivity(keyword)

    @JvmStatic
    fun openWebPage(activity: Activity?, url: String?) = BlMiWebViewActivity.startWebViewActivity(activity, url)

    @JvmStatic
    fun openFeedback(activity: Activity?) =
        BlMiWebViewActivity.startWebViewActivity(activity, ApiClient.getInstance().getFeedbackUrl(null, null, null, null))

    @JvmStatic
    fun openUserCenter(activity: Activity?, type: Int, uid: String?) = up.BookNavigator.openUserProfile(activity, type, uid)

    @JvmStatic
    fun errorOf(message: String?, code: Int): AdError2 = AdError2(code, message ?: "")

    @JvmStatic
    fun buildError(message: String?, code: Int): AdError2 = errorOf(message, code)
}
