/*
 * Replaces Play's BillingClient inside BillingManager for a test. install reads the singleton's
 * private billingClient field by reflection, saves the client it holds and puts this object in its
 * place. uninstall writes the saved client back, so the two calls are used in pairs around each
 * test. Setup, product queries, acknowledgement and consumption answer OK at once, on the caller's
 * thread. launchBillingFlow only counts calls, and a purchase reaches the app only through pay,
 * which hands BillingManager.processPurchases a purchase built from JSON.
 */
package com.teltavik.reader.account

import android.app.Activity
import app.billing.BillingManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import org.robolectric.RuntimeEnvironment

/**
 * Plays Google Play's part for a test, as a device with Play would: connected, it knows the one-time products
 * [prices] (Play product id to price in cents), opens a purchase flow the user leaves unpaid, and pays a purchase only
 * when the test calls [pay], answering as Play's purchase listener does. [install] puts it in the app's BillingManager
 * in place of the served client, which answers as a device without Play does.
 */
class TestPlay(private val prices: Map<String, Int>) : BillingClient() {
    /**
     * Counts launchBillingFlow calls. Tests read it to confirm that exactly one purchase flow
     * opened.
     */
    var launches = 0
    /**
     * The client BillingManager held before install. It stays null until install runs, and while
     * it is null uninstall does nothing.
     */
    private var served: BillingClient? = null
    private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
    /**
     * Reflection is needed because billingClient is private. isAccessible lets install and
     * uninstall read and write it on the singleton.
     */
    private val field = BillingManager::class.java.getDeclaredField("billingClient").apply { isAccessible = true }

    /**
     * Reads the current client before overwriting it, so uninstall can put it back. Returns this
     * object, so the call can be chained after the constructor.
     */
    fun install() = apply { served = field.get(BillingManager.getInstance()) as BillingClient; field.set(BillingManager.getInstance(), this) }

    fun uninstall() = served?.let { field.set(BillingManager.getInstance(), it) }

    /** The user pays for [productId] in Play: Play reports the purchase to the app. */
    fun pay(productId: String) {
        val app = RuntimeEnvironment.getApplication()
        // Builds a purchase with purchaseState 0 and acknowledged false. The order id and token
        // come from the product id, e.g. "coins_1" gives "GPA.coins_1" and "token.coins_1".
        val json = """{"orderId":"GPA.$productId","packageName":"${app.packageName}","productId":"$productId","purchaseTime":${System.currentTimeMillis()},"purchaseState":0,"purchaseToken":"token.$productId","acknowledged":false}"""
        BillingManager.processPurchases(app, listOf(Purchase(json, "")))
    }

    private fun details(id: String, cents: Int): ProductDetails {
        // Formats cents as dollars with two decimals, e.g. 499 gives "$4.99" and 99 gives "$0.99".
        val price = "${'$'}${cents / 100}.${"%02d".format(cents % 100)}"
        // priceAmountMicros is cents times 10,000, e.g. 499 becomes 4,990,000. The Long literal
        // keeps the product in Long range.
        val json = """{"productId":"$id","type":"inapp","title":"$id","name":"$id","oneTimePurchaseOfferDetails":{"priceAmountMicros":${cents * 10000L},"priceCurrencyCode":"USD","formattedPrice":"$price"}}"""
        // The constructor that takes JSON is not public, so it is made accessible and invoked by
        // reflection.
        return ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(json)
    }

    override fun isReady() = true
    override fun getConnectionState() = ConnectionState.CONNECTED
    /**
     * Reports setup finished immediately, inside the call itself.
     */
    override fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(ok)
    override fun endConnection() {}
    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
        listener.onProductDetailsResponse(ok, QueryProductDetailsResult.create(prices.map { details(it.key, it.value) }, emptyList()))
    /**
     * Opens nothing and reports no purchase, so the order stays unpaid until pay is called.
     */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult = ok.also { launches++ }
    /**
     * Reports no owned purchases, so a purchase query never finds an earlier payment.
     */
    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) = listener.onQueryPurchasesResponse(ok, emptyList())
    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) = listener.onAcknowledgePurchaseResponse(ok)
    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) = listener.onConsumeResponse(ok, "")
    override fun isFeatureSupported(feature: String): BillingResult = ok
    /**
     * Alternative billing, external offers, in-app messages and billing config are not answered:
     * calling any of them throws UnsupportedOperationException.
     */
    override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener) = throw UnsupportedOperationException()
    override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener) = throw UnsupportedOperationException()
    override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = throw UnsupportedOperationException()
    override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = throw UnsupportedOperationException()
    override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = throw UnsupportedOperationException()
    override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = throw UnsupportedOperationException()
    override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = throw UnsupportedOperationException()
    override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = throw UnsupportedOperationException()
}
