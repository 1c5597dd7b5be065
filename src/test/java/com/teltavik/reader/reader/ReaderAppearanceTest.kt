/*
 * Checks the reader's colours by capturing the current page's background colour before each
 * change. Turning on night mode from the menu must alter it and the selection text colour. Picking
 * the second reading theme must then alter it again. Each step polls until the colour differs from
 * the one captured before.
 */
package com.teltavik.reader.reader

import android.graphics.drawable.ColorDrawable
import android.view.View
import com.teltavik.reader.TestBackend
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.widget.BlScrollTabWidget
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.reader.ReadingTest.Companion.openReader
import com.teltavik.reader.reader.ReadingTest.Companion.waitFor
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.teltavik.reader.HostRunner

/** Night mode and a reader theme chosen in the menu change the page's colours. */
@RunWith(HostRunner::class)
class ReaderAppearanceTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }
    }

    @Test
    fun nightModeAndThemeRecolourThePage() {
        val reader = openReader("1003").get()
        // Kept as lambdas so each call reads whichever page is current at that moment; the cast
        // throws if the background is not a ColorDrawable.
        val page = { reader.readingController!!.curPage!! }
        val background = { (page().root.background as ColorDrawable).color }
        val day = background()
        reader.showMenu(true)
        reader.findViewById<View>(R.id.ll_night_mode)!!.performClick()
        waitFor { background() != day }
        assertTrue(AppProvider.getThemeManager().isNightMode())
        val night = background()
        assertNotEquals(day, night)
        // The selection's text colour must also change from the day background colour.
        assertNotEquals(day, page().readingContent.pageView.selectionHelper!!.endLayout.textPaint.color)

        reader.findViewById<View>(R.id.ll_page_setting)!!.performClick()
        // A missing theme widget counts as zero tabs, so the wait ends only once a second tab
        // exists to click.
        waitFor { reader.findViewById<BlScrollTabWidget>(R.id.mtb_reading_theme)?.tabCount ?: 0 > 1 }
        // Index 1 is the second theme tab, a theme other than the one at index 0.
        reader.findViewById<BlScrollTabWidget>(R.id.mtb_reading_theme)!!.tabContainer.getChildAt(1).performClick()
        waitFor { background() != night }
        assertNotEquals(night, background())
    }
}
