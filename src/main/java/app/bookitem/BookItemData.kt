/*
 * A row of the ranked book lists: a book, or (without one) a section title named by bookType.
 */
package app.bookitem

import com.teltavik.reader.libraries.model.data.TYBookItem

data class BookItemData(val bookItem: TYBookItem? = null, val bookType: String? = null)
