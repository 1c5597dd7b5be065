/*
 * Serves two roles, chosen by constructor. Built with a BillingManager and a callback, it listens
 * to billing connection state. On success it marks the manager connected, resets its retry count
 * and runs the callback, and depending on mode it restarts the connection after a failure or
 * disconnect. Built with no arguments (getInstance), it lazily creates a FirebaseAnalytics instance
 * and logs a few fixed app events; its AtomicBoolean marks the install referrer as reported
 * (MultiListener, SuspendTask 0), and a failed report clears it.
 */
package app.billing

import android.os.Bundle
import android.util.Log
import app.action.ActionSupplier
import app.singletons.AdConfigHolder
import app.ui.common.ImageLoader
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.atomic.AtomicBoolean

class AnalyticsBillingListener : BillingClientStateListener {

    /**
     * The no-arg constructor sets 2; the billing constructor accepts any value, where 0 means no
     * reconnection from this listener and any other value reconnects.
     */
    val mode: Int

    val source: Any

    val payload: Any

    companion object {
        @JvmField
        @Volatile
        var instance: AnalyticsBillingListener? = null

        @JvmField
        val initializer = AdConfigHolder(2)

        fun getInstance(): AnalyticsBillingListener = instance ?: synchronized(this) {
            instance ?: AnalyticsBillingListener().also { instance = it }
        }
    }

    constructor(billingManager: BillingManager, callback: Function0<*>, mode: Int) {
        this.mode = mode
        this.source = billingManager
        this.payload = callback
    }

    constructor() {
        this.mode = 2
        this.source = lazy(ComposeLambdaHolder(0))
        this.payload = AtomicBoolean()
    }

    private fun clearState() {}

    /**
     * Valid only on the no-arg instance, where source holds a Lazy; billing instances keep a
     * BillingManager there, so this cast would fail.
     */
    val analytics: FirebaseAnalytics
        get() = (source as Lazy<*>).value as FirebaseAnalytics

    fun logAnalyticsCollectionEnabled() {
        val message = ComposeLambdaHolder(1)
        if (ImageLoader.debug) {
            Log.d("ooo", "setAnalyticsCollectionEnabled")
        }
        analytics.setAnalyticsCollectionEnabled(true)
    }

    fun logAdEventHighEcpm() {
        analytics.setAnalyticsCollectionEnabled(true)
        val firebaseAnalytics = analytics
        val bundle = Bundle()
        bundle.putLong("ad_event_high_ecpm", 1L)
        // Logs ad_event with ad_event_high_ecpm set to 1; the other logging methods follow the
        // same steps.
        firebaseAnalytics.logEvent("ad_event", bundle)
    }

    fun logAppOpen() {
        analytics.setAnalyticsCollectionEnabled(true)
        analytics.logEvent("app_open", null)
    }

    fun logVipPayment() {
        analytics.setAnalyticsCollectionEnabled(true)
        val firebaseAnalytics = analytics
        val bundle = Bundle()
        // Sends vip_payment with vip_payment_price set to 1 on every call.
        bundle.putLong("vip_payment_price", 1L)
        firebaseAnalytics.logEvent("vip_payment", bundle)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBillingServiceDisconnected() {
        when (mode) {
            // Mode 0 ignores disconnects; only other modes start a fresh connection with retry.
            0 -> {}
            else -> {
                (source as BillingManager).connectStart(payload as Function0<Unit>)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (mode) {
            0 -> {
                if (billingResult.responseCode == 0) {
                    val message = ActionSupplier(28)
                    if (ImageLoader.debug) {
                        Log.d("ooo", "Billing connection retry succeeded.")
                    }
                    val billingManager = source as BillingManager
                    billingManager.connected = true
                    // retryCount goes back to 1 on every successful setup, in both modes.
                    billingManager.retryCount = 1
                    (payload as Function0<*>).invoke()
                } else {
                    // In mode 0 a failed setup is only logged, and no new attempt is started from
                    // here.
                    val message = BillingErrorMessage(billingResult, 3)
                    if (ImageLoader.debug) {
                        val text = message.invoke() as String?
                        Log.d("ooo", text ?: "")
                    }
                }
            }
            else -> {
                val callback = payload as Function0<Unit>
                val billingManager = source as BillingManager
                if (billingResult.responseCode == 0) {
                    val message = ActionSupplier(29)
                    if (ImageLoader.debug) {
                        Log.d("ooo", "onBillingSetupFinished")
                    }
                    billingManager.connected = true
                    billingManager.retryCount = 1
                    callback.invoke()
                } else {
                    val message = BillingErrorMessage(billingResult, 4)
                    if (ImageLoader.debug) {
                        val text = message.invoke() as String?
                        Log.d("ooo", text ?: "")
                    }
                    // Other modes retry with the same manager and callback, so the callback runs
                    // only after a setup succeeds.
                    billingManager.connectStart(callback)
                }
            }
        }
    }
}
