/*
 * Shows one cached ad for a request: it uses the given holder or the first live one in the
 * request's pool, binds it to the activity, logs it with the pool entry that follows it, validates
 * it, then hands it to the loader matching its type string. Each branch replaces the ad's adapter
 * listener with a new callback wrapping the request's helper and calls reportShow before the
 * loader shows the ad. Missing ads, failed binding and type/loader mismatches report an error
 * through the helper, while a failed validateResponse returns without reporting anything.
 */
package app.ads2

import android.app.Activity
import app.callbacks2.AdCallbackHelper
import ads.model.AdDisplay
import kotlin.jvm.internal.Ref
import ad.cache.AdSlotHolder
import ads.loader.AdError2
import ads.loader.AppOpenAdLoader
import ads.loader.InterstitialAdLoader
import ads.loader.RewardedAdLoader
import ads.mediation.adapter.MixAdAdapterListener
import ads.mediation.adapter.SessionResultCallback
import ads.mediation.adapter.SessionSuspendCallback
import com.teltavik.reader.libraries.admediation.impl.sdk.event.BlAdEventInstance
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import com.teltavik.reader.main.mvvm.read.ad.AdLogMessageSupplier
import kotlinx.coroutines.CoroutineScope

/**
 * 广告展示统一入口。
 * 流程：准备 → 验证响应 → 上报事件 → 构建回调 → 调用 provider 展示 → 错误处理。
 */
suspend fun CoroutineScope.showAd(
    ad: AdSlotHolder?,
    req: AdRequest2,
    activity: Activity
) {
    // ========== 步骤1: 准备广告数据 ==========
    val adData = ad ?: getFirstAvailable(req.requestKey) ?: req.run {
        // 无可投放广告,通知回调失败
        listenerRef.get()?.dispatchAdEvent(null, AdError2.noFill)
        // Because run is inline, this return leaves showAd itself, so nothing below runs when no
        // ad is available.
        return
    }

    // 绑定 Activity,失败则终止展示
    if (!adData.bind(activity)) {
        req.listenerRef.get()?.dispatchAdEvent(adData, AdError2.missingActivity)
        return
    }

    // 查找缓存池中排在当前广告之后的广告(仅用于日志)
    var next: AdSlotHolder? = null
    AdRequest2.pools[req.requestKey]?.apply {
        // The pool's monitor guards sortedItems, which takeAds and getFirstAvailable change while
        // holding the same lock.
        synchronized(this) {
            val iterator = sortedItems.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (adData.getResolvedSid() == item.getResolvedSid()) {
                    if (iterator.hasNext()) {
                        // next becomes the entry right after the matching resolvedSid, and stays
                        // null when the match is last or absent.
                        next = iterator.next()
                    }
                    break
                }
            }
        }
    }

    BlLogger.d(AdShowLogMessage(Ref.ObjectRef<AdSlotHolder>().apply { element = adData }, 0))

    next?.apply {
        BlLogger.d(AdLogMessageSupplier(this, 12))
    }

    // ========== 步骤2: 查找广告平台实例 ==========
    val provider = req.findProvider(adData.unionId)

    // 验证广告数据,不通过则结束
    if (!req.validateResponse(adData)) {
        return
    }

    // 上报广告展示事件
    BlAdEventInstance.addSlotEshowEvent(adData)
    // loading is set before the show attempt and is reset here only on the failure path below.
    adData.isLoading = true

    // ========== 步骤3: 构建展示上下文 ==========
    val display = AdDisplay(adData)

    val mgr: AdCallbackHelper? = req.listenerRef.get()

    // ========== 步骤4: 根据广告类型调用对应平台展示 ==========
    val showSuccess = when (adData.type) {
        "splash" -> {
            // 应用打开广告
            if (provider is AppOpenAdLoader) {
                // The callback is attached to the ad's listener before showing, so the loader's
                // events reach mgr.
                val cb = MixAdAdapterListener(null, null, mgr)
                // 替换适配器监听器
                adData.adListener?.replaceAdapterListener(cb)
                req.reportShow()
                provider.showAppOpenAd(display, activity, cb)
                true
            } else false
        }

        "interstitial" -> {
            // 插屏广告
            if (provider is InterstitialAdLoader) {
                val cb = SessionResultCallback(null, null, mgr)
                adData.adListener?.replaceAdapterListener(cb)
                req.reportShow()
                provider.showInterstitialAd(display, activity, cb)
                true
            } else false
        }

        "reward_video" -> {
            // 激励视频广告
            if (provider is RewardedAdLoader) {
                val cb = SessionSuspendCallback(null, null, mgr)
                adData.adListener?.replaceAdapterListener(cb)
                req.reportShow()
                provider.showRewardedAd(display, activity, cb)
                true
            } else false
        }

        else -> false
    }

    // 展示失败,释放资源并通知错误
    if (showSuccess != true) {
        // showSuccess is false for an unknown type string or when the provider does not implement
        // the loader interface that type needs; the ad's state is rolled back and it is unbound.
        BlLogger.d(AdShowLogMessage(Ref.ObjectRef<AdSlotHolder>().apply { element = adData }, 1))
        adData.isLoading = false
        mgr?.dispatchAdEvent(adData, AdError2.invalidConfiguration)
        adData.unbind(null)
        return
    }
}
