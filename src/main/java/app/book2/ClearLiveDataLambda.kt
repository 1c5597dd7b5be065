/*
 * Posts null to one view model live data, and observers get it on the main thread; the error
 * argument is never read.
 */
package app.book2

import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.book.viewmodel.BlBookViewModel

// Clears the live data selected by kind after a failed request.
internal class ClearLiveDataLambda(
    private val kind: Int,
    private val viewModel: BlBookViewModel,
) : suspend (BlErrorResult) -> Unit {

    override suspend fun invoke(error: BlErrorResult) {
        // Kind 0 picks chapter content, and any other value, including negatives, picks the
        // recommended book list.
        when (kind) {
            0 -> viewModel._mChapterContentLiveData.postValue(null)
            else -> viewModel._mRecommendBookListLiveData.postValue(null)
        }
    }
}
