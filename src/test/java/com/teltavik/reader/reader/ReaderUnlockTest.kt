/*
 * Opens book 1006 directly at chapter index 2 and checks that this locked chapter has no text but
 * shows a buy button. A click on that button must start the login screen for a result, and the
 * chapter must still be locked with no content afterwards. openReader already waits until the
 * chapter is locked, so the first checks need no extra wait.
 */
package com.teltavik.reader.reader

import android.view.View
import com.teltavik.reader.TestBackend
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.mvvm.login.activity.BlLoginActivity
import com.teltavik.reader.reader.ReadingTest.Companion.openReader
import com.teltavik.reader.reader.ReadingTest.Companion.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.teltavik.reader.HostRunner
import org.robolectric.Shadows.shadowOf

/** A paid chapter stays locked for a user who has not paid; buying it asks a guest to sign in first. */
@RunWith(HostRunner::class)
class ReaderUnlockTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }
    }

    @Test
    fun paidChapterStaysLockedForUnpaidUser() {
        val reader = openReader("1006", 2).get()
        val c = reader.readingController!!
        assertEquals(2, c.currentChapterIndex())
        assertTrue(c.isLocked(2))
        assertNull(c.currentContent!!.content)
        val buy = c.curPage!!.root.findViewById<View>(R.id.tv_buy_reading_purchase)!!
        assertTrue(buy.isShown)
        buy.performClick()
        // The login screen starts through the main looper, so the test polls with peek. Peek
        // leaves the started intent queued for the next line to take.
        waitFor { shadowOf(reader).peekNextStartedActivityForResult() != null }
        assertEquals(BlLoginActivity::class.java.name, shadowOf(reader).nextStartedActivityForResult?.intent?.component?.className)
        assertTrue(c.isLocked(2))
        assertNull(c.currentContent!!.content)
    }
}
