/*
 * Holds a rank-row binding and its owning adapter, which BookRankAdapter reads when binding.
 */
package app.popup2

import androidx.recyclerview.widget.RecyclerView

import com.teltavik.reader.databinding.BlItemBookRankListBinding

class BookRankListHolder(
    val owner: BookRankAdapter,
    val binding: BlItemBookRankListBinding
) : RecyclerView.ViewHolder(binding.root) {
}
