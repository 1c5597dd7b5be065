/*
 * Connects a shared ad mediation layer to the Google Mobile Ads SDK for app-open, interstitial,
 * rewarded, banner and native formats. Each load method checks the placement and slot ids,
 * switches to the main thread and starts an SDK load whose callbacks live in a per-request
 * listener object. When a load succeeds, the listener wraps the SDK ad in an AdCache subclass
 * through createMixAd, tags it with the serving network, and reports success. The matching show or
 * bind method later takes the SDK ad back out of that holder and attaches the listener's
 * full-screen or view callbacks. Initialization runs once per process, guarded by companion state
 * that onDestroy resets, and pushes the app's consent state to several partner SDKs before the
 * Google SDK starts.
 */
package com.teltavik.reader.main.ad.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.applovin.mediation.AppLovinExtras
import com.applovin.mediation.ApplovinAdapter
import com.applovin.sdk.AppLovinPrivacySettings
import com.facebook.appevents.internal.d_2
import com.google.ads.mediation.pangle.PangleMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.AdapterResponseInfo
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.AdChoicesView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.inmobi.sdk.InMobiSdk
import com.teltavik.reader.bl.R
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import com.teltavik.reader.main.ad.util.BlMaxAdUtils
import com.unity3d.ads.metadata.MetaData
import com.vungle.ads.VunglePrivacySettings
import ad.cache.AdCache
import ad.cache.AdSlotHolder
import ad.cache.TextCandidates
import ads.mediation.adapter.BaseAdWrapper
import ads.mediation.adapter.MixAdAdapterListener
import ads.mediation.adapter.SessionResultCallback
import ads.mediation.adapter.SessionSuspendCallback
import consent.ConsentHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ads.loader.AdCallback
import ads.loader.AdError2
import ads.loader.AdProviderBase
import ads.loader.AppOpenAdLoader
import ads.loader.BannerAdLoader
import ads.loader.InitStatus
import ads.loader.InterstitialAdLoader
import ads.loader.NativeAdLoader
import ads.loader.RewardedAdLoader
import org.json.JSONException
import org.json.JSONObject
import ads.model.AdContainer
import ads.model.AdDisplay
import adconfig.AdInitConfig
import ads.model.AdRequest2
import app.ads2.AdManager
import text.StringUtils
import app.ads.view.NativeAdViewHolder
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implements every ad-format loader interface in one provider, so a single instance serves all
 * five formats. The SDK ad objects and their listeners are stored in the AdSlotHolder passed in,
 * not in this instance.
 */
