/*
 * Receives the mission center's results and picks a branch by type. Types 0 to 2 handle
 * interval-bonus outcomes and refresh the countdown afterwards. Type 3 and the default branch
 * handle rewarded-ad statuses. Type 3 only reports load failures. The default branch handles watch
 * results: on success it extends the temporary VIP, queues and preloads the next ad, and shows the
 * success dialog. Both ad branches ignore statuses whose instance id differs from the homepage
 * view model's adInstanceId.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import app.core.UserPreferences
import app.dialog2.showTimedVipSuccessDialog
import app.dialog2.showVipBonusDialog
import app.popup.PopupActionTask
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.account.response.BlIntervalBonus
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel
import id.StringUtils
import toast.ToastUtils

/**
 * 任务中心回调处理器
 */
class MissionCenterResultHandler(
    private val fragment: BlMissionCenterFragment,
    private val type: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val result = value as BlIntervalBonus?
                if (!fragment.isVisibleToUser()) {
                    fragment.refreshCountdown()
                    return
                }
                if (result == null) {
                    ToastUtils.systemToast(fragment.context, fragment.getString(R.string.receive_failed))
                } else {
                    fragment.activity?.let {
                        it.showVipBonusDialog(
                            StringUtils.toDisplayText("恭喜获得时段奖励"),
                            result.coins.toInt(),
                            result.extraCoins,
                            result.extraId
                        )
                    }
                    fragment.refreshCountdown()
                }
            }

            // Type 1 shows the server's error message, then refreshes the countdown.
            1 -> {
                val result = value as BlErrorResult
                ToastUtils.systemToast(fragment.context, result.errorMsg)
                fragment.refreshCountdown()
            }

            2 -> {
                val result = value as BlIntervalBonus?
                fragment.refreshCountdown()
            }

            3 -> {
                val status = value as BlRewardedAdManager.RewardedStatus?
                status?.run {
                    val homepageViewModel = fragment.homepageViewModelLazy.value as BlHomepageViewModel?
                    if (instanceId != homepageViewModel?.adInstanceId) return
                    if (!success) {
                        ToastUtils.systemToast(fragment.activity, "视频加载失败")
                        BlRewardedAdManager.getInstance().onRewardedAdEvent(entryPoint, "加载失败")
                    }
                }
            }
            else -> {
                val status = value as BlRewardedAdManager.RewardedStatus?
                status?.run {
                    val homepageViewModel = fragment.homepageViewModelLazy.value as BlHomepageViewModel?
                    if (instanceId != homepageViewModel?.adInstanceId) return
                    if (!success) {
                        ToastUtils.systemToast(
                            fragment.activity,
                            fragment.activity?.getString(R.string.rewarded_fail) ?: "奖励领取失败"
                        )
                        BlRewardedAdManager.getInstance().onRewardedAdEvent(entryPoint, "观看失败")
                        // Clearing the LiveData value means observers that attach later do not act
                        // on the same failed status again.
                        BlRewardedAdManager.getInstance().mAdRewardedVerifyLiveData.value = null
                        return
                    }
                    // The reward length depends on the entry point. A watch from
                    // TEMP_VIP_HOMEPAGE_AGAIN uses the second-interval setting, and every other
                    // entry point uses the regular interval.
                    val hideIntervalMinutes =
                        if (entryPoint == BlRewardedAdManager.VideoEntryPoint.TEMP_VIP_HOMEPAGE_AGAIN) {
                            AppProvider.getMiOptionManager().getOptions().adsHideSecondIntervalMinutesBlBook
                        } else {
                            AppProvider.getMiOptionManager().getOptions().adsHideIntervalMinutesBlBook
                        }
                    (CommonProvider.getPreferenceManager() as UserPreferences).extendTempVip(hideIntervalMinutes!!)
                    // The next ad is tagged as a repeat from the dialog and preloaded before the
                    // success dialog appears, so it can be ready if the user chooses to watch
                    // again.
                    BlRewardedAdManager.getInstance().setVideoEntryPoint(
                        BlRewardedAdManager.VideoEntryPoint.TEMP_VIP_DIALOG_AGAIN,
                        (fragment.homepageViewModelLazy.value as BlHomepageViewModel?)?.adInstanceId ?: ""
                    )
                    BlRewardedAdManager.getInstance().preloadAd()
                    fragment.activity?.let {
                        it.showTimedVipSuccessDialog(
                            entryPoint, hideIntervalMinutes,
                            { PopupActionTask(
                                fragment, 16
                            )() }
                        )
                    }
                    // The handled status is cleared after the dialog is shown, so it is not
                    // processed twice.
                    BlRewardedAdManager.getInstance().mAdRewardedVerifyLiveData.value = null
                }
            }
        }
    }
}
