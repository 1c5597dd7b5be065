/*
 * A row of the ranked book lists: a book, or (without one) the header row with the rank type
 * (bookType), the selected status tab (categoryStatus) and the word-count filter (numberPosition).
 */
package app.bookitem

import com.teltavik.reader.libraries.model.data.TYBookItem

data class BookItemData(
    val bookItem: TYBookItem? = null,
    val bookType: Int? = null,
    val categoryStatus: Int? = null,
    val numberPosition: Int? = null
)
