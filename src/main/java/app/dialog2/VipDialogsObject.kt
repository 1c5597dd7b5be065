/*
 * The VIP dialogs of VipDialogs.kt under the object name the homepage and account code use: the
 * rating request, a reward result and the VIP-expired notice.
 */
package app.dialog2

import androidx.fragment.app.FragmentActivity
import com.teltavik.reader.main.application.WeakContextTag

object VipDialogs {
    @JvmStatic
    fun showRateDialog(activity: FragmentActivity) = activity.showFiveStarDialog()

    @JvmStatic
    fun showRewardDialog(activity: FragmentActivity, title: String, coins: Int) = activity.showVipBonusDialog(title, coins)

    /** helper is the caller's weak context tag (a VipDialogCallback is one). */
    @JvmStatic
    fun showVipExpiredDialog(activity: FragmentActivity, helper: Any?, isTempVip: Boolean) =
        activity.showVipExpiredDialog(helper as WeakContextTag?, isTempVip)
}
