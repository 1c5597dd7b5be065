/*
 * Wraps Facebook SDK calls for login state, profile fetching and purchase reporting. Play Billing
 * prices arrive in micros and are divided by 1,000,000 before logging. One-time purchases go
 * through logPurchaseEvent, and so do subscriptions when the subscription option is off. With the
 * option on, a subscription logs a Subscribe event with extra fields through the adapter's logger.
 */
package app.billing

import android.app.Activity
import android.os.Bundle
import android.util.Log

import androidx.media3.session.f0_2

import com.android.billingclient.api.ProductDetails
import com.facebook.AccessToken
import com.facebook.Profile
import com.facebook.a0_2
import com.facebook.appevents.m_2
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.di.AppProvider

import java.math.BigDecimal
import java.util.Currency
import java.util.concurrent.atomic.AtomicBoolean

import app.tint.MultiListener
import app.shim.Adapter
import app.fensatix.FensaTix
import app.util.TimeUtil
import ads.util.AttributionTracker

class FacebookSdkManager {

    companion object {
        @Volatile
        var instance: FacebookSdkManager? = null

        val callbackLock: AttributionTracker = AttributionTracker(1)

        @JvmStatic
        fun isLoggedIn(): Boolean {
            val tokenDate = AccessToken.l
            val token = TimeUtil.currentAccessToken()
            val profile = com.facebook.i.f.C().c as Profile?
            return token != null && profile != null
        }

        /**
         * Currency.getInstance throws IllegalArgumentException for an unknown currency code,
         * before anything is logged.
         */
        fun logPurchaseEvent(adapter: Adapter, currency: String, contentId: String?, orderId: String?, price: Double) {
            val bundle = Bundle()
            bundle.putString("fb_currency", currency)
            bundle.putString("fb_content_type", "product")
            bundle.putString("fb_content_id", contentId)
            bundle.putString("fb_order_id", orderId)
            // Built from the double's string form, so 0.99 stays exactly 0.99 instead of its
            // binary expansion.
            val bigDecimal = BigDecimal(price.toString())
            val currency1 = Currency.getInstance(currency)
            val logger = adapter.logger as com.facebook.appevents.k_2
            // Nested guards skip the call when the logger instance or its class is marked crashed.
            // A throwable from the inner call is recorded against the class, one from the outer
            // block against the instance, and none propagates.
            if (!FensaTix.isCrashed(logger)) {
                try {
                    if (!FensaTix.isCrashed(com.facebook.appevents.k_2::class.java)) {
                        try {
                            logger.i(bigDecimal, currency1, bundle, false, null)
                        } catch (th: Throwable) {
                            FensaTix.recordCrash(com.facebook.appevents.k_2::class.java, th)
                        }
                    }
                } catch (th2: Throwable) {
                    FensaTix.recordCrash(logger, th2)
                }
            }
        }
    }

    /**
     * Read once at construction from pref_bind_profile, with false passed as the fallback.
     */
    val profileBindEnabled = AtomicBoolean(
        m_2.m(CommonProvider.getAppContext(), "pref_bind_profile", false)
    )
    val loginRequested = AtomicBoolean(false)

    val logTag = "BlFacebookSdkManager"

    fun fetchFacebookProfile(activity: Activity, listener: MultiListener?) {
        val tokenDate = AccessToken.l
        val token = TimeUtil.currentAccessToken()
        // Without a token the listener gets an error with code -1, and loading is never shown.
        if (token == null) {
            listener?.onError(BlErrorResult(-1, "Facebook未登录"))
            return
        }
        listener?.showLoading(true)
        val requestDefault = a0_2.j
        // The request result goes to this callback, which holds the manager, listener and
        // activity.
        val callback = com.facebook.c_2(f0_2(9, this, listener, activity), 1)
        val request = a0_2(token, "me", null, null, callback)
        val params = Bundle()
        params.putString("fields", "id, name, picture.width(200).height(200)")
        // The requested fields are set before request.d() is called.
        request.d = params
        request.d()
    }

    fun reportOneTimePurchase(product: ProductDetails, contentId: String?, orderId: String?, adapter: Adapter) {
        val priceWei = product.getOneTimePurchaseOfferDetails()?.getPriceAmountMicros() ?: 0L
        val currency = product.getOneTimePurchaseOfferDetails()?.getPriceCurrencyCode() ?: "USD"
        // Micros to units: 1990000 becomes 1.99; a missing one-time offer yields 0.0 in USD.
        val price = priceWei / 1_000_000.0
        logPurchaseEvent(adapter, currency, contentId, orderId, price)
        val message = "上报购物事件 amount:$price currency:$currency contentId:$contentId orderId:$orderId"
        Log.d(logTag, message)
    }

    fun reportSubscription(product: ProductDetails, contentId: String?, orderId: String?, adapter: Adapter) {
        val subscriptionOfferDetails = product.getSubscriptionOfferDetails()
        // Only the first offer and its first pricing phase are used; if either is missing, the
        // price is 0.0 and the currency USD.
        val offerDetails = subscriptionOfferDetails?.getOrNull(0)
        val pricingPhase = offerDetails?.getPricingPhases()
            ?.getPricingPhaseList()
            ?.getOrNull(0)
        val rawPrice = pricingPhase?.getPriceAmountMicros() ?: 0L
        val currency = pricingPhase?.getPriceCurrencyCode() ?: "USD"
        val displayPrice = rawPrice / 1_000_000.0
        val enableSubsEvent = AppProvider.getMiOptionManager()
            .getOptions()
            .getEnableSubsEvent()
        // When the option is off, the subscription is reported like a one-time purchase.
        if (enableSubsEvent) {
            val planId = offerDetails?.getOfferToken() ?: "N/A"
            val period = pricingPhase?.getBillingPeriod() ?: "N/A"
            val bundle = Bundle()
            bundle.putString("fb_currency", currency)
            bundle.putString("fb_content_id", contentId)
            bundle.putString("fb_order_id", orderId)
            // _valueToSum carries the decimal price, and the offer token and billing period fill
            // the subscription fields, with N/A when absent.
            bundle.putDouble("_valueToSum", displayPrice)
            bundle.putString("fb_content_type", "subscription")
            bundle.putString("subscription_type", planId)
            bundle.putString("subscription_duration", period)
            (adapter.logger as com.facebook.appevents.k_2).d(bundle, "Subscribe")
            val message = "上报订阅事件 amount:$displayPrice currency:$currency contentId:$contentId orderId:$orderId subscriptionType:$planId subscriptionDuration:$period"
            Log.d(logTag, message)
        } else {
            logPurchaseEvent(adapter, currency, contentId, orderId, displayPrice)
        }
    }
}
