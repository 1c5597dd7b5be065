/*
 * Starts the splash screen with no intent and waits until a user exists and the options' tabs have
 * loaded. It checks the install-referrer log and the deep-link flag, then taps the female choice
 * and walks every bottom tab of the home screen that opens. The referrer tag is made loggable
 * first so that its message reaches ShadowLog.
 */
package com.teltavik.reader.start

import android.os.Looper
import android.util.Log
import com.teltavik.reader.TestBackend
import com.teltavik.reader.bl.R
import com.teltavik.reader.mall.Mall
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.mvvm.appopen.activity.BlAppOpenActivity
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.teltavik.reader.HostRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The splash screen's first run (guest user, the install's deferred links asked for, gender guide) and the home screen's tabs. */
@RunWith(HostRunner::class)
class SplashAndHomeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            TestBackend.start()
        }
    }

    @Test
    fun firstRunMakesAGuestThenTheGenderChoiceOpensHomeWithItsTabs() {
        ShadowLog.setLoggable("InstallReferrerClient", Log.VERBOSE)
        val splash = Robolectric.buildActivity(BlAppOpenActivity::class.java).setup().get()
        HostRunner.idleUntil { AppProvider.userManager.hasUser() && AppProvider.getMiOptionManager().getTabs().isNotEmpty() }
        assertTrue(AppProvider.userManager.hasUser())
        // A first run without a link asks Play's install referrer for one; no Play Store answers here, so none comes.
        assertTrue(ShadowLog.getLogsForTag("InstallReferrerClient").any { it.msg == "Install Referrer service unavailable on device." })
        // With no referrer link, the view model's deep-link fetch flag is expected to be off.
        assertFalse(AppProvider.appViewModel!!.tsDeeplinkFetch)

        splash.genderGuideBinding!!.genderGuideFemale.performClick()
        // The female choice is stored as genderConfirm 2.
        assertEquals(2, CommonProvider.preferenceManager.genderConfirm)
        assertTrue(splash.isFinishing)
        val home = Mall.next() as BlHomepageActivity
        val nav = home.mViewBinding.bottomNavigation
        assertEquals(5, nav.menu.size())
        assertEquals(R.id.nav_talvetix, nav.selectedItemId)
        // The list ends on nav_talvetix, so the loop leaves home on its first tab. After each
        // switch the looper is idled before the selection and the current fragment's visibility
        // are checked.
        for (id in listOf(R.id.nav_category, R.id.nav_bookshelf, R.id.nav_mission_center, R.id.nav_account, R.id.nav_talvetix)) {
            home.selectNavItem(id)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(id, nav.selectedItemId)
            assertTrue(home.currentFragment!!.isVisible)
        }
    }
}
