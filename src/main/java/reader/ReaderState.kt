/*
 * The chapter content last loaded for the reader and the position (a character offset within it)
 * to open it at.
 */
package reader

import com.teltavik.reader.libraries.model.data.abs.ChapterContent

object ReaderState {

    @JvmStatic
    var chapterContent: ChapterContent? = null

    @JvmStatic
    var position: Int = 0
}
