/*
 * Hosts a single-tab page and an interval-bonus button whose state follows the app view model and
 * the rewarded ad manager. initialize reads the launching intent into the view model, lays out the
 * action bar, registers LiveData observers and builds the pager. lazyLoad then asks the app view
 * model to sync bonus state and account info. Every bonus-related update ends in refreshCountdown,
 * which compares the mission manager's next acquire time with the current time to show either a
 * countdown or the grab button.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import app.tag.FragmentPageAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.gyf.immersionbar.f_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlFragmentMissionCenterNewBinding
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMFragment
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlMissionCenterViewModel
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel
import com.teltavik.reader.main.ui.BlIntervalCountdownTextView
import app.dialog3.FragmentHolder
import id.StringUtils
import ui.navigator.MagicIndicatorBinder
import time.TimeUtil

class BlMissionCenterFragment : BlBaseMVVMFragment() {

    private val viewModelLazy: Lazy<BlMissionCenterViewModel> = lazy(MissionCenterViewModelProvider(this, FragmentHolder(this)))
    val homepageViewModelLazy: Lazy<BlHomepageViewModel> = lazy(MissionCenterViewModelLazy(this, FragmentHolder(this)))
    val fragments = ArrayList<Fragment>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return BlFragmentMissionCenterNewBinding.inflate(inflater, container, false)
    }

    override val mViewModel: BlMissionCenterViewModel
        get() = viewModelLazy.value

    val tabTitles = arrayListOf(StringUtils.convert("福利中心"))

    override fun initialize(savedInstanceState: Bundle?) {
        // The back key shows only when the host is not BlHomepageActivity; inside that activity
        // the same button moves the task to the background instead of finishing.
        mViewModel.hasBackKey = !(activity is BlHomepageActivity)
        // A missing intent or extra gives position 0.
        mViewModel.position = (activity?.intent?.getIntExtra("income_position", 0) ?: 0)
        mViewModel.path = (activity?.intent?.getStringExtra("income_path"))

        f_2.o(this, (mViewBinding as BlFragmentMissionCenterNewBinding).coordinator)
        if (mViewModel.hasBackKey) {
            (mViewBinding as BlFragmentMissionCenterNewBinding).actionbarBack.visibility = View.VISIBLE
            // With a back button the tab indicator is centered in its parent; without one, the
            // centering rule is removed so the indicator keeps its default placement.
            val params: RelativeLayout.LayoutParams = (mViewBinding as BlFragmentMissionCenterNewBinding).magicIndicator.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
        } else {
            (mViewBinding as BlFragmentMissionCenterNewBinding).actionbarBack.visibility = View.GONE
            val params: RelativeLayout.LayoutParams = (mViewBinding as BlFragmentMissionCenterNewBinding).magicIndicator.layoutParams as RelativeLayout.LayoutParams
            params.removeRule(RelativeLayout.CENTER_IN_PARENT)
        }

        (mViewBinding as BlFragmentMissionCenterNewBinding).actionbarBack.setOnClickListener {
            if (mViewModel.hasBackKey) {
                activity?.finish()
            } else {
                activity?.moveTaskToBack(false)
            }
        }

        // Success, failure and sync updates each redraw the countdown from the mission manager
        // (MissionCenterResultHandler 0-2); 0 and 1 also show the reward dialog or the server's error.
        appViewModel?.mAcquireIntervalBonusLiveData?.observe(viewLifecycleOwner) { MissionCenterResultHandler(this, 0)(it) }
        appViewModel?.mAcquireIntervalBonusErrorLiveData?.observe(viewLifecycleOwner) { MissionCenterResultHandler(this, 1)(it) }
        appViewModel?.mIntervalBonusLiveData?.observe(viewLifecycleOwner) { MissionCenterResultHandler(this, 2)(it) }

        (mViewBinding as BlFragmentMissionCenterNewBinding).rlIntervalView.setOnClickListener {
            appViewModel?.acquireIntervalBonus(it.context, "interval_bonus_click")
        }

        BlRewardedAdManager.getInstance().mAdLoadLiveData.observe(
            viewLifecycleOwner,
            {
                // Only events flagged isOnSyncSuccess are handled, and the flag is cleared
                // afterward so a redelivered value is not applied twice. A successful load shows
                // the bonus view and a failed one hides it; the inner flag check is always true at
                // that point.
                if (it == null || !it.isOnSyncSuccess) return@observe
                if (it.success) {
                    (mViewBinding as BlFragmentMissionCenterNewBinding).rlIntervalView.visibility = if (it.isOnSyncSuccess) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } else {
                    (mViewBinding as BlFragmentMissionCenterNewBinding).rlIntervalView.visibility = View.GONE
                }
                it.isOnSyncSuccess = false
            }
        )
        BlRewardedAdManager.getInstance().mAdLoadLiveData.observe(viewLifecycleOwner) { MissionCenterResultHandler(this, 3)(it) }
        BlRewardedAdManager.getInstance().mAdRewardedVerifyLiveData.observe(
            viewLifecycleOwner,
            {
                // Only a verified reward (true) triggers a redraw.
                if (it?.success == true) {
                    refreshCountdown()
                }
            }
        )
        BlRewardedAdManager.getInstance().mAdRewardedVerifyLiveData.observe(viewLifecycleOwner) { MissionCenterResultHandler(this, 4)(it) }

        // Clearing first keeps the page list from growing when initialize runs again for a
        // recreated view.
        fragments.apply {
            this.clear()
        }
        val path = mViewModel.path
        val fragment: Fragment = HomeFragment()
        val arguments = Bundle()
        // The child page receives the income path from the launching intent, which may be null.
        arguments.putString("income_path", path)
        fragment.arguments = arguments
        fragments.add(fragment)
        // The offscreen limit is later set to the page count, so every page stays alive.
        val pagerAdapter = FragmentPageAdapter(this, fragments)
        (mViewBinding as BlFragmentMissionCenterNewBinding).viewpager2.offscreenPageLimit = fragments.size
        (mViewBinding as BlFragmentMissionCenterNewBinding).viewpager2.adapter = pagerAdapter
        MagicIndicatorBinder.bind(
            context,
            (mViewBinding as BlFragmentMissionCenterNewBinding).magicIndicator,
            tabTitles,
            (mViewBinding as BlFragmentMissionCenterNewBinding).viewpager2
        )
        (mViewBinding as BlFragmentMissionCenterNewBinding).viewpager2.registerOnPageChangeCallback(pageChangeCallback)
        (mViewBinding as BlFragmentMissionCenterNewBinding).viewpager2.currentItem = if (mViewModel.position == 0) 0 else 1
    }

    /**
     * Asks the app view model to sync the interval bonus and fetch account info once the page is
     * lazily loaded.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        appViewModel?.syncIntervalBonus()
        appViewModel?.getMiTaskAccountInfo()
    }

    /**
     * Unregisters the callback from this view's pager; the next initialize registers it again on
     * the new pager.
     */
    override fun onDestroyView() {
        (mViewBinding as BlFragmentMissionCenterNewBinding).viewpager2.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }

    /**
     * It is registered and unregistered with the pager, but it reacts to no page change.
     */
    val pageChangeCallback: OnPageChangeCallback = object : OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
        }
    }

    override fun updateUiElements() {
        // No-op for mission center fragment
    }

    /** Resumed and not hidden: the shown tab of the homepage, or the mission centre's own screen. */
    fun isVisibleToUser() = isResumed && !isHidden

    fun refreshCountdown() {
        val miMissionManager = AppProvider.miMissionManager
        val nextAcquireTime = miMissionManager.nextAcquireTime
        val curTimeMillis = TimeUtil.currentTimeMillis()
        // A next acquire time still ahead of now means the bonus is collecting. For example, with
        // next=10,000 ms and now=4,000 ms the countdown shows and the grab button hides; once now
        // reaches 10,000 the grab button shows instead.
        val collecting = nextAcquireTime > curTimeMillis
        (mViewBinding as BlFragmentMissionCenterNewBinding).bookrackIntervalCountdown.visibility = if (collecting) View.VISIBLE else View.GONE
        (mViewBinding as BlFragmentMissionCenterNewBinding).bookrackIntervalGrab.visibility = if (collecting) View.GONE else View.VISIBLE
        if (collecting) {
            val countdownView: BlIntervalCountdownTextView = (mViewBinding as BlFragmentMissionCenterNewBinding).bookrackIntervalCountdown
            val msg = getString(R.string.grab_bonus_imm)
            countdownView.endTime = nextAcquireTime
            countdownView.finishText = msg
            // Removing before posting keeps a single tick loop running even when refreshCountdown
            // is called several times in a row.
            val tickRunnable = countdownView.tickRunnable
            // Restart the countdown ticking from the new end time
            countdownView.removeCallbacks(tickRunnable)
            countdownView.post(tickRunnable)
        }
    }
}
