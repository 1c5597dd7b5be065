package com.teltavik.reader.mall

import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.talvetix.BookChannelViewHolder2
import book.channel.ui.ChannelBookListFragment
import com.teltavik.reader.main.mvvm.channel.activity.BlBookListChannelActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import com.teltavik.reader.HostRunner

/** A mall channel's "more" opens its book list (route /mibook/BookListChannelActivity) from book_mall/channel_books. */
@RunWith(HostRunner::class)
class ChannelBookListTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    private fun holders(v: View): List<RecyclerView.ViewHolder> = when (v) {
        is RecyclerView -> (0 until v.childCount).map { v.getChildViewHolder(v.getChildAt(it)) } + (0 until v.childCount).flatMap { holders(v.getChildAt(it)) }
        is ViewGroup -> (0 until v.childCount).flatMap { holders(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test fun moreOpensTheChannelsBookList() {
        // A returning user: an earlier start's options turned the store-review (ad compliance) mode off.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("PREF_MARKET_AD_COMPLIANCE", true).commit()
        val home = Mall.home()
        fun channel() = holders(home.window.decorView).filterIsInstance<BookChannelViewHolder2>().firstOrNull()
        Mall.idleUntil { channel() != null }
        channel()!!.listBinding.rootLayout.performClick()
        val list = Mall.next() as BlBookListChannelActivity
        fun page() = list.supportFragmentManager.fragments.filterIsInstance<ChannelBookListFragment>().firstOrNull()
        Mall.idleUntil { page()?.adapter?.itemCount ?: 0 > 0 }
        assertTrue("Editor's Picks" in Mall.texts(list.window.decorView))
        // Channel 1 of the stand-in ("Editor's Picks") holds every book.
        assertEquals(Mall.bookNames, page()!!.adapter!!.items!!.map { it.bookName }.toSet())
        // Loading more (what the list's load-more listener runs) asks for the next page, which is empty: no book twice.
        page()!!.loadBooks()
        assertTrue(Mall.idleUntil { page()!!.mViewModel.pageIndex == 2 })
        assertEquals(Mall.bookNames.size, page()!!.adapter!!.items!!.size)
    }
}
