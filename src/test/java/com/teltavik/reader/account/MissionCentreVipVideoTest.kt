/*
 * Checks the temporary-VIP video reward on the mission centre's own screen. It starts Home from
 * the launcher intent, waits for ad mediation, signs in on the first tap of the coins row and
 * opens the mission centre with the second tap, then stops Home. Action type 16 is run twice
 * against the mission centre fragment. With no ad fill it must show the failure toast and leave
 * the VIP expiry as it was. With fill it must push the expiry forward by the configured minutes
 * and show the success dialog. That dialog's button must add the same minutes again and open a new
 * success dialog.
 */
package com.teltavik.reader.account

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.core.UserPreferences
import app.popup.PopupActionTask
import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlFragmentAccountNewBinding
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import com.teltavik.reader.main.mvvm.homepage.fragment.AccountFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.BlMissionCenterFragment
import com.teltavik.reader.mall.Mall
import com.teltavik.reader.reader.ReadingTest.Companion.logInOnPrompt
import com.google.android.gms.ads.LoadAdError
import mediation.MediationCore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The mission centre on its own screen (the Mine tab's coins row) takes the home screen's
 * temporary-VIP video result (MissionCenterResultHandler's else): watched to its end it extends temporary VIP
 * and shows the success dialog, whose "watch again" gives the second interval; a video that can't load says so
 * and gives nothing.
 */
@RunWith(HostRunner::class)
class MissionCentreVipVideoTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }
    }

    @After fun forget() {
        // answerNoFill is global state, so it is reset after each test. Otherwise later tests
        // would also get no ad fill.
        LoadAdError.answerNoFill = false
        AppProvider.getUserManager().logout()
    }

    @Test
    fun homeSessionVideoExtendsTemporaryVipOnTheMissionCentreScreen() {
        LoadAdError.answerNoFill = true
        val app = RuntimeEnvironment.getApplication()
        val home = Mall.homeFrom(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val activity = home.get() as BlHomepageActivity
        // Ad mediation must report that it is initialized before any video is requested.
        assertTrue(Mall.idleUntil(30) { MediationCore.initialized })
        activity.selectNavItem(R.id.nav_account)
        assertTrue(Mall.idleUntil { (activity.currentFragment as? AccountFragment)?.view != null })
        val coins = { ((activity.currentFragment as AccountFragment).mViewBinding as BlFragmentAccountNewBinding).mcCoinsView }
        // The first tap only asks the guest to sign in. The second tap, made after logInOnPrompt,
        // opens the mission centre screen.
        coins().performClick()
        logInOnPrompt(activity)
        coins().performClick()
        val income = Mall.start()
        home.pause().stop() // the mission centre's screen covers Home, whose mall no longer observes
        val centre = { (income.get() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<BlMissionCenterFragment>().singleOrNull() }
        assertTrue(Mall.idleUntil { centre()?.view != null })

        val prefs = CommonProvider.getPreferenceManager() as UserPreferences
        // The configured minutes each watched video adds. The waits turn it into milliseconds,
        // e.g. 30 minutes becomes 1,800,000.
        val minutes = AppProvider.getMiOptionManager().getOptions().adsHideSecondIntervalMinutesBlBook!!
        val success = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.vipSuccessButton) != null } }
        // The video the success dialog's "watch again" starts: the home screen's ad session, TEMP_VIP_HOMEPAGE_AGAIN.
        val before = prefs.tempVipExpiredTime
        // With no fill this must show the failure toast and leave tempVipExpiredTime unchanged.
        PopupActionTask(centre()!!, 16)()
        assertTrue(Mall.idleUntil(30) { ShadowToast.showedToast("视频加载失败") })
        assertEquals(before, prefs.tempVipExpiredTime)

        LoadAdError.answerNoFill = false
        // Measures from the later of the current expiry and now, so the wait holds both when
        // temporary VIP has lapsed and while it is still running.
        var from = maxOf(prefs.tempVipExpiredTime, System.currentTimeMillis())
        PopupActionTask(centre()!!, 16)()
        assertTrue(Mall.idleUntil(30) { prefs.tempVipExpiredTime >= from + minutes * 60_000L && success() != null })
        val first = success()!!
        assertTrue(first.findViewById<TextView>(R.id.vipSuccessButtonText)!!.text.contains("$minutes"))

        from = prefs.tempVipExpiredTime
        first.findViewById<View>(R.id.vipSuccessButton)!!.performClick()
        // The new success dialog must be a different instance from the first, so "watch again" ran
        // a second video and did not just leave the old dialog showing.
        assertTrue(Mall.idleUntil(30) { prefs.tempVipExpiredTime >= from + minutes * 60_000L && success().let { it != null && it !== first } })
    }
}
