/*
 * Checks the mission video on a returning user's start. It stores one earlier run, starts Home and
 * waits until mission 106's bonus is 30 and the task account has loaded. On the mission center
 * tab, the "Watch a video" row's button must open an offer dialog promising 30. Tapping its ad
 * button must lead to a different reward dialog showing 30 and raise the task balance by 30.
 */
package com.teltavik.reader.account

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import com.facebook.appevents.m_2
import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlFragmentMoneyIncomeNewBinding
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.homepage.fragment.HomeFragment
import com.teltavik.reader.mall.Mall
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * On a returning user's start the app fetches the mission bonus list; the mission centre's "Watch a video"
 * offers its video, and watched to its end the video gives the mission's coins.
 */
@RunWith(HostRunner::class)
class MissionVideoTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }
    }

    @After fun forget() = AppProvider.getUserManager().logout()

    @Test
    fun videoGivesItsCoinsOnASecondRun() {
        // The run count the home screen stores on each start: one run before this one.
        m_2.u(RuntimeEnvironment.getApplication(), 1, "run_times")
        val home = Mall.home()
        // Waits for both conditions, so the row below can be found and the starting balance read
        // is real.
        assertTrue(Mall.idleUntil { AppProvider.getMiMissionManager().getMissionBonus(106) == 30 && AppProvider.getUserManager().getTaskAccount() != null })
        home.selectNavItem(R.id.nav_mission_center)
        val page = { home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<HomeFragment>().singleOrNull() }
        // Rows are the mission list's direct children. A missing page or binding gives an empty
        // list, so the search simply finds nothing yet.
        val rows = { (page()?.mViewBinding as BlFragmentMoneyIncomeNewBinding?)?.missionItems?.children?.toList().orEmpty() }
        val video = { rows().firstOrNull { it.findViewById<TextView>(R.id.mc_item_title)?.text?.toString() == "Watch a video" } }
        assertTrue(Mall.idleUntil { video() != null })
        val before = AppProvider.getUserManager().getTaskAccount()!!.coins ?: 0
        // Counts only a showing dialog that has the bonus view, so both the offer and the reward
        // dialog match but others don't.
        val shown = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.tv_vip_dialog_bonus) != null } }
        video()!!.findViewById<View>(R.id.mc_item_button)!!.performClick()
        assertTrue(Mall.idleUntil { shown() != null })
        val offer = shown()!!
        assertEquals("30", offer.findViewById<TextView>(R.id.tv_vip_dialog_bonus)!!.text.toString())
        assertTrue(offer.findViewById<TextView>(R.id.tv_show_ad)!!.text.contains("30"))
        offer.findViewById<View>(R.id.tv_show_ad)!!.performClick()
        // The offer must give way to a different dialog, and the balance must rise by the same 30
        // the offer promised.
        assertTrue(Mall.idleUntil(30) { shown().let { it != null && it !== offer } && AppProvider.getUserManager().getTaskAccount()?.coins == before + 30 })
        assertEquals("30", shown()!!.findViewById<TextView>(R.id.tv_vip_dialog_bonus)!!.text.toString())
    }
}
