/*
 * Taps the mall fragment's get-VIP view, then waits until the temporary-VIP expiry kept in user
 * preferences has moved past a baseline by the options' first interval and a success dialog shows.
 * Tapping that dialog's button must move the expiry again by the second interval and bring up a
 * different success dialog.
 */
package com.teltavik.reader.ads

import android.view.View
import android.widget.TextView
import app.core.UserPreferences
import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlFragmentTalveTixMainNewBinding
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.homepage.fragment.TalvetixMainFragment
import com.teltavik.reader.mall.Mall
import mediation.MediationCore
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/**
 * The book mall's get-VIP view starts the temporary-VIP video of the home screen's ad session (HomepageClickListener 3):
 * watched to its end, the mall's handler (i2 kind 8) extends temporary VIP by the options' interval and shows the success
 * dialog, whose "watch again" (PopupActionTask 18) gives the second interval.
 */
@RunWith(HostRunner::class)
class MallVipVideoTest {
    companion object {
        /**
         * Starts the backend once for the class, before the test opens Home.
         */
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }
    }

    /**
     * Logging out afterwards keeps this user, with the temporary VIP granted here, out of later
     * tests.
     */
    @After fun forget() = AppProvider.getUserManager().logout()

    @Test
    fun getVipVideoExtendsTemporaryVipAndWatchAgainGivesMore() {
        val home = Mall.home()
        assertTrue(Mall.idleUntil(30) { MediationCore.initialized })
        val mall = home.currentFragment as TalvetixMainFragment
        val prefs = CommonProvider.getPreferenceManager() as UserPreferences
        val options = AppProvider.getMiOptionManager().getOptions()
        // Finds the last showing dialog that holds the success button, or null, so a newer dialog
        // wins over an older one.
        val success = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.vipSuccessButton) != null } }

        // The baseline is the later of the stored expiry and now, so the check holds whether
        // temporary VIP is running or lapsed; with a 30-minute interval the expiry must reach at
        // least 1,800,000 ms past it.
        var from = maxOf(prefs.tempVipExpiredTime, System.currentTimeMillis())
        (mall.getMViewBinding() as BlFragmentTalveTixMainNewBinding).getVipView.performClick()
        assertTrue(Mall.idleUntil(30) { prefs.tempVipExpiredTime >= from + options.adsHideIntervalMinutesBlBook * 60_000L && success() != null })
        val first = success()!!
        val again = options.adsHideSecondIntervalMinutesBlBook
        // Only checks that the second interval's digits, such as "30", appear somewhere in the
        // button text.
        assertTrue(first.findViewById<TextView>(R.id.vipSuccessButtonText)!!.text.contains("$again"))

        // Rebased on the new expiry, which already lies ahead of now, so the second grant is
        // measured on its own.
        from = prefs.tempVipExpiredTime
        first.findViewById<View>(R.id.vipSuccessButton)!!.performClick()
        // The identity check requires a fresh success dialog after watching again, not the first
        // one still showing.
        assertTrue(Mall.idleUntil(30) { prefs.tempVipExpiredTime >= from + again * 60_000L && success().let { it != null && it !== first } })
    }
}
