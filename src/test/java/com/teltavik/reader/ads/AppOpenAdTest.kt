package com.teltavik.reader.ads

import androidx.lifecycle.Lifecycle
import mediation.MediationCore
import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.ads.Ads.noFills
import com.teltavik.reader.ads.Ads.posted
import com.teltavik.reader.ads.Ads.process
import com.teltavik.reader.ads.Ads.slots
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.mall.Mall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** Back in the foreground after the options' splashRestartDelay, the app asks the splash slot of the AdMob stand-in for an app-open ad, shows the placeholder, and goes on once it is dismissed; its show reaches ads/events. */
@RunWith(HostRunner::class)
class AppOpenAdTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }
    }

    @Test
    fun appOpenShowsOnReturnToForeground() {
        val home = Mall.home()
        assertTrue(Mall.idleUntil(30) { MediationCore.initialized })
        val slot = slots("splash").single()
        assertEquals("admob-splash", slot.sid)

        process(Lifecycle.Event.ON_STOP)
        val away = System.currentTimeMillis()
        val delay = AppProvider.getMiOptionManager().getOptions().getSplashRestartDelay()
        Mall.idleUntil(10) { System.currentTimeMillis() - away > delay }
        process(Lifecycle.Event.ON_START)
        // Each time the app goes to the background it posts the ad events gathered so far.
        assertTrue(Mall.idleUntil(30) {
            process(Lifecycle.Event.ON_STOP)
            process(Lifecycle.Event.ON_START)
            posted("splash", "request") && posted("splash", "show")
        })
        assertEquals(0, noFills(slot))
        assertTrue(!home.isFinishing)
    }
}
