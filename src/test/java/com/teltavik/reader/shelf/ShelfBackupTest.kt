/*
 * Opens the backup screen from the shelf menu, adds one store book to the shelf, creates a backup
 * named mine through the name dialog and waits for mine.tbs and one listed backup. It then empties
 * the shelf by hand and restores, expecting the single book back with its source string.
 */
package com.teltavik.reader.shelf

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.EditText
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.setting.activity.BlBookshelfBackupActivity
import database.AppGlobals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.teltavik.reader.HostRunner
import com.teltavik.reader.mall.Mall
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

@RunWith(HostRunner::class)
class ShelfBackupTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    /** A shelf backed up to a .tbs file from the shelf menu's backup comes back the same after a restore. */
    @Test fun backupWrittenToFileRestoresShelf() {
        val home = Mall.home()
        ShelfApp.menu(home, R.id.menu_backup)
        val activity = Mall.next() as BlBookshelfBackupActivity
        val shelf = AppProvider.getMiBookManager().bookshelf()
        // The book is added after the backup screen opens but before the backup is created, so the
        // backup written below contains it.
        val wrapper = AppProvider.getMiBookManager().addToBookshelf(activity, ShelfApp.book("tf_1003"))!!
        activity.findViewById<android.view.View>(R.id.tv_create_backup)!!.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.et_backup_name)!!.setText("mine")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val file = File(AppGlobals.getBackupDir(), "mine.tbs")
        // Both the file on disk and a screen list of one backup are awaited, so the restore below
        // has a backup to read.
        assertTrue(ShelfApp.waitFor { file.isFile && (activity.adapter?.items as List<*>?)?.size == 1 })

        // As the shelf's batch delete does (TaskRunnable 0): the row goes, then the list entry.
        assertTrue(shelf.removeBook(wrapper) && shelf.getBookList().remove(wrapper))
        assertEquals(0, shelf.getBookList().size)
        // The restore is tapped while the shelf is empty, so any book found afterward came from
        // the backup.
        activity.findViewById<android.view.View>(R.id.tv_restore_book_store)!!.performClick()
        assertTrue(ShelfApp.waitFor { shelf.getBookList().size == 1 })
        assertEquals("tf_1003", shelf.getBookList()[0]!!.item.sourceString)
    }
}
