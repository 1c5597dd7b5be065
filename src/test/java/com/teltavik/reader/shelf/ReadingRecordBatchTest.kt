/*
 * Drives the reading history's batch mode with one saved record. openHistory saves a record for a
 * store book, clears the queue of started activities, opens the history through NavHelper and
 * waits until its list binds one row. Each test then works on the BlReadingRecordFragment inside
 * that activity. One test enters batch mode with the manage button, selects the row by a tap and
 * checks that back leaves batch mode before a second back finishes the activity. The other enters
 * batch mode by a long press.
 */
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

    /** Opens the reading history with one record in it. */
    private fun openHistory(): FragmentActivity {
        ShelfApp.start()
        val book = ShelfApp.book("tf_1002")
        // The record is saved through the book manager directly, so no reader has to be opened to
        // create history.
        AppProvider.getMiBookManager().saveReadingProgress(book, MiReadingRecord().apply {
            sourceString = book.sourceString; bookName = book.bookName; chapterIndex = 3; lastReadingTime = System.currentTimeMillis()
        })
        // After the clear, the next started activity is the history that NavHelper opens, which
        // the test then builds.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        NavHelper.openReadingRecordActivity()
        val activity = Mall.start().get() as FragmentActivity
        assertTrue(ShelfApp.waitFor { activity.findViewById<RecyclerView>(R.id.rv_record)!!.childCount == 1 })
        return activity
    }

    /** The history's batch mode: a tapped row is selected (ClickHandler kind 28), and back leaves batch mode before it closes the screen (SwitchLambda kind 17). */
    @Test fun batchModeSelectsTappedRowAndBackLeavesIt() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val activity = openHistory()
        val list = activity.findViewById<RecyclerView>(R.id.rv_record)!!
        val page = activity.supportFragmentManager.fragments.filterIsInstance<BlReadingRecordFragment>().single()
        // ReadingRecordTask hands the row the book's cover, and a store book's row starts unselected.
        val row = (page.mAdapter!!.dataList as List<*>).single() as ReadingRecordState
        // The row's cover must equal the cover of the store book fetched again by its source
        // string, and the row starts unselected.
        assertEquals(listOf(ShelfApp.book("tf_1002").cover, false), listOf(row.coverUrl, row.selected))

        activity.findViewById<android.view.View>(R.id.tv_manage)!!.performClick()
        ShelfApp.waitFor(1000) { false } // the rows are bound again in batch mode
        list.getChildAt(0).performClick()
        assertTrue(page.homepageViewModel.isReadingRecordBatch())
        assertEquals(listOf(true), (page.mAdapter!!.dataList as List<*>).map { (it as ReadingRecordState).selected })
        // In batch mode a tap only selects, and starting no activity shows that it did not open
        // the reader.
        assertEquals(null, app.peekNextStartedActivity())

        // The first back only ends batch mode and leaves the activity running; only the second
        // back finishes it.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(page.homepageViewModel.isReadingRecordBatch())
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    /** A long press on a history row starts batch mode with that row selected (ItemLongClickListener kind 1). */
    @Test fun longPressStartsBatchModeWithRowSelected() {
        val activity = openHistory()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<BlReadingRecordFragment>().single()
        activity.findViewById<RecyclerView>(R.id.rv_record)!!.getChildAt(0).performLongClick()
        assertTrue(page.homepageViewModel.isReadingRecordBatch())
        assertEquals(listOf(true), (page.mAdapter!!.dataList as List<*>).map { (it as ReadingRecordState).selected })
        // A single long-pressed row must leave exactly one entry in differOrSelected.
        assertEquals(1, (page.mAdapter!!.differOrSelected as Set<*>).size)
    }
}
