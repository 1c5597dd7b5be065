/*
 * A RelativeLayout base for mediated ad views that hands loading, readiness, listener storage and
 * scope to a lazily created MixAdBanner for the same pid. It also rations requests while the
 * network is not validated: updateNetworkOfflineBlockTimes sets how many checks to refuse, and
 * isNetworkConnected counts them down. Winning ads come from the banner's winAdList, either
 * consumed with takeWinAdList or peeked with getWinAd.
 */
package app.callbacks2

import android.content.Context
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import ad.cache.AdSlotHolder
import app.ads.MixAdBanner
import app.ads2.LoadState
import app.network.NetworkStateMonitor
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicInteger
import listeners.AdDisplayListener

/**
 * Abstract base for mediated (MixAd) ad views.
 *
 * Handles lazy initialization of [app.ads.MixAdBanner], hooks for mis-click handling,
 * and network-connectivity retry backoff.
 */
abstract class MixAdView(context: Context, val pid: String) : RelativeLayout(context) {

    /**
     * Created on first access, so any member that touches it builds the MixAdBanner.
     */
    val mixAdViewImpl: MixAdBanner by lazy { MixAdView.createMixAdViewImpl(context, this) }
    private var misClickPlatform: Int? = null
    fun filterSceneAdSlots(scene:String?) {
        // The scene key is stored even when no ad manager exists yet, and in that case filtering
        // is skipped.
        mixAdViewImpl.slotKey=scene
        mixAdViewImpl.getAdManager()?.filterByScene(scene)
    }
    open fun setListener(listener: AdDisplayListener?) {
        mixAdViewImpl.setListener(listener)
    }

    abstract fun getMisClickPlatform(): Int
    open fun setWithMisClick(mixAd: AdSlotHolder): Boolean {
        return false
    }
    fun getLifecycleScope(): CoroutineScope {
        return mixAdViewImpl.getScope()
    }
    private var networkOfflineBlockTimes = 0
    private var networkOfflineRetryAttempt = AtomicInteger(0)
    fun resetNetworkOfflineBlockTimes() {
        networkOfflineBlockTimes = 0
        networkOfflineRetryAttempt.set(0)
    }
    fun updateNetworkOfflineBlockTimes() {
        if (NetworkStateMonitor.isValidated) {
            resetNetworkOfflineBlockTimes()
            return
        }

        // Exponential backoff while offline: block 2, 4 or 8 checks.
        val retryCount = networkOfflineRetryAttempt.incrementAndGet().coerceIn(1, 3)
        networkOfflineBlockTimes = 1 shl retryCount
        BlLogger.d({ MixAdView.buildUpdateBlockTimeLog(this) })
    }
    fun isNetworkConnected(): Boolean {
        if (!NetworkStateMonitor.isValidated) {
            // Each offline check uses up one blocked slot and passes only once the count goes
            // negative: after a block of 2 the checks return false, false, then true. While
            // validated the counter is left untouched.
            networkOfflineBlockTimes--
            BlLogger.d({ MixAdView.buildNetworkConnectedLog(this) })
            return networkOfflineBlockTimes < 0
        }
        return true
    }


    fun getActivity(): FragmentActivity? {
        return mixAdViewImpl.activity
    }

    open fun isReady(): Boolean {
        return mixAdViewImpl.hasReadyAds()
    }

    open fun takeWinAdList(): List<AdSlotHolder>? {
        val winAdList = mixAdViewImpl.pendingAds
        // Cleared after reading so each win list is handed out once; getWinAd only peeks and
        // returns null for an empty or missing list.
        mixAdViewImpl.pendingAds=null
        return winAdList
    }
    open fun getWinAd(): AdSlotHolder?{
        return mixAdViewImpl.pendingAds?.getOrNull(0)
    }
    companion object {
        fun createMixAdViewImpl(context: Context, mixAdView: MixAdView): MixAdBanner {
            return MixAdBanner(context, mixAdView.pid)
        }

        fun buildNetworkConnectedLog(mixAdView: MixAdView): String {
            return "isNetworkConnected networkOfflineBlockTime:${mixAdView.networkOfflineBlockTimes}"
        }

        fun buildUpdateBlockTimeLog(mixAdView: MixAdView): String {
            return "updateNetworkOfflineBlockTime networkOfflineBlockTime:${mixAdView.networkOfflineBlockTimes}"
        }
    }

    fun isActivityResume(): Boolean {
        return this.mixAdViewImpl.isResumed
    }
    fun getAdListener(): AdDisplayListener? {
        return mixAdViewImpl.adCallbackHelper.listenerRef.get()
    }
    fun loadAd(mode:Int, count:Int, function: ((List<AdSlotHolder>)->Unit)?=null, function1: ((LoadState)->Unit)?=null){
        // If the banner has no ad manager, nothing loads and neither callback is invoked.
        mixAdViewImpl.getAdManager()?.load(mode,count, function,function1)
    }


}
