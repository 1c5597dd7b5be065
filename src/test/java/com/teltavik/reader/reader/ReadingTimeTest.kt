/*
 * Opens the default book, waits two and a half seconds on a ready page, and then turns the page.
 * The seconds the view model adds to processSeconds at the turn must also be added to countSeconds
 * on the interstitial popup record. totalSeconds must end equal to processSeconds. The starting
 * values are read only once a next page exists, so only the sleep is measured.
 */
package com.teltavik.reader.reader

import app.popup.ActionType
import app.popup.PopupFrequencyManager
import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** Reading time: the seconds spent on a page count, at the turn, towards the reading bonus and the reader's popup timers. */
@RunWith(HostRunner::class)
class ReadingTimeTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }
    }

    @Test
    fun timeOnAPageIsCountedAtTheTurn() {
        val screen = ReadingTest.openReader()
        val reader = screen.get()
        val c = reader.readingController!!
        ReadingTest.waitFor { c.hasNext() }
        val vm = reader.mViewModel
        val interstitial = PopupFrequencyManager.getRecord(reader, ActionType.INTERSTITIAL)
        val process = vm.processSeconds
        val timer = interstitial.countSeconds
        Thread.sleep(2500) // the page is read
        c.turnToNextPage(false)
        ReadingTest.waitFor { vm.processSeconds > process }
        val read = vm.processSeconds - process
        // The lower bound lets the 2.5 s sleep count as 2 whole seconds, and the upper bound is
        // 25.
        assertTrue("counted $read s", read in 2..25)
        assertEquals(timer + read, interstitial.countSeconds)
        assertEquals(vm.processSeconds, vm.totalSeconds)
    }
}
