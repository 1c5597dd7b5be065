/*
 * Forwards purchases to BillingManager.processPurchases only on an OK result, both for purchase
 * updates and for purchase queries. A queryMode of 1 or any other value changes only the debug log
 * text and the ActionSupplier argument.
 */
package app.billing

import android.content.Context
import android.util.Log

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener

import app.action.ActionSupplier
import app.ui.common.ImageLoader

/**
 * 购买更新与购买查询结果的监听器，结果成功时交给 BillingManager 处理。
 */
class BillingListener(
    manager: BillingManager,
    context: Context,
    val queryMode: Int
) : PurchasesUpdatedListener, PurchasesResponseListener {

    val appContext: Context = context

    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        // Response code 0 is OK; a null list is skipped even on success.
        if (billingResult.getResponseCode() == 0 && list != null) {
            BillingManager.processPurchases(appContext, list)
        }
    }

    /**
     * The list is non-null here, so only the response code gates processing.
     */
    override fun onQueryPurchasesResponse(result: BillingResult, list: MutableList<Purchase>) {
        when (queryMode) {
            1 -> {
                if (result.getResponseCode() == 0) {
                    val message = ActionSupplier(23)
                    if (ImageLoader.debug) {
                        Log.d("ooo", "queryAcknowledgePurchases")
                    }
                    BillingManager.processPurchases(appContext, list)
                }
            }
            else -> {
                if (result.getResponseCode() == 0) {
                    val message = ActionSupplier(24)
                    if (ImageLoader.debug) {
                        Log.d("ooo", "queryConsumePurchases")
                    }
                    BillingManager.processPurchases(appContext, list)
                }
            }
        }
    }
}
