/*
 * Stores the params, category, one spilled value, the last result and a label between calls, and
 * invokeSuspend re-enters searchBooksByCategory with the stored params.
 */
package app.book2

import com.teltavik.reader.main.data.book.BlYWCategory
import com.teltavik.reader.main.mvvm.book.viewmodel.BlSearchViewModel
import com.teltavik.reader.main.mvvm.net.request.BlYWCategoryBookListParams

// Holds the suspended state of searchBooksByCategory and resumes it.
internal class SearchCategoryContinuation(
    private val viewModel: BlSearchViewModel
) {
    var params: BlYWCategoryBookListParams? = null
    var category: BlYWCategory? = null
    var spilledLocal: Any? = null
    var result: Any? = null
    var label: Int = 0

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit keeps the low bits, so label 2 becomes Int.MIN_VALUE + 2; the view
        // model is then re-entered with the stored params.
        this.label = this.label or Int.MIN_VALUE
        return viewModel.searchBooksByCategory(params)
    }
}
