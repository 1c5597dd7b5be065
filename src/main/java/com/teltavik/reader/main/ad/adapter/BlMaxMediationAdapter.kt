/*
 * Connects the ad mediation layer to the AppLovin MAX SDK for app-open, interstitial, rewarded,
 * banner, express (MREC) and native formats, as AdmobMediationAdapter does for Google Mobile Ads.
 * Each load checks the placement and slot ids and starts an SDK load on the main thread whose
 * callbacks live in a per-request listener (a BaseAdWrapper). A loaded SDK ad is kept in an AdCache
 * subclass created through createMixAd, tagged with the network that served it, and reported to
 * the adapter listener; the show or bind call later reads it from that holder, which keeps it for
 * the wrapper's destroy. A failed load reaches failContinuation, so the mediation goes on with its
 * no-fill path.
 */
package com.teltavik.reader.main.ad.adapter

import ad.cache.AdCache
import ad.cache.AdSlotHolder
import ad.cache.TextCandidates
import ad.provider.ActivityProvider
import ads.loader.AdCallback
import ads.loader.AdError2
import ads.loader.AdProviderBase
import ads.loader.AppOpenAdLoader
import ads.loader.BannerAdLoader
import ads.loader.ExpressAdLoader
import ads.loader.InitStatus
import ads.loader.InterstitialAdLoader
import ads.loader.NativeAdLoader
import ads.loader.RewardedAdLoader
import ads.mediation.adapter.BaseAdWrapper
import ads.mediation.adapter.MixAdAdapterListener
import ads.mediation.adapter.SessionResultCallback
import ads.mediation.adapter.SessionSuspendCallback
import ads.model.AdContainer
import ads.model.AdDisplay
import ads.model.AdRequest2
import adconfig.AdInitConfig
import android.app.Activity
import android.content.Context
import app.ads2.AdManager
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import com.teltavik.reader.main.ad.util.BlMaxAdUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class BlMaxMediationAdapter(mixAdSdkImpl: AdManager, adUnionProvider: String) :
    AdProviderBase(mixAdSdkImpl, adUnionProvider), AppOpenAdLoader, RewardedAdLoader,
    InterstitialAdLoader, NativeAdLoader, BannerAdLoader, ExpressAdLoader {

    /**
     * Static helpers shared by the listeners below and by the load and show methods: network
     * naming, bid price, error mapping, full-screen show and log texts.
     */
    companion object {
        const val TAG = "MaxMediationSDK_BlMaxMediationAdapter"

        /** Process-wide guard: initialize starts the SDK once. */
        private val initialized = AtomicBoolean()

        /**
         * Null before any initialize call, INITIALIZING from the first accepted call until the
         * SDK's completion callback, then INITIALIZED_SUCCESS; callers that arrive in between get
         * the current value.
         */
        @JvmStatic
        var status: InitStatus? = null

        /** The network that served a MAX ad, in the union names the positions use. */
        @JvmStatic
        fun getNetworkName(networkName: String?): String {
            // A null name maps to APPLOVIN; otherwise matching runs on the upper-cased name and
            // the first branch that fits wins, so "Google AdMob" becomes "GOOGLE ADMOB" and then
            // ADMOB, while an unknown "Foo" comes back as "FOO".
            val name = networkName?.uppercase(Locale.getDefault()) ?: return "APPLOVIN"
            return when {
                name.contains("ADMOB") || name.contains("GOOGLE") -> "ADMOB"
                name.contains("FACEBOOK") || name.contains("META") -> "META"
                name.contains("PANGLE") -> "PANGLE"
                name.contains("INMOBI") -> "INMOBI"
                name.contains("LIFTOFF") || name.contains("VUNGLE") -> "VUNGLE"
                name.contains("UNITY") -> "UNITY"
                name.contains("IRON") -> "IRON"
                name.contains("MINTEGRAL") -> "MTGRAL"
                name.contains("BIGO") -> "BIGO"
                name.contains("APPLOVIN") -> "APPLOVIN"
                else -> name
            }
        }

        /** AppLovin's own ads keep the MAX ad unit; other networks report their placement. */
        @JvmStatic
        fun getNetworkPlacement(union: String?, maxAd: MaxAd): String? {
            // For example, union APPLOVIN, or a null or empty networkPlacement, gives
            // maxAd.adUnitId; a META ad with placement "p1" gives "p1".
            return if (union == "APPLOVIN" || maxAd.networkPlacement.isNullOrEmpty()) maxAd.adUnitId else maxAd.networkPlacement
        }

        /** Revenue is in dollars per impression; ecpm is kept in cents per thousand. */
        @JvmStatic
        fun setMixAdInfo(mixAd: AdSlotHolder?, maxAd: MaxAd) {
            mixAd ?: return
            mixAd.customUnion = getNetworkName(maxAd.networkName)
            // customUnion is set first because the placement choice reads it.
            mixAd.customSid = getNetworkPlacement(mixAd.customUnion, maxAd)
            // For example, revenue 0.0025 gives 0.0025 × 1000 × 100 = 250; toInt truncates, and
            // any revenue below 0.00001, including 0, is raised to the floor of 1.
            mixAd.setBidPrice((maxAd.revenue * 1000 * 100).toInt().coerceAtLeast(1))
        }

        @JvmStatic
        fun toAdapterError(error: MaxError): AdError2 {
            // MAX reports no fill with code 204, the code AdError2 treats as no-fill.
            return AdError2(error.code, error.message ?: "", "com.applovin.mediation")
        }

        /** Shows the full-screen ad held by mixAd on the provider's activity; false when there is nothing to show. */
        @JvmStatic
        fun handleSlot(activityProvider: ActivityProvider, mixAd: AdSlotHolder): Boolean {
            // Without an activity nothing is shown and false is returned.
            val activity = activityProvider.getActivity() ?: return false
            // Only the three full-screen MAX types are shown, and each only when the SDK reports
            // it ready; an app-open ad is shown without the activity, the other two on it. Any
            // other origin, such as a banner view or a native pair, returns false.
            when (val ad = mixAd.originAd) {
                is MaxInterstitialAd -> if (ad.isReady) ad.showAd(activity) else return false
                is MaxRewardedAd -> if (ad.isReady) ad.showAd(activity) else return false
                is MaxAppOpenAd -> if (ad.isReady) ad.showAd() else return false
                else -> return false
            }
            return true
        }

        fun describeAd(ad: MaxAd, mixAd: AdSlotHolder): String =
            "Max 广告信息【network:${ad.networkName} | placement:${ad.networkPlacement} | revenue:${ad.revenue} | union:${mixAd.getResolvedUnion()} | slotId:${mixAd.getResolvedSid()}】"

        @JvmStatic
        fun alreadyInitializedMessage(): String = "MaxSdk has already been initialized"

        @JvmStatic
        fun initializedMessage(): String = "MaxSdk initialized"

        @JvmStatic
        fun bannerLoadingMessage(adUnitId: String?): String = "Max banner广告开始加载【slotId:$adUnitId】"

        @JvmStatic
        fun expressLoadingMessage(adUnitId: String?): String = "Max 模板广告开始加载【slotId:$adUnitId】"

        @JvmStatic
        fun appOpenLoadingMessage(adUnitId: String?): String = "Max 开屏广告开始加载【slotId:$adUnitId】"

        @JvmStatic
        fun interstitialLoadingMessage(adUnitId: String?): String = "Max 插屏广告开始加载【slotId:$adUnitId】"

        @JvmStatic
        fun rewardedLoadingMessage(adUnitId: String?): String = "Max 激励视频广告开始加载【slotId:$adUnitId】"

        @JvmStatic
        fun nativeLoadingMessage(adUnitId: String?): String = "Max 原生广告开始加载【slotId:$adUnitId】"

        @JvmStatic
        fun bannerBindingMessage(mixAd: AdSlotHolder?): String =
            "✿✿✿✿  正在曝光Max banner广告【union:${mixAd?.getResolvedUnion()} | slotId:${mixAd?.getResolvedSid()}】"

        @JvmStatic
        fun expressBindingMessage(mixAd: AdSlotHolder?): String =
            "✿✿✿✿  正在绑定Max 模板广告【union:${mixAd?.getResolvedUnion()} | slotId:${mixAd?.getResolvedSid()}】"

        @JvmStatic
        fun expressExposureMessage(mixAd: AdSlotHolder?): String =
            "✿✿✿✿  正在曝光Max 模板广告【union:${mixAd?.getResolvedUnion()} | slotId:${mixAd?.getResolvedSid()} | ecpm:${mixAd?.ecpm}】"

        @JvmStatic
        fun interstitialShowingMessage(mixAd: AdSlotHolder?): String =
            "✿✿✿✿ 正在显示Max 插屏广告【slotId:${mixAd?.getResolvedSid()}】"

        @JvmStatic
        fun appOpenShowingMessage(mixAd: AdSlotHolder?): String =
            "✿✿✿✿ 正在显示Max 开屏广告【slotId:${mixAd?.getResolvedSid()}】"

        @JvmStatic
        fun nativeExposureMessage(ad: MaxAd, mixAd: AdSlotHolder?): String =
            "✿✿✿✿  正在曝光Max 原生广告【union:${mixAd?.getResolvedUnion()} | slotId:${mixAd?.getResolvedSid()} | network:${ad.networkName}】"
    }

    /** Load and show callbacks of one full-screen ad (app-open or interstitial). */
    open class MaxFullscreenAdListener(
        weakReferenceContext: WeakReference<Context?>?, pid: String?, adSlot: BlAdSlot?,
        listener: MixAdAdapterListener?, private val kind: String,
    ) : BaseAdWrapper(weakReferenceContext, pid, adSlot, listener), MaxAdListener {

        /**
         * The load method sets this before the SDK load starts; onAdLoaded turns it into this
         * listener's holder, so it must be in place before loadAd.
         */
        internal var pendingAd: AdCache? = null

        override fun onAdLoaded(maxAd: MaxAd) {
            // The holder is made from pendingAd first, so setMixAdInfo and the log below work on
            // the new holder's network, placement and ecpm.
            createMixAd(pendingAd)
            setMixAdInfo(mixAd, maxAd)
            BlLogger.d({ "Max ${kind}广告已加载【union:${mixAd?.getResolvedUnion()} | slotId:${mixAd?.getResolvedSid()} | ecpm:${mixAd?.ecpm}】" }, TAG)
            // The adapter listener hears of the load only after the holder carries its network
            // data and bid price.
            adapterListener?.onLoadSucceeded(mixAd)
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            handleLoadFailed {
                BlLogger.d({ "Max ${kind}广告加载错误【$adUnitId】: $error" }, TAG)
                // failContinuation lets the mediation move on without this source; the converted
                // error keeps MAX's own code and message.
                adapterListener?.failContinuation(toAdapterError(error))
            }
        }

        override fun onAdDisplayed(maxAd: MaxAd) {
            // The display callback reports the holder made at load time; no new holder is created
            // here.
            handleExposed { adapterListener?.onSlotShown(mixAd) }
        }

        override fun onAdHidden(maxAd: MaxAd) {
            // Closing a full-screen ad is only logged and not reported to the adapter listener.
            handleHidden { BlLogger.d({ "Max ${kind}广告关闭【slotId:${mixAd?.getResolvedSid()}】" }, TAG) }
        }

        override fun onAdClicked(maxAd: MaxAd) {
            handleClick { adapterListener?.onSlotClicked(mixAd) }
        }

        override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
            // A show failure after a successful load goes through onLoadFailed with the holder,
            // while a load failure above has no holder to pass and uses failContinuation.
            handleDisplayFailed { adapterListener?.onLoadFailed(toAdapterError(error), mixAd) }
        }
    }

    class MaxAppOpenAdListener(
        weakReferenceContext: WeakReference<Context?>?, pid: String?, adSlot: BlAdSlot?,
        listener: MixAdAdapterListener?,
    ) : MaxFullscreenAdListener(weakReferenceContext, pid, adSlot, listener, "开屏") {
        companion object {
            /**
             * Log-text and notify helpers for the app-open listener, mirroring the callbacks it
             * inherits.
             */
            @JvmStatic
            fun loadedLogText(l: MaxAppOpenAdListener): String =
                "Max 开屏广告已加载【union:${l.mixAd?.getResolvedUnion()} | slotId:${l.mixAd?.getResolvedSid()} | ecpm:${l.mixAd?.ecpm}】"

            @JvmStatic
            fun notifyLoaded(l: MaxAppOpenAdListener) = l.adapterListener?.onLoadSucceeded(l.mixAd)

            @JvmStatic
            fun displayedLogText(l: MaxAppOpenAdListener): String = "Max 开屏广告展示【slotId:${l.mixAd?.getResolvedSid()}】"

            @JvmStatic
            fun notifyDisplayed(l: MaxAppOpenAdListener) = l.adapterListener?.onSlotShown(l.mixAd)

            @JvmStatic
            fun hiddenLogText(l: MaxAppOpenAdListener): String = "Max 开屏广告关闭【slotId:${l.mixAd?.getResolvedSid()}】"

            @JvmStatic
            fun notifyHidden(l: MaxAppOpenAdListener) = l.mixAd?.originAdHolder?.setRendered(false)

            @JvmStatic
            fun clickedLogText(l: MaxAppOpenAdListener): String = "Max 开屏广告点击【slotId:${l.mixAd?.getResolvedSid()}】"

            @JvmStatic
            fun notifyClicked(l: MaxAppOpenAdListener) = l.adapterListener?.onSlotClicked(l.mixAd)

            @JvmStatic
            fun displayFailedLogText(l: MaxAppOpenAdListener, error: AdError2?): String =
                "Max 开屏广告展示错误【slotId:${l.mixAd?.getResolvedSid()}】: $error"

            @JvmStatic
            fun notifyDisplayFailed(l: MaxAppOpenAdListener, error: AdError2?) = l.adapterListener?.onLoadFailed(error, l.mixAd)

            @JvmStatic
            fun notifyLoadFailed(error: MaxError, l: MaxAppOpenAdListener) = l.adapterListener?.failContinuation(toAdapterError(error))
        }
    }

    class MaxInterstitialAdListener(
        weakReferenceContext: WeakReference<Context?>?, pid: String?, adSlot: BlAdSlot?,
        listener: MixAdAdapterListener?,
    ) : MaxFullscreenAdListener(weakReferenceContext, pid, adSlot, listener, "插屏")

    /**
     * Adds the reward callback on top of the shared full-screen ones; the same
     * SessionSuspendCallback serves as the adapter listener and as the source of the reward
     * receiver.
     */
    class MaxRewardedAdListener(
        weakReferenceContext: WeakReference<Context?>?, pid: String?, adSlot: BlAdSlot?,
        private val listener: SessionSuspendCallback?,
    ) : MaxFullscreenAdListener(weakReferenceContext, pid, adSlot, listener, "激励视频"), com.applovin.mediation.MaxRewardedAdListener {

        override fun onUserRewarded(maxAd: MaxAd, reward: MaxReward) {
            BlLogger.d({ "Max 激励视频广告获得奖励【union:${mixAd?.getResolvedUnion()} | slotId:${mixAd?.getResolvedSid()} | ecpm:${mixAd?.ecpm}】" }, TAG)
            // The reward is always reported as true; when onCallbackRewarded or what it yields is
            // null, nothing is delivered.
            listener?.onCallbackRewarded?.get()?.onUserRewarded(true, mixAd)
        }

        companion object {
            @JvmStatic
            fun notifyLoadFailed(error: MaxError, l: MaxRewardedAdListener) = l.adapterListener?.failContinuation(toAdapterError(error))
        }
    }

    /** Banner and express (MREC) views: the holder exists before the load, so onAdLoaded reports it. */
    class MaxBannerAdListener(
        weakReferenceContext: WeakReference<Context?>?, pid: String?, adSlot: BlAdSlot?,
        listener: MixAdAdapterListener?,
    ) : BaseAdWrapper(weakReferenceContext, pid, adSlot, listener), MaxAdViewAdListener {

        /**
         * Unlike the full-screen listeners, no holder is created here: loadAdView already attached
         * the view's holder, so only its network data and bid price are filled in before the
         * report.
         */
        override fun onAdLoaded(maxAd: MaxAd) {
            setMixAdInfo(mixAd, maxAd)
            BlLogger.d({ loadedLogText(this) }, TAG)
            notifyLoaded(this)
        }

        /**
         * A banner load failure also ends in failContinuation, so the mediation goes on without
         * this slot.
         */
        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            handleLoadFailed {
                BlLogger.d({ loadFailedLogText(error, this) }, TAG)
                notifyLoadFailed(error, this)
            }
        }

        override fun onAdDisplayed(maxAd: MaxAd) {
            handleExposed {
                BlLogger.d({ displayedLogText(this) }, TAG)
                notifyDisplayed(this)
            }
        }

        override fun onAdClicked(maxAd: MaxAd) {
            handleClick {
                BlLogger.d({ clickedLogText(this) }, TAG)
                notifyClicked(this)
            }
        }

        override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
            // The error is converted once, outside the handler block, and the same object goes to
            // the log and to the listener.
            val adError = toAdapterError(error)
            handleDisplayFailed {
                BlLogger.d({ displayFailedLogText(this, adError) }, TAG)
                notifyDisplayFailed(this, adError)
            }
        }

        /**
         * Hide, expand and collapse are not reported to the adapter listener.
         */
        override fun onAdHidden(maxAd: MaxAd) {}

        override fun onAdExpanded(maxAd: MaxAd) {}

        override fun onAdCollapsed(maxAd: MaxAd) {}

        companion object {
            @JvmStatic
            fun loadedLogText(l: MaxBannerAdListener): String =
                "Max banner广告已加载【union:${l.mixAd?.getResolvedUnion()} | slotId:${l.mixAd?.getResolvedSid()} | ecpm:${l.mixAd?.ecpm}】"

            @JvmStatic
            fun notifyLoaded(l: MaxBannerAdListener) = l.adapterListener?.onLoadSucceeded(l.mixAd)

            @JvmStatic
            fun clickedLogText(l: MaxBannerAdListener): String = "Max banner广告点击【slotId:${l.mixAd?.getResolvedSid()}】"

            @JvmStatic
            fun notifyClicked(l: MaxBannerAdListener) = l.adapterListener?.onSlotClicked(l.mixAd)

            @JvmStatic
            fun displayedLogText(l: MaxBannerAdListener): String = "Max banner广告展示【slotId:${l.mixAd?.getResolvedSid()}】"

            @JvmStatic
            fun notifyDisplayed(l: MaxBannerAdListener) = l.adapterListener?.onSlotShown(l.mixAd)

            /**
             * This text reads the slot id from adSlot instead of the holder.
             */
            @JvmStatic
            fun loadFailedLogText(error: MaxError, l: MaxBannerAdListener): String =
                "Max banner广告加载错误【slotId:${l.adSlot?.sid}】: $error"

            @JvmStatic
            fun notifyLoadFailed(error: MaxError, l: MaxBannerAdListener) = l.adapterListener?.failContinuation(toAdapterError(error))

            @JvmStatic
            fun displayFailedLogText(l: MaxBannerAdListener, error: AdError2?): String =
                "Max banner广告展示错误【slotId:${l.mixAd?.getResolvedSid()}】: $error"

            @JvmStatic
            fun notifyDisplayFailed(l: MaxBannerAdListener, error: AdError2?) = l.adapterListener?.onLoadFailed(error, l.mixAd)
        }
    }

    /** Native loads: NativeAdListenerAdapter forwards the loader's callbacks here. */
    class MaxNativeAdListener(
        weakReferenceContext: WeakReference<Context?>?, pid: String?, adSlot: BlAdSlot?,
        listener: MixAdAdapterListener?,
    ) : BaseAdWrapper(weakReferenceContext, pid, adSlot, listener) {

        /**
         * Only the title and body are copied: the title becomes primaryText and the body
         * secondaryText.
         */
        fun getMaxAdInfo(nativeAd: MaxNativeAd): TextCandidates = TextCandidates().apply {
            primaryText = nativeAd.title
            secondaryText = nativeAd.body
        }
    }

    class MaxAppopenAdWrapper(origin: MaxAppOpenAd?) : AdCache(origin) {
        /**
         * Made on the first destroy; compareAndSet lets only the first destroy call reach the
         * SDK's destroy, while super.destroy runs on every call.
         */
        private val destroyed by lazy(::initialValue)

        override fun destroy() {
            // A null origin skips the SDK destroy.
            if (destroyed.compareAndSet(false, true)) (takeOriginAd() as MaxAppOpenAd?)?.destroy()
            super.destroy()
        }

        companion object {
            @JvmStatic
            fun initialValue() = AtomicBoolean(false)
        }
    }

    class MaxInterstitialAdWrapper(origin: MaxInterstitialAd?) : AdCache(origin) {
        /**
         * Same once-only guard as MaxAppopenAdWrapper, here around MaxInterstitialAd.destroy.
         */
        private val destroyed by lazy(::initialValue)

        override fun destroy() {
            if (destroyed.compareAndSet(false, true)) (takeOriginAd() as MaxInterstitialAd?)?.destroy()
            super.destroy()
        }

        companion object {
            @JvmStatic
            fun initialValue() = AtomicBoolean(false)
        }
    }

    class MaxRewardedAdWrapper(origin: MaxRewardedAd?) : AdCache(origin) {
        /**
         * Same once-only guard, here around MaxRewardedAd.destroy.
         */
        private val destroyed by lazy(::initialValue)

        override fun destroy() {
            if (destroyed.compareAndSet(false, true)) (takeOriginAd() as MaxRewardedAd?)?.destroy()
            super.destroy()
        }

        companion object {
            @JvmStatic
            fun initialValue() = AtomicBoolean(false)
        }
    }

    /** A MaxAdView is a live view, so the holder always reports itself ready. */
    class MaxBannerAdWrapper(origin: MaxAdView?) : AdCache(origin) {
        /**
         * Same once-only guard, here around the banner view's destroy.
         */
        private val destroyed by lazy(::initialValue)

        override fun isReady(): Boolean = true

        override fun destroy() {
            if (destroyed.compareAndSet(false, true)) (takeOriginAd() as MaxAdView?)?.destroy()
            super.destroy()
        }

        companion object {
            @JvmStatic
            fun initialValue() = AtomicBoolean(false)
        }
    }

    class MaxExpressAdWrapper(origin: MaxAdView?) : AdCache(origin) {
        /**
         * Same once-only guard, here around the MREC view's destroy.
         */
        private val destroyed by lazy(::initialValue)

        override fun isReady(): Boolean = true

        override fun destroy() {
            if (destroyed.compareAndSet(false, true)) (takeOriginAd() as MaxAdView?)?.destroy()
            super.destroy()
        }

        companion object {
            @JvmStatic
            fun initialValue() = AtomicBoolean(false)
        }
    }

    /** Keeps the native loader with its ad: the loader renders the ad and destroys it. */
    class MaxNativeAdWrapper(origin: Pair<MaxNativeAdLoader, MaxAd>) : AdCache(origin) {
        /**
         * There is no guard flag here: each destroy with a non-null origin asks the loader of the
         * pair to destroy its ad, then calls super.destroy.
         */
        override fun destroy() {
            @Suppress("UNCHECKED_CAST")
            (takeOriginAd() as Pair<MaxNativeAdLoader, MaxAd>?)?.let { it.first.destroy(it.second) }
            super.destroy()
        }

        companion object {
            @JvmStatic
            @Suppress("UNCHECKED_CAST")
            fun fromPair(pair: Pair<*, *>): MaxNativeAdWrapper = MaxNativeAdWrapper(pair as Pair<MaxNativeAdLoader, MaxAd>)
        }
    }

    override fun initialize(config: AdInitConfig?, activity: Activity?, callback: AdCallback?) {
        // Only the caller that flips the flag starts the SDK; every later caller just gets the
        // current status, which stays INITIALIZING until the SDK's completion runs.
        if (initialized.compareAndSet(false, true)) {
            // The context comes from the activity or else from the app context; with neither, the
            // flag is reset so a later call can try again, and the callback gets the status as it
            // stands, null if nothing has started.
            val context = getApplicationContext(activity) ?: AdManager.appContext ?: run {
                initialized.set(false)
                callback?.onInitResult(status)
                return
            }
            // The active mediation and the INITIALIZING status are set before initializeSdk, so a
            // caller that arrives meanwhile already sees INITIALIZING.
            AdManager.activeMediation = "APPLOVIN"
            status = InitStatus.INITIALIZING
            val sdk = AppLovinSdk.getInstance(context)
            sdk.setMediationProvider(AppLovinMediationProvider.MAX)
            sdk.initializeSdk {
                BlLogger.d({ initializedMessage() }, TAG)
                // Only the SDK's completion moves the status to success; no failure status is set
                // anywhere in this method.
                status = InitStatus.INITIALIZED_SUCCESS
                callback?.onInitResult(InitStatus.INITIALIZED_SUCCESS)
            }
        } else {
            BlLogger.d({ alreadyInitializedMessage() }, TAG)
            callback?.onInitResult(status)
        }
    }

    /**
     * Loss notifications are not passed on to MAX; the method does nothing.
     */
    override fun sendLossNotification(winAd: AdSlotHolder?, lossAd: AdSlotHolder?) {}

    /**
     * A usable activity is preferred; otherwise the tracker's current activity is used, which is
     * null when there is no tracker, no current entry or a collected reference.
     */
    private fun loadContext(activity: Activity?): Context? =
        if (!isActivityInvalid(activity)) activity else AdManager.instance?.activityTracker?.current?.get()

    override suspend fun loadAppOpenAd(parameters: AdRequest2?, activity: Activity?, mixAdapterListener: MixAdAdapterListener?) {
        val pid = parameters?.placementId ?: ""
        val adSlot = parameters?.adSlot
        val sid = adSlot?.sid
        val context = getApplicationContext(activity)
        // A missing placement id, slot id or context ends the request through failContinuation
        // with INVALID_CONFIGURATION, so the mediation goes on without waiting for an SDK
        // callback.
        if (pid.isEmpty() || sid.isNullOrEmpty() || context == null) {
            mixAdapterListener?.failContinuation(AdError2.INVALID_CONFIGURATION)
            return
        }
        // The SDK objects are built and loaded on the main thread; this suspend call returns once
        // loadAd has started, and the outcome arrives later through the listener.
        withContext(Dispatchers.Main) {
            BlLogger.d({ appOpenLoadingMessage(sid) }, TAG)
            val listener = MaxAppOpenAdListener(WeakReference(context), pid, adSlot, mixAdapterListener)
            val ad = MaxAppOpenAd(sid, context)
            // The wrapper is attached before setListener and loadAd, so it is there by the time
            // onAdLoaded turns it into the holder.
            listener.pendingAd = MaxAppopenAdWrapper(ad)
            ad.setListener(listener)
            ad.loadAd()
        }
    }

    override suspend fun showAppOpenAd(parameters: AdDisplay?, activity: Activity?, mixAdapterListener: MixAdAdapterListener?) {
        val mixAd = parameters?.mixAd
        if (mixAd == null) {
            mixAdapterListener?.onLoadFailed(AdError2.INVALID_CONFIGURATION, null)
            return
        }
        val ad = mixAd.originAd as? MaxAppOpenAd
        // The ad is shown only when the holder's origin is a ready MaxAppOpenAd; any other case,
        // including an ad that is not ready yet, reports DISPLAY_FAILED.
        if (ad != null && ad.isReady) {
            withContext(Dispatchers.Main) {
                BlLogger.d({ appOpenShowingMessage(mixAd) }, TAG)
                // The app-open show takes no activity: showAd is called directly on the main
                // thread.
                ad.showAd()
            }
        } else {
            mixAdapterListener?.onLoadFailed(AdError2.DISPLAY_FAILED, mixAd)
        }
    }

    override suspend fun loadInterstitialAd(parameters: AdRequest2?, activity: Activity?, mixInterstitialAdapterListener: SessionResultCallback?) {
        val pid = parameters?.placementId ?: ""
        val adSlot = parameters?.adSlot
        val sid = adSlot?.sid
        if (pid.isEmpty() || sid.isNullOrEmpty()) {
            mixInterstitialAdapterListener?.failContinuation(AdError2.INVALID_CONFIGURATION)
            return
        }
        // Unlike the other loads, a missing context is reported as MISSING_ACTIVITY, apart from a
        // bad configuration.
        val context = loadContext(activity)
        if (context == null) {
            mixInterstitialAdapterListener?.failContinuation(AdError2.MISSING_ACTIVITY)
            return
        }
        withContext(Dispatchers.Main) {
            BlLogger.d({ interstitialLoadingMessage(sid) }, TAG)
            // The listener keeps only a weak reference to the application context, while the SDK
            // ad is built with the context from loadContext, which is an activity when one is
            // found.
            val listener = MaxInterstitialAdListener(WeakReference(context.applicationContext), pid, adSlot, mixInterstitialAdapterListener)
            val ad = MaxInterstitialAd(sid, context)
            listener.pendingAd = MaxInterstitialAdWrapper(ad)
            ad.setListener(listener)
            ad.loadAd()
        }
    }

    override suspend fun showInterstitialAd(parameters: AdDisplay?, activity: Activity?, mixInterstitialAdapterListener: SessionResultCallback?) {
        val mixAd = parameters?.mixAd
        if (mixAd == null) {
            mixInterstitialAdapterListener?.onLoadFailed(AdError2.INVALID_CONFIGURATION, null)
            return
        }
        if (activity == null || isActivityInvalid(activity)) {
            mixInterstitialAdapterListener?.onLoadFailed(AdError2.MISSING_ACTIVITY, mixAd)
            return
        }
        // The log is written before the switch to the main thread, whether or not the ad turns out
        // to be ready.
        BlLogger.d({ interstitialShowingMessage(mixAd) }, TAG)
        // handleSlot gets a provider that always returns this activity; false from it means the
        // origin was not a ready full-screen ad, which becomes DISPLAY_FAILED.
        val shown = withContext(Dispatchers.Main) { handleSlot({ activity }, mixAd) }
        if (!shown) mixInterstitialAdapterListener?.onLoadFailed(AdError2.DISPLAY_FAILED, mixAd)
    }

    override suspend fun loadRewardedAd(parameters: AdRequest2?, activity: Activity?, mixRewardedAdapterListener: SessionSuspendCallback?) {
        val pid = parameters?.placementId ?: ""
        val adSlot = parameters?.adSlot
        val sid = adSlot?.sid
        // Here the context comes from loadContext, and a missing one counts as
        // INVALID_CONFIGURATION, like a missing id.
        val context = loadContext(activity)
        if (pid.isEmpty() || sid.isNullOrEmpty() || context == null) {
            mixRewardedAdapterListener?.failContinuation(AdError2.INVALID_CONFIGURATION)
            return
        }
        withContext(Dispatchers.Main) {
            BlLogger.d({ rewardedLoadingMessage(sid) }, TAG)
            val listener = MaxRewardedAdListener(WeakReference(context.applicationContext), pid, adSlot, mixRewardedAdapterListener)
            // The rewarded ad comes from getInstance rather than a constructor, then is wrapped
            // and given this request's listener like the other full-screen ads.
            val ad = MaxRewardedAd.getInstance(sid, context)
            listener.pendingAd = MaxRewardedAdWrapper(ad)
            ad.setListener(listener)
            ad.loadAd()
        }
    }

    override suspend fun showRewardedAd(parameters: AdDisplay?, activity: Activity?, mixRewardedAdapterListener: SessionSuspendCallback?) {
        val mixAd = parameters?.mixAd
        if (mixAd == null) {
            mixRewardedAdapterListener?.onLoadFailed(AdError2.INVALID_CONFIGURATION, null)
            return
        }
        if (activity == null || isActivityInvalid(activity)) {
            mixRewardedAdapterListener?.onLoadFailed(AdError2.MISSING_ACTIVITY, mixAd)
            return
        }
        // Unlike the interstitial show, nothing is logged before the show.
        val shown = withContext(Dispatchers.Main) { handleSlot({ activity }, mixAd) }
        if (!shown) mixRewardedAdapterListener?.onLoadFailed(AdError2.DISPLAY_FAILED, mixAd)
    }

    private suspend fun loadAdView(parameters: AdRequest2?, activity: Activity?, mixAdapterListener: MixAdAdapterListener?, format: MaxAdFormat) {
        val pid = parameters?.placementId ?: ""
        val adSlot = parameters?.adSlot
        val sid = adSlot?.sid
        val context = getApplicationContext(activity)
        if (pid.isEmpty() || sid.isNullOrEmpty() || context == null) {
            mixAdapterListener?.failContinuation(AdError2.INVALID_CONFIGURATION)
            return
        }
        withContext(Dispatchers.Main) {
            // One path serves both banners and MREC express views; the format decides the log text
            // and the wrapper type.
            BlLogger.d({ if (format == MaxAdFormat.MREC) expressLoadingMessage(sid) else bannerLoadingMessage(sid) }, TAG)
            val listener = MaxBannerAdListener(WeakReference(context), pid, adSlot, mixAdapterListener)
            val adView = MaxAdView(sid, format, context)
            // The holder exists before loadAd, so MaxBannerAdListener.onAdLoaded only fills in
            // network data; MREC gets MaxExpressAdWrapper and every other format
            // MaxBannerAdWrapper.
            listener.createMixAd(if (format == MaxAdFormat.MREC) MaxExpressAdWrapper(adView) else MaxBannerAdWrapper(adView))
            adView.setListener(listener)
            adView.loadAd()
        }
    }

    private suspend fun bindAdView(parameters: AdContainer?, mixAdapterListener: MixAdAdapterListener?, express: Boolean) {
        val mixAd = parameters?.mixAd
        if (mixAd == null) {
            mixAdapterListener?.onLoadFailed(AdError2.INVALID_CONFIGURATION, null)
            return
        }
        // A holder whose origin is not a MaxAdView, such as a native pair, is rejected as
        // INVALID_CONFIGURATION.
        val adView = mixAd.originAd as? MaxAdView
        if (adView == null) {
            mixAdapterListener?.onLoadFailed(AdError2.INVALID_CONFIGURATION, mixAd)
            return
        }
        withContext(Dispatchers.Main) {
            BlLogger.d({ if (express) expressBindingMessage(mixAd) else bannerBindingMessage(mixAd) }, TAG)
            // The container is held weakly; if it is gone, the view is still taken off its old
            // parent but is added nowhere, and no failure is reported.
            val viewGroup = parameters.containerRef?.get()
            // An Android view can have only one parent, so the view is detached before the
            // container is emptied and it is added.
            BlMaxAdUtils.removeSelfFromParent(adView)
            viewGroup?.removeAllViews()
            viewGroup?.addView(adView)
        }
    }

    /**
     * Banner and express differ only in the format on load and in the log line on bind.
     */
    override suspend fun loadBannerAd(parameters: AdRequest2?, activity: Activity?, mixAdapterListener: MixAdAdapterListener?) =
        loadAdView(parameters, activity, mixAdapterListener, MaxAdFormat.BANNER)

    override suspend fun bindBannerAd(parameters: AdContainer?, activity: Activity?, mixAdapterListener: MixAdAdapterListener?) =
        bindAdView(parameters, mixAdapterListener, false)

    override suspend fun loadExpressAd(parameters: AdRequest2?, activity: Activity?, mixAdapterListener: MixAdAdapterListener?) =
        loadAdView(parameters, activity, mixAdapterListener, MaxAdFormat.MREC)

    override suspend fun bindExpressAd(parameters: AdContainer?, activity: Activity?, mixAdapterListener: MixAdAdapterListener?) =
        bindAdView(parameters, mixAdapterListener, true)

    override suspend fun loadNativeAd(parameters: AdRequest2?, activity: Activity?, mixAdapterListener: MixAdAdapterListener?) {
        val pid = parameters?.placementId ?: ""
        val adSlot = parameters?.adSlot
        val sid = adSlot?.sid
        val context = getApplicationContext(activity)
        if (pid.isEmpty() || sid.isNullOrEmpty() || context == null) {
            mixAdapterListener?.failContinuation(AdError2.INVALID_CONFIGURATION)
            return
        }
        withContext(Dispatchers.Main) {
            BlLogger.d({ nativeLoadingMessage(sid) }, TAG)
            val listener = MaxNativeAdListener(WeakReference(context), pid, adSlot, mixAdapterListener)
            val loader = MaxNativeAdLoader(sid, context)
            loader.setNativeAdListener(NativeAdListenerAdapter(listener, loader))
            loader.loadAd()
        }
    }

    override suspend fun bindNativeAd(parameters: AdContainer?, activity: Activity?, mixAdapterListener: MixAdAdapterListener?) {
        val mixAd = parameters?.mixAd
        if (mixAd == null) {
            mixAdapterListener?.onLoadFailed(AdError2.INVALID_CONFIGURATION, null)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val pair = mixAd.originAd as? Pair<MaxNativeAdLoader, MaxAd>
        val nativeAdView = parameters.viewHolderRef?.get()?.nativeAdView
        val viewGroup = parameters.containerRef?.get()
        // A missing pair, native view or container each ends in RENDER_FAILED before any
        // main-thread work.
        if (pair == null || nativeAdView == null || viewGroup == null) {
            mixAdapterListener?.onLoadFailed(AdError2.RENDER_FAILED, mixAd)
            return
        }
        withContext(Dispatchers.Main) {
            BlLogger.d({ nativeExposureMessage(pair.second, mixAd) }, TAG)
            // render reports whether the loader filled the view; only then is the view moved into
            // the container and the slot reported shown, here by the adapter itself rather than by
            // an SDK display callback.
            if (pair.first.render(nativeAdView, pair.second)) {
                BlMaxAdUtils.removeSelfFromParent(nativeAdView)
                viewGroup.removeAllViews()
                viewGroup.addView(nativeAdView)
                mixAdapterListener?.onSlotShown(mixAd)
            } else {
                mixAdapterListener?.onLoadFailed(AdError2.RENDER_FAILED, mixAd)
            }
        }
    }
}
