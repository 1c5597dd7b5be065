/*
 * Opens a loaded book in the reader (the local-book import's last step); hands on to
 * navigation.BookNavigator.
 */
package app.common

import android.app.Activity
import com.teltavik.reader.libraries.model.data.abs.Book

object Utils {
    @JvmStatic
    fun openBook(activity: Activity?, book: Book?) = navigation.BookNavigator.openBook(activity, book)
}
