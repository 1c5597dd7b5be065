package com.teltavik.reader.mall

import android.view.View
import app.zenvitra.NavHelper
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.mvvm.book.activity.BlNewSearchBookActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.teltavik.reader.HostRunner

/** An empty search box searches the tip the mall handed on, else the backend's recommended tip. */
@RunWith(HostRunner::class)
class SearchRulesTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    private fun search(tip: String?): List<String?> {
        NavHelper.openSearchBookActivity(tip)
        val search = Mall.next() as BlNewSearchBookActivity
        Mall.idleUntil { search.recommendJob != null }
        search.findViewById<View>(R.id.actionbar_action_custom)!!.performClick()
        Mall.idleUntil { search.historyAdapter?.itemCount ?: 0 > 0 }
        return search.historyAdapter!!.items.map { it.bookName }
    }

    /** One Application per JVM: both cases run in one test. */
    @Test fun emptyBoxSearchesTheHandedTipElseTheRecommendedOne() {
        Mall.home()
        assertEquals(listOf("Iron Orchard"), search("robots"))
        assertEquals(listOf("The Lighthouse Keeper's Ledger"), search(null))
    }
}
