/*
 * Loads one ad slot from its network adapter as one suspending call: the adapter gets the slot's
 * request and a listener that resumes the call with the filled holders, or with null when the load
 * fails (the failure is added to the request's errors). Each attempt counts toward the provider's
 * request counter when one is given. A slot type the adapter cannot load gives null at once.
 */
package app.ads2

import ad.cache.AdSlotHolder
import ads.loader.AdProviderBase
import ads.loader.AppOpenAdLoader
import ads.loader.BannerAdLoader
import ads.loader.ExpressAdLoader
import ads.loader.InterstitialAdLoader
import ads.loader.NativeAdLoader
import ads.loader.RewardedAdLoader
import ads.mediation.adapter.MixAdAdapterListener
import ads.mediation.adapter.SessionResultCallback
import ads.mediation.adapter.SessionSuspendCallback
import android.app.Activity
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class SlotLoadBlock(
    private val loader: AdRequest2,
    private val requestCounter: AtomicInteger?,
    private val slot: BlAdSlot,
    private val provider: AdProviderBase,
    private val timeoutMs: Long,
    private val placementId: String?,
    private val errorSink: ErrorCollector,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> List<AdSlotHolder>? {

    override suspend fun invoke(scope: CoroutineScope): List<AdSlotHolder>? {
        requestCounter?.incrementAndGet()
        val request = ads.model.AdRequest2(loader.placement, slot)
        val helper = loader.listenerRef.get()
        val activity = helper?.activity
        return suspendCancellableCoroutine { cont ->
            val listener = when (slot.type) {
                "interstitial" -> SessionResultCallback(cont, null, helper)
                "reward_video" -> SessionSuspendCallback(cont, null, helper)
                else -> MixAdAdapterListener(cont, null, helper)
            }
            listener.onFailure = { errorSink.addError(it.copyWith(slot.union, slot.sid)) }
            scope.launch { if (!load(request, activity, listener)) listener.failContinuation(null) }
        }
    }

    /** Starts the adapter's load for the slot's type; false when the adapter cannot load it. */
    private suspend fun load(request: ads.model.AdRequest2, activity: Activity?, listener: MixAdAdapterListener): Boolean {
        val p: Any = provider
        when {
            slot.type == "native" && p is NativeAdLoader -> p.loadNativeAd(request, activity, listener)
            slot.type == "banner" && p is BannerAdLoader -> p.loadBannerAd(request, activity, listener)
            slot.type == "express" && p is ExpressAdLoader -> p.loadExpressAd(request, activity, listener)
            slot.type == "splash" && p is AppOpenAdLoader -> p.loadAppOpenAd(request, activity, listener)
            slot.type == "interstitial" && p is InterstitialAdLoader ->
                p.loadInterstitialAd(request, activity, listener as SessionResultCallback)
            slot.type == "reward_video" && p is RewardedAdLoader ->
                p.loadRewardedAd(request, activity, listener as SessionSuspendCallback)
            else -> return false
        }
        return true
    }
}
