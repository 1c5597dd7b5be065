/*
 * Walks from Home through search to a book's detail page and on into the reader. Each hop is built
 * by Mall.next from the intent the last screen started, and Mall.idleUntil pumps the main looper
 * until the asynchronous loads land. TestBackend starts once for the class. Values are checked
 * across screens: the detail's score must match the one the search row bound, and the reader must
 * open at the chapter tapped.
 */
package com.teltavik.reader.mall

import android.graphics.drawable.ColorDrawable
import android.view.View
import app.ui.holder.BookListAdapter
import com.teltavik.reader.common.widget.BlBookCoverImageView
import com.teltavik.reader.main.di.AppProvider
import android.widget.FrameLayout
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.mvvm.book.activity.BlBookDetailActivity
import com.teltavik.reader.main.mvvm.book.activity.BlNewSearchBookActivity
import com.teltavik.reader.main.mvvm.book.fragment.BlBookChapterListFragment
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.teltavik.reader.HostRunner

/** A search result opens the book's detail page with its intro, the score the search listed and its chapter list, whose tap opens the reader at that chapter. */
@RunWith(HostRunner::class)
class BookDetailTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    @Test fun searchResultOpensDetailWithIntroAndChapters() {
        Mall.home().findViewById<View>(R.id.search_view)!!.performClick()
        val search = Mall.next() as BlNewSearchBookActivity
        search.searchCustomBinding!!.scEditText.setText("robots")
        search.findViewById<View>(R.id.actionbar_action_custom)!!.performClick()
        Mall.idleUntil { search.historyAdapter?.itemCount ?: 0 > 0 }
        val adapter = search.historyAdapter!!
        // Builds and binds row 0 in a throwaway FrameLayout parent, outside any RecyclerView, so
        // its click listener and score text exist without a layout pass.
        val row = adapter.createViewHolder(FrameLayout(search), 0).also { adapter.bindViewHolder(it, 0) }
        row.itemView.performClick()
        val detail = Mall.next() as BlBookDetailActivity
        Mall.idleUntil { detail.mViewBinding.tvIntroText.text.isNotEmpty() }
        assertEquals("Iron Orchard", detail.mViewBinding.tvBookName.text.toString())
        assertTrue(detail.mViewBinding.tvIntroText.text.contains("orchard"))
        // The detail's score is the one the search listed.
        assertTrue(Mall.idleUntil { detail.mViewBinding.tvBookScore.text.isNotEmpty() })
        // The cast holds only if view type 0 yields a BookRowHolder; its bound score text is the
        // value the detail must repeat.
        assertEquals((row as BookListAdapter.BookRowHolder).binding.score.text.toString(), detail.mViewBinding.tvBookScore.text.toString())
        // A cover still loading shows the theme's placeholder colour.
        val cover = detail.mViewBinding.ivBookCover
        // TestBackend.start() is called again for its return value, which is joined to a path to
        // form the cover address. The drawable is read before the looper runs again, so it is
        // whatever loadCover sets first.
        BlBookCoverImageView.loadCover(cover, com.teltavik.reader.TestBackend.start() + "cover/1002.png")
        assertEquals(AppProvider.getThemeManager().themeColor(R.color.theme_color_placeholder_background), (cover.drawable as ColorDrawable).color)
        detail.mViewBinding.llDir.performClick()
        Mall.idleUntil { detail.supportFragmentManager.findFragmentByTag("book_chapter_list") != null }
        val sheet = detail.supportFragmentManager.findFragmentByTag("book_chapter_list") as BlBookChapterListFragment
        // More than one chapter is awaited so that row 1 exists for the tap below.
        assertTrue(Mall.idleUntil { sheet.chapterAdapter?.itemCount ?: 0 > 1 })
        // A tap on the second chapter opens the reader there.
        Mall.row(sheet.binding!!.rvChapterList, 1)!!.performClick()
        val reader = Mall.next() as BlReadingNewActivity
        // The reader's chapterIndex must equal the tapped adapter position, 1.
        assertTrue(Mall.idleUntil { reader.readingController?.currentContent?.chapterIndex == 1 })
    }
}
