/*
 * Checks the daily check-in on the mission center tab. It waits for the bonus data and a week of
 * seven day cells, then taps the first cell, which must offer "+10". The task balance and the
 * page's coin text must both rise by 10. A second tap and a refresh must end in a check-in error.
 * After an account refresh the balance must still be only 10 above where it started.
 */
package com.teltavik.reader.account

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlFragmentMoneyIncomeNewBinding
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.homepage.fragment.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.teltavik.reader.HostRunner
import com.teltavik.reader.mall.Mall

/** Home tab 3, the mission center; tapping today's check-in cell adds its bonus once. */
@RunWith(HostRunner::class)
class MissionCenterTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    /** The app's providers outlive a test in this class loader: the next Application must start without this user. */
    @After fun forget() = com.teltavik.reader.main.di.AppProvider.getUserManager().logout()

    @Test
    fun checkInAddsItsBonusOnce() {
        val home = Mall.home()
        home.selectNavItem(R.id.nav_mission_center)
        // The mission page is a HomeFragment inside a child fragment manager of a top-level
        // fragment, so the search goes down exactly one level of children.
        val page = { home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<HomeFragment>().singleOrNull() }
        val days = { page()?.view?.findViewById<RecyclerView>(R.id.rv_sign) }
        assertTrue(Mall.idleUntil { page()?.bonusAdapter?.data != null && days()?.childCount == 7 })
        val today = days()!!.getChildAt(0)
        assertEquals("+10", today.findViewById<TextView>(R.id.tv_coins_num)!!.text.toString())
        val before = AppProvider.getUserManager().getTaskAccount()?.coins ?: 0
        today.performClick()
        assertTrue(Mall.idleUntil { page()!!.mViewModel.mCheckInResultLiveData.value != null && AppProvider.getUserManager().getTaskAccount()?.coins == before + 10 })
        assertEquals("${before + 10}", (page()!!.mViewBinding as BlFragmentMoneyIncomeNewBinding).tvCoinsNum.text.toString())
        // Taps the same day a second time. With the refresh that follows, it must produce the
        // error below and not a second bonus.
        days()!!.getChildAt(0).performClick()
        page()!!.refresh()
        assertTrue(Mall.idleUntil { page()!!.mViewModel.mCheckInErrorLiveData.value != null })
        val shown = AppProvider.appViewModel!!.mMiTaskAccountLiveData
        val last = shown.value
        page()!!.refreshAccountInfo()
        // Compares by identity (!==), so any newly posted account value ends the wait, even one
        // equal to the old. The balance check then reads refreshed data.
        assertTrue(Mall.idleUntil { shown.value !== last })
        assertEquals(before + 10, AppProvider.getUserManager().getTaskAccount()?.coins)
    }
}
