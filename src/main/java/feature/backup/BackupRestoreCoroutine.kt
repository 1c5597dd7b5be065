/*
 * Runs one of two bookshelf backup jobs as a suspend lambda over a CoroutineScope, and the job is
 * picked by which constructor built it. Restore mode passes fileName to the view model's
 * restoreAppInfo and posts the result. Backup mode gathers the bookshelf list and the archived
 * books, turns them into JSON, writes them under the backup directory and posts whether the write
 * succeeded. Results reach observers only through the view model's LiveData.
 */
package feature.backup

import com.bumptech.glide.c_2
import com.google.gson.GsonBuilder
import com.teltavik.reader.libraries.model.data.BookWrapperList
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.setting.viewmodel.BlBookshelfBackupViewModel
import database.AppGlobals
import app.json.TypedJsonAdapter
import kotlinx.coroutines.CoroutineScope

class BackupRestoreCoroutine : suspend (CoroutineScope) -> Unit {
    val viewModel: BlBookshelfBackupViewModel
    val mode: Int
    val fileName: String?

    /** Restores the app info from the backup file [fileName]. */
    constructor(viewModel: BlBookshelfBackupViewModel, fileName: String?) {
        this.mode = 0
        this.viewModel = viewModel
        this.fileName = fileName
    }

    /** Writes the bookshelf and the archived books to the backup file [fileName]. */
    constructor(fileName: String?, viewModel: BlBookshelfBackupViewModel) {
        this.mode = 1
        this.fileName = fileName
        this.viewModel = viewModel
    }

    /**
     * The scope argument is not used; mode 0 restores and every other value backs up.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                viewModel._mRestoreBackupBookInfos.postValue(
                    viewModel.restoreAppInfo(
                        fileName!!
                    )
                )
            }

            else -> {
                var isSuccess = false
                val bookWrapperList = BookWrapperList()
                // ArrayList copies the returned list into the wrapper.
                bookWrapperList.bookWrappers =
                    ArrayList(AppProvider.getMiBookManager().bookshelf().getBookList())
                val bookshelfManager = AppProvider.getMiBookManager().bookshelf()
                val archiveBooks = ArrayList<Book>()
                bookshelfManager.getArchiveDatabase()!!.queryArchiveBooks(archiveBooks, null, null)
                bookWrapperList.archiveBooks = ArrayList(archiveBooks)
                // Book values go through TypedJsonAdapter instead of Gson's default reflection.
                val json = GsonBuilder()
                    .registerTypeAdapter(Book::class.java, TypedJsonAdapter())
                    .create()
                    .toJson(bookWrapperList)
                try {
                    // fileName is appended to the directory string with no separator added here.
                    c_2.J(AppGlobals.getBackupDir() + fileName, json)
                    isSuccess = true
                } catch (ignored: Exception) {
                }
                // Any exception from the write leaves isSuccess false, and that false is posted
                // the same way a success would be.
                viewModel._mBackupBookShelfLiveData.postValue(isSuccess)
            }
        }
    }
}
