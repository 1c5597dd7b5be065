package com.teltavik.reader.shelf

import com.google.gson.Gson
import com.teltavik.reader.HostRunner
import com.teltavik.reader.bl.R
import com.teltavik.reader.libraries.model.data.MiArchiveBookItem
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.book.activity.BlArchiveListActivity
import com.teltavik.reader.mall.Mall
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

// Apart from ShelfMenuTest: a second Mall.home() in one test class meets the first launcher still observing the app's LiveData.
@RunWith(HostRunner::class)
class ShelfArchiveTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    /** A book archived as a backup's restore archives it shows, under its tag, in the archive list the shelf menu's archive entry opens. */
    @Test fun menuArchiveListsArchivedBookUnderItsTag() {
        val home = Mall.home()
        val item = Gson().fromJson("""{"sourceName":"tf","sourceId":"1003","sourceString":"tf_1003","bookName":"Archived","tag":"都市"}""", MiArchiveBookItem::class.java)
        AppProvider.getMiBookManager().replaceBooks(listOf(item))
        ShelfApp.menu(home, R.id.br_menu_archive)
        val archive = Mall.next() as BlArchiveListActivity
        assertEquals("都市" to 1L, archive.tagSums[0].let { it.key to it.value })
        assertEquals(listOf("Archived"), archive.bookAdapter!!.items.map { it.bookName })
    }
}
