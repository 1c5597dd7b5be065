/*
 * Called from a coroutine, it makes one request for adId and ends in exactly one of two outcomes,
 * with no retry.
 */
package app.dialog2

import androidx.fragment.app.FragmentActivity
import app.api2.ReaderApi
import app.network2.ApiClient
import app.ui.common.TipDialog
import com.teltavik.reader.libraries.support.libcomm.parser.BlHttpResult
import com.teltavik.reader.main.ad.BlRewardedAdManager
import kotlin.coroutines.cancellation.CancellationException

/**
 * 开始额外奖励任务，成功后展示激励视频，否则提示失败
 */
class RewardClaimAction(
    private val adId: Long,
    private val activity: FragmentActivity
) {
    suspend fun run() {
        try {
            val response: BlHttpResult<*> = ApiClient.getInstance().getService(
                ReaderApi::class.java
            ).startExtraTask(adId)
            // data must be exactly Boolean true; a null or non-boolean payload counts as failure
            // even when isSuccess is set.
            val success = response.isSuccess && (response.data == true)
            if (success) {
                BlRewardedAdManager.getInstance().showAdWithExtraId(activity, adId)
            } else {
                TipDialog.showSystemToast(activity, "获取奖励失败")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other exception, including network errors, shows the same toast as a refused task.
            TipDialog.showSystemToast(activity, "获取奖励失败")
        }
    }
}
