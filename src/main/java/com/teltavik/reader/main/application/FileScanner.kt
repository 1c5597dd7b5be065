/*
 * Looks for files of the given extensions under a folder, level by level down to a depth, on a
 * background thread (hidden entries are skipped; fonts of the system are left out). The files
 * found go into the caller's list on the main thread, when the walk ends (and the callback hears
 * of it there) or when stop() ends it early.
 */
package com.teltavik.reader.main.application

import android.os.Handler
import android.os.Looper
import app.barcode.BarcodeWriter
import com.teltavik.reader.main.data.BlFileInfo
import com.teltavik.reader.main.data.BlTypefaceItem
import filter.ExtensionFileFilter
import java.io.File
import java.io.IOException
import kotlin.concurrent.thread

class FileScanner {

    fun interface Callback {
        /** The walk of [rootPath] ended: [fileCount] files found in [dirCount] folders, [maxDepth] levels deep at most. */
        fun onScanFinished(rootPath: String, fileCount: Int, dirCount: Int, maxDepth: Int)
    }

    private class Scan(val files: MutableList<BlFileInfo>) {
        val found = ArrayList<BlFileInfo>()
        @Volatile var stopped = false
    }

    private val handler = Handler(Looper.getMainLooper())
    private var current: Scan? = null

    /** Starts a new walk of [rootPath] (a running one is stopped first); [files] gets what it finds. */
    fun start(rootPath: String, files: MutableList<BlFileInfo>, maxDepth: Int, types: Array<String>?, callback: Callback) {
        stop()
        val scan = Scan(files)
        current = scan
        thread(name = "FileScanner") {
            val filter = ExtensionFileFilter(types ?: emptyArray())
            val pending = ArrayDeque<Pair<File, Int>>()
            pending.add(File(rootPath) to 0)
            var dirCount = 0
            while (pending.isNotEmpty() && !scan.stopped) {
                val (dir, depth) = pending.removeFirst()
                val entries = dir.listFiles(filter) ?: continue
                dirCount++
                for (file in entries) {
                    if (file.isDirectory) {
                        if (depth < maxDepth) pending.add(file to depth + 1)
                    } else {
                        val info = fileInfo(file)
                        if (!BlTypefaceItem.isDefaultTypeface(info.filePath)) synchronized(scan) { scan.found.add(info) }
                    }
                }
            }
            handler.post {
                if (current === scan) {
                    current = null
                    scan.files.addAll(scan.found)
                    callback.onScanFinished(rootPath, scan.found.size, dirCount, maxDepth)
                }
            }
        }
    }

    /** Ends the running walk, if any; the files found so far go into its list. */
    fun stop() {
        val scan = current ?: return
        current = null
        scan.stopped = true
        synchronized(scan) { scan.files.addAll(scan.found) }
    }

    private fun fileInfo(file: File): BlFileInfo {
        val info = BlFileInfo()
        info.fileName = file.name
        info.filePath = try {
            file.canonicalPath
        } catch (e: IOException) {
            file.absolutePath
        }
        info.fileSize = BarcodeWriter.formatSize(file.length())
        info.fileDate = BarcodeWriter.formatLastModified(file)
        return info
    }
}
