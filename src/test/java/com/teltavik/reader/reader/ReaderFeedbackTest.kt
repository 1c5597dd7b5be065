package com.teltavik.reader.reader

import android.view.View
import com.google.gson.JsonObject
import com.teltavik.reader.TestBackend
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import com.teltavik.reader.main.mvvm.read.fragment.BlTypoFeedbackFragment
import com.teltavik.reader.reader.ReadingTest.Companion.openReader
import com.teltavik.reader.reader.ReadingTest.Companion.logInOnPrompt
import com.teltavik.reader.reader.ReadingTest.Companion.waitFor
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import com.teltavik.reader.HostRunner

/** A guest selects a word on the page, reports it as a typo from the selection menu; logs in when asked; the report reaches the stand-in. */
@RunWith(HostRunner::class)
class ReaderFeedbackTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }

        @Suppress("UNCHECKED_CAST")
        fun feedback(): List<Map<String, Any?>> =
            Class.forName("backend.Missions").getDeclaredField("FEEDBACK").apply { isAccessible = true }.get(null) as List<Map<String, Any?>>
    }

    /** Selects a word on [reader]'s page and taps the selection menu's typo report. */
    private fun reportTypo(reader: BlReadingNewActivity) {
        // The next chapter's arrival redraws the pages, which ends a selection: wait for it first.
        waitFor { reader.readingController!!.nextContent?.content != null }
        val page = reader.readingController!!.curPage!!.readingContent.pageView
        page.selectionHelper!!.setSelection(4, 7)
        page.startSelection()
        waitFor { page.menuPopup != null }
        page.menuPopup!!.findViewById<View>(R.id.reader_page_action_wrong_words_feedback)!!.performClick()
    }

    @Test
    fun typoReportReachesTheBackend() {
        val reader = openReader().get()
        reportTypo(reader)
        var sheet: BlTypoFeedbackFragment? = null
        waitFor { sheet = reader.supportFragmentManager.findFragmentByTag("TAG_TYPO_FEEDBACK")?.childFragmentManager?.fragments?.firstOrNull() as? BlTypoFeedbackFragment; sheet?.binding != null }
        sheet!!.binding!!.bdEditComment.setText("fig")
        sheet!!.binding!!.postCommentButton.performClick()
        logInOnPrompt(reader)
        sheet!!.binding!!.postCommentButton.performClick()
        val sent = { feedback().any { it["ext"].toString().let { e -> e.contains("\"typo\":\"fog\"") && e.contains("\"correctWords\":\"fig\"") } } }
        waitFor(sent)
        assertTrue(sent())
    }

    /** Turned with the typo sheet open (the reader made again), the sheet the system restores has nothing to show: it goes rather than stay empty. */
    @Test
    fun typoSheetGoesWhenTheReaderIsMadeAgain() {
        val screen = openReader()
        val reader = screen.get()
        reportTypo(reader)
        waitFor { reader.supportFragmentManager.findFragmentByTag("TAG_TYPO_FEEDBACK")?.view != null }
        screen.recreate()
        waitFor { screen.get().supportFragmentManager.findFragmentByTag("TAG_TYPO_FEEDBACK") == null }
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("TAG_TYPO_FEEDBACK"))
    }

    /** A chapter that the stand-in fails to send shows the failure page; its report, confirmed, reaches the stand-in. */
    @Test
    fun failedChapterIsReported() {
        @Suppress("UNCHECKED_CAST")
        val books = Class.forName("backend.Catalog").getDeclaredField("BOOKS").apply { isAccessible = true }.get(null) as List<JsonObject>
        val chapter = books.first { it.get("sourceId").asString == "1005" }.getAsJsonArray("chapters").get(0).asJsonObject
        val text = chapter.remove("text")
        try {
            val c = openReader("1005").get().readingController!!
            assertTrue(c.currentContent!!.isError)
            c.curPage!!.root.findViewById<View>(R.id.tv_chapter_feedback)!!.performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm)!!.performClick()
            val sent = { feedback().any { it["ext"] == c.currentContent!!.chapterId } }
            waitFor(sent)
            assertTrue(sent())
        } finally {
            chapter.add("text", text)
        }
    }
}
