/*
 * Holds one book row from a friend's shelf and sends taps on the whole row and on its addShelfText
 * view to FriendShelfClickListener, told apart by the action codes 0 and 1.
 */
package reader.ui

import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.databinding.BlItemBookFirendShelfBookBinding

class FriendShelfBookViewHolder constructor(adapter: BookShelfAdapter, binding: BlItemBookFirendShelfBookBinding)
    : RecyclerView.ViewHolder(binding.root) {
    val binding = binding
    val context = binding.root.context

    init {
        binding.root.setOnClickListener(FriendShelfClickListener(this, adapter, 0))
        binding.addShelfText.setOnClickListener(FriendShelfClickListener(this, adapter, 1))
    }


}
