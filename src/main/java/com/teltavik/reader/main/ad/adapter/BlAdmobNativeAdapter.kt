/*
 * Connects Google Mobile Ads native ads to the mediation layer. initialize records a process-wide
 * flag and init status. loadNativeAd checks the request and starts an AdLoader on the main thread.
 * AdmobNativeAdListener receives the result, wraps the NativeAd in AdmobNativeAdWrapper, sets its
 * default ratio and forwards load, failure, click and impression events to the
 * MixAdAdapterListener. bindNativeAd later takes that NativeAd back out of the slot holder, fills
 * the caller's inflated views and registers them in a NativeAdView, so a successful load must come
 * before binding.
 */
package com.teltavik.reader.main.ad.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.AdChoicesView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.teltavik.reader.bl.R
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import com.teltavik.reader.main.ad.util.BlMaxAdUtils
import ad.cache.AdCache
import ad.cache.AdSlotHolder
import ad.cache.TextCandidates
import app.ads2.AdManager
import ads.loader.AdProviderBase
import ads.loader.AdCallback
import mediation.AdapterError
import ads.loader.InitStatus
import ads.loader.NativeAdLoader
import ads.mediation.adapter.BaseAdWrapper
import ads.mediation.adapter.MixAdAdapterListener
import ads.model.AdContainer
import adconfig.AdInitConfig
import ads.model.AdRequest2 as AdLoadRequest
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Admob 原生广告适配器
 */
