/*
 * Puts one shelf book on the shelf and opens the cover switch screen directly, with the book's
 * source name and id as extras. The screen's adapter fills twice: once from the search on the
 * prefilled name, then after a new query. Mall.idleUntil waits on each fill. The grid tap comes
 * before the toolbar action, after which the cover must be on both the book and its shelf item and
 * the screen must be finishing.
 */
package com.teltavik.reader.mall

import android.content.Intent
import com.teltavik.reader.HostRunner
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.book.activity.BlCoverSwitchActivity
import com.teltavik.reader.shelf.ShelfApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import up.BookNavigator

/** The covers found for a shelf book's name are listed, and the chosen one becomes its cover. */
@RunWith(HostRunner::class)
class CoverSwitchTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    @Test fun coversForShelfBookListedAndChosenOneApplied() {
        val home = Mall.home()
        val item = ShelfApp.book("tf_1003")
        val wrapper = AppProvider.getMiBookManager().addToBookshelf(home, item)!!
        // The cover is kept from before any switch so that the later check can prove it changed.
        val before = wrapper.book!!.cover
        val intent = Intent(RuntimeEnvironment.getApplication(), BlCoverSwitchActivity::class.java)
            .putExtra(BookNavigator.EXTRA_SOURCE_NAME, wrapper.book!!.sourceName)
            .putExtra(BookNavigator.EXTRA_SOURCE_ID, wrapper.book!!.sourceId)
        val screen = Robolectric.buildActivity(BlCoverSwitchActivity::class.java, intent).setup().get()
        assertEquals(item.bookName, screen.mViewBinding.etBookName.text.toString())
        // The screen first searches the book's own name: its cover comes back from the source.
        assertTrue(Mall.idleUntil { screen.coverAdapter?.items?.any { it !== wrapper.book } == true })
        screen.mViewBinding.etBookName.setText("Romance")
        screen.mViewBinding.tvSearchCover.performClick()
        assertTrue(Mall.idleUntil { screen.coverAdapter?.count == 2 })
        val grid = screen.mViewBinding.gvCoverList
        // Chooses the first result whose source id differs from the shelf book's.
        val other = screen.coverAdapter!!.items.indexOfFirst { (it as Book).sourceId != item.sourceId }
        // performItemClick needs a view; getView with no convertView builds one for that position.
        grid.performItemClick(grid.adapter.getView(other, null, grid), other, other.toLong())
        screen.toolbarBinding!!.actionButton.performClick()
        val chosen = (screen.coverAdapter!!.items[other] as Book).cover
        assertTrue(chosen != before)
        // single() fails unless the shelf holds exactly one book, the one added above.
        val shelfBook = AppProvider.getMiBookManager().bookshelf().getBookList().single()!!
        assertEquals(chosen, shelfBook.book!!.cover)
        assertEquals(chosen, shelfBook.item.coverUrl)
        assertTrue(screen.isFinishing)
    }
}
