/*
 * Wraps Facebook SDK calls for login state, profile fetching and purchase reporting. Play Billing
 * prices arrive in micros and are divided by 1,000,000 before logging. One-time purchases go
 * through logPurchaseEvent, and so do subscriptions when the subscription option is off. With the
 * option on, a subscription logs a Subscribe event with extra fields through the adapter's logger.
 */
package app.billing

import android.app.Activity


import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.m_2
import com.teltavik.reader.common.common.CommonProvider

import java.util.concurrent.atomic.AtomicBoolean

import ads.util.AttributionTracker

class FacebookSdkManager {

    companion object {
        @Volatile
        @JvmField var instance: FacebookSdkManager? = null

        val callbackLock: AttributionTracker = AttributionTracker(1)

        @JvmStatic
        fun getInstance(): FacebookSdkManager = instance ?: synchronized(FacebookSdkManager::class.java) {
            instance ?: FacebookSdkManager().also { instance = it }
        }

        /** Whether the Facebook SDK has been set up in this process. */
        @JvmStatic
        fun isSupported(): Boolean = FacebookSdk.isInitialized()

    }

    /**
     * Read once at construction from pref_bind_profile, with false passed as the fallback.
     */
    val profileBindEnabled = AtomicBoolean(
        m_2.m(CommonProvider.getAppContext(), "pref_bind_profile", false)
    )
    val loginRequested = AtomicBoolean(false)

    /** True until activate has reported the app's activation to Facebook once. */
    val pendingActivation = AtomicBoolean(true)

    fun activate(activity: Activity, callback: Any?) {
        if (pendingActivation.compareAndSet(true, false)) {
            AppEventsLogger.activateApp(activity.application)
        }
    }

    val logTag = "BlFacebookSdkManager"

}
