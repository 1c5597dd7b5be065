/*
 * Adapts fragment actions to a single-argument callback, with the mode choosing between a chapter
 * jump, launching the rewarded ad, and handling the ad's status and verification results. The ad
 * instance id from the view model ties results to this screen: statuses carrying any other id are
 * ignored. Every mode returns Unit.
 */
package app.drama.ui

import app.ui.common.TipDialog
import com.teltavik.reader.main.ad.BlRewardedAdManager

/** Single-argument callbacks of [DramaFragment]; [mode] selects the action. */
class DramaAdCallback(
    private val owner: DramaFragment,
    private val mode: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (mode) {
            MODE_JUMP_TO_CHAPTER -> owner.jumpToChapter(
                chapterIndex = value as Int,
                source = owner.getEntrySource()
            )

            MODE_SHOW_REWARD_AD -> {
                // The unlock request is marked in the view model before the ad is shown.
                owner.mViewModel.markTempVipRewardUnlockRequest()
                BlRewardedAdManager.getInstance().showAd(
                    owner.requireActivity(),
                    BlRewardedAdManager.VideoEntryPoint.TEMP_VIP_DRAMA,
                    owner.mViewModel.getAdInstanceId()
                )
            }

            MODE_ON_REWARD_STATUS -> {
                val status = value as BlRewardedAdManager.RewardedStatus?
                if (status != null && status.instanceId == owner.mViewModel.getAdInstanceId() && !status.success) {
                    // A toast is shown only for a failed status that belongs to this screen's ad.
                    TipDialog.showSystemToast(owner.context, "视频加载失败")
                }
            }

            MODE_ON_REWARD_VERIFY -> {
                val status = value as BlRewardedAdManager.RewardedStatus?
                if (status != null && status.instanceId == owner.mViewModel.getAdInstanceId()) {
                    // Clearing the shared verify value means observers next receive null, which
                    // the null check ignores, so the stored result is not handled twice.
                    BlRewardedAdManager.getInstance().mAdRewardedVerifyLiveData.value = null
                    val success = owner.mViewModel.handleRewardAdVerified(status.success)
                    if (success) {
                        // A verified unlock resumes playback: playWhenReady is set in the view
                        // model and the player is started.
                        owner.mViewModel.updatePlayWhenReady(true)
                        owner.playerManager.play()
                    } else {
                        TipDialog.showSystemToast(owner.context, "解锁失败，请重试")
                    }
                }
            }

            else -> owner.jumpToChapter(
                chapterIndex = value as Int,
                source = owner.getEntrySource()
            )
        }
        return Unit
    }

    companion object {
        const val MODE_JUMP_TO_CHAPTER = 0
        const val MODE_SHOW_REWARD_AD = 1
        const val MODE_ON_REWARD_STATUS = 2
        const val MODE_ON_REWARD_VERIFY = 3
        /**
         * This mode has no branch of its own and reaches the else case, which jumps to a chapter
         * just like MODE_JUMP_TO_CHAPTER.
         */
        const val MODE_JUMP_TO_CHAPTER_LEGACY = 4
    }
}
