/*
 * The search request a book source runs for SearchTask: the keywords, the page (offset) and page
 * size, the channel (sourceType as ctype) and the search type, sent to authopt/ty/search_books
 * through BookService with the source's Retrofit; the answer is a TYSearchBookList.
 */
package app.async

import app.http.HttpCall
import app.network2.ApiClient
import app.reader.api.BookService
import com.teltavik.reader.libraries.support.libcomm.parser.BlHttpResult
import kotlinx.coroutines.runBlocking
import reader.source.SqliteBookCache

class BookFriendsItemViewHolder(
    @JvmField val source: SqliteBookCache,
    @JvmField val type: String?,
    @JvmField val query: String?,
    @JvmField val sourceType: Int,
    @JvmField val offset: Int,
    @JvmField val size: Int,
    @JvmField val mode: Int,
) : HttpCall {
    override fun execute(): BlHttpResult<*>? = runBlocking {
        ApiClient.getInstance().getRetrofit().create(BookService::class.java)
            .searchBooks(null, null, query, offset, size, sourceType, type?.toIntOrNull() ?: 0)
    }
}
