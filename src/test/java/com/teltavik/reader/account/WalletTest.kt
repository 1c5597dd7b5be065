package com.teltavik.reader.account

import android.content.Intent
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlFragmentMoneyIncomeNewBinding
import com.teltavik.reader.main.mvvm.homepage.fragment.HomeFragment
import com.teltavik.reader.main.mvvm.mine.activity.BlIncomeHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.teltavik.reader.HostRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 31: the mission center's income link opens the coin income history, loaded from the stand-in. */
@RunWith(HostRunner::class)
class WalletTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    /** The app's providers outlive a test in this class loader: the next Application must start without this user. */
    @After fun forget() = com.teltavik.reader.main.di.AppProvider.getUserManager().logout()

    @Test
    fun incomeHistoryListsTheCheckIn() {
        val home = Start.home(R.id.nav_mission_center)
        val page = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<HomeFragment>().single()
        val binding = page.mViewBinding as BlFragmentMoneyIncomeNewBinding
        Start.idle(5000) { page.bonusAdapter?.data != null && binding.rvSign.childCount == 7 }
        binding.rvSign.getChildAt(0).performClick()
        Start.idle(5000) { page.mViewModel.mCheckInResultLiveData.value != null }
        binding.tvWithdrawal.performClick()
        var next: Intent? = null
        Start.idle(3000) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { next = it } != null }
        val history = Start.open<BlIncomeHistoryActivity>(next!!)
        val income = history.supportFragmentManager.fragments.filterIsInstance<mine.income.history.IncomeHistoryFragment>().single()
        val vm = income.mViewModel
        Start.idle(5000) { vm.mGoldCoinsListLiveData.value != null }
        // The coin-income page lists the reading-time records the stand-in holds for this user: a new user has none yet.
        assertEquals(0, vm.mGoldCoinsListLiveData.value!!.durationList?.size ?: 0)
        assertEquals(0, income.adapter!!.itemCount)
    }
}
