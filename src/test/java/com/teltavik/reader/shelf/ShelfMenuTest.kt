/*
 * Opens the shelf tab, then uses ShelfApp.menu for the shelf menu's batch and search entries.
 * After each entry it waits for the page's adapter to enter select mode and for the search bar to
 * show.
 */
package com.teltavik.reader.shelf

import android.view.View
import com.teltavik.reader.HostRunner
import com.teltavik.reader.bl.R
import com.teltavik.reader.mall.Mall
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(HostRunner::class)
class ShelfMenuTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    /** The shelf menu's batch entry turns the shelf's selection on; its search entry shows the shelf's search box. */
    @Test fun menuBatchAndSearchReachTheShelf() {
        val home = Mall.home()
        home.selectNavItem(R.id.nav_bookshelf)
        // The menu is used only after the shelf page has a view, because the later checks
        // dereference the page and its adapter.
        assertTrue(Mall.idleUntil { ShelfApp.shelfPage(home)?.view != null })
        ShelfApp.menu(home, R.id.br_menu_batch_process)
        assertTrue(Mall.idleUntil { ShelfApp.shelfPage(home)!!.bookShelfAdapter!!.selectMode })
        ShelfApp.menu(home, R.id.br_menu_search)
        assertTrue(Mall.idleUntil { ShelfApp.shelfPage(home)!!.searchBinding?.root?.visibility == View.VISIBLE })
    }
}
