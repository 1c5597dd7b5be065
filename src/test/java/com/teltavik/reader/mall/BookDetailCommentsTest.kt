package com.teltavik.reader.mall

import android.os.Looper
import android.view.View
import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.book.activity.BlBookDetailActivity
import com.teltavik.reader.main.mvvm.book.fragment.BookCommentFragment
import com.teltavik.reader.main.mvvm.book.fragment.BookCommentFragment2
import com.teltavik.reader.main.mvvm.book.fragment.BookCommentHostFragment
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply
import com.teltavik.reader.reader.ReadingTest.Companion.logInOnPrompt
import com.teltavik.reader.reader.ReadingTest.Companion.waitFor
import dialog.BottomSheetBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import ui.navigator.CommonNavigator

/** On the book's detail page: a guest logs in to post a comment, which the page lists; all comments open in a sheet whose "new" tab lists it first; a hot comment's reply sheet quotes it, counts the text and posts the reply under it. */
@RunWith(HostRunner::class)
class BookDetailCommentsTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }
    }

    @After fun forget() { AppProvider.getUserManager().logout() }

    /** The fragment a bottom sheet tagged [tag] hosts. */
    private fun sheet(detail: BlBookDetailActivity, tag: String) = (detail.supportFragmentManager.findFragmentByTag(tag) as? BottomSheetBuilder.SheetHost)?.child

    /** The texts of the comments [list] shows, in order. */
    private fun comments(list: reader.ui.ExpandableAdapter?) = (0 until (list?.itemCount ?: 0)).mapNotNull { (list?.getItem(it) as? BlComment)?.content }

    @Test
    fun postedCommentIsListedInTheCommentSheet() {
        val detail = Mall.detailFromSearch("ledger")
        waitFor { "The crossed sevens gave me chills." in comments(detail.commentAdapter) }
        // Write a comment: a guest is asked to log in, then the post reaches the stand-in and the page lists it.
        detail.mViewBinding.bookCommentView.performClick()
        var post: BookCommentHostFragment? = null
        waitFor { post = sheet(detail, "TAG_POST_BOOK_COMMENT") as? BookCommentHostFragment; post?.binding != null }
        post!!.binding!!.voteStar5.performClick()
        post!!.binding!!.editComment.setText("Ada's sevens, at last.")
        post!!.binding!!.postCommentButton.performClick()
        logInOnPrompt(detail)
        post!!.binding!!.postCommentButton.performClick()
        waitFor { sheet(detail, "TAG_POST_BOOK_COMMENT") == null && detail.mViewBinding.tvCommentNumber.text.startsWith("3") }
        assertTrue("Ada's sevens, at last." in comments(detail.commentAdapter)) // and the page's counts came again
        // All comments: the hot tab lists the new one, with no votes, last; the "new" tab lists it first.
        detail.mViewBinding.llWholeBookComment.performClick()
        var all: BookCommentFragment? = null
        waitFor { all = sheet(detail, "TAG_POST_COMMENT") as? BookCommentFragment; comments(all?.adapter).size == 3 && all!!.binding!!.chapterCommentNumber.text == "(3条)" }
        assertEquals("Ada's sevens, at last.", comments(all!!.adapter).last())
        (all!!.binding!!.magicIndicatorComment.navigator as CommonNavigator).titleContainer.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the tab reloads 300 ms after the tap
        waitFor { comments(all!!.adapter).firstOrNull() == "Ada's sevens, at last." }
        assertEquals(listOf("Ada's sevens, at last.", "The crossed sevens gave me chills.", "Slow start, worth it by chapter three."), comments(all!!.adapter))
        all!!.binding!!.ivClose.performClick()
        waitFor { sheet(detail, "TAG_POST_COMMENT") == null }
        // A hot comment on the page opens its reply sheet, quoting it, with the counter under the text.
        val hot = detail.commentAdapter!!
        Mall.row(detail.mViewBinding.rvHotComment, (0 until hot.itemCount).first { (hot.getItem(it) as? BlComment)?.content == "The crossed sevens gave me chills." })!!.performClick()
        var reply: BookCommentFragment2? = null
        waitFor { reply = sheet(detail, "TAG_POST_COMMENT") as? BookCommentFragment2; reply?.binding != null }
        assertEquals("The crossed sevens gave me chills.", reply!!.binding!!.postCommentParagraph.text.toString())
        reply!!.binding!!.editComment.setText("Agreed.")
        assertEquals("7/300", reply!!.binding!!.tvTextCount.text.toString())
        reply!!.binding!!.postCommentButton.performClick()
        val replied = { (0 until hot.itemCount).any { (hot.getItem(it) as? BlCommentReply)?.content == "Agreed." } }
        waitFor { replied() && sheet(detail, "TAG_POST_COMMENT") == null }
        assertTrue(replied())
    }
}
