/*
 * Wraps a purchase acknowledge (mode 0) or a consume (any other mode) as a suspend function that
 * returns a BillingResult. Both paths log the token when debug logging is on, build the matching
 * params from the purchase token, and hand the client a BillingResultCallback that shares a Ref
 * with this function.
 */
package app.billing

import android.util.Log
import app.ui.common.ImageLoader
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.teltavik.reader.libraries.admediation.impl.sdk.event.MessageSupplier
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class PurchaseActionLambda(
    private val repository: BillingManager,
    private val purchaseToken: String,
    private val mode: Int
) : suspend (CoroutineScope) -> BillingResult {

    override suspend fun invoke(scope: CoroutineScope): BillingResult {
        when (mode) {
            0 -> {
                // Acknowledge purchase
                val token = purchaseToken
                val msgSupplier = MessageSupplier(token, 10)
                if (ImageLoader.debug) {
                    Log.d("ooo", msgSupplier.invoke() as String? ?: "")
                }

                // Create AcknowledgePurchaseParams
                val params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(token)
                    .build()

                // Call Billing Client
                val finalBillingResultRef = Ref.ObjectRef<BillingResult>().apply {
                    // Seeding the ref with an empty BillingResult means the function never returns
                    // null, even before the listener has written anything.
                    element = BillingResult()
                }

                val callbackListener = BillingResultCallback(finalBillingResultRef)
                // The client reports back through the listener, which overwrites the ref's element
                // with the reported result.
                repository.billingClient.acknowledgePurchase(params, callbackListener)

                // Returns whatever the ref holds at this moment: either the seeded default or a
                // result the listener has already stored.
                return finalBillingResultRef.element
            }
            else -> {
                // Consume purchase
                val token = purchaseToken
                val msgSupplier = MessageSupplier(token, 9)
                if (ImageLoader.debug) {
                    Log.d("ooo", msgSupplier.invoke() as String? ?: "")
                }

                // Create ConsumeParams
                val params = ConsumeParams.newBuilder()
                    .setPurchaseToken(token)
                    .build()

                // Call Billing Client
                val finalBillingResultRef = Ref.ObjectRef<BillingResult>().apply {
                    element = BillingResult()
                }

                val callbackListener = BillingResultCallback(finalBillingResultRef)
                // This follows the same flow as acknowledge; the purchase token the consume
                // listener receives is ignored, and only the result is kept.
                repository.billingClient.consumeAsync(params, callbackListener)

                return finalBillingResultRef.element
            }
        }
    }
}
