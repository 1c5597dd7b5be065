/*
 * Opens a reader, triggers its book-friends action directly, then waits for the sheet tagged
 * TAG_BOOK_FRIENDS to hold books before checking them and its description text.
 */
package com.teltavik.reader.reader

import com.teltavik.reader.TestBackend
import com.teltavik.reader.main.mvvm.read.dialog.BlBookFriendsRecommendDialogFragment
import com.teltavik.reader.reader.ReadingTest.Companion.openReader
import com.teltavik.reader.reader.ReadingTest.Companion.waitFor
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.teltavik.reader.HostRunner

/** The reader's book-friends sheet shows the book's top reader and the books they also read. */
@RunWith(HostRunner::class)
class ReaderFriendsTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }
    }

    @Test
    fun bookFriendsSheetListsTheirBooks() {
        val reader = openReader().get()
        reader.onBookFriendRecommendClick()
        var sheet: BlBookFriendsRecommendDialogFragment? = null
        // The sheet is looked up again on each poll; a missing sheet, adapter or book list counts
        // as zero books, so the wait ends only once books are there.
        waitFor { sheet = reader.supportFragmentManager.findFragmentByTag("TAG_BOOK_FRIENDS") as? BlBookFriendsRecommendDialogFragment; (sheet?.adapter?.books?.size ?: 0) > 0 }
        assertTrue(sheet!!.adapter!!.books!!.isNotEmpty())
        assertTrue(sheet!!.binding!!.tvDes.text.isNotEmpty())
    }
}
