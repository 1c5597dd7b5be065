package com.teltavik.reader.ads

import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.ads.Ads.noFills
import com.teltavik.reader.ads.Ads.slots
import com.teltavik.reader.mall.Mall
import com.teltavik.reader.reader.ReadingTest.Companion.openReader
import mediation.MediationCore
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** Job 34: turning pages in the reader asks the reader_feeds slots for a page ad (once 15 s have passed since the reader made its page-ad manager, as a release build waits); no fill, and the pages go on without an ad. */
@RunWith(HostRunner::class)
class PageAdTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }
    }

    @Test
    fun pageTurnsAskForPageAdWithNoFill() {
        Mall.home()
        assertTrue(Mall.idleUntil(30) { MediationCore.initialized })
        val c = openReader("1001").get().readingController!!
        assertTrue(Mall.idleUntil { c.getPageAdManager() != null })
        val opened = System.currentTimeMillis()
        Mall.idleUntil(20) { System.currentTimeMillis() - opened > 15_000 }
        assertTrue(Mall.idleUntil(30) {
            if (c.hasNext()) c.turnToNextPage(false)
            slots("reader_feeds").any { noFills(it) >= 1 }
        })
        assertNull(c.getPageAdManager()!!.getCurrent())
    }
}
