package com.teltavik.reader.reader

import android.content.Intent
import com.teltavik.reader.TestBackend
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.dialog.BlReadingAddShelfRecommendBooksDialogFragment
import com.teltavik.reader.reader.ReadingTest.Companion.openReader
import com.teltavik.reader.reader.ReadingTest.Companion.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import com.teltavik.reader.HostRunner

/** While a book is read its exit recommendations load; leaving it, not on the shelf, offers the add-to-shelf sheet, whose button puts the book on the shelf. */
@RunWith(HostRunner::class)
class ReaderExitTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }
    }

    @Test
    fun backOffersAddToShelf() {
        val reader = openReader("1004").get()
        // While the book is read, the books to offer on leaving come in (o_2 kind 24, started as the reader resumes).
        waitFor { reader.mViewModel.recommendBooks != null }
        assertNotNull(reader.mViewModel.recommendBooks)
        reader.onBackPressed()
        var sheet: BlReadingAddShelfRecommendBooksDialogFragment? = null
        waitFor { sheet = reader.supportFragmentManager.findFragmentByTag("TAG_EXIT_ADD_SHELF") as? BlReadingAddShelfRecommendBooksDialogFragment; sheet?.binding != null }
        assertFalse(reader.isFinishing)
        // A row view that the grid reuses for another position opens that position's book.
        val books = sheet!!.adapter!!
        books.items = arrayListOf(TYBookItem().apply { sourceName = "tf"; sourceId = "1001" }, TYBookItem().apply { sourceName = "tf"; sourceId = "1002" })
        val grid = sheet!!.binding!!.exitDialogBooks
        books.getView(1, books.getView(0, null, grid), grid).performClick()
        var opened: Intent? = null
        waitFor { shadowOf(reader).nextStartedActivityForResult?.intent?.also { opened = it } != null }
        assertEquals(books.items[1].sourceId, (opened!!.getSerializableExtra("intent_book") as TYBookItem).sourceId)
        sheet!!.binding!!.tvAddShelf.performClick()
        val onShelf = { AppProvider.getMiBookManager().bookshelf().containsSource("tf_1004") }
        waitFor(onShelf)
        assertTrue(onShelf())
    }
}
