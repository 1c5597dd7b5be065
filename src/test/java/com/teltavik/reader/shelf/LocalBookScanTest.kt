/*
 * Writes a one-chapter txt under Books on external storage, opens the book scan from the shelf
 * menu, selects the single file it finds and adds it to the shelf. It then checks the shelf's only
 * entry by name and canonical path, together with the expected toast. Next it uses the scan
 * activity's folder fragment: the storage root must list Books, and a tap on it must list only
 * harbour.txt.
 */
package com.teltavik.reader.shelf

import android.os.Environment
import android.widget.ListView
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.local.activity.BlBookScanActivity
import com.teltavik.reader.main.mvvm.local.fragment.BlPhoneDirFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.teltavik.reader.HostRunner
import com.teltavik.reader.mall.Mall
import java.io.File
import org.robolectric.shadows.ShadowToast

@RunWith(HostRunner::class)
class LocalBookScanTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    /** A txt file on the phone is found by the shelf menu's book scan and imported onto the shelf; the folder tab lists its folder. */
    @Test fun scanFindsTxtAndImportsIt() {
        val home = Mall.home()
        val file = File(Environment.getExternalStorageDirectory(), "Books/harbour.txt")
        file.parentFile!!.mkdirs()
        file.writeText("Chapter 1 The Harbour\nThe boats came in at dawn.\n")
        ShelfApp.menu(home, R.id.br_menu_book_import)
        val activity = Mall.next() as BlBookScanActivity
        val list = activity.findViewById<ListView>(android.R.id.list)!!
        // The adapter may be null or empty at first, so it is polled until it reports exactly one
        // file.
        assertTrue(ShelfApp.waitFor { (list.adapter?.count ?: 0) == 1 })
        list.performItemClick(list, 0, 0)
        activity.findViewById<android.view.View>(R.id.tv_add_book_rack)!!.performClick()
        // A predicate that never holds spends the full default timeout pumping the main looper so
        // the import can finish before the shelf is read.
        ShelfApp.waitFor { false }
        val shelf = AppProvider.getMiBookManager().bookshelf().getBookList()
        assertEquals(listOf("harbour"), shelf.map { it?.item?.bookName })
        // The shelf book's sourceId is compared with the canonical path, not with the path as it
        // was written.
        assertEquals(file.canonicalPath, shelf[0]!!.book!!.sourceId)
        assertTrue(ShadowToast.showedToast("已成功添加1本图书"))

        // The folder tab (kept beside the scan tab) lists the storage root; a tap on a folder lists the folder.
        val dir = activity.supportFragmentManager.fragments.filterIsInstance<BlPhoneDirFragment>().single()
        val dirList = dir.requireView().findViewById<ListView>(android.R.id.list)!!
        val names = { (0 until (dirList.adapter?.count ?: 0)).map { (dirList.adapter.getItem(it) as com.teltavik.reader.main.data.BlFileInfo).fileName } }
        assertTrue(ShelfApp.waitFor { "Books" in names() })
        dirList.performItemClick(dirList, names().indexOf("Books"), 0)
        assertTrue(ShelfApp.waitFor { names() == listOf("harbour.txt") })
    }
}
