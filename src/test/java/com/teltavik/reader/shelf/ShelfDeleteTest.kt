/*
 * Runs the home screen under Robolectric, puts two books on the shelf, long-presses one, deletes
 * it through the batch bar and its confirm dialog, then checks the toast, the shelf's switch back
 * to All with selection off, the rows shown and the store's contents. Each step waits on
 * Mall.idleUntil or ShelfApp.waitFor, because the shelf updates only as the looper runs.
 */
package com.teltavik.reader.shelf

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.HostRunner
import com.teltavik.reader.bl.R
import com.teltavik.reader.libraries.model.data.BookWrapper
import com.teltavik.reader.libraries.model.data.BookrackCategoryManager
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.mall.Mall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(HostRunner::class)
class ShelfDeleteTest {
    companion object {
        /**
         * Starts TestBackend once for the class, before any test builds an activity.
         */
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    /** A book selected on the shelf and deleted from the batch bar leaves the shelf and its store; the others stay. */
    @Test fun batchDeleteRemovesSelectedBooks() {
        val home = Mall.home()
        val gone = ShelfApp.book("tf_1002")
        val kept = ShelfApp.book("tf_1003")
        val manager = AppProvider.getMiBookManager()
        manager.addToBookshelf(home, gone)
        manager.addToBookshelf(home, kept)
        home.selectNavItem(R.id.nav_bookshelf)
        // The row exists only once the shelf has loaded the added books, so the test waits for it
        // before it reaches for the page.
        assertTrue(Mall.idleUntil { ShelfApp.shelfRow(home, gone.bookName) != null })
        val page = ShelfApp.shelfPage(home)!!
        page.selectCategory(gone.category) // its category alone, so that the delete's switch to All shows
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_book_shelf)!!
        assertTrue(ShelfApp.waitFor { !list.hasPendingAdapterUpdates() && !list.isLayoutRequested })

        ShelfApp.shelfRow(home, gone.bookName)!!.performLongClick()
        val bar = page.batchBottomBinding!!
        // The test waits for the bar to be visible and for its delete button to be enabled, so the
        // click is not sent to a hidden or disabled view.
        assertTrue(Mall.idleUntil { bar.root.visibility == View.VISIBLE && bar.bpDeleteView.isEnabled })
        bar.bpDeleteView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm)!!.performClick()

        assertTrue(Mall.idleUntil { ShadowToast.getTextOfLatestToast() == page.getString(R.string.delete_successful) })
        assertEquals(BookrackCategoryManager.ALL_BOOK_CATEGORY, page.bookShelfAdapter!!.categoryName)
        assertFalse(page.bookShelfAdapter!!.selectMode)
        assertTrue(Mall.idleUntil { ShelfApp.shelfRow(home, gone.bookName) == null && ShelfApp.shelfRow(home, kept.bookName) != null })
        // Reads the shelf back from the store into a list of wrappers and keeps each one's
        // sourceString. A null wrapper or item gives a null entry.
        val stored = ArrayList<BookWrapper?>().also { manager.bookshelf().loadBooks(it) }.map { it?.item?.sourceString }
        assertEquals(listOf(false, true), listOf(gone.sourceString in stored, kept.sourceString in stored))
    }
}
