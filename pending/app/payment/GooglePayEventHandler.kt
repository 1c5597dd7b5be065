/*
 * Each instance handles one kind of payment-screen event, picked by the integer given at
 * construction. Each branch casts the incoming data to the type it expects, then updates the
 * activity, its view model and the app view model. The branches cover the product list, payment
 * method changes, billing results, order creation, order status and account refresh. Several
 * branches end by clearing order handling and setting payment status to 0, which lets a new order
 * start. Data of the wrong type makes the cast throw.
 */
package app.payment

import android.view.View
import app.ads.AdDeferredAction
import app.billing.BillingManager
import app.dialog2.showVipRightsDialog
import app.dialog2.showVipSuccessDialog
import app.task.TaskRunnable
import app.ui.common.TipDialog
import app.ui.listener.PaymentMethodItem
import com.teltavik.reader.databinding.BlActivityGooglePayBinding
import com.teltavik.reader.libraries.account.response.BlMiRechargeOrder
import com.teltavik.reader.libraries.rpauth.response.MartianRPAccount
import com.teltavik.reader.main.mvvm.payment.activity.BlGooglePayActivity
import com.teltavik.reader.main.mvvm.payment.data.BlVipInfo
import com.teltavik.reader.main.mvvm.payment.data.BlVipProduct
import id.StringUtils

/**
 * Handler for Google Pay event callbacks.
 * Implements lambda interface to handle various Google Pay events.
 * 
 * The event type determines which branch of the when expression to execute.
 */
