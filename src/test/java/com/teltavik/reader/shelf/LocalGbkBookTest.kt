/*
 * Writes a two-chapter text file encoded in GBK, delivers it to the running homepage as a new
 * ACTION_VIEW intent and checks the reader's current content. The title line and body text of the
 * first chapter must match exactly, which only holds if the bytes were decoded with the right
 * charset.
 */
package com.teltavik.reader.shelf

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.test.platform.app.InstrumentationRegistry
import com.teltavik.reader.HostRunner
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import com.teltavik.reader.mall.Mall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(HostRunner::class)
class LocalGbkBookTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    /** For a GBK txt: its charset is detected on import, and the reader shows its first chapter's title and text. */
    @Test fun gbkTxtReadsRight() {
        val home = Mall.home()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val file = File(Environment.getExternalStorageDirectory(), "Download/harbour-gbk.txt")
        file.parentFile!!.mkdirs()
        file.writeText("第1章 港口\n渔船在码头边轻轻摇晃。\n第2章 潮水\n潮水慢慢涨了上来。\n", charset("GBK"))
        // The intent goes to the homepage that already exists, instead of building a new homepage
        // activity around it.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, Intent(Intent.ACTION_VIEW, Uri.fromFile(file)))
        val reader = Mall.next() as BlReadingNewActivity
        val content = { reader.readingController?.currentContent }
        assertTrue(Mall.idleUntil { content()?.content != null })
        // The title is the first line alone, and the content stops before the second chapter's
        // heading line.
        assertEquals("第1章 港口", content()!!.title)
        assertEquals("渔船在码头边轻轻摇晃。", content()!!.content)
    }
}
