package com.teltavik.reader.shelf

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.zenvitra.NavHelper
import com.teltavik.reader.bl.R
import com.teltavik.reader.libraries.model.data.MiReadingRecord
import com.teltavik.reader.main.di.AppProvider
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

    /** Job 19: a book read to chapter 3 shows in the history, and its row reopens the reader there. */
    @Test fun historyListsReadBookAndResumesIt() {
        ShelfApp.start()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.clearNextStartedActivities()
        val book = ShelfApp.book("tf_1002")
        // As the reader saves its position (BlReadingViewModel.saveReadingRecord).
        val record = MiReadingRecord().apply {
            sourceString = book.sourceString; bookName = book.bookName; chapterIndex = 3; contentPos = 120; contentLength = 4000
            lastReadingTime = System.currentTimeMillis()
        }
        AppProvider.getMiBookManager().saveReadingProgress(book, record)

        NavHelper.openReadingRecordActivity()
        // TheRouter holds a navigation until its route map is loaded (in the background).
        ShelfApp.waitFor(20000) { app.peekNextStartedActivity() != null }
        val intent = app.nextStartedActivity
        val activity: Activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_record)!!
        assertTrue(ShelfApp.waitFor { list.childCount == 1 })
        list.getChildAt(0).performClick()
        val reader = app.nextStartedActivity
        assertEquals("com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity", reader.component?.className)
        val uri = android.net.Uri.parse(reader.getStringExtra("intent_deeplink_uri"))
        assertEquals(listOf("1002", "3", "120"), listOf("sourceId", "chapterIndex", "contentPos").map { uri.getQueryParameter(it) })
    }
}
