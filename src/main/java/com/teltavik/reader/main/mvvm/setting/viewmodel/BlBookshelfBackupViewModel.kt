/*
 * Restores the bookshelf from a JSON backup file, and starts a legacy backup and the loading of
 * the backup file list through the base view model's launch helper. restoreAppInfo reads the whole
 * file and parses it with Gson, using TypedJsonAdapter for Book fields. Under a lock on the book
 * manager, it replaces the shelf when canReplace accepts the incoming list, and then restores the
 * archived books. The async methods pass launch a work block and a second block, which posts false
 * to the matching LiveData.
 */
package com.teltavik.reader.main.mvvm.setting.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.c_2
import com.google.gson.GsonBuilder
import com.teltavik.reader.libraries.model.data.BookWrapperList
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.main.data.BlFileInfo
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.base.BlDefaultRepository
import app.json.TypedJsonAdapter
import feature.backup.BackupRestoreCoroutine
import feature.backup.BackupStatusCoroutine
import java.io.File
import java.io.IOException

class BlBookshelfBackupViewModel : BlBaseViewModel<BlDefaultRepository>() {
    internal val _mBackUpFileListLiveData = MutableLiveData<List<BlFileInfo>>()
    val mBackUpFileListLiveData: MutableLiveData<List<BlFileInfo>>
        get() = _mBackUpFileListLiveData

    internal val _mRestoreBackupBookInfos = MutableLiveData<Boolean>()
    val mRestoreBackupBookInfos: MutableLiveData<Boolean>
        get() = _mRestoreBackupBookInfos

    internal val _mBackupBookShelfLiveData = MutableLiveData<Boolean>()
    val mBackupBookShelfLiveData: MutableLiveData<Boolean>
        get() = _mBackupBookShelfLiveData

    fun restoreAppInfo(filepath: String): Boolean {
        try {
            val gson =
                GsonBuilder().registerTypeAdapter(Book::class.java, TypedJsonAdapter())
                    .create()
            val fileInputStream = File(filepath).inputStream()
            val value = c_2.l(fileInputStream)
            fileInputStream.close()
            // A null parse result, which Gson returns for an empty file, makes the method return
            // false before the book manager is touched.
            val bookShelf: BookWrapperList =
                gson.fromJson(value, BookWrapperList::class.java)
                    ?: return false

            val miBookManager = AppProvider.getMiBookManager()
            val books = bookShelf!!.bookWrappers
            // Clearing and refilling happen under one lock, so other code that locks the same
            // manager never sees a half-rebuilt shelf.
            synchronized(miBookManager) {
                // If replaceBookList rejects the list (empty), the current shelf stays as it is, but
                // the archive books below are still restored and the method still returns true.
                // Wrappers without an item are skipped rather than added as empty entries.
                miBookManager.bookshelf().replaceBookList(books.filterTo(ArrayList()) { it.item != null })
            }
            AppProvider.getMiBookManager()
                .replaceBooks(bookShelf!!.archiveBooks)
            return true
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        return false
    }

    fun asyncRestoreBackupBookInfos(path: String) {
        launch(
            {
                mRestoreBackupBookInfos.postValue(restoreAppInfo(path))
            }, {
                mRestoreBackupBookInfos.postValue(false)
            }
        )
    }

    fun backupBookShelf(filename: String) {
        launch(
            {
                BackupRestoreCoroutine(filename, this@BlBookshelfBackupViewModel).invoke(this)
            }, {
                mBackupBookShelfLiveData.postValue(false)
            }
        )
    }

    fun loadBackupFileList() {
        launch(
            {
                BackupStatusCoroutine(this@BlBookshelfBackupViewModel, 2).invoke(this)
            }, {
            }, true
        )
    }
}
