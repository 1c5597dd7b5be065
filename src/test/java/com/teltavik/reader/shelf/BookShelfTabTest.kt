/*
 * Checks, on a bare host activity holding only the bookshelf tab fragment, that a book added
 * through the book manager shows as the only title in the shelf grid, and that after a sync
 * request the server's shelf lists that book's source string while the grid still shows it. The
 * shelf page is the single HomepageFragment placed inside the tab, and each refresh is followed by
 * a fixed wait so the grid is rebound before its names are read.
 */
package com.teltavik.reader.shelf

import android.widget.TextView
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.homepage.fragment.BookShelfSyncSupplier
import com.teltavik.reader.main.mvvm.homepage.fragment.BookShelfTabFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.teltavik.reader.HostRunner

@RunWith(HostRunner::class)
class BookShelfTabTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    /** A book put on the shelf from the mall shows on the shelf tab and stays after a sync. */
    @Test fun shelfShowsAddedBookAndSyncsIt() {
        ShelfApp.start()
        val book = ShelfApp.book("tf_1001")
        val act = ShelfApp.host(BookShelfTabFragment())
        AppProvider.getMiBookManager().addToBookshelf(act, book)
        val page = act.supportFragmentManager.fragments
            .filterIsInstance<HomepageFragment>().single()
        page.refreshBookShelf()
        // A predicate that never holds makes waitFor pump the main looper for its whole ten-second
        // timeout, giving the refresh time to bind rows.
        ShelfApp.waitFor { false }
        val names = { page.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_book_shelf)!!.let { rv ->
            (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.book_shelf_grid_book_name)!!.text.toString() } } }
        assertEquals(listOf(book.bookName), names())

        BookShelfSyncSupplier(page, 1).invoke()
        // Polled by waitFor below until the server's list equals exactly the one source string
        // added, or the timeout ends.
        val onServer = { runBlocking { ShelfApp.api().syncBookShelf("[]").data.bookList.map { it.sourceString } } }
        assertTrue(ShelfApp.waitFor { onServer() == listOf("tf_1001") })
        page.refreshBookShelf()
        ShelfApp.waitFor { false }
        assertEquals(listOf(book.bookName), names())
    }
}
