/*
 * The coins reward dialog shown after a check-in or a review bonus: the coins won, and a rewarded
 * video for the extra coins when the result offers some (extraCoins with its extraId).
 */
package reward

import androidx.fragment.app.FragmentActivity
import app.dialog2.showVipBonusDialog

object RewardDialog {
    /** [source] names the mission the reward comes from (16 check-in, 28 review). */
    @JvmStatic
    fun show(activity: FragmentActivity, title: String, coins: Int, extraCoins: Int?, extraId: Int?, source: Int) {
        activity.showVipBonusDialog(title, coins, extraCoins, extraId?.toLong())
    }
}