class BlAdmobNativeAdapter(
    mixAdSdkImpl: AdManager,
    adUnionProvider: String,
) : AdProviderBase(mixAdSdkImpl, adUnionProvider), NativeAdLoader {

    /**
     * Shared by every adapter instance, so initialization happens once per process until onDestroy
     * resets it.
     */
    companion object {
        private const val ADAPTER_VERSION = "1.0"

        @JvmStatic
        var status: InitStatus? = null
        var TAG = "AdmobMediationSDK_BlAdmobNativeAdapter"

        /**
         * compareAndSet on this flag lets exactly one of several concurrent initialize calls take
         * the first-time branch.
         */
        private val initialized = AtomicBoolean()
    }

    /**
     * A new AdRequest is built on every read, so each load gets its own request object.
     */
    private val adRequest: AdRequest
        get() = AdRequest.Builder().build()

    val adapterVersion: String
        get() = ADAPTER_VERSION

    /**
     * Only the major part of the Mobile Ads SDK version is reported, as a string.
     */
    val sdkVersion: String
        get() = MobileAds.getVersion().majorVersion.toString()

    /**
     * 初始化SDK
     */
    override fun initialize(
        parameters: AdInitConfig?,
        activity: Activity?,
        completionListener: AdCallback?
    ) {
        // Only the first call since start or since the last onDestroy stores INITIALIZED_SUCCESS;
        // every later call gets whatever status already holds.
        if (initialized.compareAndSet(false, true)) {
            BlLogger.d({ "AdmobSdk initialized" }, TAG)
            val initializationStatus = InitStatus.INITIALIZED_SUCCESS
            status = initializationStatus
            completionListener?.onInitComplete(initializationStatus)
        } else {
            BlLogger.d({ "AdmobSdk has already been initialized" }, TAG)
            completionListener?.onInitComplete(status)
        }
    }

    /**
     * 销毁
     */
    fun onDestroy() {
        // Clearing both fields makes the next initialize call take the first-time branch again.
        status = null
        initialized.set(false)
    }

    /**
     * 发送竞价失败通知
     */
    override fun sendLossNotification(lossAd: AdSlotHolder?, winAd: AdSlotHolder?) {

    }

    /**
     * Returns once loadAd has been issued; the ad itself, or its error, arrives later through the
     * listener passed in.
     */
    override suspend fun loadNativeAd(
        parameters: AdLoadRequest?,
        activity: Activity?,
        mixAdapterListener: MixAdAdapterListener?
    ) {
        // pid is handed to the listener, while sid from the ad slot is the ad unit id given to
        // AdLoader.
        val pid = parameters?.pid
        val adSlot = parameters?.adSlot
        val sid = adSlot?.sid

        // 获取ApplicationContext
        val applicationContext = getApplicationContext(activity)

        // 检查必要参数
        if (pid.isNullOrEmpty() || sid.isNullOrEmpty() || applicationContext == null) {
            // A missing or empty pid or sid, or no context, fails at once with
            // invalidConfiguration and makes no SDK call.
            mixAdapterListener?.failContinuation(AdapterError.invalidConfiguration)
            return
        }

        // 在主线程执行SDK调用
        withContext(Dispatchers.Main) {
            // Everything in this block runs on Dispatchers.Main, so building the loader and
            // calling loadAd happen on the main thread.
            BlLogger.d({ "✿✿✿✿ 正在请求Admob 原生广告:$pid" }, TAG)

            // One object serves as both the native-ad-loaded callback and, through its adListener
            // field, the lifecycle AdListener, so both share the same mixAd and adapterListener;
            // the context is held only weakly.
            val adListener = AdmobNativeAdListener(
                WeakReference(applicationContext),
                pid,
                adSlot,
                mixAdapterListener
            )

            // Video ads start muted.
            val videoOptions = VideoOptions.Builder()
                .setStartMuted(true)
                .build()

            // AdChoices is requested at the top-left; bindNativeAd also places its own
            // AdChoicesView when starRatingView is a ViewGroup.
            val adOptions = NativeAdOptions.Builder()
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                .setVideoOptions(videoOptions)
                .build()

            // sid is passed as the ad unit id; the loader reports native ads to adListener and
            // lifecycle events to its adListener field.
            val adLoader = AdLoader.Builder(applicationContext, sid)
                .forNativeAd(adListener)
                .withAdListener(adListener.adListener)
                .withNativeAdOptions(adOptions)
                .build()
            adLoader.loadAd(adRequest)
        }
    }

    /**
     * Admob 原生广告监听
     */
    class AdmobNativeAdListener(
        weakReferenceContext: WeakReference<Context?>?,
        pid: String?,
        adSlot: BlAdSlot?,
        listener: MixAdAdapterListener?
    ) : NativeAd.OnNativeAdLoadedListener, BaseAdWrapper(
        weakReferenceContext,
        pid,
        adSlot,
        listener
    ) {
        /**
         * Wraps the NativeAd and hands it to createMixAd before mixAd is read, then resets its
         * adInfo to a new TextCandidates.
         */
        override fun onNativeAdLoaded(nativeAd: NativeAd) {
            val mixNativeAd = AdmobNativeAdWrapper(nativeAd)
            createMixAd(mixNativeAd)

            mixAd?.let { adWrapper ->
                adWrapper.adInfo = TextCandidates()
            }

            // 获取宽比
            try {
                // A null or non-positive aspect ratio falls back to 1.78. For example, 0.0 from an
                // ad without media becomes 1.78, while 1.5 stays 1.5.
                var ratio = nativeAd.mediaContent?.aspectRatio?.toDouble() ?: 0.0
                if (ratio <= 0) {
                    ratio = 1.78
                }
                BlLogger.d({
                    "Admob 原生广告获取ratio：$ratio aspectRatio:${nativeAd.mediaContent?.aspectRatio}"
                })
                mixAd?.defaultRatio = ratio
            } catch (e: Exception) {
                BlLogger.d({ "Admob 原生广告获取ratio异常：${e.message}" })
            }

            BlLogger.d({
                "Admob 原生广告已加载【union:${mixAd?.getResolvedUnion()} | slotId:${mixAd?.getResolvedSid()} | ecpm:${mixAd?.ecpm} 】"
            }, TAG)
            // Success is reported last, so the listener sees mixAd with adInfo and defaultRatio
            // already set.
            adapterListener?.onLoadSucceeded(mixAd)
        }

        /**
         * Receives lifecycle events for ads from this listener's loader and turns them into
         * mediation callbacks.
         */
        internal val adListener: AdListener = object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()
                // Both onAdClicked and onAdOpened report onSlotClicked through handleClick with
                // the same body.
                handleClick(
                    {
                        BlLogger.d({
                            "Admob 原生广告点击【union:${mixAd?.getResolvedUnion()} | slotId:${mixAd?.getResolvedSid()} | ecpm:${mixAd?.ecpm} 】"
                        }, TAG)
                        adapterListener?.onSlotClicked(mixAd)
                    }
                )
            }

            override fun onAdClosed() {
                super.onAdClosed()
                BlLogger.d({ "Admob 原生广告 onAdClosed" }, TAG)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                handleLoadFailed(
                    {
                        // The SDK error is converted with AdmobMediationAdapter.toAdapterError
                        // before being passed to onFailure.
                        val adapterError = AdmobMediationAdapter.toAdapterError(error)

                        BlLogger.d(
                            { "Admob 原生广告加载错误：${error.responseInfo?.toString()}" },
                            TAG
                        )
                        adapterListener?.failContinuation(adapterError)
                    }
                )
            }

            override fun onAdImpression() {
                super.onAdImpression()
                // Impressions pass onExposure as a function reference to handleExposed, which
                // decides when it runs.
                handleExposed(
                    ::onExposure,
                )
            }

            private fun onExposure() {
                BlLogger.d({
                    "Admob 原生广告展示【union:${mixAd?.getResolvedUnion()} | slotId:${mixAd?.getResolvedSid()} | ecpm:${mixAd?.ecpm} 】"
                }, TAG)
                adapterListener?.onSlotShown(mixAd)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                BlLogger.d({ "Admob 原生广告 onAdLoaded" }, TAG)
            }

            override fun onAdOpened() {
                super.onAdOpened()
                handleClick(
                    {
                        BlLogger.d({
                            "Admob 原生广告点击【union:${mixAd?.getResolvedUnion()} | slotId:${mixAd?.getResolvedSid()} | ecpm:${mixAd?.ecpm} 】"
                        }, TAG)
                        adapterListener?.onSlotClicked(mixAd)
                    }
                )
            }

            // Swipe clicks call onSlotClicked directly, without going through handleClick.
            override fun onAdSwipeGestureClicked() {
                super.onAdSwipeGestureClicked()
                BlLogger.d({
                    "Admob 原生广告滑动点击【union:${mixAd?.getResolvedUnion()} | slotId:${mixAd?.getResolvedSid()} | ecpm:${mixAd?.ecpm} 】"
                }, TAG)
                adapterListener?.onSlotClicked(mixAd)
            }
        }
    }

    /**
     * Admob 原生广告实现
     */
    class AdmobNativeAdWrapper(origin: NativeAd) : AdCache(origin) {
        /**
         * The underlying NativeAd is destroyed before the base cleanup runs; a null originAd skips
         * that step through the safe call.
         */
        override fun destroy() {
            (originAd as NativeAd?)?.destroy()
            super.destroy()
        }
    }

    /**
     * 绑定广告数据到视图
     */
    override suspend fun bindNativeAd(
        parameters: AdContainer?,
        activity: Activity?,
        mixAdapterListener: MixAdAdapterListener?
    ) {
        // The view holder and container come from references, so either may be null if the
        // referent is already gone.
        val mixAd = parameters?.slotHolder
        val viewHolder = parameters?.inflatedViewHolder?.get()
        val adViewContainer = parameters?.containerRef?.get()

        // Without a slot holder there is no ad to report, so the failure carries null.
        if (mixAd == null) {
            mixAdapterListener?.onLoadFailed(AdapterError.invalidConfiguration, null)
            return
        }

        // The stored original ad must be a NativeAd; any other type fails the check below the same
        // way a missing view does.
        val originAd = mixAd.takeOriginAd()

        // 获取原生广告
        val nativeAd = originAd as? NativeAd
        // ========== 验证所有必要参数 ========== 必须不能为null
        if (viewHolder == null || nativeAd == null || adViewContainer == null) {
            // The failure carries mixAd, so the caller knows which slot failed to bind.
            mixAdapterListener?.onLoadFailed(AdapterError.invalidConfiguration, mixAd)
            return
        }

        // ========== 填充视图 ==========

        BlLogger.d({
            "✿✿✿✿  正在曝光Admob 原生广告【union:${mixAd.getResolvedUnion()} | slotId:${mixAd.getResolvedSid()} | ecpm:${mixAd.ecpm}】"
        }, TAG)

        // Title and button text pass through id.StringUtils.format and P before being set.
        viewHolder.titleText?.text = id.StringUtils.format(com.facebook.appevents.internal.d_2.P(nativeAd.headline))
        viewHolder.ctaButton?.text = id.StringUtils.format(com.facebook.appevents.internal.d_2.P(nativeAd.callToAction))

        // If body is present, bodyText shows it and advertiserText shows only when advertiser is
        // non-empty. Otherwise bodyText takes advertiser, or headline if that is empty, and
        // advertiserText is hidden. For example, body "" and advertiser "X" gives bodyText "X" and
        // advertiserText GONE.
        if (!TextUtils.isEmpty(nativeAd.body)) {
            viewHolder.bodyText?.text = id.StringUtils.format(com.facebook.appevents.internal.d_2.P(nativeAd.body))
            // 如果advertiserText可用，显示它
            if (!TextUtils.isEmpty(nativeAd.advertiser)) {
                viewHolder.advertiserText?.text = id.StringUtils.format(com.facebook.appevents.internal.d_2.P(nativeAd.advertiser))
                viewHolder.advertiserText?.visibility = View.VISIBLE
            } else {
                viewHolder.advertiserText?.visibility = View.GONE
            }
        } else {
            // 没有bodyText，使用advertiser或headline填充bodyText
            if (!TextUtils.isEmpty(nativeAd.advertiser)) {
                viewHolder.bodyText?.text = id.StringUtils.format(com.facebook.appevents.internal.d_2.P(nativeAd.advertiser))
            } else {
                viewHolder.bodyText?.text = id.StringUtils.format(com.facebook.appevents.internal.d_2.P(nativeAd.headline))
            }
            // bodyText不可用，隐藏advertiserText
            viewHolder.advertiserText?.visibility = View.GONE
        }

        // With no icon drawable the icon view and its container are hidden, which the extraView
        // check further down relies on.
        if (nativeAd.icon?.drawable != null) {
            viewHolder.iconImage?.setImageDrawable(nativeAd.icon?.drawable)
            viewHolder.iconImage?.visibility = View.VISIBLE
            viewHolder.iconContainer?.visibility = View.VISIBLE
        } else {
            viewHolder.iconImage?.visibility = View.GONE
            viewHolder.iconContainer?.visibility = View.GONE
        }

        // Only the first image is used; when there is none, mediaImage keeps whatever it showed
        // before.
        val images = nativeAd.images
        val firstImage = images.firstOrNull()
        val firstDrawable = firstImage?.drawable
        if (firstDrawable != null) {
            viewHolder.mediaImage?.setImageDrawable(firstDrawable)
        }

        // If rootView is null, nothing is registered, nothing is added to the container and no
        // callback is made.
        val rootView = viewHolder.rootView
        if (rootView != null) {
            // 使用 NativeAdView 包装视图
            BlMaxAdUtils.removeSelfFromParent(rootView)
            val nativeAdView = NativeAdView(rootView.context)
            nativeAdView.addView(rootView, rootView.layoutParams)
            // Registering the asset views lets the SDK link them to the ad, for example so taps on
            // the button count as clicks.
            nativeAdView.callToActionView = viewHolder.ctaButton
            nativeAdView.headlineView = viewHolder.titleText
            nativeAdView.bodyView = viewHolder.bodyText
            nativeAdView.advertiserView = viewHolder.advertiserText
            nativeAdView.iconView = viewHolder.iconImage
            nativeAdView.imageView = viewHolder.mediaImage

            // 确保 adViewContainer 存在（前面已检查）
            viewHolder.mediaContainer?.let { mediaContainer ->
                // 显示 mediaContainer
                mediaContainer.visibility = View.VISIBLE

                // 创建 MediaView 并填充到 mediaContainer
                val mediaView = MediaView(mediaContainer.context)

                // Clearing mediaContainer first means rebinding replaces an older MediaView
                // instead of stacking a second one.
                mediaContainer.removeAllViews()
                mediaContainer.addView(mediaView)

                // 设置到 adView 供 Admob SDK 使用
                nativeAdView.setMediaView(mediaView)
            }

            // 如果图标区域隐藏了，则不显示
            // 检查 iconContainer 和 advertiserText 的可见性
            val iconContainer = viewHolder.iconContainer
            // extraView is hidden only when iconContainer and advertiserText both exist and are
            // both GONE; if either is visible or absent, it keeps its current state.
            val advertiserText = viewHolder.advertiserText
            val starRatingView = viewHolder.starRatingView

            // 如果两个视图都存在且都已隐藏，则隐藏 extraView
            if (iconContainer != null && iconContainer.visibility == View.GONE) {
                if (advertiserText != null && advertiserText.visibility == View.GONE) {
                    val extraView = rootView.findViewById<LinearLayout?>(R.id.tvAdsExtraView)
                    extraView?.visibility = View.GONE
                }
            }

            // 添加 AdChoicesView 到 starRatingView
            starRatingView?.let { starRatingContainer ->
                val adChoicesView = AdChoicesView(rootView.context)
                // 将其添加到 starRatingView（如果它是 ViewGroup）
                if (starRatingContainer is ViewGroup) {
                    // AdChoicesView is attached and registered only when starRatingView is a
                    // ViewGroup. After this the NativeAd is set on the view, and the container's
                    // old children are replaced by the NativeAdView.
                    starRatingContainer.addView(adChoicesView)
                    nativeAdView.adChoicesView = adChoicesView
                }
            }

            // ========== 注册视图 ==========
            nativeAdView.setNativeAd(nativeAd)

            // ========== 将 NativeAdView 添加到容器中 ==========
            // 移除容器中的所有旧视图
            adViewContainer.removeAllViews()
            // 添加 NativeAdView（它已经包含了 rootView）
            adViewContainer.addView(nativeAdView)
        }
    }
}
