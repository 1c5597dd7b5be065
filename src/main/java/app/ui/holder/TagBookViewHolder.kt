/*
 * Turns a tap on a shelf book row, on its cover or anywhere else in the row, into opening that
 * book's detail screen through BookNavigator. The book is found in the adapter's bookList by the
 * holder's current position.
 */
package app.ui.holder

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.navigation.BookNavigator
import com.teltavik.reader.databinding.BlItemCategoryTagBookBinding
import com.teltavik.reader.libraries.model.data.TYBookItem
import reader.ui.BookShelfAdapter

class TagBookViewHolder(
    val adapter: BookShelfAdapter, val binding: BlItemCategoryTagBookBinding
) : RecyclerView.ViewHolder(binding.rootView) {
    val context = binding.rootView.context

    init {
        binding.bookCover.setOnClickListener {
            onBookClicked()
        }
        binding.rootView.setOnClickListener {
            onBookClicked()
        }
    }

    fun onBookClicked() {
        val index = bindingAdapterPosition
        // The position is -1 while the holder is unbound, so this range check drops such taps.
        if (index < adapter.itemCount && index >= 0) {
            if (context is Activity) {
                val freeBookItem: TYBookItem? = (adapter.items as List<TYBookItem>?)?.getOrNull(index)
                BookNavigator.openBookDetail(context, freeBookItem)
            }

        }
    }
}
