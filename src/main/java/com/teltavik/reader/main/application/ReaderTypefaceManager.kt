/*
 * The reader's own typeface: a font file chosen by the user (its path saved under
 * "TYPEFACE_DIRECTORY_RECORE"), loaded once and handed to the text views; null means the system
 * font. Imported font files are copied into the app's typeface folder.
 */
package com.teltavik.reader.main.application

import android.content.Context
import android.graphics.Typeface
import com.facebook.appevents.m_2
import com.teltavik.reader.main.data.BlTypefaceItem
import com.teltavik.reader.main.di.AppProvider
import database.AppGlobals
import java.io.File

object ReaderTypefaceManager {

    /** Path of the chosen font file; null or empty for the system font. */
    var typefaceDirectory: String? = null

    private var typeface: Typeface? = null
    private var loaded = false

    /** (Re)loads the chosen font file; [notify] is the callers' flag for telling views. */
    fun loadTypeface(context: Context, notify: Boolean) {
        val path = typefaceDirectory ?: m_2.p(context, "TYPEFACE_DIRECTORY_RECORE").also { typefaceDirectory = it }
        typeface = if (!path.isNullOrEmpty() && File(path).exists()) {
            try {
                Typeface.createFromFile(path)
            } catch (e: RuntimeException) {
                null
            }
        } else {
            null
        }
        loaded = true
    }

    fun currentTypeface(): Typeface? {
        if (!loaded) loadTypeface(AppProvider.getAppContext(), false)
        return typeface
    }

    /** Copies the font files at [paths] into the app's typeface folder. */
    fun importTypefaces(paths: List<String>) {
        val dir = AppGlobals.typefaceDir()
        for (path in paths) {
            val source = File(path)
            if (source.isFile) {
                source.copyTo(File(dir, source.name), overwrite = true)
            }
        }
    }

    /** Path of the chosen font file, read from the preferences on first use. */
    val currentTypefacePath: String?
        get() = typefaceDirectory ?: m_2.p(AppProvider.getAppContext(), "TYPEFACE_DIRECTORY_RECORE").also { typefaceDirectory = it }

    /** True while no font file is chosen, so the system font is used. */
    val isDefaultTypeface: Boolean get() = currentTypefacePath.isNullOrEmpty()

    /** The font files imported into the app's typeface folder, named after their files. */
    val customFonts: List<BlTypefaceItem>
        get() = File(AppGlobals.typefaceDir()).listFiles()?.filter { it.isFile }?.map { file ->
            BlTypefaceItem().apply {
                name = file.nameWithoutExtension
                filePath = file.absolutePath
            }
        } ?: emptyList()

    /** The chosen font's path; "" for the system font. */
    val mTypeface: String get() = currentTypefacePath ?: ""

    /** The system font. */
    val defaultTypeface: String get() = ""

    /**
     * Whether [path] is a members-only font. None is here: the fonts are the system font and files
     * the user imported, and the VIP rights list no fonts.
     */
    fun isVipTypeface(path: String?): Boolean = false

    /** Makes [path] the reading font ("" for the system font) and loads it; [notify] as in loadTypeface. */
    fun applyTypeface(path: String, notify: Boolean) {
        val context = AppProvider.getAppContext()
        m_2.w(context, "TYPEFACE_DIRECTORY_RECORE", path)
        typefaceDirectory = path
        loadTypeface(context, notify)
    }
}
