package com.teltavik.reader.mall

import android.view.View
import com.teltavik.reader.bl.R
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.teltavik.reader.HostRunner

/** Home tab 0, the book mall, lists the backend's books in its channel page. */
@RunWith(HostRunner::class)
class MallTabTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    @Test fun mallTabListsChannelBooks() {
        val home = Mall.home()
        assertTrue(Mall.idleUntil { Mall.texts(home.window.decorView).any { it in Mall.bookNames } })
        // Its loading tip takes the list's height once laid out (DispatchRunnable kind 18), so an empty or failed page shows over the list's area.
        val list = home.findViewById<View>(R.id.rv_book_mall)!!
        val tip = (list.parent as View).findViewById<View>(R.id.rv_loadedTip)!!
        assertTrue(list.height > 0 && tip.layoutParams.height > 0) // a height of its own, no longer wrap_content
    }
}
