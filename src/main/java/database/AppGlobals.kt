/*
 * The app's directories under its external files folder, each returned as a path ending in the
 * separator and created on first use: storage (with named sub-folders such as themes and reader
 * backgrounds), backups, downloads and imported typefaces.
 */
package database

import android.content.Context
import com.teltavik.reader.main.di.AppProvider
import java.io.File

object AppGlobals {

    @JvmStatic
    val instance: AppGlobals
        get() = this

    @JvmStatic
    val applicationContext: Context
        get() = AppProvider.getAppContext()

    /** Folder of the chapter caches inside the external files folder. */
    const val externalDirName = "cache"

    /** Folder of the app's stored data inside the external files folder. */
    const val storageDirName = "storage"

    private fun dir(path: String?): String {
        val file = File(path ?: "")
        if (!file.exists()) file.mkdirs()
        return file.absolutePath + File.separator
    }

    @JvmStatic
    fun getStorageDir(): String = dir(applicationContext.getExternalFilesDir(storageDirName)?.path)

    /** A named folder inside the storage folder. */
    @JvmStatic
    fun b(name: String): String = dir(getStorageDir() + name)

    /** Folder of downloaded reader backgrounds. */
    @JvmStatic
    fun e(): String = b("backgrounds")

    @JvmStatic
    fun getBackupDir(): String = b("backup")

    @JvmStatic
    fun typefaceDir(): String = b("typefaces")

    @JvmStatic
    fun getDownloadDir(): String = dir(applicationContext.getExternalFilesDir("download")?.path)
}
