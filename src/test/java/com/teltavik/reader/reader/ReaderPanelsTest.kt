package com.teltavik.reader.reader

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.TestBackend
import com.teltavik.reader.bl.R
import com.teltavik.reader.libraries.model.data.MiBookMark
import com.teltavik.reader.reader.ReadingTest.Companion.openReader
import com.teltavik.reader.reader.ReadingTest.Companion.waitFor
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.teltavik.reader.HostRunner

/** Job 12: a bookmark added on the page is listed; the menu's directory sheet lists the book's chapters. */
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
        assertEquals(0, (reader.mViewModel.mMarkListLiveData.value!![0] as MiBookMark).chapterIndex)
        reader.showMenu(true)
        reader.findViewById<View>(R.id.ll_dir)!!.performClick()
        val list = reader.findViewById<View>(R.id.reading_dir_layout)!!
        var rows: RecyclerView? = null
        waitFor { rows = list.findViewById(R.id.rv_chapter_list); (rows?.adapter?.itemCount ?: 0) >= 4 }
        assertEquals(true, (rows?.adapter?.itemCount ?: 0) >= 4)
    }
}
