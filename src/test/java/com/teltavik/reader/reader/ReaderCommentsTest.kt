package com.teltavik.reader.reader

import android.view.View
import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import com.teltavik.reader.main.mvvm.read.fragment.BlReaderCommentFragment
import com.teltavik.reader.main.mvvm.read.fragment.ReaderPostBookCommentFragment
import com.teltavik.reader.common.utils.tablayout.BlMagicIndicator
import com.teltavik.reader.reader.ReadingTest.Companion.logInOnPrompt
import com.teltavik.reader.reader.ReadingTest.Companion.openReader
import com.teltavik.reader.reader.ReadingTest.Companion.waitFor
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import ui.navigator.CommonNavigator

/** Job 15: from the reader's book page, a guest logs in to post a five-star comment; the reopened list shows it. */
@RunWith(HostRunner::class)
class ReaderCommentsTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }
    }

    private fun sheet(reader: androidx.fragment.app.FragmentActivity, tag: String) = reader.supportFragmentManager.findFragmentByTag(tag)

    @Test
    fun postedCommentIsListed() {
        val reader = openReader().get()
        reader.showMenu(true)
        reader.findViewById<View>(R.id.ll_dir)!!.performClick()
        val tabs = reader.findViewById<View>(R.id.reading_dir_layout)!!.findViewById<BlMagicIndicator>(R.id.magic_indicator)!!.navigator as CommonNavigator
        waitFor { tabs.titleContainer.childCount == 3 }
        tabs.titleContainer.getChildAt(2).performClick() // the book's own tab, after the chapters and bookmarks
        var more: View? = null
        waitFor { more = reader.findViewById(R.id.ll_more_comment); more?.isShown == true }
        more!!.performClick()
        var list: BlReaderCommentFragment? = null
        waitFor { list = sheet(reader, "TAG_BOOK_COMMENT") as? BlReaderCommentFragment; list?.binding != null }
        list!!.binding!!.bookCommentVote5.performClick()
        var post: ReaderPostBookCommentFragment? = null
        waitFor { post = sheet(reader, "TAG_POST_BOOK_COMMENT") as? ReaderPostBookCommentFragment; post?.binding != null }
        post!!.binding!!.editComment.setText("The ledger scenes are chilling.")
        post!!.binding!!.postCommentButton.performClick()
        logInOnPrompt(reader)
        post!!.binding!!.postCommentButton.performClick()
        waitFor { !post!!.isPosting && sheet(reader, "TAG_POST_BOOK_COMMENT") == null }
        list!!.binding!!.ivClose.performClick()
        waitFor { sheet(reader, "TAG_BOOK_COMMENT") == null }
        more!!.performClick()
        val listed = {
            val a = (sheet(reader, "TAG_BOOK_COMMENT") as? BlReaderCommentFragment)?.adapter
            (0 until (a?.itemCount ?: 0)).any { (a?.getItem(it) as? BlComment)?.content == "The ledger scenes are chilling." }
        }
        waitFor(listed)
        assertTrue(listed())
    }
}
