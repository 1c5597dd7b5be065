/*
 * Feeds the results of recharge steps back into RalbeRaRechargeFragment, and a kind fixed at
 * construction picks which step an instance handles. The steps are product loading, payment method
 * choice, order creation, product details, the payment confirmation dialog, success, cancel,
 * error, order checks and the loading toast. Each instance casts its value to the type its kind
 * expects, so callers must pair every kind with the matching value. The success, cancel and error
 * branches end by setting orderHandling to false and paymentStatus to 0.
 */
package app.ralbera.recharge

import android.view.View
import androidx.compose.runtime.q1_2
import androidx.lifecycle.lifecycleScope
import app.adapter.MultiCaseFunction0
import app.billing.BillingManager
import app.callbacks.SuspendActionLambda
import alert.AlertDialogs as ConfirmDialogHelper
import app.util.ToastUtils
import app.util.text
import app.widget.LoadingTipState
import com.android.billingclient.api.ProductDetails
import com.teltavik.reader.libraries.account.response.BlMiRechargeOrder
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.ralbera.data.BlRalbeRaProduct
import kotlinx.coroutines.launch

internal class RalbeRaRechargeCallback(
    private val fragment: RalbeRaRechargeFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val helper = BillingManager.getInstance()
        when (kind) {
            0 -> {
                // A null product info leaves the loading tip empty with a not-found message. An
                // empty list shows the fragment's empty state. Otherwise the list is stored and
                // passed to runWhenConnected together with the fragment.
                // The view model posts the products list of the answer (BlRalbeRaProductsInfo.products).
                @Suppress("UNCHECKED_CAST") val products = value as List<BlRalbeRaProduct>?
                if(products !=null){
                    if(products.isEmpty()){
                        fragment.showEmptyState()
                    }else{
                        fragment.mViewModel.ralbeRaProductList = products
                        helper.runWhenConnected(MultiCaseFunction0(2,products,fragment) as () -> Unit)
                    }
                    return
                }
                fragment.mViewBinding.ralbeRaComboLoadingTip.run {
                    setLoadingTip(LoadingTipState.Empty)
                    setTips("未找到可用套餐".text)
                }
            }
            1 -> {
                val paymentMethod = value as Int
                // Only a real change calls refreshPaymentMethod, so picking the current method
                // again does nothing.
                if (fragment.mViewModel.paymentMethod != paymentMethod) {
                    fragment.mViewModel.paymentMethod = paymentMethod
                    fragment.refreshPaymentMethod()
                }
            }
            2 -> {
                val order = value as BlMiRechargeOrder?
                fragment.mViewBinding.ralbeRaTextProgressbar.visibility = View.GONE
                // The order spinner is hidden whatever the outcome. With no attached activity
                // nothing else happens, and a created order launches billing only when the current
                // product has productDetails.
                val activity = fragment.activity
                if (activity != null) {
                    if (order == null) {
                        ToastUtils.show(activity, "创建订单失败".text)
                    } else {
                        val productDetails = fragment.mViewModel.currentRalbeRaProduct?.productDetails
                        if (productDetails != null) {
                            helper.launchPurchaseFlow(activity, productDetails)
                        }
                    }
                }
            }

            3 -> {
                val productDetailsList = value as List<ProductDetails>
                // The details are handed on inside the view lifecycle scope, so the work is
                // cancelled if the fragment's view is destroyed first.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    SuspendActionLambda(productDetailsList, fragment, null, 7)(this)
                }
            }

            4 -> {
                // The dialog is kept on the fragment so branches 5 to 7 can dismiss it; its two
                // buttons go to PaymentConfirmListener kinds 0 and 1.
                fragment.paymentConfirmDialog = ConfirmDialogHelper.show(
                    fragment.activity,
                    "温馨提示",
                    "您是否已完成支付?",
                    "未支付",
                    "支付成功",
                    PaymentConfirmListener(fragment, 0),
                    PaymentConfirmListener(fragment, 1),
                    q1_2(2) as (android.content.DialogInterface) -> Unit,
                    false
                )
            }

            5 -> {
                // Success also calls checkPendingOrder(true) and marks the account as recharged
                // before the state is reset.
                fragment.paymentConfirmDialog?.dismiss()
                fragment.checkPendingOrder(true)
                fragment.activityViewModel?.ralbeRaRecharged = true
                fragment.mViewModel.orderHandling = false
                fragment.activityViewModel?.paymentStatus = 0
            }

            6 -> {
                fragment.paymentConfirmDialog?.dismiss()
                fragment.setLoadingVisible(false)
                ToastUtils.show(fragment.activity, "充值取消".text)
                fragment.mViewModel.orderHandling = false
                fragment.activityViewModel?.paymentStatus = 0
            }

            7 -> {
                // The message may be null and is shown as part of the error toast.
                val message = value as String?
                fragment.paymentConfirmDialog?.dismiss()
                fragment.setLoadingVisible(false)
                ToastUtils.show(fragment.activity, "充值出错:$message".text)
                fragment.mViewModel.orderHandling = false
                fragment.activityViewModel?.paymentStatus = 0
            }

            8 -> {
                // The result is inverted before setLoadingVisible, so true here passes false;
                // account info is reloaded either way.
                val result = value as Boolean
                fragment.mViewBinding.ralbeRaOrderProgressbar.visibility = View.GONE
                fragment.activityViewModel?.ralbeRaRecharged = true
                fragment.activityViewModel?.getMiRpAccountInfo()
                fragment.setLoadingVisible(!result)
            }

            9 -> {
                // Any selected product goes to handleRalbeRaProduct first. The success toast and
                // event appear only for a logged-in user whose paymentStatus is 2, and resetting
                // that status to 0 means a later call will not show them again.
                val currentRalbeRaProduct = fragment.mViewModel.currentRalbeRaProduct
                if (currentRalbeRaProduct != null) {
                    fragment.selectProduct(currentRalbeRaProduct)
                }
                if (AppProvider.getUserManager().isLoggedIn()) {
                    if (fragment.activityViewModel?.paymentStatus == 2) {
                        fragment.activityViewModel?.paymentStatus = 0
                        fragment.setLoadingVisible(false)
                        fragment.mViewModel.onRalbeRaEvent(fragment.activity, "成功弹窗")
                        ToastUtils.show(fragment.activity, "充值成功".text)
                    }
                }
                fragment.updateBalanceText()
            }

            10 -> {
                // A non-null order stores its roid, starts the status check and clears
                // mGooglePayLiveData; a null order is ignored.
                val order = value as BlMiRechargeOrder?
                if (order != null) {
                    fragment.activityViewModel?.roid = order.roid
                    fragment.activityViewModel?.checkOrderStatus()
                    fragment.activityViewModel?.mGooglePayLiveData?.value = null
                }
            }

            11 -> {
                // True shows the blocking loading toast and false dismisses it.
                if (value as Boolean) {
                    ToastUtils.showLoading(fragment.activity, "通信中…")
                } else {
                    ToastUtils.dismissLoading()
                }
            }

            else -> {
                // Every other kind expects a non-null BlRalbeRaProduct.
                fragment.selectProduct(value as BlRalbeRaProduct)
            }
        }
    }
}
