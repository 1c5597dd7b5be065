package com.teltavik.reader.account

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlFragmentMoneyIncomeNewBinding
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.homepage.fragment.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.teltavik.reader.HostRunner

/** Job 32: Home tab 3, the mission center; tapping today's check-in cell adds its bonus once. */
@RunWith(HostRunner::class)
class MissionCenterTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    /** The app's providers outlive a test in this class loader: the next Application must start without this user. */
    @After fun forget() = com.teltavik.reader.main.di.AppProvider.getUserManager().logout()

    @Test
    fun checkInAddsItsBonusOnce() {
        val home = Start.home(R.id.nav_mission_center)
        val page = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<HomeFragment>().single()
        val days = page.requireView().findViewById<RecyclerView>(R.id.rv_sign)!!
        Start.idle(5000) { page.bonusAdapter?.data != null && days.childCount == 7 }
        val today = days.getChildAt(0)
        assertEquals("+10", today.findViewById<TextView>(R.id.tv_coins_num)!!.text.toString())
        val before = AppProvider.getUserManager().getTaskAccount()?.coins ?: 0
        today.performClick()
        Start.idle(5000) { page.mViewModel.mCheckInResultLiveData.value != null && AppProvider.getUserManager().getTaskAccount()?.coins == before + 10 }
        assertEquals("${before + 10}", (page.mViewBinding as BlFragmentMoneyIncomeNewBinding).tvCoinsNum.text.toString())
        days.getChildAt(0).performClick()
        page.refresh()
        Start.idle(2000) { page.mViewModel.mCheckInErrorLiveData.value != null }
        page.refreshAccountInfo()
        Start.idle(1000)
        assertEquals(before + 10, AppProvider.getUserManager().getTaskAccount()?.coins)
    }
}
