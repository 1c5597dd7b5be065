/*
 * Starts two requests at once in the given scope, waits for both, and posts them together in a
 * single value, so observers get one update rather than two.
 */
package app.book2

import com.facebook.appevents.m_2
import com.teltavik.reader.main.data.book.BlYWCategoryBookList
import com.teltavik.reader.main.mvvm.book.viewmodel.BlSearchViewModel
import com.teltavik.reader.main.mvvm.net.request.BlSearchBooksParams
import com.teltavik.reader.main.mvvm.net.request.BlYWCategoryBookListParams
import com.teltavik.reader.main.mvvm.net.result.BlSearchBooksResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

// Runs the book search and the category book list request in parallel and posts both results together.
internal class SearchBooksAndCategoryLambda(
    private val viewModel: BlSearchViewModel,
    private val params: BlSearchBooksParams,
    private val booksValue: Boolean,
    private val sign: BlYWCategoryBookListParams,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Category, tag and tag freetype are reset to null before either request is launched.
        viewModel.searchCategoryTag = null
        viewModel.searchCategoryTagFreetype = null
        viewModel.searchCategory = null
        // Both async blocks start immediately, so the two requests overlap, and an exception in
        // either one is rethrown by its await and ends invoke.
        val deferred1: Deferred<*> = scope.async { viewModel.mDataRepository.searchBooks(m_2.D(params)) }
        val deferred2: Deferred<*> = scope.async { viewModel.searchBooksByCategory(sign) }
        // Awaiting the search first does not serialize the work, because deferred2 is already
        // running; each result is cast to its expected type.
        val searchResult = deferred1.await() as BlSearchBooksResult
        val categoryResult = deferred2.await() as BlYWCategoryBookList
        // The pair holds the category list first and the search result second.
        viewModel._mSearchBooksResultLiveData.postValue(Pair(categoryResult, searchResult))
    }
}
