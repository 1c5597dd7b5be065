/*
 * Opens the rankings through NavHelper with the same arguments as RankTest and waits until the
 * page from rankPage lists more than one book. It then taps row 1 of the rv_group tab list. The
 * test checks that only books of brType 2 remain and that the title names the new ranking.
 */
package com.teltavik.reader.mall

import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.zenvitra.NavHelper
import com.teltavik.reader.HostRunner
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.mvvm.bookrank.activity.BlBookRankActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(HostRunner::class)
class RankTabTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    /** A tapped rank tab (ClickHandler kind 25) loads its ranking and names it in the title. */
    @Test fun aTappedRankTabLoadsItsRanking() {
        Mall.home()
        NavHelper.openBookRankActivity(1, "Fantasy", 1, "")
        val rank = Mall.next() as BlBookRankActivity
        fun page() = rankPage(rank)
        // differOrSelected is cast to AsyncListDiffer, whose currentList holds BookItemData;
        // entries without a bookItem are dropped.
        fun rankTypes() = (page()!!.bookAdapter!!.differOrSelected as AsyncListDiffer<*>).currentList
            .mapNotNull { (it as app.bookitem.BookItemData).bookItem?.brType }
        Mall.idleUntil { page()?.bookAdapter?.itemCount ?: 0 > 1 }
        Mall.row(page()!!.view!!.findViewById<RecyclerView>(R.id.rv_group)!!, 1)!!.performClick()
        assertTrue(Mall.idleUntil { rankTypes() == listOf(2) })
        assertEquals("Top Rated", rank.findViewById<TextView>(R.id.tv_title)!!.text.toString())
    }
}
