/*
 * Holds a grid book row's binding together with the BookGridAdapter that created it.
 */
package talvetix.adapter

import androidx.recyclerview.widget.RecyclerView

import com.teltavik.reader.databinding.BlItemGridBookBinding

class GridBookViewHolder constructor(
    val adapter: BookGridAdapter,
    val bookBinding: BlItemGridBookBinding,
) : RecyclerView.ViewHolder(bookBinding.root)
