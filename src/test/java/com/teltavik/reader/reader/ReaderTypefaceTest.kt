package com.teltavik.reader.reader

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.facebook.appevents.m_2
import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.mvvm.read.widget.BlReadingTypeFaceLayout
import com.teltavik.reader.reader.ReadingTest.Companion.openReader
import com.teltavik.reader.reader.ReadingTest.Companion.waitFor
import database.AppGlobals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import reader.ui.TypefaceViewHolder
import java.io.File

/** The reader's font setting lists the system font and the imported fonts; a tap on one makes it the reading font. */
@RunWith(HostRunner::class)
class ReaderTypefaceTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }
    }

    @Test
    fun fontListPicksTheReadingFont() {
        // A font imported earlier (the font scan's job) waits in the app's typeface folder.
        val font = File(AppGlobals.typefaceDir(), "Serif.ttf").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64) { it.toByte() }) }
        val reader = openReader("1003").get()
        reader.showMenu(true)
        reader.findViewById<View>(R.id.ll_page_setting)!!.performClick()
        waitFor { reader.findViewById<View>(R.id.iv_typeface_view) != null }
        reader.findViewById<View>(R.id.iv_typeface_view)!!.performClick()
        var layout: BlReadingTypeFaceLayout? = null
        waitFor { layout = reader.readMenuBinding?.rootView?.getSecondLevelLayout(BlReadingTypeFaceLayout::class.java); (layout?.findViewById<RecyclerView>(R.id.rv_tf)?.adapter?.itemCount ?: 0) == 2 }
        val list = layout!!.findViewById<RecyclerView>(R.id.rv_tf)!!
        // The second row (after the system font), once the list is laid out on a phone-sized screen.
        val row = {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(1) as TypefaceViewHolder
        }
        assertEquals("Serif", row().binding.typefaceName.text.toString())
        row().itemView.performClick()
        assertEquals(font.absolutePath, m_2.p(reader, "TYPEFACE_DIRECTORY_RECORE"))
        waitFor { row().binding.useChecked.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, row().binding.useChecked.visibility)
        // Closing the list hides it and goes back to the settings panel.
        layout!!.findViewById<View>(R.id.iv_close)!!.performClick()
        waitFor { BottomSheetBehavior.from(layout!!).state == BottomSheetBehavior.STATE_HIDDEN }
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(layout!!).state)
        assertTrue(reader.findViewById<View>(R.id.ll_more)!!.isShown)
    }
}
