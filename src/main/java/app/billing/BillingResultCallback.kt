/*
 * Stores whichever BillingResult the billing client reports, for either an acknowledge or a
 * consume, in a shared Ref so the code that created the listener can read it afterwards.
 */
package app.billing

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import kotlin.jvm.internal.Ref

class BillingResultCallback(
    private val resultRef: Ref.ObjectRef<BillingResult>
) : ConsumeResponseListener, AcknowledgePurchaseResponseListener {

    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        resultRef.element = result
    }

    override fun onConsumeResponse(result: BillingResult, token: String) {
        resultRef.element = result
    }
}
