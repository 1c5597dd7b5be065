package com.teltavik.reader.ads

import android.view.View
import app.core.UserPreferences
import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.ads.Ads.noFills
import com.teltavik.reader.ads.Ads.slots
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.ad.view.BlMixPageAdView
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.mall.Mall
import com.teltavik.reader.reader.ReadingTest.Companion.openReader
import mediation.MediationCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Turning pages in the reader asks the reader_feeds slots for a page ad (once 15 s have passed since the reader
 * made its page-ad manager, as a release build waits); the stand-ins fill it, so the page-ad view holds a ready ad and no
 * slot failed. The ad's video button plays a rewarded video that gives the options' minutes of temporary VIP.
 */
@RunWith(HostRunner::class)
class PageAdTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }
    }

    @Test
    fun pageTurnsGetPageAd() {
        Mall.home()
        assertTrue(Mall.idleUntil(30) { MediationCore.initialized })
        val c = openReader("1001").get().readingController!!
        assertTrue(Mall.idleUntil { c.getPageAdManager() != null })
        val manager = c.getPageAdManager()!!
        val view = manager.javaClass.getDeclaredField("pageAdView").apply { isAccessible = true }.get(manager) as BlMixPageAdView
        val ready = { view.isReady() }
        val opened = System.currentTimeMillis()
        Mall.idleUntil(20) { System.currentTimeMillis() - opened > 15_000 }
        assertTrue(Mall.idleUntil(30) {
            if (c.hasNext()) c.turnToNextPage(false)
            ready()
        })
        assertTrue(slots("reader_feeds").all { noFills(it) == 0 })

        val video = view.binding!!.adBlockVideoView
        assertEquals(View.VISIBLE, video.visibility)
        val prefs = CommonProvider.getPreferenceManager() as UserPreferences
        val from = maxOf(prefs.tempVipExpiredTime, System.currentTimeMillis())
        val minutes = AppProvider.getMiOptionManager().getOptions().adsHideIntervalMinutesBlBook
        video.performClick()
        assertTrue(Mall.idleUntil(30) { prefs.tempVipExpiredTime >= from + minutes * 60_000L })
    }
}
