/*
 * The size of the app's cache (internal, and external when mounted) and its display text.
 */
package cache

import android.content.Context
import android.os.Environment
import app.barcode.BarcodeWriter
import java.io.File

object CacheUtils {
    @JvmStatic
    fun getCacheSize(context: Context): Long {
        var size = sizeOf(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            size += sizeOf(context.externalCacheDir)
        }
        return size
    }

    /** For example 1536 as "1.50KB"; the same format as BarcodeWriter.formatSize. */
    @JvmStatic
    fun formatSize(size: Long): String = BarcodeWriter.formatSize(size)

    private fun sizeOf(dir: File?): Long =
        dir?.walkTopDown()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L
}