class AdmobMediationAdapter(mixAdSdkImpl: AdManager, adUnionProvider: String) :
    AdProviderBase(mixAdSdkImpl, adUnionProvider), AppOpenAdLoader, RewardedAdLoader,
    InterstitialAdLoader, NativeAdLoader, BannerAdLoader {

    companion object {
        private const val ADAPTER_VERSION = "1.0"
        var TAG = "AdmobMediationSDK_AdmobMediationAdapter"
        /**
         * Process-wide guard shared by all adapter instances: initialize flips it from false to
         * true exactly once, and onDestroy clears it.
         */
        private val initialized = AtomicBoolean()

        @JvmStatic
        var status: InitStatus? = null

        @JvmStatic
        fun getNetworkName(adapterClassName: String, adSourceName: String): String {
            return when {
                adapterClassName.uppercase(Locale.getDefault()).contains("ADMOB") -> "ADMOB"
                adapterClassName.uppercase(Locale.getDefault()).contains("FACEBOOK") -> "META"
                adapterClassName.uppercase(Locale.getDefault()).contains("PANGLE") -> "PANGLE"
                adapterClassName.uppercase(Locale.getDefault()).contains("APPLOVIN") -> "APPLOVIN"
                adapterClassName.uppercase(Locale.getDefault()).contains("INMOBI") -> "INMOBI"
                adapterClassName.uppercase(Locale.getDefault()).contains("VUNGLE") -> "VUNGLE"
                adapterClassName.uppercase(Locale.getDefault()).contains("UNITY") -> "UNITY"
                adapterClassName.uppercase(Locale.getDefault()).contains("IRON") -> "IRON"
                adapterClassName.uppercase(Locale.getDefault()).contains("MINTEGRAL") -> "MTGRAL"
                else -> when (adSourceName.uppercase(Locale.getDefault())) {
                    "ADMOB NETWORK" -> "ADMOB"
                    "AD EXCHANGE (BIDDING)" -> "ADMOB"
                    "PANGLE (BIDDING)" -> "PANGLE"
                    "PANGLE (WATERFALL)" -> "PANGLE"
                    "META AUDIENCE NETWORK (BIDDING)" -> "META"
                    "META AUDIENCE NETWORK (WATERFALL)" -> "META"
                    "APPLOVIN (BIDDING)" -> "APPLOVIN"
                    "APPLOVIN (WATERFALL)" -> "APPLOVIN"
                    "INMOBI (BIDDING)" -> "INMOBI"
                    "INMOBI (WATERFALL)" -> "INMOBI"
                    "LIFTOFF MONETIZE (WATERFALL)" -> "VUNGLE"
                    "LIFTOFF MONETIZE (BIDDING)" -> "VUNGLE"
                    "UNITY (BIDDING)" -> "UNITY"
                    "UNITY (WATERFALL)" -> "UNITY"
                    "INMOBI (SDK) (BIDDING)" -> "INMOBI"
                    "IRONSOURCE ADS (BIDDING)" -> "IRON"
                    "IRONSOURCE ADS (WATERFALL)" -> "IRON"
                    "MINTEGRAL (WATERFALL)" -> "MTGRAL"
                    "MINTEGRAL (BIDDING)" -> "MTGRAL"
                    "RESERVATION CAMPAIGN" -> "ADMOB"
                    else -> adSourceName.uppercase(Locale.getDefault())
                }
            }
        }

        @JvmStatic
        fun getNetworkPlacement(info: AdapterResponseInfo): String {
            // Returns the first credential key present, in the listed order, and falls back to the
            // ad source instance id when no known key exists. Bundle.getString returns null for a
            // missing key, which is what lets the elvis chain move on to the next key.
            val credentials = info.credentials
            return credentials.getString("zone_id") ?: credentials.getString("ad_unit_id")
            ?: credentials.getString("placement_id") ?: credentials.getString("placementID")
            ?: credentials.getString("placementid") ?: credentials.getString("instanceId")
            ?: info.adSourceInstanceId
        }

        internal fun toAdapterError(error: AdError): AdError2 {
            // Converts the SDK error and its whole cause chain recursively, innermost first, so
            // that each level's no-fill flag is known before its parent is built. A code-3 error
            // counts as no-fill only when it has no cause or its cause is itself no-fill.
            val cause = error.cause?.let { toAdapterError(it) }
            // Code 3 in the Google ads domain is "no fill"
            val isNoFill = error.domain == "com.google.android.gms.ads" &&
                    error.code == 3 && (cause == null || cause.isNoFillCause)
            return AdError2(
                error.code,
                error.message,
                error.domain,
                cause,
                isNoFillCause = isNoFill
            )
        }

        private fun adapterStatusText(s: String, adapterStatus: AdapterStatus?): String {
            // Both fields fall back to the text "null" when the SDK gave no status for this
            // adapter name.
            val description = adapterStatus?.description
            val latency = adapterStatus?.latency
            return "Adapter name: ${s}, Description: ${description}, Latency: ${latency}"
        }

        private fun initializedMessage(): String {
            return "AdmobSdk initialized"
        }

        private fun alreadyInitializedMessage(): String {
            return "AdmobSdk has already been initialized"
        }

        fun updateMediationInfo(
            mixAd: AdSlotHolder?,
            adapterResponseInfo: AdapterResponseInfo?
        ) {
            // The bid price is set to 1 before the response info is examined, so a holder keeps
            // this value even when the SDK supplies no adapter info.
            mixAd?.setBidPrice(1)
            adapterResponseInfo?.run {
                BlLogger.d({ "Admob 广告信息：" + adapterResponseInfo }, TAG)

                // customUnion is overwritten on every load with the network that actually served
                // the ad, which is not necessarily the one that was requested.
                mixAd?.customUnion = getNetworkName(adapterClassName, adSourceName)

                // The network placement is copied into customSid only for third-party networks.
                // AdMob-served ads keep the sid they were requested with.
                if ("ADMOB" != mixAd?.customUnion && mixAd != null) {
                    mixAd.customSid = getNetworkPlacement(this)
                }
            }
        }

        private fun bannerAdLogMessage(e: AdSlotHolder): String {
            return "✿✿✿✿  正在曝光Admob 模板广告【union:${e.getResolvedUnion()} | slotId:${e.getResolvedSid()}】"
        }

        private fun nativeAdLogMessage(e: AdSlotHolder): String {
            return "✿✿✿✿  正在曝光Admob 原生广告【union:${e.getResolvedUnion()} | slotId:${e.getResolvedSid()} | ecpm:${e.ecpm}】"
        }

        private fun rewardedAdLogMessage(e: AdSlotHolder): String {
            return "✿✿✿✿ 正在显示Admob 激励视频广告【slotId:${e.getResolvedSid()}】"
        }

        internal fun aspectRatioLogMessage(ad: NativeAd): String {
            return "Admob 原生广告获取 aspectRatio:" + ad.mediaContent?.aspectRatio
        }

        internal fun adInfoMessage(info: AdapterResponseInfo): String = "Admob 广告信息：" + info
    }

    /**
     * Maps the single UMP consent status onto each partner SDK's own consent API, using the same
     * boolean for all of them. It runs from initialize before MobileAds.initialize, so the partner
     * adapters can pick the flags up as they start.
     */
    private fun initConsentInformation(context: Context) {
        val status = UserMessagingPlatform.getConsentInformation(context).consentStatus
        try {
            val consentJson = JSONObject()
            // Consent counts as given unless the consent form is still required
            val isConsentObtained = status != ConsentInformation.ConsentStatus.REQUIRED
            AppLovinPrivacySettings.setHasUserConsent(isConsentObtained, context)
            PangleMediationAdapter.setPAConsent(if (isConsentObtained) 1 else 0)
            // The JSON is built fully before use, because it is both pushed to InMobi and kept in
            // ConsentHolder for later use.
            consentJson.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, isConsentObtained)
            consentJson.put("gdpr", if (isConsentObtained) "1" else "0")
            // InMobi only receives the update when its SDK is already initialized. The JSON is
            // still stored in ConsentHolder either way.
            if (InMobiSdk.isSDKInitialized()) {
                InMobiSdk.updateGDPRConsent(consentJson)
            }
            ConsentHolder.consent = consentJson
            VunglePrivacySettings.setGDPRStatus(isConsentObtained, "v1.0.0")
            VunglePrivacySettings.setCCPAStatus(isConsentObtained)
            // The two MetaData objects are built and committed separately, each with its own
            // single key.
            val data = MetaData(context)
            data.set("gdpr.consent", isConsentObtained)
            data.commit()
            val unity = MetaData(context)
            unity.set("privacy.consent", isConsentObtained)
            unity.commit()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a fresh request on every access. Every request carries AppLovin extras that mute
     * audio for AppLovin-served ads.
     */
    internal val adRequest: AdRequest
        get() = AdRequest.Builder().addNetworkExtrasBundle(
            ApplovinAdapter::class.java,
            AppLovinExtras.Builder().setMuteAudio(true).build()
        ).build()

    /**
     * Holds the app-open load callback and the show callback for one request, so both can reach
     * the same mixAd and adapterListener from BaseAdWrapper.
     */
    class AdmobAppOpenAdListener(
        weakReferenceContext: WeakReference<Context?>?, pid: String?, adSlot: BlAdSlot?,
        listener: MixAdAdapterListener?
    ) : BaseAdWrapper(
        weakReferenceContext, pid, adSlot, listener
    ) {
        internal val appopenAdListener: AppOpenAd.AppOpenAdLoadCallback =
            object : AppOpenAd.AppOpenAdLoadCallback() {
                // createMixAd must run first, because updateMediationInfo and onLoadSucceeded both
                // read the mixAd it creates.
                override fun onAdLoaded(ad: AppOpenAd) {
                    createMixAd(AdmobAppopenAdWrapper(ad))
                    AdmobMediationAdapter.updateMediationInfo(
                        mixAd,
                        ad.responseInfo?.loadedAdapterResponseInfo
                    )
                    adapterListener?.onLoadSucceeded(mixAd)
                }

                // Load failures go through failContinuation without an ad holder. Show failures
                // below use onLoadFailed and pass the existing mixAd.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    adapterListener?.failContinuation(AdmobMediationAdapter.toAdapterError(loadAdError))
                }
            }

        // Attached to the ad only in showAppOpenAd, just before show, so it only reports failures
        // that happen while displaying.
        internal val fullScreenContentCallback: FullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    adapterListener?.onLoadFailed(AdmobMediationAdapter.toAdapterError(adError), mixAd)
                }
            }
    }

    /**
     * Keeps the SDK app-open ad so that showAppOpenAd can later take it back with takeOriginAd.
     */
    class AdmobAppopenAdWrapper(origin: AppOpenAd?) : AdCache(origin)

    /**
     * Interstitial counterpart of the app-open listener, with the same order: create the holder,
     * tag its network, then report.
     */
    class AdmobInterstitialAdListener(
        weakReferenceContext: WeakReference<Context?>?, pid: String?, adSlot: BlAdSlot?,
        listener: SessionResultCallback?
    ) : BaseAdWrapper(
        weakReferenceContext, pid, adSlot, listener
    ) {

        internal val interstitialAdLoadCallback: InterstitialAdLoadCallback =
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    createMixAd(AdmobInterstitialAdWrapper(ad))
                    AdmobMediationAdapter.updateMediationInfo(
                        mixAd,
                        ad.responseInfo?.loadedAdapterResponseInfo
                    )
                    BlLogger.d({
                        "Admob 插页广告已加载【union:${mixAd?.getResolvedUnion()} | slotId:${mixAd?.getResolvedSid()} | ecpm:${mixAd?.ecpm}】"
                    }, TAG)
                    adapterListener?.onLoadSucceeded(mixAd)
                }

                override fun onAdFailedToLoad(p0: LoadAdError) {
                    BlLogger.d({ "Admob 插页广告加载失败，${p0.message}" }, TAG)
                    adapterListener?.failContinuation(AdmobMediationAdapter.toAdapterError(p0))
                }
            }

        /**
         * Assigned to the interstitial in showInterstitialAd. Only display failures are forwarded;
         * other full-screen events are not overridden.
         */
        internal val fullScreenContentCallback: FullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    adapterListener?.onLoadFailed(AdmobMediationAdapter.toAdapterError(adError), mixAd)
                }
            }
    }

    /**
     * Keeps the SDK interstitial so that showInterstitialAd can later take it back with
     * takeOriginAd.
     */
    class AdmobInterstitialAdWrapper(origin: InterstitialAd?) : AdCache(origin)

    /**
     * Also serves as the reward listener passed to RewardedAd.show. Its listener is kept as a
     * private field so the reward callback can reach onCallbackRewarded.
     */
    class AdmobRewardedAdListener(
        weakReferenceContext: WeakReference<Context?>?, pid: String?, adSlot: BlAdSlot?,
        private val listener: SessionSuspendCallback?
    ) : BaseAdWrapper(
        weakReferenceContext, pid, adSlot, listener
    ), OnUserEarnedRewardListener {
        internal val rewardedAdLoadCallback: RewardedAdLoadCallback =
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    createMixAd(AdmobRewardedAdWrapper(ad))
                    AdmobMediationAdapter.updateMediationInfo(
                        mixAd,
                        ad.responseInfo?.loadedAdapterResponseInfo
                    )
                    BlLogger.d({
                        "Admob 激励视频广告已加载【union:${mixAd?.getResolvedUnion()} | slotId:${mixAd?.getResolvedSid()} | ecpm:${mixAd?.ecpm}】"
                    }, TAG)
                    adapterListener?.onLoadSucceeded(mixAd)
                }

                override fun onAdFailedToLoad(p0: LoadAdError) {
                    BlLogger.d({ "Admob 激励视频广告加载失败，${p0.message}" }, TAG)
                    adapterListener?.failContinuation(AdmobMediationAdapter.toAdapterError(p0))
                }
            }

        /**
         * Set on the rewarded ad in showRewardedAd before show is called, so a display failure
         * reaches onLoadFailed together with the loaded mixAd.
         */
        internal val fullScreenContentCallback: FullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    BlLogger.d({ "Admob 激励视频广告展示失败，${adError.message}" }, TAG)
                    adapterListener?.onLoadFailed(AdmobMediationAdapter.toAdapterError(adError), mixAd)
                }
            }

        /**
         * Reports the reward with true and the current mixAd. If the callback held in the weak
         * reference is gone, the reward is only logged.
         */
        override fun onUserEarnedReward(p0: RewardItem) {
            BlLogger.d({
                "Admob 激励视频广告获得奖励【union:${mixAd?.getResolvedUnion()} | slotId:${mixAd?.getResolvedSid()} | ecpm:${mixAd?.ecpm} 】"
            }, TAG)
            listener?.onCallbackRewarded?.get()?.onUserRewarded(true, mixAd)
        }
    }

    /**
     * Keeps the SDK rewarded ad so that showRewardedAd can later take it back with takeOriginAd.
     */
    class AdmobRewardedAdWrapper(origin: RewardedAd?) : AdCache(origin)

    /**
     * Unlike the full-screen listeners, this one never creates mixAd. loadBannerAd creates it
     * before loading, so onAdLoaded can report the ready holder.
     */
    class AdmobBannerAdListener(
        weakReferenceContext: WeakReference<Context?>?, pid: String?, adSlot: BlAdSlot?,
        listener: MixAdAdapterListener?
    ) : BaseAdWrapper(weakReferenceContext, pid, adSlot, listener) {
        internal val adListener: AdListener = object : AdListener() {
            override fun onAdLoaded() {
                adapterListener?.onLoadSucceeded(mixAd)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                adapterListener?.failContinuation(AdmobMediationAdapter.toAdapterError(loadAdError))
            }

            // For banners, an impression reported by the SDK is forwarded as the exposure event.
            override fun onAdImpression() {
                adapterListener?.onSlotShown(mixAd)
            }
        }
    }

    /**
     * The AdView is a live view that exists before its content loads, so the holder always reports
     * itself ready.
     */
    class AdmobBannerAdWrapper(origin: AdView?) : AdCache(origin) {
        override fun isReady(): Boolean
            = true

        /**
         * Takes the AdView out of the holder and destroys it before the base cleanup runs.
         */
        override fun destroy() {
            (takeOriginAd() as AdView?)?.destroy()
            super.destroy()
        }
    }

    /**
     * Receives the native ad through OnNativeAdLoadedListener, while the separate AdListener only
     * handles load failures. Both are given to the AdLoader in loadNativeAd.
     */
    class AdmobNativeAdListener(
        weakReferenceContext: WeakReference<Context?>?, pid: String?, adSlot: BlAdSlot?,
        listener: MixAdAdapterListener?
    ) : BaseAdWrapper(weakReferenceContext, pid, adSlot, listener), NativeAd.OnNativeAdLoadedListener {
        /**
         * Load success is not handled here, because the AdLoader delivers successful native ads to
         * onNativeAdLoaded instead.
         */
        internal val adListener: AdListener = object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                BlLogger.d({ "Admob 原生广告加载失败，${loadAdError.message}" }, TAG)
                adapterListener?.failContinuation(AdmobMediationAdapter.toAdapterError(loadAdError))
            }
        }

        /**
         * The paid-event listener is registered before createMixAd, but it reads mixAd only when a
         * paid event fires, by which time the holder exists. Each paid event sets the bid price to
         * valueMicros divided by 10, so 50,000 micros gives 5,000, and it reports exposure through
         * handleExposed.
         */
        override fun onNativeAdLoaded(nativeAd: NativeAd) {
            nativeAd.setOnPaidEventListener { adValue ->
                mixAd?.setBidPrice((adValue.valueMicros / 10).toInt())
                handleExposed {
                    BlLogger.d({
                        paidLogMessage(this@AdmobNativeAdListener, adValue)
                    }, TAG)
                    adapterListener?.onSlotShown(mixAd)
                }
            }

            createMixAd(AdmobNativeAdWrapper(nativeAd))

            // Network tagging has to come before the ratio fallback below, which chooses its
            // default based on customUnion.
            AdmobMediationAdapter.updateMediationInfo(mixAd, nativeAd.responseInfo?.loadedAdapterResponseInfo)

            mixAd?.adInfo = getAdmobAdInfo(nativeAd)

            try {
                // A missing media content or a non-positive aspect ratio falls back to a
                // per-network default. For example, a ratio of 0 with customUnion "BIGO" gives
                // 1.9444444444444444, and any other union gives 1.78.
                var ratio = nativeAd.mediaContent?.aspectRatio?.toDouble() ?: 0.0
                if (ratio <= 0.0) {
                    ratio = when (mixAd?.customUnion) {
                        "PANGLE" -> 1.78
                        "BIGO" -> 1.9444444444444444
                        else -> 1.78
                    }
                }
                BlLogger.d({ ratioLogMessage(ratio, nativeAd) })
                mixAd?.defaultRatio = ratio
            } catch (e: Exception) {
                BlLogger.d({ ratioErrorMessage(e) })
            }

            BlLogger.d({ loadedLogMessage(this) }, TAG)

            adapterListener?.onLoadSucceeded(mixAd)
        }

        companion object {
            private fun loadedLogMessage(listener: AdmobNativeAdListener): String {
                return "Admob 原生广告已加载【union:${listener.mixAd?.getResolvedUnion()} | slotId:${listener.mixAd?.getResolvedSid()} | ecpm:${listener.mixAd?.ecpm} 】"
            }

            private fun paidLogMessage(
                listener: AdmobNativeAdListener,
                adValue: AdValue
            ): String {
                return "Admob 原生广告展示(paid)【union:${listener.mixAd?.getResolvedUnion()} | slotId:${listener.mixAd?.getResolvedSid()} | ecpm:${listener.mixAd?.ecpm} | valueMicros：${adValue.valueMicros}】"
            }

            private fun ratioLogMessage(ratio: Double, ad: NativeAd): String {
                return "Admob 原生广告获取ratio：" + ratio + " aspectRatio:" + ad.mediaContent?.aspectRatio
            }

            private fun ratioErrorMessage(e: Exception): String {
                return "Admob 原生广告获取ratio异常：" + e.message
            }
        }

        /**
         * headline and body are copied even when they are null. defaultText is replaced only when
         * a call-to-action exists; otherwise it keeps whatever TextCandidates starts with.
         */
        private fun getAdmobAdInfo(ad: NativeAd): TextCandidates {
            val adInfo = TextCandidates()
            adInfo.primaryText = ad.headline
            adInfo.secondaryText = ad.body
            ad.callToAction?.let { adInfo.defaultText = it }
            return adInfo
        }
    }

    /**
     * Destroys the held native ad through originAd, then runs the base cleanup.
     */
    class AdmobNativeAdWrapper(origin: NativeAd) : AdCache(origin) {
        override fun destroy() {
            (originAd as NativeAd?)?.destroy()
            super.destroy()
        }
    }

    /**
     * Only the major component of the Google Mobile Ads SDK version is reported.
     */
    val sdkVersion: String
        get() = MobileAds.getVersion().majorVersion.toString()
    val adapterVersion: String
        get() = ADAPTER_VERSION

    /**
     * compareAndSet lets exactly one caller start initialization. Later callers get the current
     * status straight away, which can still be INITIALIZING if the SDK callback has not fired yet.
     */
    override fun initialize(
        parameters: AdInitConfig?,
        activity: Activity?,
        completionListener: AdCallback?
    ) {
        if (initialized.compareAndSet(false, true)) {
            // Records this adapter as the active mediation in the shared AdManager state before
            // the SDK starts.
            AdManager.activeMediation = "ADMOB"
            status = InitStatus.INITIALIZING
            getApplicationContext(activity)?.let { context ->
                val testDeviceIds = listOf("814DE9AD9B771156B923ECFBC9DCA44E")
                val requestConfiguration = RequestConfiguration.Builder()
                    .setTestDeviceIds(testDeviceIds).build()
                // The request configuration and the consent flags are applied before
                // MobileAds.initialize, so they are in place when the mediation adapters
                // initialize.
                MobileAds.setRequestConfiguration(requestConfiguration)
                initConsentInformation(context)
                // The completion lambda logs every mediation adapter's status, then marks success
                // and notifies the caller. Success is reported whatever the individual adapter
                // states are.
                MobileAds.initialize(context) { p0 ->
                    p0.adapterStatusMap.keys.forEach {
                        BlLogger.d({
                            adapterStatusText(
                                it,
                                p0.adapterStatusMap[it]
                            )
                        }, TAG)
                    }
                    BlLogger.d({ initializedMessage() }, TAG)
                    status = InitStatus.INITIALIZED_SUCCESS
                    completionListener?.onInitResult(InitStatus.INITIALIZED_SUCCESS)
                }
            } ?: run {
                status = null
                initialized.set(false)
                completionListener?.onInitResult(status)
            }
        } else {
            BlLogger.d({ alreadyInitializedMessage() }, TAG)
            completionListener?.onInitResult(status)
        }
    }

    /**
     * Requires both a non-empty placementId and a non-empty slot sid; missing either fails with
     * invalidConfiguration. The load uses the given activity if it is valid, and otherwise falls
     * back to the tracker's current activity.
     */
    override suspend fun loadInterstitialAd(
        parameters: AdRequest2?,
        activity: Activity?,
        mixInterstitialAdapterListener: SessionResultCallback?
    ) {
        val params = parameters?.placementId ?: ""
        val mixAd = parameters?.adSlot
        val pid = mixAd?.sid
        if (params.isNotEmpty() && pid?.isNotEmpty() == true) {
            val context = (if (!isActivityInvalid(activity)) activity
            else AdManager.instance?.activityTracker?.current?.get())
            if (context == null) {
                mixInterstitialAdapterListener?.failContinuation(AdError2.missingActivity)
                return
            }

            // The SDK load and the creation of the listener happen on the main thread. The
            // listener holds only a weak reference to the application context, not to the
            // activity.
            withContext(Dispatchers.Main) {
                val listener = AdmobInterstitialAdListener(
                    WeakReference(context.applicationContext), params, mixAd,
                    mixInterstitialAdapterListener
                )
                InterstitialAd.load(context, pid, adRequest, AdmobInterstitialLoadCallback(listener))
            }

        } else {
            mixInterstitialAdapterListener?.failContinuation(AdError2.invalidConfiguration)
        }
    }

    /**
     * The checks run in order: a missing holder fails with a null ad, an invalid activity fails
     * with missingActivity, and a holder that yields no InterstitialAd fails with adDisplayFailed.
     */
    override suspend fun showInterstitialAd(
        parameters: AdDisplay?,
        activity: Activity?,
        mixInterstitialAdapterListener: SessionResultCallback?
    ) {
        val mixAd = parameters?.mixAd
        if (mixAd == null) {
            mixInterstitialAdapterListener?.onLoadFailed(AdError2.invalidConfiguration, null)
            return
        }

        if (isActivityInvalid(activity)) {
            mixInterstitialAdapterListener?.onLoadFailed(AdError2.missingActivity, mixAd)
            return
        }

        // takeOriginAd is read once here. The result, including a null, decides whether the show
        // proceeds.
        val ad = mixAd.takeOriginAd() as? InterstitialAd
        if (ad != null && activity != null) {
            withContext(Dispatchers.Main) {
                (mixAd.adListener as? AdmobInterstitialAdListener)?.let {
                    ad.fullScreenContentCallback = AdmobInterstitialFullScreenCallback(it)
                }
                ad.show(activity)
            }
        } else {
            mixInterstitialAdapterListener?.onLoadFailed(AdError2.adDisplayFailed, mixAd)
        }
    }

    /**
     * Unlike interstitials, rewarded, app-open, banner and native loads use the application
     * context and need it to be non-null. Without it they fail with invalidConfiguration, not
     * missingActivity.
     */
    override suspend fun loadRewardedAd(
        parameters: AdRequest2?,
        activity: Activity?,
        mixRewardedAdapterListener: SessionSuspendCallback?
    ) {
        val params = parameters?.placementId ?: ""
        val mixAd = parameters?.adSlot
        val pid = mixAd?.sid
        val context = getApplicationContext(activity)
        if (params.isNotEmpty() && pid?.isNotEmpty() == true && context != null) {
            withContext(Dispatchers.Main) {
                val listener = AdmobRewardedAdListener(
                    WeakReference(context), params, mixAd,
                    mixRewardedAdapterListener
                )
                RewardedAd.load(context, pid, adRequest, AdmobRewardedLoadCallback(listener))
            }

        } else {
            mixRewardedAdapterListener?.failContinuation(AdError2.invalidConfiguration)
        }
    }

    override suspend fun showRewardedAd(
        parameters: AdDisplay?,
        activity: Activity?,
        mixRewardedAdapterListener: SessionSuspendCallback?
    ) {
        val mixAd = parameters?.mixAd
        if (mixAd == null) {
            mixRewardedAdapterListener?.onLoadFailed(AdError2.invalidConfiguration, null)
            return
        }

        if (isActivityInvalid(activity)) {
            mixRewardedAdapterListener?.onLoadFailed(AdError2.missingActivity, mixAd)
            return
        }

        // The full-screen callback is attached off the main thread before switching. The same
        // listener object is then passed to show as the reward listener, so a missing listener
        // means the ad is not shown.
        val ad = mixAd.takeOriginAd() as? RewardedAd
        if (null != ad) {
            val listener = mixAd.adListener as AdmobRewardedAdListener?
            ad.fullScreenContentCallback = listener?.let { AdmobRewardedFullScreenContentCallback(it) }

            BlLogger.d({ rewardedAdLogMessage(mixAd) }, TAG)
            withContext(Dispatchers.Main) {
                if (activity != null && listener != null) {
                    ad.show(activity, listener)
                } else {
                    mixRewardedAdapterListener?.onLoadFailed(AdError2.adDisplayFailed, mixAd)
                }
            }

        } else {
            mixRewardedAdapterListener?.onLoadFailed(AdError2.adDisplayFailed, mixAd)
        }
    }

    override suspend fun loadAppOpenAd(
        parameters: AdRequest2?,
        activity: Activity?,
        mixAdapterListener: MixAdAdapterListener?
    ) {
        val params = parameters?.placementId ?: ""
        val mixAd = parameters?.adSlot
        val pid = mixAd?.sid
        val context = getApplicationContext(activity)
        if (params.isNotEmpty() && pid?.isNotEmpty() == true && context != null) {
            withContext(Dispatchers.Main) {
                val listener = AdmobAppOpenAdListener(
                    WeakReference(context), params, mixAd, mixAdapterListener
                )
                AppOpenAd.load(context, pid, adRequest, AdmobAppOpenLoadCallback(listener))
            }

        } else {
            mixAdapterListener?.failContinuation(AdError2.invalidConfiguration)
        }
    }

    /**
     * Follows the same check order as showInterstitialAd. An invalid activity is rejected before
     * the ad is taken from the holder.
     */
    override suspend fun showAppOpenAd(
        parameters: AdDisplay?,
        activity: Activity?,
        mixAdapterListener: MixAdAdapterListener?
    ) {
        val mixAd = parameters?.mixAd
        if (mixAd == null) {
            mixAdapterListener?.onLoadFailed(AdError2.invalidConfiguration, null)
            return
        }

        if (isActivityInvalid(activity)) {
            mixAdapterListener?.onLoadFailed(AdError2.missingActivity, mixAd)
            return
        }

        val ad = mixAd.takeOriginAd() as? AppOpenAd
        if (ad != null) {
            withContext(Dispatchers.Main) {
                (mixAd.adListener as? AdmobAppOpenAdListener)?.let {
                    ad.fullScreenContentCallback = AdmobAppOpenContentCallback(it)
                }
                // The activity has already passed isActivityInvalid, and this null check is the
                // only remaining guard before show.
                activity?.let { ad.show(it) }
            }
        } else {
            mixAdapterListener?.onLoadFailed(AdError2.adDisplayFailed, mixAd)
        }
    }

    /**
     * Reads originAd without taking it, so the AdView stays owned by its holder and
     * AdmobBannerAdWrapper.destroy can still release it.
     */
    override suspend fun bindBannerAd(
        parameters: AdContainer?,
        activity: Activity?,
        mixAdapterListener: MixAdAdapterListener?
    ) {
        val mixAd = parameters?.mixAd
        val viewGroup = parameters?.containerRef?.get()
        if (mixAd == null) {
            mixAdapterListener?.onLoadFailed(AdError2.invalidConfiguration, null)
            return
        }
        val ad = mixAd.originAd as? AdView
        if (ad != null) {
            BlLogger.d({ bannerAdLogMessage(mixAd) }, TAG)
            (mixAd.adListener as AdmobBannerAdListener?)?.adListener?.let(ad::setAdListener)

            // A view can have only one parent. The AdView is detached from any earlier container
            // before the target container is cleared and the AdView is added.
            BlMaxAdUtils.removeSelfFromParent(ad)
            viewGroup?.removeAllViews()
            viewGroup?.addView(ad)
        } else {
            mixAdapterListener?.onLoadFailed(AdError2.invalidConfiguration, mixAd)
        }
    }

    /**
     * The AdView is built on the main thread at medium-rectangle size. The holder is created
     * before loadAd, so the listener's onAdLoaded can report it.
     */
    override suspend fun loadBannerAd(
        parameters: AdRequest2?,
        activity: Activity?,
        mixAdapterListener: MixAdAdapterListener?
    ) {
        val params = parameters?.placementId ?: ""
        val mixAd = parameters?.adSlot
        val pid = mixAd?.sid
        val context = getApplicationContext(activity)
        if (params.isNotEmpty() && pid?.isNotEmpty() == true && context != null) {
            withContext(Dispatchers.Main) {
                val adView = AdView(context)
                adView.adUnitId = pid
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
                val listener = AdmobBannerAdListener(
                    WeakReference(context), params, mixAd, mixAdapterListener
                )
                listener.createMixAd(AdmobBannerAdWrapper(adView))
                adView.adListener = listener.adListener
                adView.loadAd(adRequest)
            }

        } else {
            mixAdapterListener?.failContinuation(AdError2.invalidConfiguration)
        }
    }

    /**
     * Fills the holder's text, icon and image views from the native ad, then wraps the holder's
     * root view in a NativeAdView so the SDK can track clicks and impressions. A missing view
     * holder, a missing ad or a missing container fails with invalidConfiguration.
     */
    override suspend fun bindNativeAd(
        parameters: AdContainer?,
        activity: Activity?,
        mixAdapterListener: MixAdAdapterListener?
    ) {
        val mixAd = parameters?.mixAd
        val nativeAdViewHolder: NativeAdViewHolder? = parameters?.viewHolderRef?.get()
        val viewGroup = parameters?.containerRef?.get()
        if (mixAd == null) {
            mixAdapterListener?.onLoadFailed(AdError2.invalidConfiguration, null)
            return
        }

        val ad = mixAd.takeOriginAd() as? NativeAd
        if (nativeAdViewHolder != null) {
            val p = nativeAdViewHolder.parent
            if (null != ad && viewGroup != null) {
                BlLogger.d({ nativeAdLogMessage(mixAd) }, TAG)

                nativeAdViewHolder.titleText?.text =
                    StringUtils.trimText(d_2.P(ad.headline))
                nativeAdViewHolder.ctaButton?.text =
                    StringUtils.trimText(d_2.P(ad.callToAction))
                // Text fallback: when a body exists it goes in bodyText, and advertiserText is
                // shown only if an advertiser exists. Without a body, bodyText shows the
                // advertiser, or the headline if there is no advertiser, and advertiserText is
                // hidden.
                if (!TextUtils.isEmpty(ad.body)) {
                    nativeAdViewHolder.bodyText?.text = StringUtils.trimText(d_2.P(ad.body))
                    if (!TextUtils.isEmpty(ad.advertiser)) {
                        nativeAdViewHolder.advertiserText?.text =
                            StringUtils.trimText(d_2.P(ad.advertiser))
                        nativeAdViewHolder.advertiserText?.visibility = View.VISIBLE
                    } else {
                        nativeAdViewHolder.advertiserText?.visibility = View.GONE
                    }
                } else {
                    if (!TextUtils.isEmpty(ad.advertiser)) {
                        nativeAdViewHolder.bodyText?.text = StringUtils.trimText(d_2.P(ad.advertiser))
                    } else {
                        nativeAdViewHolder.bodyText?.text = StringUtils.trimText(d_2.P(ad.headline))
                    }
                    nativeAdViewHolder.advertiserText?.visibility = View.GONE
                }

                // The icon view and its container are hidden when the ad has no icon drawable, and
                // shown again when it has one; the extra row check below reads the container.
                if (null != ad.icon?.drawable) {
                    nativeAdViewHolder.iconImage?.setImageDrawable(ad.icon?.drawable)
                    nativeAdViewHolder.iconImage?.visibility = View.VISIBLE
                    nativeAdViewHolder.iconContainer?.visibility = View.VISIBLE
                } else {
                    nativeAdViewHolder.iconImage?.visibility = View.GONE
                    nativeAdViewHolder.iconContainer?.visibility = View.GONE
                }
                // Only the first image is used, and mediaImage is left untouched when there is
                // none.
                ad.images.firstOrNull()?.drawable?.let {
                    nativeAdViewHolder.mediaImage?.setImageDrawable(it)
                }
                // The holder's root view is moved into a new NativeAdView using its own layout
                // params. Without a root view, the texts are filled but nothing is attached and no
                // callback is made.
                if (p != null) {
                    BlMaxAdUtils.removeSelfFromParent(p)
                    val nativeAdView = NativeAdView(p.context)
                    nativeAdView.addView(p, p.layoutParams)
                    nativeAdView.callToActionView = nativeAdViewHolder.ctaButton
                    nativeAdView.headlineView = nativeAdViewHolder.titleText
                    nativeAdView.bodyView = nativeAdViewHolder.bodyText
                    nativeAdView.advertiserView = nativeAdViewHolder.advertiserText
                    nativeAdView.iconView = nativeAdViewHolder.iconImage
                    nativeAdView.imageView = nativeAdViewHolder.mediaImage

                    // The extra row is hidden only when both the icon container and the advertiser
                    // text are gone.
                    if (nativeAdViewHolder.iconContainer?.visibility == View.GONE && nativeAdViewHolder.advertiserText?.visibility == View.GONE) {
                        p.findViewById<LinearLayout>(R.id.tvAdsExtraView)?.visibility = View.GONE
                    }

                    // The previous media container content is replaced by a new MediaView, which
                    // is registered so the SDK can render video or image media in it.
                    nativeAdViewHolder.mediaContainer?.let {
                        it.visibility = View.VISIBLE
                        val mediaView = MediaView(it.context)
                        it.removeAllViews()
                        it.addView(mediaView)
                        nativeAdView.mediaView = mediaView
                    }

                    // The AdChoices view is added only when the starRatingView slot is a
                    // ViewGroup. Otherwise no AdChoices view is registered.
                    nativeAdViewHolder.starRatingView?.let {
                        val adChoicesView = AdChoicesView(p.context)
                        if (it is ViewGroup) {
                            it.addView(adChoicesView)

                            nativeAdView.adChoicesView = adChoicesView
                        }
                    }
                    // setNativeAd is called after every asset view has been registered, so the SDK
                    // binds the ad to the final view set.
                    nativeAdView.setNativeAd(ad)
                    BlLogger.d({ aspectRatioLogMessage(ad) })
                    // The wrapped view replaces whatever the container held before.
                    viewGroup.removeAllViews()
                    viewGroup.addView(nativeAdView)
                }

            } else {
                mixAdapterListener?.onLoadFailed(AdError2.invalidConfiguration, mixAd)
            }
        } else {
            mixAdapterListener?.onLoadFailed(AdError2.invalidConfiguration, mixAd)
        }
    }

    /**
     * AdLoader sends the loaded ad to the listener through forNativeAd, and load failures through
     * withAdListener, so one listener instance handles both paths.
     */
    override suspend fun loadNativeAd(
        parameters: AdRequest2?,
        activity: Activity?,
        mixAdapterListener: MixAdAdapterListener?
    ) {
        val params = parameters?.placementId ?: ""
        val mixAd = parameters?.adSlot
        val pid = mixAd?.sid
        val context = getApplicationContext(activity)
        if (params.isNotEmpty() && pid?.isNotEmpty() == true && context != null) {
            withContext(Dispatchers.Main) {
                val listener = AdmobNativeAdListener(
                    WeakReference(context), params, mixAd,
                    mixAdapterListener
                )
                AdLoader.Builder(context, pid).forNativeAd(listener)
                    .withAdListener(listener.adListener).build()
                    .loadAd(adRequest)
            }

        } else {
            mixAdapterListener?.failContinuation(AdError2.invalidConfiguration)
        }
    }

    /**
     * Clears the shared companion state so that the next initialize call on any instance runs the
     * full setup again.
     */
    fun onDestroy() {
        status = null
        initialized.set(false)
    }

    /**
     * Loss notifications are accepted and ignored by this provider.
     */
    override fun sendLossNotification(lossAd: AdSlotHolder?, winAd: AdSlotHolder?) {}
}
