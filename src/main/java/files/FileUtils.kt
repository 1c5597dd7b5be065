/*
 * File helpers.
 */
package files

import java.io.File

object FileUtils {
    /** Deletes everything inside [dir], keeping the directory itself. */
    @JvmStatic
    fun deleteContents(dir: File?) {
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }
}
