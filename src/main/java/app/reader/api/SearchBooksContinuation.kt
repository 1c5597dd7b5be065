/*
 * Packs a search request into a suspend lambda on CoroutineScope; the searchBooks call happens
 * only when the lambda runs, so its caller decides the scope and timing.
 */
package app.reader.api

import com.teltavik.reader.libraries.model.data.TYSearchBookList
import com.teltavik.reader.libraries.support.libcomm.parser.BlHttpResult
import kotlinx.coroutines.CoroutineScope

fun BookService.searchBooksContinuation(
    sourceName: String,
    sourceId: String,
    keywords: String,
    page: Int,
    pageSize: Int,
    ctype: Int,
    searchType: Int,
): suspend CoroutineScope.() -> BlHttpResult<TYSearchBookList>? = {
    searchBooks(sourceName, sourceId, keywords, page, pageSize, ctype, searchType)
}
