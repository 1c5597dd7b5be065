/*
 * Pairs a page index with the books shown on that page.
 */
package talvetix.adapter

import com.teltavik.reader.libraries.model.data.TYBookItem

data class ScrollPage(
    val pageIndex: Int,
    val books: List<TYBookItem>,
)
