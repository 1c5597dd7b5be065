/*
 * Drives the shelf's find-similar flow: a book is added to the home screen's shelf, its menu entry
 * opens the similarity screen, and the test waits for that screen's list to fill before binding
 * its first row by hand to read what it recommends.
 */
package com.teltavik.reader.mall

import android.widget.FrameLayout
import com.teltavik.reader.HostRunner
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.yuewen.activity.BlSimilarityBookActivity
import com.teltavik.reader.shelf.ShelfApp
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** For the book on the shelf, the shelf menu's similar books lists those the backend recommends. */
@RunWith(HostRunner::class)
class SimilarBooksTest {
    companion object {
        /**
         * Starts the backend once for the class, before any screen here loads from it.
         */
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    @Test fun shelfBookListsSimilarBooks() {
        val home = Mall.home()
        val item = ShelfApp.book("tf_1003")
        AppProvider.getMiBookManager().addToBookshelf(home, item)!!
        ShelfApp.menu(home, R.id.find_similar_book_cover)
        val similar = Mall.next() as BlSimilarityBookActivity
        // Elvis binds tighter than the comparison, so a missing adapter counts as zero rows and
        // the wait continues.
        assertTrue(Mall.idleUntil { similar.adapter?.itemCount ?: 0 > 0 })
        assertTrue(similar.mViewBinding.similarityBookName.text.contains(item.bookName!!))
        val adapter = similar.adapter!!
        // Creates and binds row 0 directly, with a fresh FrameLayout as parent, so its texts can
        // be read without the list laying it out.
        val row = adapter.createViewHolder(FrameLayout(similar), adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
        val names = Mall.texts(row.itemView).filter { it in Mall.bookNames }
        // At least one known book name must show, and the shelved book must not recommend itself.
        assertTrue(names.isNotEmpty() && item.bookName !in names)
    }
}
