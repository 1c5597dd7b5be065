package com.teltavik.reader.mall

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.teltavik.reader.HostRunner

/** Job 4: Home tab 0, the book mall, lists the backend's books in its channel page. */
@RunWith(HostRunner::class)
class MallTabTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    @Test fun mallTabListsChannelBooks() {
        val home = Mall.home()
        assertTrue(Mall.idleUntil { Mall.texts(home.window.decorView).any { it in Mall.bookNames } })
    }
}
