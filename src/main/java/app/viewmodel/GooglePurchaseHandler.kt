/*
 * Sends a billing purchase's receipt to the server and then, if acknowledge is true, acknowledges
 * or consumes it. The first product id selects the pending recharge order from the billing
 * manager, whose roid goes with the token. _mGoogleReceiptLiveData is true during the request and
 * false after success or failure. Any Exception starts retryGoogleReceipt, yet control still
 * reaches the acknowledge or consume step.
 */
package app.viewmodel

import android.content.Context
import app.billing.BillingManager
import com.android.billingclient.api.Purchase
import com.teltavik.reader.libraries.account.response.BlMiRechargeOrder
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel

internal class GooglePurchaseHandler(
    private val purchase: Purchase,
    private val viewModel: BlAppViewModel,
    private val context: Context,
    private val acknowledge: Boolean,
) {

    suspend fun handle() {
        val manager = BillingManager.Companion
        try {
            // An empty product list makes get(0) throw; the catch below turns that into a retry.
            val productId = purchase.getProducts().get(0)
            if (productId != null) {
                viewModel._mGoogleReceiptLiveData.postValue(true)
                val repository = viewModel.mDataRepository
                val billingManager = manager.getInstance()
                val miRechargeOrder = billingManager.pendingOrders.get(productId)
                // With no pending order for this product, roid is null and is still sent.
                val order = miRechargeOrder as BlMiRechargeOrder?
                val roid = order?.roid
                val purchaseToken = purchase.getPurchaseToken()
                val paymentOrder = repository.googleReceipt(roid, productId, purchaseToken)
                viewModel._mGooglePayLiveData.postValue(paymentOrder)
                viewModel._mGoogleReceiptLiveData.postValue(false)
            }
        } catch (e: Exception) {
            viewModel._mGoogleReceiptLiveData.postValue(false)
            viewModel.retryGoogleReceipt(context, purchase)
        }
        if (acknowledge != true) {
            return
        }
        val billingManager = manager.getInstance()
        val purchaseToken = purchase.getPurchaseToken()
        // Subscriptions are acknowledged; other purchases are consumed, both by purchase token.
        if (BillingManager.isSubscriptionPurchase(purchase) == true) {
            billingManager.acknowledgePurchase(context, purchaseToken)
        } else {
            billingManager.consumePurchase(context, purchaseToken)
        }
    }
}
