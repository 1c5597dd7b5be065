/*
 * Handles the three buttons of the cover switch screen through one click listener whose type picks
 * the action: confirming the chosen cover, clearing the title field, or searching by the typed
 * title. All three work through the binding and state of the activity passed in. A search clears
 * the activity's coverResults before starting a new request whose callback is built on that
 * activity.
 */
package app.search2

import android.text.TextUtils
import android.view.View

import com.teltavik.reader.databinding.BlActivityCoverSwitchBinding
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.book.activity.BlCoverSwitchActivity

import app.tts.util.AppUtils
import booklist.BookListCallback

class CoverSwitchClickListener(
    val activity: BlCoverSwitchActivity,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (this.type) {
            0 -> {
                val etBookName = (this.activity.mViewBinding as BlActivityCoverSwitchBinding).etBookName
                AppUtils.hideKeyboard(etBookName)
                val adapter = this.activity.coverAdapter
                // The selected item's cover is written to both the book and the wrapper's item,
                // then the book is updated through its source manager and the wrapper is saved to
                // the book store. An empty cover list shows a failure toast instead, and in both
                // cases the activity then finishes.
                if (adapter != null && adapter.items.size > 0) {
                    val book = adapter.items[adapter.selectedIndex] as? Book
                    val cover = book?.cover
                    val bookDetaultInfo = this.activity.book
                    if (bookDetaultInfo != null) {
                        bookDetaultInfo.cover = cover
                    }
                    
                    val bookWrapper = this.activity.bookWrapper
                    bookWrapper?.item?.let { item ->
                        item.coverUrl = cover
                    }

                    this.activity.book?.let { bookInfo ->
                        val detailManager = AppProvider.miBookManager.getBookSource(bookInfo)
                        detailManager?.getCatalog()?.insertRecord(bookInfo)
                    }
                    
                    this.activity.bookWrapper?.let { wrapper ->
                        val bookStore = AppProvider.miBookManager.bookshelf()
                        bookStore.updateBookItem(wrapper)
                    }
                } else {
                    this.activity.showToast("封面更换失败")
                }
                this.activity.finish()
            }
            1 -> {
                (this.activity.mViewBinding as BlActivityCoverSwitchBinding).etBookName.setText("")
            }
            else -> {
                val text = (this.activity.mViewBinding as BlActivityCoverSwitchBinding).etBookName.text.toString()
                // An empty title only shows a toast. Otherwise the keyboard is hidden, the keyword
                // stored and earlier results cleared before searchBooks runs, so old covers never
                // mix with new ones.
                if (TextUtils.isEmpty(text)) {
                    this.activity.showToast("书名不能为空")
                } else {
                    val etBookName2 = (this.activity.mViewBinding as BlActivityCoverSwitchBinding).etBookName
                    AppUtils.hideKeyboard(etBookName2)
                    this.activity.searchKeyword = text
                    this.activity.coverResults.clear()
                    AppProvider.miBookManager.searchBooks(text, 0, 0, BookListCallback(this.activity, 1), "", "")
                }
            }
        }
    }
}
