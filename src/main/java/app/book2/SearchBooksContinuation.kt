/*
 * Keeps six spilled values, the last result and a label between calls of searchBooksByCategory,
 * and invokeSuspend records the new result and re-enters the view model with a null argument.
 */
package app.book2

import com.teltavik.reader.main.mvvm.book.viewmodel.BlSearchViewModel

// Holds the suspended state of searchBooksByCategory and resumes it.
internal class SearchBooksContinuation(
    private val viewModel: BlSearchViewModel
) {
    var spilledLocal0: Any? = null
    var spilledLocal1: Any? = null
    var spilledLocal2: Any? = null
    var spilledLocal3: Any? = null
    var spilledLocal4: Any? = null
    var spilledLocal5: Any? = null
    var result: Any? = null
    var label: Int = 0

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Only the sign bit changes, so label 1 becomes Int.MIN_VALUE + 1.
        this.label = this.label or Int.MIN_VALUE
        return viewModel.searchBooksByCategory(null)
    }
}
