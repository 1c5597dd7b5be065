/*
 * Exercises reader panels on book 1002, each test opening its own reader. The first adds a
 * bookmark and opens the directory sheet. The second toggles a switch in the more-settings sheet
 * and closes it. The third starts auto reading as a VIP. Each interaction is followed by a poll on
 * the view or view model state it should change, because those results land later on the main
 * looper.
 */
package com.teltavik.reader.reader

import android.view.View
import android.widget.CompoundButton
import com.facebook.appevents.m_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltavik.reader.main.mvvm.read.widget.BlReadingMoreSettingLayout
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.TestBackend
import com.teltavik.reader.bl.R
import com.teltavik.reader.libraries.model.data.MiBookMark
import com.teltavik.reader.reader.ReadingTest.Companion.openReader
import com.teltavik.reader.reader.ReadingTest.Companion.waitFor
import com.teltavik.reader.reader.ReadingTest.Companion.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.teltavik.reader.HostRunner
import android.os.Looper
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.mall.Mall
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A bookmark added on the page is listed; the menu's directory sheet lists the book's chapters. */
@RunWith(HostRunner::class)
class ReaderPanelsTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }
    }

    @Test
    fun bookmarkAndChapterListShow() {
        val reader = openReader("1002").get()
        reader.onAddBookMark()
        waitFor { reader.mViewModel.mMarkListLiveData.value?.isNotEmpty() == true }
        // The bookmark is taken on the freshly opened page, so its chapter index is expected to be
        // 0.
        assertEquals(0, (reader.mViewModel.mMarkListLiveData.value!![0] as MiBookMark).chapterIndex)
        reader.showMenu(true)
        reader.findViewById<View>(R.id.ll_dir)!!.performClick()
        val list = reader.findViewById<View>(R.id.reading_dir_layout)!!
        var rows: RecyclerView? = null
        // The check asks for at least 4 rows rather than an exact count, so extra rows still pass.
        waitFor { rows = list.findViewById(R.id.rv_chapter_list); (rows?.adapter?.itemCount ?: 0) >= 4 }
        assertEquals(true, (rows?.adapter?.itemCount ?: 0) >= 4)
    }

    /** The settings panel's "more" opens the more-settings panel; a switch changed there is applied on close, which returns to the settings. */
    @Test
    fun moreSettingsCloseBackToSettings() {
        val reader = openReader("1002").get()
        reader.showMenu(true)
        reader.findViewById<View>(R.id.ll_page_setting)!!.performClick()
        waitFor { reader.findViewById<View>(R.id.ll_more)?.isShown == true }
        reader.findViewById<View>(R.id.ll_more)!!.performClick()
        val menu = reader.readMenuBinding!!.rootView
        var more: BlReadingMoreSettingLayout? = null
        // The panel is found by class through the menu's second-level layouts, and the wait ends
        // once one is attached.
        waitFor { more = menu.getSecondLevelLayout(BlReadingMoreSettingLayout::class.java); more != null }
        val comments = more!!.findViewById<CompoundButton>(R.id.pref_chapter_comment)!!
        comments.performClick()
        more!!.findViewById<View>(R.id.iv_close)!!.performClick()
        waitFor { BottomSheetBehavior.from(more!!).state == BottomSheetBehavior.STATE_HIDDEN }
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(more!!).state)
        // The click flips the switch. Once the close has hidden the sheet, the value stored under
        // pref_chapter_comment, read with default true, must match the switch's final state.
        assertEquals(comments.isChecked, m_2.m(reader, "pref_chapter_comment", true))
        // Closing leaves the settings panel open, with its more entry visible again.
        assertTrue(reader.findViewById<View>(R.id.ll_more)!!.isShown)
    }

    /** The settings panel's auto-slide starts auto reading for a VIP reader, and the page turns when its time is up. */
    @Test
    fun autoSlideStartsAndTurnsThePage() {
        Mall.home()
        // The home screen opens before the account is read; getRpAccount()!! fails the test if it
        // returns null.
        AppProvider.getUserManager().getRpAccount()!!.setVip(true)
        val reader = openReader("1002").get()
        reader.showMenu(true)
        reader.findViewById<View>(R.id.ll_page_setting)!!.performClick()
        waitFor { reader.findViewById<View>(R.id.ll_start_auto_slide)?.isShown == true }
        // The position before starting, so the timed turn can be checked as exactly one page.
        val page = reader.readingController!!.position
        reader.findViewById<View>(R.id.ll_start_auto_slide)!!.performClick()
        val helper = reader.readBottomControlHelper
        assertTrue(helper.isAutoReading())
        // Advances the main looper's clock by the helper's interval plus 100 ms of slack, so the
        // first timed turn is due; a 5000 ms interval idles for 5100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(helper.durationMs + 100))
        settle(reader.slidingLayout)
        // One timed turn moves the position by exactly one, from page to page + 1.
        assertEquals(page + 1, reader.readingController!!.position)
    }
}
