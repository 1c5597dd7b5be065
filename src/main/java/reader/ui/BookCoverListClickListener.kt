/*
 * Handles taps in a BookRankAdapter list row by type. Types 0 and 1 open the row's book, and any
 * other type adds it to the bookshelf. Every branch finds the book in adapter.items by the
 * holder's current binding position and ignores the tap when that position is out of range. The
 * shelf branch logs an event, updates the book's inBookStore flag and the row label, and reaches
 * its Activity and toast host through a BlReadingExitRecommendDialogFragment it gets from the
 * adapter.
 */
package reader.ui

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.popup2.BookRankAdapter
import app.ui.common.TipDialog
import com.google.android.gms.internal.ads.ew
import com.teltavik.reader.databinding.BlBookCoverReadingListItemBinding
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.main.application.AppChapterLog
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.dialog.BlReadingExitRecommendDialogFragment
import id.StringUtils
import up.BookNavigator

class BookCoverListClickListener(
    @JvmField val holder: BookCoverListHolder,
    @JvmField val adapter: BookRankAdapter,
    @JvmField val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.type) {
            0 -> {
                val position = holder.getBindingAdapterPosition()
                if (position < adapter.getItemCount() && position >= 0) {
                    // A null items list, or a missing index, yields a null item, which is passed
                    // to openBookItem as is.
                    val item = (adapter.items as ArrayList<*>?)?.getOrNull(position) as TYBookItem?
                    val activity = holder.context as? Activity
                    if (activity != null) {
                        BookNavigator.openBookItem(activity, item)
                    }
                }
            }


            1 -> {
                val position = holder.getBindingAdapterPosition()
                if (position < adapter.getItemCount() && position >= 0) {
                    val item = (adapter.items as ArrayList<*>?)?.getOrNull(position) as TYBookItem?
                    val activity = holder.context as? Activity
                    if (activity != null) {
                        BookNavigator.openBookItem(activity, item)
                    }
                }
            }

            else -> {
                val position = holder.getBindingAdapterPosition()
                val binding: BlBookCoverReadingListItemBinding = holder.binding
                if (position < adapter.getItemCount() && position >= 0) {
                    val item = (adapter.items as ArrayList<*>?)?.getOrNull(position) as TYBookItem?
                    val addBookshelfView: View = binding.llAddBookshelf
                    val tvAddBookShelf: TextView = binding.tvAddShelf
                    // The button is disabled and dimmed to half opacity before anything else, so
                    // repeated taps do nothing. It stays disabled even if differOrSelected is
                    // null.
                    addBookshelfView.isEnabled = false
                    addBookshelfView.setAlpha(0.5f)
                    // Without differOrSelected there is no fragment to take the Activity and toast
                    // host from, so nothing is added.
                    val bookRankAdapter = adapter.differOrSelected as ew?
                    if (bookRankAdapter != null) {
                        // The b of differOrSelected is cast to the dialog fragment. Its context
                        // supplies the Activity passed to addToBookshelf, and its activity hosts
                        // the toast.
                        val dialog: Fragment = bookRankAdapter.b as BlReadingExitRecommendDialogFragment
                        val activity = (dialog.getContext() as? Activity)
                        AppChapterLog.logEvent(
                            3, 0,
                            item?.sourceName,
                            240,
                            item?.sourceId,
                            item?.recommendId
                        )
                        AppProvider.getMiBookManager()
                            .addToBookshelf(activity, item)
                        // Marks the in-memory book as shelved, so code reading this item
                        // afterwards sees the new state.
                        item?.setInBookStore(true)
                        TipDialog.showSystemToast(dialog.activity, "已加入书架")
                        tvAddBookShelf.text = StringUtils.localize("已在书架")
                    }
                }
            }
        }
    }
}
