/*
 * Applies the home fragment's view-model and ad results through one function object, and the kind
 * fixed at construction picks which branch runs on each call. Each branch casts the incoming value
 * to the type its source emits, then updates the owner fragment's views, adapters or mission
 * items, and many branches end by refreshing the account info. Two branches share the fragment's
 * waitingForRewardedAd flag: the bonus-pool branch sets it and preloads an ad when none is ready,
 * and the rewarded-status branch opens the video coins dialog once that ad reports success. The
 * check-in branch uses the shared checkinDialogShown flag so its reward dialog is not shown again
 * while the flag stays set.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import androidx.fragment.app.FragmentActivity
import app.account.MiTaskState
import bind.PhoneBindMode
import com.facebook.appevents.m_2
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlFragmentMoneyIncomeNewBinding
import com.teltavik.reader.libraries.account.response.BlBonusPool
import com.teltavik.reader.libraries.account.response.BlCheckinResult
import com.teltavik.reader.libraries.account.response.BlExchangeMoney
import com.teltavik.reader.libraries.account.response.BlMiTaskAccount
import com.teltavik.reader.libraries.account.response.BlMissionItem
import com.teltavik.reader.libraries.account.response.BlTYBonus
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel
import config.RemoteConfig
import id.TextConverter
import phone.PhoneBindIntents
import prefs.PreferenceManagerImpl
import reward.RewardDialog
import time.DateFormatter
import toast.ToastUtils
import kotlin.Unit

/**
 * Kinds 0 to 12 have their own branches; any other kind falls through to the exchange branch,
 * which casts p1 to BlExchangeMoney.
 */
