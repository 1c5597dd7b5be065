/*
 * Sends a click on the payment screen to one action, picked by the integer given at construction.
 * The actions are closing the screen, reloading VIP info, creating a prepay order and opening the
 * WeChat-bind login. Any other value checks the purchase again.
 */
package app.payment

import android.view.View
import app.zenvitra.NavHelper
import app.login.AuthType
import app.ui.common.TipDialog
import com.teltavik.reader.databinding.BlActivityGooglePayBinding
import com.teltavik.reader.main.mvvm.payment.activity.BlGooglePayActivity

/**
 * Click listener for Google Pay UI elements.
 * Implements View.OnClickListener to handle various click events.
 * 
 * The listener type determines which branch of the when expression to execute.
 */
internal class GooglePayClickListener(
    private val activity: BlGooglePayActivity,
    private val listenerType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (listenerType) {
            0 -> activity.finish()
            1 -> activity.mViewModel.getVipInfo()
            2 -> {
                val progressBar = (activity.getMViewBinding() as BlActivityGooglePayBinding).vipOpenTextProgressbar
                // The visible progress bar serves as an in-progress flag: while it shows, taps
                // only toast, so one prepay order is requested at a time. Branch 11 of the event
                // handler hides it once the order result arrives.
                if (progressBar.visibility == View.VISIBLE) {
                    TipDialog.showSystemToast(activity, "订单创建中，请稍候")
                } else {
                    (activity.getMViewBinding() as BlActivityGooglePayBinding).vipOpenTextProgressbar.visibility = View.VISIBLE
                    activity.mViewModel.createPrepayOrder()
                }
            }
            3 -> {
                NavHelper.openLoginActivityForActivity(
                    activity,
                    AuthType.WECHAT_BIND,
                    true,
                    1029
                )
            }
            else -> activity.checkPurchase(true)
        }
    }
}
