/*
 * The coins page of the mission center: the coin balance, the seven-day check-in strip, and one
 * row per new-user mission. Check-in, bonus pool, five-star and exchange results arrive through
 * HomeResultCallback, whose kind says which result it handles; the mission center action and the
 * home screen's tab selection arrive through MissionCenterCollector while the view is started.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.dialog2.showVipBonusDialog
import app.callbacks.ReaderCoroutineLambda
import app.dialog3.FragmentHolder
import app.vip.adapter.BenefitAdapter
import com.teltavik.reader.databinding.BlFragmentMoneyIncomeNewBinding
import com.teltavik.reader.databinding.BlItemMissionTaskBinding
import com.teltavik.reader.libraries.account.response.BlMissionItem
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMFragment
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlMissionCenterViewModel
import id.TextConverter
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

class HomeFragment : BlBaseMVVMFragment() {

    companion object {
        /** Set while a check-in request is on its way. */
        @JvmField
        val refreshing = AtomicBoolean(false)

        /** Set when the video coins dialog waits for a rewarded ad to load. */
        @JvmField
        val waitingForRewardedAd = AtomicBoolean(false)

        /** Set once the check-in reward dialog has been shown. */
        @JvmField
        val checkinDialogShown = AtomicBoolean(false)
    }

    private val viewModelLazy = lazy(MissionCenterViewModelProvider2(this, FragmentHolder(this)))
    private val homepageViewModelLazy = lazy(HomepageViewModelProvider2(this, FragmentHolder(this)))

    override val mViewModel: BlMissionCenterViewModel
        get() = viewModelLazy.value

    /** Tells this page's rewarded-ad results apart from other pages'. */
    val adInstanceId: String = UUID.randomUUID().toString()

    var bonusAdapter: BenefitAdapter? = null

    /** Phone binding and login screens started from here; the account is reloaded on return. */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        refreshAccountInfo()
    }

    private val missionRows = HashMap<Int, BlItemMissionTaskBinding>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return BlFragmentMoneyIncomeNewBinding.inflate(inflater, container, false)
    }

    override fun initialize(savedInstanceState: Bundle?) {
        val binding = mViewBinding as BlFragmentMoneyIncomeNewBinding
        binding.ivCoinsQuestion.setOnClickListener(CoinsExplainClickListener(this, 0))
        binding.tvWithdrawal.setOnClickListener(CoinsExplainClickListener(this, 3))
        bonusAdapter = BenefitAdapter(2).apply { setOnItemClickListener(com.google.android.gms.internal.ads.ew(this@HomeFragment, 17)) }
        binding.rvSign.layoutManager = GridLayoutManager(context, 7)
        binding.rvSign.adapter = bonusAdapter

        mViewModel.mBonusPoolLiveData.observe(viewLifecycleOwner) { HomeResultCallback(this, 9)(it) }
        mViewModel.mCheckInResultLiveData.observe(viewLifecycleOwner) {
            refreshing.set(false)
            HomeResultCallback(this, 3)(it)
        }
        mViewModel.mCheckInErrorLiveData.observe(viewLifecycleOwner) {
            refreshing.set(false)
            HomeResultCallback(this, 4)(it)
        }
        mViewModel.mFiveStarLiveData.observe(viewLifecycleOwner) { HomeResultCallback(this, 11)(it) }
        BlRewardedAdManager.getInstance().mAdLoadLiveData.observe(viewLifecycleOwner) { HomeResultCallback(this, 1)(it) }
        appViewModel?._mGrabFreshRedPaperLiveData?.observe(viewLifecycleOwner) { HomeResultCallback(this, 13)(it) }
        appViewModel?._mGrabFreshRedPaperErrorLiveData?.observe(viewLifecycleOwner) { HomeResultCallback(this, 10)(it) }
        appViewModel?.mMiTaskAccountLiveData?.observe(viewLifecycleOwner) { account ->
            val coins = account?.coins ?: 0
            binding.tvCoinsNum.text = coins.toString()
            binding.ctvCoins.text = coins.toString()
        }
        viewLifecycleOwner.lifecycleScope.launch { collectHomepageLifecycle() }
    }

    override fun lazyLoad() {
        super.lazyLoad()
        mViewModel.getCheckInInfo()
        refreshAccountInfo()
        buildMissionRows()
    }

    /** Collects the flows this page follows; returns when the calling coroutine is cancelled. */
    suspend fun collectUiState() = coroutineScope {
        launch { homepageViewModelLazy.value.fragmentSelected.collect(MissionCenterCollector(this@HomeFragment, 0)) }
        launch { ReaderCoroutineLambda(this@HomeFragment, 10).execute(null) }
    }

    fun refreshAccountInfo() {
        appViewModel?.getMiTaskAccountInfo()
    }

    /** Checks in for today; a second tap while the request is on its way does nothing. */
    fun refresh() {
        if (refreshing.compareAndSet(false, true)) {
            mViewModel.checkIn()
        }
    }

    private fun buildMissionRows() {
        val binding = mViewBinding as BlFragmentMoneyIncomeNewBinding
        binding.missionItems.removeAllViews()
        missionRows.clear()
        for (mission in mViewModel.getFreshMissionItemList()) {
            val type = mission?.type ?: continue
            val row = BlItemMissionTaskBinding.inflate(layoutInflater, binding.missionItems, false)
            binding.missionItems.addView(row.root)
            missionRows[type] = row
            bindMission(row, mission)
        }
    }

    private fun bindMission(row: BlItemMissionTaskBinding, mission: BlMissionItem) {
        row.itemTitle.text = TextConverter.convert(mission.title ?: "")
        row.itemHintDesc.text = "+" + (mission.coins ?: 0)
        val finished = mission.finished == true
        row.itemButton.alpha = if (finished) 0.4f else 1f
        row.itemButton.setOnClickListener { onMissionClick(mission) }
    }

    /** Redraws the row of mission [type], with [item] when given, else with the listed mission. */
    fun updateMissionItem(type: Int, item: BlMissionItem?) {
        if (view == null) return
        val row = missionRows[type] ?: return
        val mission = item ?: mViewModel.getFreshMissionItemList().firstOrNull { it?.type == type } ?: return
        bindMission(row, mission)
    }

    /** Starts the mission's action unless it is already finished. */
    fun onMissionClick(item: BlMissionItem?) {
        if (item == null || item.finished == true) return
        when (item.type) {
            4 -> appViewModel?.grabFreshRedPaper()
            10 -> mViewModel.startFiveStar()
            106 -> showVideoCoinsDialog()
        }
    }

    /** Opens the dialog that offers coins for watching a rewarded video. */
    fun showVideoCoinsDialog() {
        waitingForRewardedAd.set(false)
        val activity = activity ?: return
        val title = mViewModel.getFreshMissionItemList().firstOrNull { it?.type == 106 }?.title ?: ""
        activity.showVipBonusDialog(TextConverter.convert(title), AppProvider.getMiMissionManager().getMissionBonus(106))
    }
}
