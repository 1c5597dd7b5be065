/*
 * Renders a recharge order's detail screen from the values one observer callback delivers. The
 * constructor's type decides how each value is read: 0 is a loading flag, 1 is the loaded order or
 * null, and anything else is an error result. Every branch drives the same loadingTip and
 * contentScrollView pair in the activity's binding. The content is only shown after an order has
 * actually loaded.
 */
package app.mine.callback

import android.app.Activity
import android.view.View
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlActivityRechargeOrderBinding
import com.teltavik.reader.libraries.account.response.BlMiRechargeOrder
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.mine.activity.BlRechargeOrderDetailActivity
import java.util.Locale

/**
 * 充值订单详情页面
 */
class RechargeOrderObserver(val activity: BlRechargeOrderDetailActivity, private val type: Int) :
    (Any?) -> Unit {

    /**
     * The unchecked casts below throw ClassCastException if the value does not match the type
     * given at construction; only the type-1 cast accepts null.
     */
    override fun invoke(any: Any?) {
        val activity: BlRechargeOrderDetailActivity = activity
        when (type) {
            0 ->
                activity.setLoadingTip(
                    any as Boolean,
                    (activity.mViewBinding as BlActivityRechargeOrderBinding).loadingTip
                )

            1 -> {
                // A null order means nothing was found, so the empty tip replaces the content
                // instead of showing blank fields.
                val order = any as BlMiRechargeOrder?
                if (order == null) {
                    activity.setLoadingTipEmpty(
                        null,
                        (activity.mViewBinding as BlActivityRechargeOrderBinding).loadingTip
                    )
                    (activity.mViewBinding as BlActivityRechargeOrderBinding).contentScrollView.visibility =
                        View.GONE
                } else {
                    // On a successful load, the tip is finished and the content is shown before
                    // the status and amount views are filled.
                    activity.setLoadingTipFinish((activity.mViewBinding as BlActivityRechargeOrderBinding).loadingTip)
                    (activity.mViewBinding as BlActivityRechargeOrderBinding).contentScrollView.visibility =
                        View.VISIBLE
                    // A null status and any status other than 2 both render as in progress, with
                    // the logo, text and refresh prompt; only 2 counts as success.
                    if (order.status == null) {
                        (activity.mViewBinding as BlActivityRechargeOrderBinding).orderStatusLogo.setImageResource(R.drawable.bl_process)
                        (activity.mViewBinding as BlActivityRechargeOrderBinding).orderStatusText.text =
                            activity.getString(R.string.txs_recharge_status_process)
                        (activity.mViewBinding as BlActivityRechargeOrderBinding).orderRefresh.text =
                            activity.getString(R.string.cd_refresh)
                    } else if (order.status == 2) {
                        (activity.mViewBinding as BlActivityRechargeOrderBinding).orderStatusLogo.setImageResource(R.drawable.bl_success)
                        (activity.mViewBinding as BlActivityRechargeOrderBinding).orderStatusText.text =
                            activity.getString(R.string.txs_recharge_status_success)
                        (activity.mViewBinding as BlActivityRechargeOrderBinding).orderRefresh.visibility =
                            View.GONE
                        // Only the success branch hides the refresh prompt and sets RESULT_OK on
                        // the activity for its caller.
                        activity.setResult(Activity.RESULT_OK)
                    } else {
                        (activity.mViewBinding as BlActivityRechargeOrderBinding).orderStatusLogo.setImageResource(R.drawable.bl_process)
                        (activity.mViewBinding as BlActivityRechargeOrderBinding).orderStatusText.text =
                            activity.getString(R.string.txs_recharge_status_process)
                        (activity.mViewBinding as BlActivityRechargeOrderBinding).orderRefresh.text =
                            activity.getString(R.string.cd_refresh)
                    }
                    // The amount is shown divided by 100. For example, 1500 takes the whole-number
                    // path and shows 15.00, while 1234 is formatted to two decimals in the default
                    // locale as 12.34. A zero or negative amount hides the amount row.
                    if (order.money > 0) {
                        (activity.mViewBinding as BlActivityRechargeOrderBinding).orderMoneyView.visibility =
                            View.VISIBLE
                        (activity.mViewBinding as BlActivityRechargeOrderBinding).orderMoneyText.text =
                            if (order.money % 100 == 0) "${order.money / 100}.00" else String.format(
                                Locale.getDefault(), "%.2f",
                                order.money / 100.0
                            )
                    } else {
                        (activity.mViewBinding as BlActivityRechargeOrderBinding).orderMoneyView.visibility =
                            View.GONE
                    }
                }
            }
            else -> {
                // Any type other than 0 or 1 treats the value as a BlErrorResult, shows the error
                // tip and hides the content.
                activity.setLoadingTipError(
                    any as BlErrorResult,
                    (activity.mViewBinding as BlActivityRechargeOrderBinding).loadingTip
                )
                (activity.mViewBinding as BlActivityRechargeOrderBinding).contentScrollView.visibility =
                    View.GONE
            }
        }
    }
}
