/*
 * Holds a book item and its type, plus an optional category status, position and title, for
 * display.
 */
package app.bookitem

import com.teltavik.reader.libraries.model.data.TYBookItem

data class ItemData(
    val bookItem: TYBookItem?,
    val bType: Int?,
    val categoryStatus: Int? = null,
    val numberPosition: Int? = null,
    val title: String? = null
)
