/*
 * Orderings packed into one comparator; kind picks which: 3 shelf books (pinned first, then the most recently
 * read), 8 scanned files (folders first, then by name), 13 bookmarks of one chapter (by position), 14 search
 * tags (most users first).
 */
package androidx.compose.animation

import com.teltavik.reader.libraries.model.data.BookWrapper
import com.teltavik.reader.libraries.model.data.MiBookMark
import com.teltavik.reader.main.data.BlFileInfo
import com.teltavik.reader.main.data.book.BlTYSearchTag

class t0(@JvmField val kind: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        3 -> {
            val x = (a as BookWrapper).item
            val y = (b as BookWrapper).item
            val top = compareValues(y?.isFlagTop ?: false, x?.isFlagTop ?: false)
            if (top != 0) top else compareValues(y?.lastReadingTime ?: 0L, x?.lastReadingTime ?: 0L)
        }
        8 -> {
            val x = a as BlFileInfo
            val y = b as BlFileInfo
            val dirs = compareValues(y.fileDate == DIRECTORY, x.fileDate == DIRECTORY)
            if (dirs != 0) dirs else String.CASE_INSENSITIVE_ORDER.compare(x.fileName ?: "", y.fileName ?: "")
        }
        13 -> compareValues((a as MiBookMark).contentPos ?: 0, (b as MiBookMark).contentPos ?: 0)
        14 -> compareValues((b as BlTYSearchTag).userCount ?: 0, (a as BlTYSearchTag).userCount ?: 0)
        else -> throw IllegalArgumentException("kind $kind")
    }

    private companion object {
        /** What the directory scan puts in fileDate for a folder. */
        const val DIRECTORY = "MIBOOK_DIRECTORY"
    }
}
