/*
 * Adds local files picked on the scan screens one after the other through importOne (a book to the
 * shelf, a font to the app's typefaces), telling progressChangeCallback (index, total) after each
 * file and onFinishCallback once all are done.
 */
package com.teltavik.reader.main.mvvm.local.fragment

import com.teltavik.reader.main.data.BlFileInfo

class LocalImportHelper(private val importOne: (String) -> Unit) {

    /** Imports the files of [files]; [source] says where they were found (1: the phone scan), the import is the same. */
    fun importData(files: Collection<BlFileInfo>, source: Int, onFinishCallback: () -> Unit, progressChangeCallback: (Int, Int) -> Unit) =
        importPaths(files.map { it.filePath }, onFinishCallback, progressChangeCallback)

    fun importPaths(paths: List<String?>, onFinishCallback: () -> Unit, progressChangeCallback: (Int, Int) -> Unit) {
        paths.forEachIndexed { index, path ->
            if (path != null) importOne(path)
            progressChangeCallback(index, paths.size)
        }
        onFinishCallback()
    }
}
