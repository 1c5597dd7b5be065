/*
 * Filters backup-directory entries: mode 0 accepts names ending in .tbs, and every other mode
 * defers to vd_2.a.
 */
package feature.backup

import com.inmobi.media.vd_2
import java.io.File
import java.io.FileFilter

class BackupFileFilter : FileFilter {

    val mode: Int

    constructor(mode: Int) {
        this.mode = mode
    }

    override fun accept(file: File): Boolean {
        when (mode) {
            // Bookshelf backup files
            0 -> return file.name.endsWith(".tbs")
        }

        return vd_2.a(file)
    }
}
