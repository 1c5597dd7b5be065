/*
 * Opens book 1007 through the shared openReader helper and checks which chapter indexes its
 * controller reports as locked. It then turns to the next chapter, pauses, stops and destroys the
 * reader, and opens the same book again. The second opening must land on chapter index 1, which
 * depends on the first reader's teardown having saved that position.
 */
package com.teltavik.reader.reader

import com.teltavik.reader.TestBackend
import com.teltavik.reader.reader.ReadingTest.Companion.openReader
import com.teltavik.reader.reader.ReadingTest.Companion.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.teltavik.reader.HostRunner

/** Rules the reader rests on: free chapters open and paid ones lock; a book opens again where its reading record left it. */
@RunWith(HostRunner::class)
class ReaderRulesTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }
    }

    @Test
    fun locksAndReadingRecord() {
        val first = openReader("1007")
        val c = first.get().readingController!!
        assertFalse(c.isLocked(0))
        assertFalse(c.isLocked(1))
        assertTrue(c.isLocked(2))
        first.get().onNextChapterClick()
        // The turn loads its chapter asynchronously, so the test waits until the current content
        // is chapter index 1 and its text has arrived.
        waitFor { c.currentContent?.chapterIndex == 1 && c.currentContent?.content != null }
        first.pause().stop().destroy()
        val again = openReader("1007").get().readingController!!
        assertEquals(1, again.currentChapterIndex())
        assertEquals("Chapter 2 A Visitor on the Road", again.currentContent?.title)
    }
}
