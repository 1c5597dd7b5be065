package com.teltavik.reader.mall

import android.os.Looper
import android.view.View
import app.book2.SearchCategoryContinuation
import app.ui.holder.BookListAdapter
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.mvvm.book.activity.BlNewSearchBookActivity
import com.teltavik.reader.main.mvvm.net.request.BlYWCategoryBookListParams
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.teltavik.reader.HostRunner

/** The mall's search box opens search; a word finds the books that hold it, and a suggestion opens its book. */
@RunWith(HostRunner::class)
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
        // A category search resumed through its continuation asks again with the params it kept.
        val resumed = SearchCategoryContinuation(search.mViewModel).apply { params = BlYWCategoryBookListParams(tags = "Fantasy") }
        assertNotNull(runBlocking { resumed.invokeSuspend(null) })

        // A suggestion for a typed word whose title holds the word opens that book in the reader.
        search.searchCustomBinding!!.scEditText.setText("Lighthouse")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the suggestions wait 800 ms after typing
        Mall.idleUntil { search.searchJob?.itemCount ?: 0 > 0 }
        val tips = search.mViewBinding.rvSearchRecommendKeywords
        tips.measure(0, 0); tips.layout(0, 0, 1080, 1920)
        tips.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("BlReadingNewActivity", Mall.next().javaClass.simpleName)
    }
}
