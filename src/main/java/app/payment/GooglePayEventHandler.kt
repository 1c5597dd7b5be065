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
        val manager = BillingManager.getInstance()
        
        when (actionType) {
            0 -> {
                val vipInfo = data as BlVipInfo?
                val products = vipInfo?.products
                // Null info, null products and an empty list all show the empty tip. Otherwise the
                // list is stored, and the billing step waits until the billing client is
                // connected.
                if (products.isNullOrEmpty()) {
                    activity.setLoadingTipEmpty("未找到可用套餐", activity.mViewBinding.vipComboLoadingTip)
                } else {
                    activity.mViewModel.vipProductList = products
                    manager.runWhenConnected(AdDeferredAction(1, activity, products) as () -> Unit)
                }
            }
            1 -> {
                // The cast is non-null, so a null position fails here.
                val pos = data as Int
                activity.showVipRightsDialog(activity.mViewModel.benefitItems, pos)
            }
            2 -> {
                val item = data as PaymentMethodItem
                // Only a real change of method redraws the products and the summary. Choosing the
                // current method again does nothing.
                if (activity.mViewModel.paymentMethod != item.paymentMethod) {
                    activity.mViewModel.paymentMethod = item.paymentMethod
                    activity.productAdapter?.notifyDataSetChanged()
                    activity.updateProductInfo(activity.productAdapter?.selectedProduct)
                }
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
                if (activity.mViewModel.unSupportPayProduct(activity.mViewModel.paymentMethod)) {
                    activity.mViewModel.paymentMethod = activity.mViewModel.payMethodGoogle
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
            9 -> {
                // Hides the order progress and fetches the account again with retry enabled. The
                // paying state is shown only when isFailed is false.
                val isFailed = data as Boolean
                (activity.getMViewBinding() as BlActivityGooglePayBinding).vipOrderProgressbar.visibility = View.GONE
                activity.appViewModel?.setVipStatusRetry(true)
                activity.appViewModel?.getMiRpAccountInfo()
                activity.showPayingState(!isFailed)
            }
            10 -> {
                val account = data as MartianRPAccount?
                activity.refreshVipStatus()
                activity.mViewModel.currentVipProduct?.let {
                    activity.updateProductInfo(it)
                }
                // The success dialog appears only if isVip is above 0 and payment status is 2.
                // Status is then reset to 0, so a later account refresh does not show the dialog
                // again.
                if (account != null && account.isVip > 0) {
                    if (activity.appViewModel?.paymentStatus == 2) {
                        TipDialog.dismissDialog()
                        activity.appViewModel?.paymentStatus = 0
                        activity.appViewModel?.checkPromotePayment(activity.getApplicationContext())
                        activity.showPayingState(false)
                        activity.showVipSuccessDialog()
                    }
                }
            }
            11 -> {
                val order = data as BlMiRechargeOrder?
                (activity.mViewBinding as BlActivityGooglePayBinding).vipOpenTextProgressbar.visibility = View.GONE
                // A null order means creation failed. Otherwise the order id is recorded against
                // the current product before the purchase flow starts. The flow is skipped when
                // the product has no details.
                if (order == null) {
                    TipDialog.showSystemToast(activity, StringUtils.localize("创建订单失败"))
                } else {
                    activity.appViewModel?.addVipProduct(order.roid.toInt(), activity.mViewModel.currentVipProduct)
                    activity.mViewModel.currentVipProduct?.productDetails?.let {
                        manager.launchPurchaseFlow(activity, it)
                    }
                }
            }
            12 -> {
                val order = data as BlMiRechargeOrder?
                order?.let {
                    activity.appViewModel?.roid = it.roid
                    activity.appViewModel?.checkOrderStatus()
                    // Clearing the LiveData sends it a null value, which this branch ignores, so
                    // the same order is not checked twice.
                    activity.appViewModel?.mGooglePayLiveData?.value = null
                }
            }
        }
    }
}
