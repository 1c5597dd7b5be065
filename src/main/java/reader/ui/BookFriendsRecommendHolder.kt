/*
 * Binds one recommended-book row in the book friends list. Taps on the row or on its cover open
 * that book's detail page. The two shelf buttons share FriendsRecommendClickListener and differ
 * only by action index 0 or 1. The book is read from the adapter at click time, not stored in the
 * holder.
 */
package reader.ui

import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import bookfriends.BookFriendsAdapter
import com.teltavik.reader.databinding.BlItemBookFriendsRecommendBinding
import com.teltavik.reader.libraries.model.data.TYBookItem
import up.BookNavigator

class BookFriendsRecommendHolder(
    val adapter: BookFriendsAdapter,
    val binding: BlItemBookFriendsRecommendBinding
) : RecyclerView.ViewHolder(binding.root) {
    val context: Context = binding.root.context

    init {
        binding.root.setOnClickListener {
            openItemDetail()
        }
        binding.bookCover.setOnClickListener {
            openItemDetail()
        }
        binding.addShelf.setOnClickListener(BookActionClickListener(this, adapter, 0))
        binding.addBookShelf.setOnClickListener(BookActionClickListener(this, adapter, 1))
    }

    fun openItemDetail() {
        val position = bindingAdapterPosition
        // bindingAdapterPosition is -1 while the holder is unbound, so the range check drops stale
        // clicks. The detail page opens only from an Activity context, and a null items list
        // passes a null book.
        if (position in 0 until adapter.itemCount) {
            if (context is Activity) {
                BookNavigator.openBookDetail(context, adapter.items?.getOrNull(position) as TYBookItem?)
            }
        }
    }
}
