package com.teltavik.reader.mall

import android.view.View
import app.ui.holder.BookListAdapter
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.mvvm.book.activity.BlNewSearchBookActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 8: the mall's search box opens search; a word finds the books that hold it. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    @Test fun searchFindsBooksHoldingTheWord() {
        Mall.home().findViewById<View>(R.id.search_view)!!.performClick()
        val search = Mall.next() as BlNewSearchBookActivity
        search.searchCustomBinding!!.scEditText.setText("lighthouse")
        search.findViewById<View>(R.id.actionbar_action_custom)!!.performClick()
        Mall.idleUntil { search.historyAdapter?.itemCount ?: 0 > 0 }
        val found = (search.mViewBinding.rvSearchBooks.adapter as BookListAdapter).items.map { it.bookName }
        assertEquals(listOf("The Lighthouse Keeper's Ledger"), found)
    }
}
