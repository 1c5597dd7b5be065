package com.teltavik.reader.ads

import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.ads.Ads.noFills
import com.teltavik.reader.ads.Ads.slots
import com.teltavik.reader.mall.Mall
import com.teltavik.reader.reader.ReadingTest.Companion.openReader
import mediation.MediationCore
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** Job 34: turning pages in the reader asks the reader_feeds slots for a page ad (once 15 s have passed since the reader made its page-ad manager, as a release build waits); the stand-ins fill it, so the page-ad view holds a ready ad and no slot failed. */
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
        val view = manager.javaClass.getDeclaredField("pageAdView").apply { isAccessible = true }.get(manager)
        val ready = { view.javaClass.getMethod("isReady").invoke(view) == true }
        val opened = System.currentTimeMillis()
        Mall.idleUntil(20) { System.currentTimeMillis() - opened > 15_000 }
        assertTrue(Mall.idleUntil(30) {
            if (c.hasNext()) c.turnToNextPage(false)
            ready()
        })
        assertTrue(slots("reader_feeds").all { noFills(it) == 0 })
    }
}
