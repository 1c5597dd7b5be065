package com.teltavik.reader.ads

import android.content.pm.ApplicationInfo
import androidx.lifecycle.Lifecycle
import app.core.AppEnvironment
import com.teltavik.reader.HostRunner
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.TestBackend
import com.teltavik.reader.ads.Ads.posted
import com.teltavik.reader.ads.Ads.process
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlFragmentAccountNewBinding
import com.teltavik.reader.main.mvvm.homepage.fragment.AccountFragment
import com.teltavik.reader.mall.Mall
import mediation.MediationCore
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Interstitial ads: in a debuggable build the Mine tab's debug menu (ad networks, "插屏(INTERSTITIAL)") asks the activity_inter slot; the AdMob stand-in fills it, the placeholder shows and its show reaches ads/events. */
@RunWith(HostRunner::class)
class InterstitialAdTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }
    }

    @Test
    fun debugMenuShowsInterstitial() {
        // A debuggable build: the environment mode, read once, is read again.
        RuntimeEnvironment.getApplication().applicationInfo.flags = RuntimeEnvironment.getApplication().applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppEnvironment::class.java.getDeclaredField("environmentMode").apply { isAccessible = true }.setInt(CommonProvider.getAppConfigManager(), -1)
        val home = Mall.home()
        assertTrue(Mall.idleUntil(30) { MediationCore.initialized })
        home.selectNavItem(R.id.nav_account)
        assertTrue(Mall.idleUntil { (home.currentFragment as? AccountFragment)?.view != null })
        ((home.currentFragment as AccountFragment).mViewBinding as BlFragmentAccountNewBinding).adUnion.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        assertTrue(Mall.idleUntil(30) {
            process(Lifecycle.Event.ON_STOP)
            process(Lifecycle.Event.ON_START)
            posted("activity_inter", "request") && posted("activity_inter", "show")
        })
    }
}
