/*
 * Routes the author book list response into BlBookViewModel, posting the list on success and null
 * on failure.
 */
package app.book2

import android.support.v4.media.session.b_2
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.book.viewmodel.BlBookViewModel

class AuthorBookListCallback(
    private val viewModel: BlBookViewModel,
    private val authorId: String?,
) : b_2() {
    override fun s(items: List<*>?) {}

    override fun t(items: List<*>?) {
        val authorBooks = items?.toMutableList()
        // authorId must be non-null here or !! throws; the same list instance handed to
        // tideUpBookList is the one posted, and null items post null.
        viewModel.tideUpBookList(authorBooks, authorId!!)
        viewModel._mAuthorBookListLiveData.postValue(authorBooks)
    }

    override fun u(error: BlErrorResult) {
        viewModel._mAuthorBookListLiveData.postValue(null)
    }
}
