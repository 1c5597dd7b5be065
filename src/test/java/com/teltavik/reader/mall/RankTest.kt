package com.teltavik.reader.mall

import androidx.recyclerview.widget.AsyncListDiffer
import app.zenvitra.NavHelper
import com.teltavik.reader.main.mvvm.bookrank.activity.BlBookRankActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.teltavik.reader.HostRunner
import ranklist.RankListFragment

/** A book's rank strip opens the rankings (route /mibook/BookRankActivity), which list ranked books. */
/** The rankings' page on screen. */
internal fun rankPage(rank: BlBookRankActivity): RankListFragment? = rank.supportFragmentManager.fragments
    .flatMap { it.childFragmentManager.fragments }.filterIsInstance<RankListFragment>().firstOrNull { it.isResumed }

@RunWith(HostRunner::class)
class RankTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    @Test fun rankingsShowRankedBooks() {
        Mall.home()
        // As the staggered mall card's "Fantasy rank" strip opens it: male channel, category Fantasy, first rank.
        NavHelper.openBookRankActivity(1, "Fantasy", 1, "")
        val rank = Mall.next() as BlBookRankActivity
        fun page() = rankPage(rank)
        Mall.idleUntil { page()?.bookAdapter?.itemCount ?: 0 > 1 }
        val rows = (page()!!.bookAdapter!!.differOrSelected as AsyncListDiffer<*>).currentList
        assertEquals(listOf("Blade of the Ninth Gate"), rows.mapNotNull { (it as app.bookitem.BookItemData).bookItem?.bookName })
    }
}
