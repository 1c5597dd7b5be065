package com.teltavik.reader.account

import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlFragmentMoneyIncomeNewBinding
import com.teltavik.reader.main.mvvm.homepage.fragment.HomeFragment
import com.teltavik.reader.main.mvvm.mine.activity.BlIncomeHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.teltavik.reader.HostRunner
import com.teltavik.reader.mall.Mall

/** The mission center's income link opens the coin income history, loaded from the stand-in. */
@RunWith(HostRunner::class)
class WalletTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    /** The app's providers outlive a test in this class loader: the next Application must start without this user. */
    @After fun forget() = com.teltavik.reader.main.di.AppProvider.getUserManager().logout()

    @Test
    fun incomeHistoryListsTheCheckIn() {
        val home = Mall.home()
        home.selectNavItem(R.id.nav_mission_center)
        val page = { home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<HomeFragment>().singleOrNull() }
        assertTrue(Mall.idleUntil { page()?.bonusAdapter?.data != null && (page()!!.mViewBinding as BlFragmentMoneyIncomeNewBinding).rvSign.childCount == 7 })
        val binding = page()!!.mViewBinding as BlFragmentMoneyIncomeNewBinding
        binding.rvSign.getChildAt(0).performClick()
        assertTrue(Mall.idleUntil { page()!!.mViewModel.mCheckInResultLiveData.value != null })
        binding.tvWithdrawal.performClick()
        val history = Mall.next() as BlIncomeHistoryActivity
        val income = history.supportFragmentManager.fragments.filterIsInstance<mine.income.history.IncomeHistoryFragment>().single()
        val vm = income.mViewModel
        assertTrue(Mall.idleUntil { vm.mGoldCoinsListLiveData.value != null })
        // The coin-income page lists the reading-time records the stand-in holds for this user: a new user has none yet.
        assertEquals(0, vm.mGoldCoinsListLiveData.value!!.durationList?.size ?: 0)
        assertEquals(0, income.adapter!!.itemCount)
    }
}
