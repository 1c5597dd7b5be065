/*
 * Hears a tap on a search suggestion row: the suggested book (null when the row has none) and the
 * keyword it was suggested for.
 */
package app.ui.holder

import com.teltavik.reader.libraries.model.data.TYBookItem

interface SearchRecommendListener {
    fun onBookClick(book: TYBookItem?, keyword: String)
}
