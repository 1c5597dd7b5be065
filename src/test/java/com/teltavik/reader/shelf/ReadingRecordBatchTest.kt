package com.teltavik.reader.shelf

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.reader.adapter.ReadingRecordState
import app.zenvitra.NavHelper
import com.teltavik.reader.bl.R
import com.teltavik.reader.libraries.model.data.MiReadingRecord
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.homepage.fragment.BlReadingRecordFragment
import com.teltavik.reader.mall.Mall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.teltavik.reader.HostRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(HostRunner::class)
class ReadingRecordBatchTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    /** The history's batch mode: a tapped row is selected (ClickHandler kind 28), and back leaves batch mode before it closes the screen (SwitchLambda kind 17). */
    @Test fun batchModeSelectsTappedRowAndBackLeavesIt() {
        ShelfApp.start()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val book = ShelfApp.book("tf_1002")
        AppProvider.getMiBookManager().saveReadingProgress(book, MiReadingRecord().apply {
            sourceString = book.sourceString; bookName = book.bookName; chapterIndex = 3; lastReadingTime = System.currentTimeMillis()
        })
        app.clearNextStartedActivities()
        NavHelper.openReadingRecordActivity()
        val activity = Mall.start().get() as FragmentActivity
        val list = activity.findViewById<RecyclerView>(R.id.rv_record)!!
        assertTrue(ShelfApp.waitFor { list.childCount == 1 })
        val page = activity.supportFragmentManager.fragments.filterIsInstance<BlReadingRecordFragment>().single()

        activity.findViewById<android.view.View>(R.id.tv_manage)!!.performClick()
        ShelfApp.waitFor(1000) { false } // the rows are bound again in batch mode
        list.getChildAt(0).performClick()
        assertTrue(page.homepageViewModel.isReadingRecordBatch())
        assertEquals(listOf(true), (page.mAdapter!!.dataList as List<*>).map { (it as ReadingRecordState).selected })
        assertEquals(null, app.peekNextStartedActivity())

        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(page.homepageViewModel.isReadingRecordBatch())
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
