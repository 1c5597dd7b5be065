/*
 * Opens the reader on a book at a chapter and position (the listening screen's "read" button);
 * the same start as up.BookNavigator.startReading.
 */
package app.reader

import android.app.Activity
import com.teltavik.reader.libraries.model.data.abs.Book

object BookNavigator {
    @JvmStatic
    fun openReader(
        activity: Activity?, book: Book?, chapterIndex: Int?, contentPosition: Int?,
        contentLength: Int?, recordFirst: Boolean
    ) = up.BookNavigator.startReading(activity, book, chapterIndex, contentPosition, contentLength, recordFirst)
}
