/*
 * Builds a text file of 40 titled chapters, each followed by 1500 short lines, so that it passes 1
 * MiB. It opens the file through an ACTION_VIEW intent on the homepage activity and checks that
 * the reader's chapter list holds all 40 titles in order. It then checks that the directory panel
 * opened from the reader's menu lists 40 rows. The read permission is granted before the intent is
 * sent, and the reader is the next activity started after it.
 */
package com.teltavik.reader.shelf

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.HostRunner
import com.teltavik.reader.bl.R
import com.teltavik.reader.mall.Mall
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(HostRunner::class)
class LocalBookBlocksTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    /** A txt over 1 MiB: it is cut into blocks parsed apart, and a chapter a cut falls in is joined whole in the chapter list. */
    @Test fun largeTxtChaptersJoinAcrossBlocks() {
        ShelfApp.start()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val titles = (1..40).map { "Chapter $it Day $it" }
        val file = File(Environment.getExternalStorageDirectory(), "Download/almanac.txt")
        file.parentFile!!.mkdirs()
        file.writeText(titles.joinToString("") { title -> "$title\n" + (1..1500).joinToString("") { "Line $it of ${title.substringBefore(" Day")}.\n" } })
        assertTrue(file.length() > 1048576)
        Robolectric.buildActivity(BlHomepageActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup()
        val reader = Mall.next() as BlReadingNewActivity
        // The reader counts as ready once its controller holds current content.
        assertTrue(Mall.idleUntil { reader.readingController?.currentContent?.content != null })
        assertEquals(titles, reader.mViewModel.chapterList!!.getChapters().map { it.title })

        reader.showMenu(true)
        reader.findViewById<View>(R.id.ll_dir)!!.performClick()
        val list = reader.findViewById<View>(R.id.reading_dir_layout)!!
        assertTrue(Mall.idleUntil { (list.findViewById<RecyclerView>(R.id.rv_chapter_list)?.adapter?.itemCount ?: 0) == 40 })
    }
}
