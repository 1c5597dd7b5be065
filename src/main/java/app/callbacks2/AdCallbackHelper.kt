/*
 * Forwards load failures and reward results to an ad listener on the Main dispatcher, holding both
 * the listener and the hosting activity only weakly. Callers set listenerRef first. Each dispatch
 * reads it once, and if the listener has already been collected the event is dropped without
 * logging. Coroutines launch from a lazily created IO scope with a SupervisorJob, so one failing
 * callback does not cancel later ones.
 */
package app.callbacks2

import android.content.Context
import androidx.fragment.app.FragmentActivity
import ad.cache.AdSlotHolder
import ad.cache.MixAdError
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import listeners.AdDisplayListener
import listeners.RewardedAdCallback
import listeners.RewardedAdListener

/**
 * Holds weak references to the hosting Activity and the ad listener,
 * and dispatches ad events to the listener on the Main dispatcher.
 */
class AdCallbackHelper(context: Context?, val pid: String) {
    private var activityRef: WeakReference<FragmentActivity?> = WeakReference(null)

    /**
     * AdViewBase.setListener replaces this whole reference, and because it is weak the caller must
     * keep its own strong reference or events stop arriving.
     */
    var listenerRef: WeakReference<AdDisplayListener?> = WeakReference(null)

    private val defaultScope by lazy { CoroutineScope(Dispatchers.IO + SupervisorJob()) }

    val activity: FragmentActivity? get() = activityRef.get()

    fun getScope(): CoroutineScope = defaultScope

    init {
        if (context is FragmentActivity) {
            activityRef = WeakReference(context)
        }
    }

    /**
     * Dispatch a failure of [mixAd] to the listener on the Main dispatcher.
     *
     * @param mixAd the affected ad (null if none)
     * @param error error info
     */
    fun dispatchAdEvent(mixAd: AdSlotHolder?, error: MixAdError?) {
        // The catch only covers reading the reference and launching; an exception thrown by the
        // listener inside the coroutine goes to the scope, not here.
        try {
            // Despite its name this local holds the listener itself, and capturing it keeps the
            // listener reachable until the launched callback runs.
            val weakReference: AdDisplayListener? = listenerRef.get()
            if (weakReference != null) {
                BlLogger.d({ "dispatchAdEvent mixAd:$mixAd error:$error" })
                getScope().launch(Dispatchers.Main) {
                    weakReference.onAdLoadFailed(mixAd, error)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onUserRewarded(rewarded: Boolean, mixAd: AdSlotHolder?) = dispatchReward(rewarded, mixAd)

    /**
     * Dispatch a user-reward callback to the listener (only supported on rewarded types).
     * Logs a "call onUserRewarded" message, then invokes the supported callback interface
     * ([RewardedAdListener] or [RewardedAdCallback]) if the listener implements it.
     *
     * @param rewarded whether the user qualifies for the reward
     * @param mixAd the ad that triggered the reward (null if none)
     */
    fun dispatchReward(rewarded: Boolean, mixAd: AdSlotHolder?) {
        try {
            val listener = this.listenerRef.get()
            if (listener != null) {
                // RewardedAdListener is checked first and returns, so a listener implementing both
                // interfaces only gets the kind 0 call, and one implementing neither gets nothing.
                if (listener is RewardedAdListener) {
                    BlLogger.d({ "call onUserRewarded rewarded:$rewarded mixAd:$mixAd" })
                    getScope().launch(Dispatchers.Main) {
                        // The kind passed matches the interface just checked, so the cast in
                        // RewardEventDispatch succeeds.
                        RewardEventDispatch(listener, rewarded, mixAd, 0).dispatch()
                    }
                    return
                }
                if (listener is RewardedAdCallback) {
                    BlLogger.d({ "call onUserRewarded rewarded:$rewarded mixAd:$mixAd" })
                    getScope().launch(Dispatchers.Main) {
                        RewardEventDispatch(listener, rewarded, mixAd, 1).dispatch()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
