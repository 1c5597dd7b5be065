/*
 * Builds and starts a native ad for the controller it is given and reports failures through that
 * controller's callback. load() replaces owner.nativeAd and owner.mediaView, so neither should be
 * read before it runs. The controller becomes the ad listener, and load progress goes to its
 * loadListener.
 */
package app.ads.vungle

import android.content.Context
import android.util.Log
import app.ads.core.VungleAdTask
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.VideoOptions
import com.vungle.ads.NativeAd
import com.vungle.ads.internal.ui.view.MediaView

class VungleNativeAdLoader(
    val owner: VideoAdController,
    val context: Context,
    val placementId: String,
    val adOptionsPosition: Int,
    val videoOptions: VideoOptions?,
    val watermark: String?
) : VungleAdTask {

    override fun load() {
        owner.adHelper.javaClass
        val adapter = owner
        
        // 创建原生广告实例
        adapter.nativeAd = NativeAd(context, placementId)
        
        // 设置原生广告配置
        adapter.nativeAd.adOptionsPosition = adOptionsPosition
        adapter.nativeAd.adListener = adapter
        adapter.nativeAd.mediationPartnerName = "admob"
        adapter.nativeAd.adapterAdFormat = "VungleRtbNativeAd"
        
        // 设置视频选项
        videoOptions?.let { options ->
            adapter.nativeAd.videoOptions.startMuted = options.startMuted
        }
        
        // 初始化媒体视图
        adapter.mediaView = MediaView(context)
        
        // 配置水印（如果存在）
        if (!watermark.isNullOrEmpty()) {
            // A null or empty watermark leaves the ad config untouched.
            adapter.nativeAd.adConfig.watermark = watermark
        }
        
        // 开始加载广告
        adapter.nativeAd.load(adapter.loadListener)
    }

    /**
     * Failures are logged under the adapter tag and passed on unchanged; no retry is made.
     */
    override fun onError(error: AdError) {
        Log.d(VungleMediationAdapter.TAG, error.toString())
        val adapter = owner
        adapter.callback.onFailure(error)
    }
}
