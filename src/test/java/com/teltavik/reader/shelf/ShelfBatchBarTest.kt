package com.teltavik.reader.shelf

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.HostRunner
import com.teltavik.reader.bl.R
import com.teltavik.reader.libraries.model.data.BookWrapper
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

/** The shelf's batch bar (bl_book_shelf_batch_bottom_view) beyond delete: pin, select all, move to a category. */
@RunWith(HostRunner::class)
class ShelfBatchBarTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    private fun firstBook(list: List<*>) = list.map { it as BookWrapper? }.first { it?.notBookItem() == false }!!.item.sourceString

    /**
     * From the start, three books put on the shelf in turn. Select all selects every book and a second tap none, as the
     * reading history's bar; pin puts the selected book first, also when the shelf is loaded again from its store; the
     * category dialog moves the selected book into another book's category and then into a new group, which the shelf's
     * category list counts.
     */
    @Test fun batchBarPinsSelectsAllAndMovesToCategories() {
        val home = Mall.home()
        val books = listOf("tf_1002", "tf_1003", "tf_1004").map { ShelfApp.book(it) }
        val shelf = AppProvider.getMiBookManager().bookshelf()
        books.forEach { AppProvider.getMiBookManager().addToBookshelf(home, it) }
        home.selectNavItem(R.id.nav_bookshelf)
        val (moved, middle) = books // middle: shown second (newest first) and stored second
        assertTrue(Mall.idleUntil { ShelfApp.shelfRow(home, middle.bookName) != null })
        ShelfApp.shelfRow(home, middle.bookName)!!.performLongClick()
        val page = ShelfApp.shelfPage(home)!!
        val adapter = page.bookShelfAdapter!!
        val bar = page.batchBottomBinding!!
        assertTrue(Mall.idleUntil { bar.root.visibility == View.VISIBLE })

        val selected = { (adapter.items as List<*>).map { it as BookWrapper }.filter { !it.notBookItem() }.map { it.isSelect }.toSet() }
        bar.bpSelectAllView.performClick()
        assertEquals(listOf(adapter.getBookCount(), setOf(true)), listOf(adapter.selectedCount, selected()))
        assertEquals(page.getString(R.string.cancel_select_all), bar.bpSelectAll.text.toString())
        bar.bpSelectAllView.performClick()
        assertEquals(listOf(0, setOf(false)), listOf(adapter.selectedCount, selected()))

        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_book_shelf)!!
        assertTrue(ShelfApp.waitFor { !list.hasPendingAdapterUpdates() && !list.isLayoutRequested })
        ShelfApp.shelfRow(home, middle.bookName)!!.performClick() // a tap in batch mode selects
        bar.bpFlagTopView.performClick()
        assertFalse(adapter.selectMode)
        assertEquals(middle.sourceString, firstBook(adapter.items as List<*>))
        val stored = { ArrayList<BookWrapper?>().also { shelf.loadBooks(it) } }
        assertEquals(middle.sourceString, firstBook(stored()))

        val counts = { page.mViewModel.getBookShelfCategoryList().associate { it.name to it.count } }
        /** Long-presses [moved], opens the category dialog from the bar and taps the row of [name] (null: the create-group entry, listed first). */
        fun choose(name: String?) {
            assertTrue(ShelfApp.waitFor { !list.hasPendingAdapterUpdates() && !list.isLayoutRequested })
            ShelfApp.shelfRow(home, moved.bookName)!!.performLongClick()
            bar.bpCategoryView.performClick()
            val categories = page.categoryDialog!!.findViewById<RecyclerView>(R.id.rv_book_shelf_category)!!
            val rows = (0 until categories.adapter!!.itemCount).map { Mall.row(categories, it)!! }
            (if (name == null) rows[0] else rows.first { Mall.texts(it).contains(name) }).performClick()
        }
        choose(middle.category)
        assertTrue(Mall.idleUntil { ShadowToast.getTextOfLatestToast()?.contains(middle.category) == true })
        assertEquals(listOf<Any?>(middle.category, false), listOf(adapter.categoryName, adapter.selectMode))
        assertEquals(2, counts()[middle.category])
        assertEquals(middle.category, stored().first { it?.item?.sourceString == moved.sourceString }!!.item.dirName)

        choose(null)
        assertTrue(Mall.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.edit_view) != null })
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.edit_view)!!.setText("Saved")
        input.findViewById<View>(R.id.tv_confirm)!!.performClick()
        assertTrue(Mall.idleUntil { adapter.categoryName == "Saved" })
        assertEquals(listOf(1, 1), listOf(counts()["Saved"], counts()[middle.category]))
    }
}
