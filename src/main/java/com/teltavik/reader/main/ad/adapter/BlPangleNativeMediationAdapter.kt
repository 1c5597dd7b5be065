/*
 * Loads and binds Pangle native ads for a mediation layer. loadNativeAd checks the request and
 * starts a Pangle load whose callbacks go to a PangleNativeAdListener. On success the listener
 * wraps the ad in a PangleNativeAdWrapper and reports it through onLoadSucceeded. bindNativeAd
 * later takes that ad back from the slot holder, fills the view holder's text, icon and media, and
 * registers the views for interaction with the listener stored on the slot. Init state lives in
 * the companion and is shared by every instance, and onDestroy resets it so initialize can run
 * fresh again.
 */
package com.teltavik.reader.main.ad.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.ads.view.NativeAdViewHolder
import app.ads2.AdManager
import ad.cache.AdCache
import ad.cache.AdSlotHolder
import ad.cache.TextCandidates
import ads.loader.AdCallback
import ads.loader.AdError2
import ads.loader.AdProviderBase
import ads.loader.InitStatus
import ads.loader.NativeAdLoader
import ads.mediation.adapter.BaseAdWrapper
import ads.mediation.adapter.MixAdAdapterListener
import navigation.BookNavigator
import ads.model.AdContainer
import adconfig.AdInitConfig
import ads.model.AdRequest2
import text.DisplayText
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest
import com.facebook.appevents.internal.d_2
import com.google.android.play.core.appupdate.c_2
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class BlPangleNativeMediationAdapter : AdProviderBase, NativeAdLoader {
    /**
     * Fails at once with invalidConfiguration when pid or slot id is null or empty, or no
     * application context is found; otherwise the outcome arrives later through the listener, not
     * from this call.
     */
    override suspend fun loadNativeAd(parameters: AdRequest2?, activity: Activity?, mixAdapterListener: MixAdAdapterListener?) {
        val pid: String? = parameters?.pid
        val adSlot: BlAdSlot? = parameters?.adSlot
        val slotId = adSlot?.sid
        val applicationContext = getApplicationContext(activity)

        if (pid == null || pid.isEmpty() || slotId == null || slotId.isEmpty() || applicationContext == null) {
            mixAdapterListener?.failContinuation(AdError2.invalidConfiguration)
            return
        }

        BlLogger.d({ loadRequestMessage(pid) }, TAG)

        // The context is held weakly so the pending load callback does not keep it alive.
        val weakReferenceContext = WeakReference<Context?>(applicationContext)

        // One object receives the load callbacks and, after binding, the show and click callbacks
        // too.
        val nativeAdListener = PangleNativeAdListener(
            weakReferenceContext, pid, adSlot, mixAdapterListener
        )

        val request = PAGNativeRequest()
        PAGNativeAd.loadAd(slotId, request, nativeAdListener)
    }

    /**
     * Expects a slot holder produced by a successful load; a missing slot reports failure with a
     * null slot, while a missing view holder or ad reports failure with the slot attached.
     */
    override suspend fun bindNativeAd(parameters: AdContainer?, activity: Activity?, mixAdapterListener: MixAdAdapterListener?) {
        val adSlot = parameters?.slotHolder
        val viewBinderRef = parameters?.viewHolderRef
        // viewHolderRef is a weak reference; if its referent is gone, viewBinder is null and
        // binding stops at the check below.
        val viewBinder: NativeAdViewHolder? = if (parameters == null || viewBinderRef == null) null else viewBinderRef.get() as NativeAdViewHolder?

        if (adSlot == null) {
            mixAdapterListener?.onLoadFailed(AdError2.invalidConfiguration, null)
            return
        }

        val adObject: Any? = adSlot.takeOriginAd()
        // The safe cast turns any stored object that is not a PAGNativeAd into null, which then
        // fails the check below.
        val pagNativeAd: PAGNativeAd? = adObject as? PAGNativeAd
        if (viewBinder == null || pagNativeAd == null || pagNativeAd.nativeAdData == null) {
            mixAdapterListener?.onLoadFailed(AdError2.invalidConfiguration, adSlot)
            return
        }
        val nativeAdData = pagNativeAd.nativeAdData

        BlLogger.d({ bindMessage(adSlot) }, TAG)

        val titleLabel = viewBinder.titleText
        if (titleLabel != null) {
            titleLabel.text = DisplayText.of(d_2.P(nativeAdData.title))
        }

        val callToActionButton = viewBinder.ctaButton
        if (callToActionButton != null) {
            callToActionButton.text = DisplayText.of(d_2.P(nativeAdData.buttonText))
        }

        val descriptionLabel = viewBinder.bodyText
        // When the description is null or empty, the title is shown in the body instead, so the
        // body view gets text either way.
        if (!TextUtils.isEmpty(nativeAdData.description)) {
            descriptionLabel?.text = DisplayText.of(d_2.P(nativeAdData.description))
        } else {
            descriptionLabel?.text = DisplayText.of(d_2.P(nativeAdData.title))
        }

        val advertiserLabel = viewBinder.advertiserText
        // Hidden on every bind; nothing from the ad data is written to it.
        advertiserLabel?.visibility = View.GONE

        val iconView = viewBinder.iconImage
        if (iconView != null) {
            c_2.p(iconView, nativeAdData.icon?.imageUrl)
        }

        // The media view is added only when Pangle supplied one, and its container is made visible
        // first.
        if (nativeAdData.mediaView != null) {
            val mediaContainer = viewBinder.mediaContainer
            if (mediaContainer != null) {
                mediaContainer.visibility = View.VISIBLE
                viewBinder.mediaContainer?.addView(nativeAdData.mediaView)
            }
        }

        // The parent container and root view are both clickable, while the CTA button is passed
        // separately as the call-to-action view.
        val clickableViews = java.util.ArrayList<View>()
        val containerView = viewBinder.parent
        if (containerView != null) {
            clickableViews.add(containerView)
        }
        val rootView = viewBinder.rootView
        if (rootView != null) {
            clickableViews.add(rootView)
        }

        val callToActionViews = java.util.ArrayList<View>()
        val ctaButton = viewBinder.ctaButton
        if (ctaButton != null) {
            callToActionViews.add(ctaButton)
        }

        // The slot's adListener is cast to PangleNativeAdListener so that show and click events
        // reach the same object that handled the load.
        val nativeInteractionListener = (adSlot.adListener ?: null as PangleNativeAdListener?) as PangleNativeAdListener?
        val containerGroup = containerView as? ViewGroup
        if (containerGroup == null) {
            mixAdapterListener?.onLoadFailed(AdError2.invalidConfiguration, adSlot)
            return
        }
        pagNativeAd.registerViewForInteraction(containerGroup, clickableViews, callToActionViews, null,
            nativeInteractionListener)
    }

    companion object {
        /**
         * Shared by the nested listener's log calls as well.
         */
        private var TAG = "PangleMediationSDK_" + BlPangleNativeMediationAdapter::class.java.simpleName

        /**
         * Last init result, exposed as a Java static; null until initialize runs and again after
         * onDestroy.
         */
        @JvmStatic
        var status: InitStatus? = null
        /**
         * Guards one-time init across all adapter instances.
         */
        private val initialized = AtomicBoolean()
        private const val ADAPTER_VERSION = "1.0"

        private fun initSuccessMessage(): String {
            return "PangleAdSdk initialized"
        }

        private fun loadRequestMessage(sid: String): String {
            return "✿✿✿✿ 正在请求Pangle 原生广告:$sid"
        }

        private fun alreadyInitializedMessage(): String {
            return "PangleAdSdk has already been initialized"
        }

        private fun bindMessage(slot: AdSlotHolder) =
            "✿✿✿✿  正在曝光Pangle 原生广告【union:${slot.getResolvedUnion()} | slotId:${slot.getResolvedSid()} | ecpm:${slot.ecpm}】"
    }

    /**
     * Clearing both means the next initialize call takes the first-time branch and reports success
     * again.
     */
    fun onDestroy() {
        status = null
        initialized.set(false)
    }

    val adapterVersion: String
        get() = ADAPTER_VERSION

    val sdkVersion: String
        get() = PAGSdk.getSDKVersion()

    constructor(mixAdSdkImpl: AdManager, adUnionProvider: String) : super(mixAdSdkImpl, adUnionProvider)

    /**
     * compareAndSet lets only the first caller switch the state, but every caller gets
     * onInitComplete with the current status. Status is set to success directly; no Pangle SDK
     * call is made here.
     */
    override fun initialize(parameters: AdInitConfig?, activity: Activity?, completionListener: AdCallback?) {
        if (initialized.compareAndSet(false, true)) {
            BlLogger.d({ initSuccessMessage() }, TAG)
            status = InitStatus.INITIALIZED_SUCCESS

            if (completionListener != null) {
                completionListener.onInitComplete(status)
            }
        } else {
            BlLogger.d({ alreadyInitializedMessage() }, TAG)

            if (completionListener != null) {
                completionListener.onInitComplete(status)
            }
        }
    }

    override fun sendLossNotification(lossAd: AdSlotHolder?, winAd: AdSlotHolder?) {
    }

    /**
     * BaseAdWrapper supplies mixAd, adapterListener and the handle* helpers; this class adapts
     * Pangle's load and interaction callbacks onto them.
     */
    class PangleNativeAdListener(
        weakReferenceContext: WeakReference<Context?>, pid: String,
        adSlot: BlAdSlot?, val listener: MixAdAdapterListener?,
    ) : BaseAdWrapper(weakReferenceContext, pid, adSlot, listener), PAGNativeAdLoadListener,
        PAGNativeAdInteractionListener {

        /**
         * Inside handleLoadFailed, reportError turns the code and message into an AdError2 and
         * passes it to failContinuation.
         */
        override fun onError(code: Int, message: String?) {
            handleLoadFailed { reportError(code, message, this) }
        }

        /**
         * createMixAd must run first so that mixAd exists before adInfo and the default size are
         * set. The size is copied from the media view's current width and height only when the ad
         * and its data are non-null, then success is reported with mixAd.
         */
        override fun onAdLoaded(pagNativeAd: PAGNativeAd?) {
            createMixAd(PangleNativeAdWrapper(pagNativeAd))
            val instant = mixAd
            instant?.adInfo = TextCandidates()
            if (pagNativeAd != null) {
                val nativeAdData = pagNativeAd.nativeAdData
                if (nativeAdData != null) {
                    val adInstant = mixAd
                    adInstant?.defaultWidth = nativeAdData.mediaView.width

                    val adInstant2 = mixAd
                    adInstant2?.defaultHeight = nativeAdData.mediaView.height
                }
            }

            BlLogger.d({ loadedText(this) }, TAG)

            val handler = adapterListener
            handler?.onLoadSucceeded(mixAd)
        }

        /**
         * handleExposed wraps showBody, which logs and forwards mixAd to onSlotShown.
         */
        override fun onAdShowed() {
            handleExposed { showBody(this) }
        }

        /**
         * handleClick wraps clickBody, which logs and forwards mixAd to onSlotClicked.
         */
        override fun onAdClicked() {
            handleClick { clickBody(this) }
        }

        override fun onAdDismissed() {
        }

        companion object {
            private fun errorText(e: AdError2): String {
                return "Pangle 原生广告加载错误【s】: $e"
            }

            /**
             * union, sid and ecpm each come from mixAd; if mixAd is null all three print as null.
             */
            private fun loadedText(request: PangleNativeAdListener): String {
                val adSlot = request.mixAd
                val union = adSlot?.getResolvedUnion()
                val adSlotId = request.mixAd
                val sid = adSlotId?.getResolvedSid()
                val adSlotHolder = request.mixAd
                val ecpm = adSlotHolder?.ecpm
                return "Pangle 原生广告已加载【union:$union | slotId:$sid | ecpm:" + ecpm + " 】"
            }

            private fun clickBody(handler: PangleNativeAdListener) {
                BlLogger.d({ clickText(handler) }, TAG)
                val listener = handler.adapterListener
                listener?.onSlotClicked(handler.mixAd)
            }

            private fun showBody(handler: PangleNativeAdListener) {
                BlLogger.d({ showText(handler) }, TAG)
                val listener = handler.adapterListener
                listener?.onSlotShown(handler.mixAd)
            }

            /**
             * The Pangle error code and message go to BookNavigator.buildError, and the resulting
             * error is logged, then sent through failContinuation.
             */
            private fun reportError(requestType: Int, message: String?, request: PangleNativeAdListener) {

                val builtError = BookNavigator.buildError(
                    message, requestType
                )
                BlLogger.d({ errorText(builtError) }, TAG)

                val listener = request.adapterListener
                listener?.failContinuation(builtError)
            }

            private fun clickText(request: PangleNativeAdListener): String {
                val slot = request.mixAd
                val união = slot?.getResolvedUnion()
                val slotId = request.mixAd
                val sid = slotId?.getResolvedSid()
                val slotHolder = request.mixAd
                val ecpm = slotHolder?.ecpm
                val content =
                    "Pangle 原生广告点击【union:$união | slotId:$sid | ecpm:"
                return content + ecpm + " 】"
            }

            private fun showText(request: PangleNativeAdListener): String {
                val slot = request.mixAd
                val unionKey = slot?.getResolvedUnion()
                val slotId = request.mixAd
                val sid = slotId?.getResolvedSid()
                val slotHolder = request.mixAd
                val ecpm = slotHolder?.ecpm
                val content =
                    "Pangle 原生广告展示【union:$unionKey | slotId:$sid | ecpm:"

                return content + ecpm + " 】"
            }
        }
    }

    /**
     * Holds the loaded PAGNativeAd, possibly null, as the cache's origin ad so that binding can
     * take it back later.
     */
    class PangleNativeAdWrapper(origin: PAGNativeAd?) :
        AdCache(origin)
}
