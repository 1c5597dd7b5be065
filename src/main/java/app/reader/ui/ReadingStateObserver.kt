/*
 * Reacts to three reading-screen streams, with kind choosing which one: 0 is a count of elapsed
 * reading seconds, 1 is a possibly absent bonus, and any other kind is a trigger to load a banner
 * ad. A positive bonus is credited in three places, and on a first-day account it also uploads ad
 * events, flushes the chapter log and launches an event job. A missing or zero bonus instead
 * serves as a network check that inflates the offline banner once and then only toggles it. The
 * offline branch is skipped once ReadingClickListener kind 5 sets closeNetworkOffCheck.
 */
package app.reader.ui

import androidx.compose.material3.d8_2
import androidx.lifecycle.lifecycleScope
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlActivityReadingNewBinding
import com.teltavik.reader.databinding.BlReadingNetworkOfflineBinding
import com.teltavik.reader.libraries.account.response.BlBonus
import com.teltavik.reader.libraries.admediation.impl.sdk.event.BlAdEventInstance
import com.teltavik.reader.main.ad.BlBannerAdManager
import com.teltavik.reader.main.ad.adapter.AdEventPayload
import com.teltavik.reader.main.application.AccountManager
import com.teltavik.reader.main.application.AppChapterLog
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import app.scope.GroupScopes
import id.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.TimeUtil

class ReadingStateObserver(private val activity: BlReadingNewActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val num = it as Int
                // The test is at-or-above and not equal, so with fullSeconds 60 both 60 and 61
                // trigger, and each trigger fetches the config again.
                if (num >= activity.mViewModel.fullSeconds) {
                    activity.onFullSecondsReached(activity.mViewModel.fullSeconds)
                    activity.lifecycleScope.launch { AppProvider.getMiOptionManager().requestOptions() }
                }
            }
            1 -> {
                // A null bonus, or one with 0 or fewer coins, goes to the offline branch instead.
                val bonus = it as BlBonus?
                if (bonus != null && bonus.coins > 0) {
                    // For 50 coins, the account gets updateCoins(0, 50), totalCoins rises by 50,
                    // and readingBonusCoins on the app view model rises by 50 when that view model
                    // exists.
                    AppProvider.getAccountManager().mergeCoins(0, bonus.coins)
                    activity.mViewModel.totalCoins += bonus.coins
                    activity.mViewModel.oneReadingHint
                    val miCompoundUserManager = AppProvider.getMiCompoundUserManager()
                    // cached flag; otherwise true when the account was created within the last 24 hours
                    val firstActivated: Boolean = miCompoundUserManager.firstActivated ?: run {
                        val createdOn = com.facebook.appevents.m_2.o(activity, "PREF_ACCOUNT_CREATE_ON", -1)
                        // A createdOn of -1 makes the difference far larger than 86400000, so such
                        // an account counts as not first-activated.
                        val isFirst = TimeUtil.now() - createdOn <= 86400000
                        // Caching the flag means later bonuses reuse it without recomputing.
                        miCompoundUserManager.firstActivated = isFirst
                        isFirst
                    }
                    if (firstActivated) {
                        BlAdEventInstance.uploadAdEvents(AdEventPayload(1))
                        AppChapterLog.flush()
                        GroupScopes.launchInIoGroup("event", d8_2(2, 8, null))
                    }
                    activity.appViewModel?.let {
                        it.readingBonusCoins = it.readingBonusCoins + bonus.coins
                    }
                } else if (!activity.mViewModel.closeNetworkOffCheck) {
                    if (CommonProvider.getNetworkManager().isNetworkNotValidated()) {
                        // The ViewStub is inflated only while the binding is null, because a stub
                        // can be inflated once. After that, passes only change visibility.
                        if (activity.networkOfflineBinding == null) {
                            (activity.mViewBinding as BlActivityReadingNewBinding).networkOfflineViewStub.setLayoutResource(com.teltavik.reader.bl.R.layout.bl_reading_network_offline)
                            activity.networkOfflineBinding = BlReadingNetworkOfflineBinding.bind((activity.mViewBinding as BlActivityReadingNewBinding).networkOfflineViewStub.inflate())
                            activity.networkOfflineBinding?.networkOfflineText?.setText(StringUtils.localize("网络无法连接，请检查您的网络设置"))
                            // Kind 5 closes the banner and stops further checks, and kind 6 on the
                            // text opens system settings.
                            activity.networkOfflineBinding?.nativeCloseIcon?.setOnClickListener(ReadingClickListener(activity, 5))
                            activity.networkOfflineBinding?.networkOfflineText?.setOnClickListener(ReadingClickListener(activity, 6))
                        }
                        // Each offline pass also launches a ReadingTtsTask on Dispatchers.Default
                        // in the activity's lifecycle scope.
                        activity.networkOfflineBinding?.root?.visibility = android.view.View.VISIBLE
                        (activity as androidx.lifecycle.LifecycleOwner).lifecycleScope.launch(Dispatchers.Default) { activity.runTtsTask(0) }
                    } else {
                        activity.networkOfflineBinding?.root?.visibility = android.view.View.GONE
                    }
                }
            }
            else -> {
                // VIP users never load a banner. For others the manager is created once and
                // reused, and loadBannerAd runs on every emission.
                if (!activity.mViewModel.isVip) {
                    if (activity.bannerAdManager == null) {
                        activity.bannerAdManager = BlBannerAdManager(activity)
                    }
                    activity.bannerAdManager?.loadBannerAd(activity)
                }
            }
        }
    }
}
