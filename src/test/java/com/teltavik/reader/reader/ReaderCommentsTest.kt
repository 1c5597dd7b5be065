package com.teltavik.reader.reader

import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply
import com.teltavik.reader.main.mvvm.read.fragment.BlReaderCommentFragment
import com.teltavik.reader.main.mvvm.read.fragment.ReadReplyFragment
import com.teltavik.reader.main.mvvm.read.fragment.ReaderPostBookCommentFragment
import com.teltavik.reader.common.utils.tablayout.BlMagicIndicator
import com.teltavik.reader.mall.Mall
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.reader.ReadingTest.Companion.logInOnPrompt
import com.teltavik.reader.reader.ReadingTest.Companion.openReader
import com.teltavik.reader.reader.ReadingTest.Companion.waitFor
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import reader.ui.CommentListAdapter
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import ui.navigator.CommonNavigator

/** From the reader's book page, a guest logs in to post a five-star comment; the reopened list shows it, its "new" tab lists it first, and a comment there opens its reply sheet, which takes its options and goes when the reader is made again. */
@RunWith(HostRunner::class)
class ReaderCommentsTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }
    }

    /** Each test logs a guest in; the next one starts as a guest again. */
    @After fun forget() { AppProvider.getUserManager().logout() }

    private fun sheet(reader: androidx.fragment.app.FragmentActivity, tag: String) = reader.supportFragmentManager.findFragmentByTag(tag)

    /** From the reader's menu, the book's tab, once its hot comments and "more comments" show. */
    private fun bookTab(reader: BlReadingNewActivity): View {
        reader.showMenu(true)
        reader.findViewById<View>(R.id.ll_dir)!!.performClick()
        val tabs = reader.findViewById<View>(R.id.reading_dir_layout)!!.findViewById<BlMagicIndicator>(R.id.magic_indicator)!!.navigator as CommonNavigator
        waitFor { tabs.titleContainer.childCount == 3 }
        tabs.titleContainer.getChildAt(2).performClick() // the book's own tab, after the chapters and bookmarks
        var more: View? = null
        waitFor { more = reader.findViewById(R.id.ll_more_comment); more?.isShown == true }
        return more!!
    }

    /** The book tab's hot comments, once shown. */
    private fun hotComments(reader: BlReadingNewActivity): RecyclerView {
        bookTab(reader)
        return reader.findViewById(R.id.rv_hot_comment)!!
    }

    /** The texts of the replies a comment list shows, in order. */
    private fun replies(adapter: CommentListAdapter) = (0 until adapter.itemCount).mapNotNull { (adapter.getItem(it) as? BlCommentReply)?.content }

    @Test
    fun postedCommentIsListed() {
        val reader = openReader().get()
        val more = bookTab(reader)
        more.performClick()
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
        more.performClick()
        val listed = {
            val a = (sheet(reader, "TAG_BOOK_COMMENT") as? BlReaderCommentFragment)?.adapter
            (0 until (a?.itemCount ?: 0)).any { (a?.getItem(it) as? BlComment)?.content == "The ledger scenes are chilling." }
        }
        waitFor(listed)
        assertTrue(listed())
        // The sheet's second tab lists the same comments newest first: the new one, with no votes, moves to the top.
        val commentSheet = sheet(reader, "TAG_BOOK_COMMENT") as BlReaderCommentFragment
        val tabs = commentSheet.binding!!.magicIndicatorComment.navigator as CommonNavigator
        assertEquals(2, tabs.titleContainer.childCount)
        val first = { commentSheet.adapter!!.let { a -> (0 until a.itemCount).firstNotNullOfOrNull { a.getItem(it) as? BlComment } } }
        assertTrue(first()?.content != "The ledger scenes are chilling.")
        tabs.titleContainer.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the tab reloads 300 ms after the tap
        waitFor { first()?.content == "The ledger scenes are chilling." }
        val times = commentSheet.adapter!!.let { a -> (0 until a.itemCount).mapNotNull { (a.getItem(it) as? BlComment)?.createdOn } }
        assertEquals(times.sortedDescending(), times)
        // A tap on a comment in that sheet opens its reply sheet.
        val sheetList = sheet(reader, "TAG_BOOK_COMMENT") as BlReaderCommentFragment
        val a = sheetList.adapter!!
        Mall.row(sheetList.binding!!.rvComment, (0 until a.itemCount).first { a.getItem(it) is BlComment })!!.performClick()
        waitFor { (sheet(reader, "TAG_POST_COMMENT") as? ReadReplyFragment)?.binding != null }
        assertTrue(sheet(reader, "TAG_POST_COMMENT") is ReadReplyFragment)
    }

    /** A tap on one of the book tab's hot comments opens the reply sheet: its counter follows the text, and the posted reply joins the list. */
    @Test
    fun replyIsCountedAndListed() {
        val reader = openReader().get()
        val hot = hotComments(reader)
        val adapter = hot.adapter as CommentListAdapter
        val at = (0 until adapter.itemCount).first { adapter.getItem(it) is BlComment }
        Mall.row(hot, at)!!.performClick()
        var reply: ReadReplyFragment? = null
        waitFor { reply = sheet(reader, "TAG_POST_COMMENT") as? ReadReplyFragment; reply?.binding != null }
        reply!!.binding!!.bdEditComment.setText("Agreed.")
        assertEquals("7/300", reply!!.binding!!.tvTextCount.text.toString())
        reply!!.binding!!.postCommentButton.performClick()
        logInOnPrompt(reader)
        reply!!.binding!!.postCommentButton.performClick()
        val listed = { "Agreed." in replies(adapter) }
        waitFor { listed() && sheet(reader, "TAG_POST_COMMENT") == null }
        assertTrue(listed())
    }

    /** The reply sheet opens expanded, fixed and undimmed, as its helper asks; turned (the reader made again), it goes rather than fail. */
    @Test
    fun replySheetTakesItsOptionsAndGoesWhenTheReaderIsMadeAgain() {
        val screen = openReader()
        val hot = hotComments(screen.get())
        val adapter = hot.adapter as CommentListAdapter
        Mall.row(hot, (0 until adapter.itemCount).first { adapter.getItem(it) is BlComment })!!.performClick()
        var reply: ReadReplyFragment? = null
        waitFor { reply = sheet(screen.get(), "TAG_POST_COMMENT") as? ReadReplyFragment; reply?.binding != null }
        val dialog = reply!!.dialog as BottomSheetDialog
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, dialog.behavior.state)
        assertFalse(dialog.behavior.isDraggable)
        assertEquals(0, dialog.window!!.attributes.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        screen.recreate()
        waitFor { sheet(screen.get(), "TAG_POST_COMMENT") == null }
        assertNull(sheet(screen.get(), "TAG_POST_COMMENT"))
    }

    /** A hot comment lists its first reply, whose row offers the rest: a tap fetches them and lists them under it, once each. */
    @Test
    fun moreRepliesAreListed() {
        val hot = hotComments(openReader().get())
        val adapter = hot.adapter as CommentListAdapter
        val more = Mall.row(hot, (0 until adapter.itemCount).first { (adapter.getItem(it) as? BlCommentReply)?.content == "Same here." })!!
            .findViewById<View>(R.id.ll_more_reply)!!
        assertTrue(more.isShown)
        more.performClick()
        waitFor { "The ending of that scene, though." in replies(adapter) }
        val seeded = listOf("Same here.", "Chapter two did it for me.", "The ending of that scene, though.")
        assertEquals(seeded, replies(adapter).filter { it in seeded })
    }
}
