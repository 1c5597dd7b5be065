/*
 * The homepage's dialogs of VipDialogs.kt under the object name the homepage code uses, and under
 * VipDialogsKt, the name the reader's Kotlin code gives them (Kotlin cannot name the file's own
 * VipDialogsKt class).
 */
package app.dialog2

import androidx.fragment.app.FragmentActivity
import com.teltavik.reader.main.data.BlTYInitialBook

object HomepageDialogs {
    @JvmStatic
    fun showVipSuccessDialog(activity: FragmentActivity) = activity.showVipSuccessDialog()

    @JvmStatic
    fun showBookPromoteDialog(activity: FragmentActivity, book: BlTYInitialBook) = activity.showBookPromoteDialog(book)
}

typealias VipDialogsKt = HomepageDialogs
