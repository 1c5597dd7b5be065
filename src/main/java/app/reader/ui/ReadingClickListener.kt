/*
 * Serves as one click listener for several reading-screen controls, with kind choosing the action.
 * The actions are hiding the first-use guide, dismissing the current dialog, opening the VIP flow,
 * showing the menu hint, opening the income page after a login check, closing the offline banner
 * and opening system settings. Kinds 5 and 6 are attached by ReadingStateObserver to the offline
 * banner's close icon and text.
 */
package app.reader.ui

import android.content.Intent
import android.provider.Settings
import com.teltavik.reader.main.application.AccountManager
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import id.StringUtils

class ReadingClickListener(private val activity: BlReadingNewActivity, private val kind: Int) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View?) {
        when (kind) {
            0 -> {
                activity.firstGuideBinding?.root?.visibility = android.view.View.GONE
            }
            1 -> {
                activity.dialogHandle?.dismiss()
            }
            2 -> {
                activity.onVipMemberClick("阅读页")
            }
            3 -> {
                activity.updateReadingGuide(true)
                activity.mViewModel.readingHint = StringUtils.localize("点击屏幕中央可以呼出菜单")
            }
            4 -> {
                // Navigation happens only when checkLogin returns true for this activity and code.
                if (AccountManager.checkLogin(activity, 1026)) {
                    val navigator = com.therouter.router.b_2("/mibook/IncomeActivity")
                    val extras = navigator.c
                    // The route's extras get position 0 and the reading-page path before the
                    // navigation call is made.
                    extras.putInt("income_position", 0)
                    extras.putString("income_path", "阅读页")
                    com.therouter.router.b_2.g(navigator, null, 3)
                }
            }
            5 -> {
                // With this flag set, ReadingStateObserver skips its offline check, so the banner
                // stays closed while the flag holds.
                activity.mViewModel.closeNetworkOffCheck = true
                activity.networkOfflineBinding?.root?.visibility = android.view.View.GONE
            }
            else -> {
                // Any exception from the launch is swallowed, so a failed launch leaves the screen
                // unchanged.
                try {
                    activity.startActivity(Intent(Settings.ACTION_SETTINGS))
                } catch (_: Exception) {
                }
            }
        }
    }
}
