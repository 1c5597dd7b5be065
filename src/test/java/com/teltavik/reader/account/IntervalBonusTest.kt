/*
 * Checks the interval bonus on Home's mission tab. It waits until the countdown is hidden and the
 * task account has loaded, then checks that the bonus row and its grab button are visible. Tapping
 * the row must show the reward dialog with 10 coins and its title, raise the task balance by 10,
 * hide the grab button and show the countdown again.
 */
package com.teltavik.reader.account

import android.view.View
import android.widget.TextView
import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlFragmentMissionCenterNewBinding
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.homepage.fragment.BlMissionCenterFragment
import com.teltavik.reader.mall.Mall
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/**
 * On Home's mission tab the interval bonus is ready; claimed, it shows the reward dialog with its coins
 * (MissionCenterResultHandler 0), the balance rises by them and the countdown to the next one starts.
 */
@RunWith(HostRunner::class)
class IntervalBonusTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }
    }

    @After fun forget() = AppProvider.getUserManager().logout()

    @Test
    fun claimedBonusShowsItsCoinsAndRaisesTheBalance() {
        val home = Mall.home()
        home.selectNavItem(R.id.nav_mission_center)
        // Looks the fragment up again on every call. singleOrNull gives null while there is none,
        // or more than one, so the waits keep polling until exactly one exists.
        val centre = { home.supportFragmentManager.fragments.filterIsInstance<BlMissionCenterFragment>().singleOrNull() }
        // Null until the fragment has a view, so mViewBinding is read only once it exists.
        val binding = { centre()?.takeIf { it.view != null }?.mViewBinding as BlFragmentMissionCenterNewBinding? }
        // The synced bonus is ready: the grab button shows in place of the countdown.
        assertTrue(Mall.idleUntil {
            binding()?.bookrackIntervalCountdown?.visibility == View.GONE && AppProvider.getUserManager().getTaskAccount() != null
        })
        assertEquals(View.VISIBLE, binding()!!.rlIntervalView.visibility)
        assertEquals(View.VISIBLE, binding()!!.bookrackIntervalGrab.visibility)
        // A null coin count is taken as 0, so "before + 10" still holds for an account with no
        // coins yet.
        val before = AppProvider.getUserManager().getTaskAccount()!!.coins ?: 0
        // Counts only a dialog that is showing and contains the bonus view, so any other dialog
        // shown in between is ignored.
        val shown = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.tv_vip_dialog_bonus) != null } }
        binding()!!.rlIntervalView.performClick()
        assertTrue(Mall.idleUntil { shown() != null && binding()!!.bookrackIntervalCountdown.visibility == View.VISIBLE })
        assertEquals("10", shown()!!.findViewById<TextView>(R.id.tv_vip_dialog_bonus)!!.text.toString())
        assertEquals("恭喜获得时段奖励", shown()!!.findViewById<TextView>(R.id.tv_vip_dialog_title)!!.text.toString())
        assertEquals(before + 10, AppProvider.getUserManager().getTaskAccount()!!.coins)
        assertEquals(View.GONE, binding()!!.bookrackIntervalGrab.visibility)
    }
}
