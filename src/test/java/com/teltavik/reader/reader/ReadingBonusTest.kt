package com.teltavik.reader.reader

import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.mall.Mall
import com.teltavik.reader.reader.ReadingTest.Companion.openReader
import com.teltavik.reader.reader.ReadingTest.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** The reading-time bonus: once fullSeconds of reading are counted, the reader reports them (auth/v3/rt.do) and the user's coins rise by the bonus. */
@RunWith(HostRunner::class)
class ReadingBonusTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }
    }

    /** The app's providers outlive a test in this class loader: the next Application must start without this user. */
    @After fun forget() = AppProvider.getUserManager().logout()

    @Test
    fun aMinuteOfReadingPaysTheBonus() {
        Mall.home() // the launcher signs a guest in
        val coins = { AppProvider.getUserManager().getTaskAccount()?.coins }
        assertTrue(Mall.idleUntil { coins() != null })
        val before = coins()!!
        val reader = openReader().get()
        val c = reader.readingController!!
        val vm = reader.mViewModel
        val bonus = minOf(10, 1 + vm.fullSeconds / 60) // the stand-in's reading bonus for the seconds reported
        repeat((vm.fullSeconds + 24) / 25) {
            waitFor { c.hasNext() }
            val read = vm.totalSeconds
            // The reader counts the real clock's seconds since the last turn (at most 25): setting the last turn 25 s
            // back stands for a page read that long, instead of sleeping a minute.
            vm.lastScrollTime = System.currentTimeMillis() - 25_000
            c.turnToNextPage(false)
            waitFor { vm.totalSeconds > read }
        }
        assertTrue(vm.totalSeconds >= vm.fullSeconds)
        waitFor { coins() == before + bonus }
        assertEquals(before + bonus, coins())
        assertEquals(0, vm.processSeconds)
    }
}
