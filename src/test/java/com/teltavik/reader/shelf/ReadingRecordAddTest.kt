package com.teltavik.reader.shelf

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.zenvitra.NavHelper
import com.teltavik.reader.HostRunner
import com.teltavik.reader.bl.R
import com.teltavik.reader.libraries.model.data.BookWrapper
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import com.teltavik.reader.main.mvvm.homepage.fragment.BlReadingRecordFragment
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import com.teltavik.reader.mall.Mall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(HostRunner::class)
class ReadingRecordAddTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    /** From [home], searches [query], opens the first result's detail page and its read button, turns a page and leaves the reader, which saves the record. */
    private fun read(home: BlHomepageActivity, query: String) {
        val detail = Mall.detailFromSearch(query, home)
        assertTrue(Mall.idleUntil { detail.mViewModel.book != null })
        detail.mViewBinding.tvReading.performClick()
        val reader = Mall.start()
        val c = { (reader.get() as BlReadingNewActivity).readingController }
        assertTrue(Mall.idleUntil { c()?.hasNext() == true })
        c()!!.turnToNextPage(false)
        reader.pause().stop()
    }

    /** The history's "Add to book store": a row's button puts its book on the shelf, select all and the bar's add the rest, and batch mode ends. */
    @Test fun historyPutsReadBooksOnShelf() {
        val home = Mall.home()
        read(home, "robots")
        read(home, "apartment")
        val manager = AppProvider.getMiBookManager()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.clearNextStartedActivities()
        NavHelper.openReadingRecordActivity()
        val history = Mall.start().get() as FragmentActivity
        val list = history.findViewById<RecyclerView>(R.id.rv_record)!!
        assertTrue(ShelfApp.waitFor { list.childCount == 2 })
        val page = history.supportFragmentManager.fragments.filterIsInstance<BlReadingRecordFragment>().single()

        // The newest record (The Quiet Apartment, tf_1005) leads; its button shelves it and starts no reader.
        assertTrue(Mall.texts(list.getChildAt(0)).contains("The Quiet Apartment"))
        list.getChildAt(0).findViewById<View>(R.id.record_add_bookshelf)!!.performClick()
        ShelfApp.waitFor(1000) { false }
        assertEquals(listOf(true, false), listOf("tf_1005", "tf_1007").map { manager.bookshelf().containsSource(it) })
        assertEquals(history.getString(R.string.already_in_bookrack), list.getChildAt(0).findViewById<TextView>(R.id.record_add_bookshelf)!!.text.toString())
        assertNull(app.peekNextStartedActivity())

        history.findViewById<View>(R.id.tv_manage)!!.performClick()
        history.findViewById<View>(R.id.bp_select_all_view)!!.performClick()
        history.findViewById<View>(R.id.bp_add_bookstore_view)!!.performClick()
        ShelfApp.waitFor(1000) { false }
        assertFalse(page.homepageViewModel.isReadingRecordBatch())
        assertNull(app.peekNextStartedActivity())
        assertEquals(View.GONE, history.findViewById<View>(R.id.rv_loadedTip)!!.visibility) // no "no reading record" over the list
        val stored = ArrayList<BookWrapper?>().also { manager.bookshelf().loadBooks(it) }.map { it?.item?.bookName }
        assertEquals(setOf("Iron Orchard", "The Quiet Apartment"), stored.toSet())
    }
}
