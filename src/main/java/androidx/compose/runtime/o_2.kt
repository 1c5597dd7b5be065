/*
 * A dialog's confirm action. Kind 2 (a shelf row, the activity, a callback): the row's book leaves
 * the shelf (its stored row and cache, its place in the list, its source key), then the callback runs.
 */
package androidx.compose.runtime

import com.teltavik.reader.libraries.model.data.BookWrapper
import com.teltavik.reader.main.di.AppProvider

class o_2(val kind: Int, val first: Any?, val second: Any?, val third: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val bookWrapper = first as BookWrapper
        val shelf = AppProvider.getMiBookManager().bookshelf()
        if (shelf.removeBook(bookWrapper)) {
            shelf.getBookList().remove(bookWrapper)
            shelf.getSourceMap()!!.remove(bookWrapper.item.sourceString)
        }
        (third as () -> Unit).invoke()
    }
}
