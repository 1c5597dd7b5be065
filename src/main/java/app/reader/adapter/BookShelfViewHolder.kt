/*
 * Row of the bookshelf in one of its four layouts; viewKind tells which (0 grid adder, 1 grid
 * book, 2 list adder, 3 list book) and the adapter binds by it. A tap opens the book (or, while
 * selecting, selects it); a long press starts batch selection.
 */
package app.reader.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.audiobook.ui.BookShelfAdapter
import app.ralbera.recharge.ClickHandler
import com.teltavik.reader.databinding.BlItemBookShelfGridAdderBinding
import com.teltavik.reader.databinding.BlItemBookShelfGridBinding
import com.teltavik.reader.databinding.BlItemBookShelfListAdderBinding

class BookShelfViewHolder(@JvmField val adapter: BookShelfAdapter, @JvmField val binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    @JvmField
    val context: Context = binding.root.context

    @JvmField
    val viewKind: Int = when (binding) {
        is BlItemBookShelfGridAdderBinding -> 0
        is BlItemBookShelfGridBinding -> 1
        is BlItemBookShelfListAdderBinding -> 2
        else -> 3
    }

    init {
        binding.root.setOnClickListener(ClickHandler(26, adapter, this))
        binding.root.setOnLongClickListener(ItemLongClickListener(0, adapter, this))
    }
}