class HomeResultCallback(
    val owner: HomeFragment,
    val kind: Int,
) : (Any?) -> Any {
    /**
     * Always returns Unit; the Any return type only satisfies the function type.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val fragment: HomeFragment = owner;
                fragment.getContext();
            }

            1 -> {
                val fragment: HomeFragment = owner;
                val status: BlRewardedAdManager.RewardedStatus? = p1 as BlRewardedAdManager.RewardedStatus?;
                // Status events from other ad instances are ignored by matching instanceId against
                // the fragment's adInstanceId. The dialog then opens only if the load succeeded
                // and waitingForRewardedAd is still set.
                if (status != null && status.instanceId == fragment.adInstanceId) {
                    if (status.success && HomeFragment.waitingForRewardedAd.get()) {
                        fragment.showVideoCoinsDialog();
                    }
                }
            }

            2 -> {
                val fragment: HomeFragment = owner;
                val num: Int = 112;
                fragment.updateMissionItem(num, null);
            }

            3 -> {
                val fragment: HomeFragment = owner;
                val result: BlCheckinResult? = p1 as BlCheckinResult?;
                // A null check-in result does nothing at all, not even an account refresh.
                result?.let {
                    val bonusPool: BlBonusPool? = it.getBonusPool();
                    // The adapter may not exist yet, so the new bonus pool is only pushed into it
                    // when it does.
                    if (fragment.bonusAdapter != null) {
                        fragment.bonusAdapter!!.data = bonusPool;
                        fragment.bonusAdapter!!.notifyDataSetChanged();
                    }
                    val context = (CommonProvider.getPreferenceManager() as PreferenceManagerImpl).context;
                    m_2.v(context, "CHECKIN_TODAY", DateFormatter.today());
                    // The dialog needs both the remote switch and a successful flip of
                    // checkinDialogShown from false to true. A second success while the flag is
                    // still true skips the dialog but still refreshes the account.
                    if (RemoteConfig.isCheckinRewardEnabled() && HomeFragment.checkinDialogShown.compareAndSet(false, true)) {
                        val activity: FragmentActivity? = fragment.getActivity();
                        if (activity != null) {
                            RewardDialog.show(activity, TextConverter.convert("恭喜获得签到奖励"),
                                it.getCoins().toInt(), it.getExtraCoins(), it.getExtraId(), 16);
                        }

                    }

                    fragment.refreshAccountInfo();
                }

            }

            4 -> {
                val fragment: HomeFragment = owner;
                // This is a non-null cast, so a null p1 throws here.
                val result: BlErrorResult = p1 as BlErrorResult;
                ToastUtils.show(fragment.getContext(), "抱歉,签到失败:${result.errorMsg}");
                // After the failure toast, check-in info is requested again.
                fragment.mViewModel.getCheckInInfo();
            }

            5 -> {
                val fragment: HomeFragment = owner;
                val num: Int = 106;
                fragment.updateMissionItem(num, null);
                fragment.refreshAccountInfo();
            }

            6 -> {
                val fragment: HomeFragment = owner;
                fragment.refreshAccountInfo();
            }

            7 -> {
                val fragment: HomeFragment = owner;
                fragment.refreshAccountInfo();
            }

            8 -> {
                val fragment: HomeFragment = owner;
                fragment.refreshAccountInfo();
            }

            9 -> {
                val fragment: HomeFragment = owner;
                val it: BlBonusPool? = p1 as BlBonusPool?;
                if (fragment.bonusAdapter != null) {
                    fragment.bonusAdapter!!.data = it;
                    fragment.bonusAdapter!!.notifyDataSetChanged();
                }
                // The title is only rewritten when at least one day is counted. For example,
                // checkinDays 3 with checkinToday true gives "[今日已签]连续签到3天" before conversion, and
                // with checkinToday false the prefix is empty.
                if (it != null && it.getCheckinDays() > 0) {
                    val prefix: String? = if (it.getCheckinToday()) "[今日已签]" else "";
                    val str: String = prefix + "连续签到" + it.getCheckinDays() + "天";
                    val titleView = (fragment.mViewBinding as BlFragmentMoneyIncomeNewBinding).tvSignInTitle;
                    titleView.setText(TextConverter.convert(str))
                }

                CommonProvider.getAppConfigManager();
                // This only applies when today's check-in is still open and the fragment is
                // attached. A ready ad opens the dialog now; otherwise the rewarded-status branch
                // opens it later.
                if (it != null && it.getCheckinToday() == false && fragment.activity != null) {
                    if (BlRewardedAdManager.getInstance().rewardedAdReady()) {
                        fragment.showVideoCoinsDialog();
                    } else {
                        // The flag is set before the entry point and the preload, so the status
                        // that arrives when the ad loads finds it set.
                        HomeFragment.waitingForRewardedAd.set(true);
                        val adManager: BlRewardedAdManager = BlRewardedAdManager.getInstance();
                        adManager.setVideoEntryPoint(BlRewardedAdManager.VideoEntryPoint.VIDEO_COINS_DIALOG, fragment.adInstanceId);
                        BlRewardedAdManager.getInstance().preloadAd();
                    }

                }

            }

            10 -> {
                val fragment: HomeFragment = owner;
                // This is a non-null cast, so p1 must be an error result.
                val result: BlErrorResult = p1 as BlErrorResult;

                AppProvider.getMiCompoundUserManager();
                val activity: FragmentActivity? = fragment.getActivity();
                val errorCode: Int = result.errorCode;
                val errorMsg: String? = result.errorMsg;
                val launcher = fragment.activityResultLauncher;
                // Nothing runs for a missing, finishing or destroyed activity, so no toast or
                // screen launch targets it.
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    // Codes 20009 and 20012 open the phone screen in bind and verification mode,
                    // with request codes 1001 and 1003. Code 20015 starts login. Every other code
                    // only shows the message.
                    if (errorCode == 20009) {
                        ToastUtils.show(activity, errorMsg);
                        launcher.launch(PhoneBindIntents.create(activity, PhoneBindMode.PHONE_BIND, false, 1001));
                    } else if (errorCode == 20012) {
                        ToastUtils.show(activity, errorMsg);
                        launcher.launch(PhoneBindIntents.create(activity, PhoneBindMode.PHONE_VERIFICATION, true, 1003));
                    } else if (errorCode == 20015) {
                        ToastUtils.show(activity, errorMsg);
                        AppProvider.getAccountManager();
                        AppProvider.getAccountManager().startLogin(activity, 1000, true);
                    } else {
                        ToastUtils.show(activity, errorMsg);
                    }
                }
            }

            11 -> {
                val fragment: HomeFragment = owner;
                val it: BlTYBonus? = p1 as BlTYBonus?;

                // A null bonus is treated as no valid review found and only shows a toast.
                if (it == null) {
                    ToastUtils.show(fragment.activity, "未检测到有效评论");

                } else {
                    val activity: FragmentActivity? = fragment.activity;
                    if (activity != null) {
                        RewardDialog.show(activity, TextConverter.convert("恭喜获得好评奖励"), it.getCoins(), null, null, 28);
                    }

                    // The account's fiveStar flag is saved as true. The saved account then carries
                    // it.
                    val account: BlMiTaskAccount? = AppProvider.getUserManager().getTaskAccount();
                    if (account != null) {
                        account.fiveStar = java.lang.Boolean.valueOf(true)
                        MiTaskState.instance?.updateAccount(account);
                    }

                    fragment.updateMissionItem(10, null);
                }

            }

            12 -> {
                val fragment: HomeFragment = owner;
                fragment.refreshAccountInfo();
            }

            else -> {
                var item: BlMissionItem? = null;

                val fragment: HomeFragment = owner;
                val it: BlExchangeMoney? = p1 as BlExchangeMoney?;

                if (it != null) {
                    // This takes the first non-null mission of type 4 from the fresh list. Null
                    // entries are skipped.
                    for (element in fragment.mViewModel.getFreshMissionItemList()) {
                        val missionItem = element as BlMissionItem? ?: continue
                        val type = missionItem.type
                        if (type != null && type == 4) {
                            item = missionItem
                            break
                        }
                    }
                    if (item != null) {
                        item.finished = java.lang.Boolean.valueOf(true)
                    }
                    // This is called even when no type 4 mission was found, in which case item is
                    // null.
                    fragment.updateMissionItem(4, item)
                    // appViewModel may be null, in which case the task account info is not
                    // reloaded.
                    val appViewModel: BlAppViewModel? = fragment.appViewModel;
                    if (appViewModel != null) {
                        appViewModel.getMiTaskAccountInfo();
                    }

                    ToastUtils.show(fragment.activity, "领取成功");
                    fragment.getContext();
                }

            }
        };
        return Unit
    }
}
