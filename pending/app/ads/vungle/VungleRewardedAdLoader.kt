/*
 * Creates a rewarded ad on the controller it is given and loads it from the bid markup, with the
 * controller as its listener. Failures are logged at warn level and passed unchanged to the
 * controller's callback.
 */
package app.ads.vungle

import android.content.Context
import android.util.Log
import app.ads.core.VungleAdTask
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.vungle.ads.AdConfig
import com.vungle.ads.RewardedAd

class VungleRewardedAdLoader(
    val owner: RewardedAdController,
    val context: Context,
    val placementId: String,
    val adConfig: AdConfig,
    val userId: String?,
    val adMarkup: String?
) : VungleAdTask {

    /**
     * Replaces any rewarded ad already held by the controller; adMarkup may be null.
     */
    override fun load() {
        owner.loaderState.javaClass
        val adapter = owner
        
        // 创建激励视频广告实例
        adapter.rewardedAd = RewardedAd(context, placementId, adConfig)
        
        // 设置广告监听器
        adapter.rewardedAd.adListener = adapter
        adapter.rewardedAd.mediationPartnerName = "admob"
        adapter.rewardedAd.adapterAdFormat = "VungleRtbRewardedAd"
        
        // 配置用户ID（如果存在）
        if (!userId.isNullOrEmpty()) {
            // setUserId is skipped for a null or empty userId.
            adapter.rewardedAd.setUserId(userId)
        }
        
        // 开始加载广告
        adapter.rewardedAd.load(adMarkup)
    }

    override fun onError(error: AdError) {
        Log.w(VungleMediationAdapter.TAG, error.toString())
        val adapter = owner
        adapter.callback.onFailure(error)
    }
}
