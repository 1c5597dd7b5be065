/*
 * Extracts a typeface archive into the app's typeface directory and reports the outcome to a
 * typeface row and its fragment. unzip does the extraction on the calling thread, wraps the first
 * extracted file or an error in a FileMiniCallResponse, and passes it to handleResult through
 * GroupScopes in the "main" group. On success the item is marked finished, the reader switches to
 * the item's typeface folder if it exists, and onFinish runs; on failure the item is marked
 * failed. In both cases the fragment's unzipTask is cleared.
 */
package reader.ui

import android.content.Context
import android.util.Log
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlItemReadingTypeFaceBinding
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.data.BlTypefaceItem
import com.teltavik.reader.main.di.AppProvider
import app.scope.GroupScopes
import java.io.File
import java.util.zip.ZipFile
import na.FileMiniCallResponse
import database.AppGlobals

class UnzipTypefaceTask(srcZipPath: String?,
                        adapter: HomepageFragment,
                        item: BlTypefaceItem,
                        binding: BlItemReadingTypeFaceBinding?,
                        context: Context,
                        callback: Function0<Unit>) {
    val srcZipPath = srcZipPath
    val item = item
    val typefaceBinding = binding
    val context = context
    val adapter = adapter
    val onFinish = callback

    fun unzip(){
        val destDirPath = AppGlobals.typefaceDir()
        // A blank source or destination path becomes null, which skips extraction and leads to the
        // failure response below.
        val srcZip = if(srcZipPath.isNullOrBlank()) null else File(srcZipPath)
        val destDir = if(destDirPath.isNullOrBlank()) null else File(destDirPath)

        val handleResult : (FileMiniCallResponse<File?>) ->Unit = {
            if (it.isSuccess){
                val file = it.data as File?
                adapter.unzipTask = null
                // faceStatus 0 marks a finished typeface here, while the failure branch sets 3.
                item.faceStatus = 0
                typefaceBinding?.typefaceStatus?.text = context.getString(R.string.unzip_finish)
                HomepageFragment.updateTypefaceStatus(
                    typefaceBinding,
                    item,
                    null
                )
                val filePath = item.filePath
                // The typeface is applied, and onFinish called, only when item.filePath exists on
                // disk; the list is refreshed whether or not it does.
                if (File(filePath).exists()){
                    AppProvider.readerTypefaceManager.typefaceDirectory = filePath
                    com.facebook.appevents.m_2.w(context,"TYPEFACE_DIRECTORY_RECORE",filePath)
                    AppProvider.readerTypefaceManager.loadTypeface(context,false)
                    onFinish()
                }
                adapter.notifyDataSetChanged()
            }

            if (!it.isSuccess && it.error != null){
                adapter.unzipTask = null
                item.faceStatus = 3
                typefaceBinding?.typefaceStatus?.text = context.getString(R.string.unzip_failed)
                HomepageFragment.updateTypefaceStatus(
                    typefaceBinding,
                    item,
                    null
                )
            }
        }

        // Extract the archive into the typeface directory, skipping entries that would escape it
        var unzippedFiles: ArrayList<File>? = null
        if (srcZip != null && destDir != null) {
            val files = ArrayList<File>()
            unzippedFiles = files
            try {
            ZipFile(srcZip).use { zipFile ->
                val entries = zipFile.entries()
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    val entryName = entry.name.replace("\\", "/")
                    if (entryName.contains("../")) {
                        Log.e("ZipUtils", "entryName: $entryName is dangerous!")
                        continue
                    }
                    // Extraction stops at the first entry for which this call returns false, and
                    // files already added to the list are kept.
                    if (!com.google.android.play.core.appupdate.c_2.y(destDir, files, zipFile, entry, entryName)) {
                        break
                    }
                }
            }
            } catch (e: Exception) {
                Log.e("ZipUtils", "unzip failed", e)
                unzippedFiles = null
            }
        }
        // Success depends on at least one file having been extracted without an error. For example,
        // an archive whose only entries contain "../" yields an empty list and therefore the failure
        // response with code -1.
        val firstFile = unzippedFiles?.getOrNull(0)
        val miniCallResult = if (firstFile != null) FileMiniCallResponse<File?>(17, firstFile, null) else FileMiniCallResponse<File?>(17, null, BlErrorResult(-1, "解压失败"))
        GroupScopes.launchInGroup("main", { handleResult(miniCallResult) }, GroupScopes.defaultContext)
    }
}
