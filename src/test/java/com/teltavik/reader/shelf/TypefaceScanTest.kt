/*
 * Writes a file under the external storage's Fonts folder and opens the font scan screen. It waits
 * for the list to hold exactly one entry, picks it and taps the add button, then checks the
 * reader's custom fonts by name.
 */
package com.teltavik.reader.shelf

import android.os.Environment
import android.widget.ListView
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.local.activity.BlTypefaceScanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.teltavik.reader.HostRunner
import java.io.File

@RunWith(HostRunner::class)
class TypefaceScanTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    /** A ttf file on the phone is found by the font scan and imported as a reader font. */
    @Test fun scanFindsTtfAndImportsFont() {
        ShelfApp.start()
        val file = File(Environment.getExternalStorageDirectory(), "Fonts/Serif.ttf")
        // mkdirs creates the Fonts folder if it is absent, and writeBytes then creates or
        // overwrites the file.
        file.parentFile!!.mkdirs()
        file.writeBytes(ByteArray(64) { it.toByte() })
        val activity = Robolectric.buildActivity(BlTypefaceScanActivity::class.java).setup().get()
        val list = activity.findViewById<ListView>(android.R.id.list)!!
        assertTrue(ShelfApp.waitFor { (list.adapter?.count ?: 0) == 1 })
        list.performItemClick(list, 0, 0)
        activity.findViewById<android.view.View>(R.id.tv_add_book_rack)!!.performClick()
        // The condition never holds, so this returns only when ShelfApp.waitFor gives up, which
        // leaves the import that long to finish. Its result is ignored.
        ShelfApp.waitFor { false }
        assertEquals(listOf("Serif"), AppProvider.getReaderTypefaceManager().customFonts.map { it.name })
    }
}
