/*
 * Posts a status to one of the backup view model's LiveData streams, chosen by the mode given at
 * construction, and ignores its input. Mode 0 posts false to the restore result and mode 1 posts
 * false to the backup result. Mode 2 scans the backup directory for entries accepted by
 * BackupFileFilter(0) and posts their details. Any other mode posts null to the file list.
 */
package feature.backup

import com.teltavik.reader.main.data.BlFileInfo
import com.teltavik.reader.main.mvvm.setting.viewmodel.BlBookshelfBackupViewModel
import database.AppGlobals
import app.barcode.BarcodeWriter.Companion as FormatUtils
import java.io.File

/**
 * Modes 0, 1 and 3 report a failure for an error result; mode 2 lists the
 * backup files as a coroutine body.
 */
class BackupStatusCoroutine : suspend (Any?) -> Unit {
    val viewModel: BlBookshelfBackupViewModel
    val mode: Int

    constructor(viewModel: BlBookshelfBackupViewModel, mode: Int) {
        this.mode = mode
        this.viewModel = viewModel
    }

    override suspend fun invoke(input: Any?) {
        when (mode) {
            0 -> viewModel._mRestoreBackupBookInfos.postValue(false)
            1 -> viewModel._mBackupBookShelfLiveData.postValue(false)
            2 -> {
                val baseDir = AppGlobals.getBackupDir()
                val files = File(baseDir).listFiles(BackupFileFilter(0))
                // listFiles returns null when the path is not a readable directory; both that case
                // and an empty array post null instead of a list.
                if (files != null && files.size != 0) {
                    val blFileInfos: ArrayList<BlFileInfo> =
                        ArrayList<BlFileInfo>(files.size)
                    for (i in files.indices) {
                        val file = files[i]
                        // Matching directories are skipped, so the posted list can be empty even
                        // when files is not.
                        if (!file.isFile()) continue
                        val filePath = file.getAbsolutePath()
                        val fileLength = FormatUtils.getFileLength(file)
                        val fileSize = FormatUtils.formatSize(fileLength)
                        val fileInfo = BlFileInfo()
                        fileInfo.fileName = file.getName()
                        fileInfo.filePath = filePath
                        fileInfo.fileSize = fileSize
                        fileInfo.fileDate = FormatUtils.formatLastModified(file)
                        fileInfo.isChecked = false
                        blFileInfos.add(fileInfo)
                    }
                    viewModel._mBackUpFileListLiveData.postValue(blFileInfos)
                } else {
                    viewModel._mBackUpFileListLiveData.postValue(null)
                }
            }

            else -> viewModel._mBackUpFileListLiveData.postValue(null)
        }
    }
}