internal class GooglePayEventHandler(
    private val activity: BlGooglePayActivity,
    private val actionType: Int
) : (Any?) -> Unit {
    
    override fun invoke(data: Any?) {
        val manager = BillingManager.instance
        
        when (actionType) {
            0 -> {
                val vipInfo = data as BlVipInfo?
                val products = vipInfo?.products
                // Null info, null products and an empty list all show the empty tip. Otherwise the
                // list is stored, and the billing step waits until the billing client is
                // connected.
                if (products.isNullOrEmpty()) {
                    activity.setLoadingTipEmpty("未找到可用套餐", activity.getMViewBinding().vipComboLoadingTip)
                } else {
                    activity.getMViewModel().setVipProductList(products)
                    manager.getBillingManager().runWhenConnected(AdDeferredAction(1, activity, products))
                }
            }
            1 -> {
                // The cast is non-null, so a null position fails here.
                val pos = data as Int
                showVipRightsDialog(activity, activity.getMViewModel().getBenefitItems(), pos)
            }
            2 -> {
                val item = data as PaymentMethodItem
                // Only a real change of method redraws the products and the summary. Choosing the
                // current method again does nothing.
                if (activity.getMViewModel().getPaymentMethod() != item.paymentMethod) {
                    activity.getMViewModel().setPaymentMethod(item.paymentMethod)
                    activity.productAdapter?.notifyDataSetChanged()
                    activity.updateProductInfo(activity.productAdapter?.getSelectedProduct())
                }
            }
            3 -> {
                android.support.v4.media.session.b_2.y(
                    activity,
                    "温馨提示",
                    "您是否已完成支付?",
                    "未支付",
                    "支付成功",
                    AdLogMessage(activity, 0),
                    AdLogMessage(activity, 1),
                    false,
                    64
                )
            }
            4 -> {
                val productDetailsList = data as List<*>
                // runOnUiThread runs the task at once when already on the UI thread and posts it
                // otherwise.
                activity.runOnUiThread(TaskRunnable(1, productDetailsList, activity))
            }
            5 -> {
                val selectedProduct = data as BlVipProduct?
                activity.updateProductInfo(selectedProduct)
                // If the current method cannot pay for the selected product, the method falls back
                // to Google and the summary is redone with it. The method list is then reset to
                // position 0. Otherwise only the method list is redrawn.
                if (activity.getMViewModel().unSupportPayProduct(activity.getMViewModel().getPaymentMethod())) {
                    activity.getMViewModel().setPaymentMethod(activity.getMViewModel().getPayMethodGoogle())
                    activity.updateProductInfo(selectedProduct)
                    activity.paymentMethodAdapter?.apply {
                        selectedPosition = 0
                        notifyDataSetChanged()
                    }
                    activity.productAdapter?.notifyDataSetChanged()
                } else {
                    activity.paymentMethodAdapter?.notifyDataSetChanged()
                }
            }
            6 -> {
                // The order id may be null and is stored as given, after the purchase check runs
                // and order handling is cleared.
                val roid = data as Int?
                activity.checkPurchase(true)
                activity.getMViewModel().setOrderHandling(false)
                activity.getAppViewModel()?.setRoid(roid)
                activity.getAppViewModel()?.setPaymentStatus(0)
            }
            7 -> {
                activity.showPayingState(false)
                TipDialog.showSystemToast(activity, StringUtils.localize("充值取消"))
                activity.getMViewModel().setOrderHandling(false)
                activity.getAppViewModel()?.setPaymentStatus(0)
            }
            8 -> {
                val errorMessage = data as String?
                activity.showPayingState(false)
                TipDialog.showSystemToast(activity, StringUtils.localize("充值出错:$errorMessage"))
                activity.getMViewModel().setOrderHandling(false)
                activity.getAppViewModel()?.setPaymentStatus(0)
            }
            9 -> {
                // Hides the order progress and fetches the account again with retry enabled. The
                // paying state is shown only when isFailed is false.
                val isFailed = data as Boolean
                (activity.getMViewBinding() as BlActivityGooglePayBinding).vipOrderProgressbar.visibility = View.GONE
                activity.getAppViewModel()?.setVipStatusRetry(true)
                activity.getAppViewModel()?.getMiRpAccountInfo()
                activity.showPayingState(!isFailed)
            }
            10 -> {
                val account = data as MartianRPAccount?
                activity.refreshVipStatus()
                activity.getMViewModel().getCurrentVipProduct()?.let {
                    activity.updateProductInfo(it)
                }
                // The success dialog appears only if isVip is above 0 and payment status is 2.
                // Status is then reset to 0, so a later account refresh does not show the dialog
                // again.
                if (account != null && account.isVip > 0) {
                    if (activity.getAppViewModel()?.getPaymentStatus() == 2) {
                        TipDialog.dismissDialog()
                        activity.getAppViewModel()?.setPaymentStatus(0)
                        activity.getAppViewModel()?.checkPromotePayment(activity.getApplicationContext())
                        activity.showPayingState(false)
                        showVipSuccessDialog(activity)
                    }
                }
            }
            11 -> {
                val order = data as BlMiRechargeOrder?
                (activity.getMViewBinding() as BlActivityGooglePayBinding).vipOpenTextProgressbar.visibility = View.GONE
                // A null order means creation failed. Otherwise the order id is recorded against
                // the current product before the purchase flow starts. The flow is skipped when
                // the product has no details.
                if (order == null) {
                    TipDialog.showSystemToast(activity, StringUtils.localize("创建订单失败"))
                } else {
                    activity.getAppViewModel()?.addVipProduct(order.roid.toInt(), activity.getMViewModel().getCurrentVipProduct())
                    activity.getMViewModel().getCurrentVipProduct()?.getProductDetails()?.let {
                        manager.getBillingManager().launchPurchaseFlow(activity, it)
                    }
                }
            }
            12 -> {
                val order = data as BlMiRechargeOrder?
                order?.let {
                    activity.getAppViewModel()?.setRoid(it.roid)
                    activity.getAppViewModel()?.checkOrderStatus()
                    // Clearing the LiveData sends it a null value, which this branch ignores, so
                    // the same order is not checked twice.
                    activity.getAppViewModel()?.getMGooglePayLiveData()?.value = null
                }
            }
            else -> {
                // Every action type not listed above treats data as a non-null Boolean that shows
                // or hides the processing dialog.
                val show = data as Boolean
                if (show) {
                    TipDialog.showLoading(activity, "支付处理中…")
                } else {
                    TipDialog.dismissDialog()
                }
            }
        }
    }
}
