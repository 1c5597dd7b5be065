/*
 * Holds one bookmark row and forwards clicks on the whole row to the owning BookMarkAdapter. Taps
 * go through MultiActionClickListener as action 1, and long presses through ItemLongClickListener
 * as action 2, each given this holder.
 */
package reader.ui

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.databinding.BlItemBookMarkBinding
import app.reader.adapter.ItemLongClickListener
import app.search2.MultiActionClickListener

class BookMarkHolder(
    val owner: BookMarkAdapter,
    val binding: BlItemBookMarkBinding
) : RecyclerView.ViewHolder(binding.root) {
    init {
        val root = binding.root
        val context: Context = root.context
        root.setOnClickListener(MultiActionClickListener(1, owner, this))
        root.setOnLongClickListener(ItemLongClickListener(2, owner, this))
    }
}
