package com.teltavik.reader.shelf

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.zenvitra.NavHelper
import com.teltavik.reader.bl.R
import com.teltavik.reader.libraries.model.data.MiReadingRecord
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import com.teltavik.reader.main.mvvm.yuewen.activity.BlReadingRecordActivity
import com.teltavik.reader.reader.ReadingTest.Companion.openReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.teltavik.reader.HostRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(HostRunner::class)
class ReadingRecordTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    /** A book read from its source alone shows by name in the history, and a row whose book no store holds reopens the reader at its chapter. */
    @Test fun historyListsReadBookAndResumesIt() {
        ShelfApp.start()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val book = ShelfApp.book("tf_1002")
        // As the reader saves its position (BlReadingViewModel.saveReadingRecord); no store holds the book.
        val record = MiReadingRecord().apply {
            sourceString = book.sourceString; bookName = book.bookName; chapterIndex = 1; contentPos = 120; contentLength = 4000
            lastReadingTime = System.currentTimeMillis()
        }
        AppProvider.getMiBookManager().saveReadingProgress(book, record)
        // tf_1001 opened as a list does (its source alone) and read into its second chapter; leaving saves its record.
        val read = openReader()
        val c = read.get().readingController!!
        ShelfApp.waitFor { c.hasNext() }
        while (c.currentChapterIndex() == 0 && c.hasNext()) c.turnToNextPage(false)
        read.pause().stop().destroy()
        app.clearNextStartedActivities()

        NavHelper.openReadingRecordActivity()
        // TheRouter holds a navigation until its route map is loaded (in the background).
        ShelfApp.waitFor(20000) { app.peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(BlReadingRecordActivity::class.java, app.nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_record)!!
        assertTrue(ShelfApp.waitFor { list.childCount == 2 })
        val rows = (0..1).map { i -> listOf(R.id.tv_book_name, R.id.tv_chapter_title).map { list.getChildAt(i).findViewById<TextView>(it)?.text.toString() } }
        assertEquals(listOf(listOf("The Lighthouse Keeper's Ledger", "读到：Chapter 2 The Second Hand"), listOf("Copper Sky", "读到：")), rows)
        list.getChildAt(1).performClick()
        val intent = app.nextStartedActivity
        val uri = android.net.Uri.parse(intent.getStringExtra("intent_deeplink_uri"))
        assertEquals(listOf("1002", "1", "120"), listOf("sourceId", "chapterIndex", "contentPos").map { uri.getQueryParameter(it) })
        val reader = Robolectric.buildActivity(BlReadingNewActivity::class.java, intent).setup().get()
        assertTrue(ShelfApp.waitFor(20000) { reader.readingController?.currentContent?.content != null })
        assertEquals(listOf(1, "Chapter 2 Descent"), reader.readingController!!.currentContent!!.let { listOf(it.chapterIndex, it.title) })
    }
}
