/*
 * Lists range labels and highlights one by position. selectPosition clamps the request and
 * refreshes the old and new cells, while clicks go to an ActionClickListener with the adapter,
 * holder and label.
 */
package app.drama

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ActionClickListener
import com.teltavik.reader.bl.R

class RangeAdapter(
    val onClick: (Int, String) -> Any?,
    private val dark: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var selectedPosition = 0
    var ranges: List<String> = emptyList()

    fun selectPosition(position: Int) {
        // With no ranges there is nothing to clamp to, and coerceIn on an empty range would throw.
        if (ranges.isEmpty()) return
        val lastPosition = selectedPosition
        // An out-of-range request is clamped; for example, with four ranges, 9 selects 3 and -2
        // selects 0.
        selectedPosition = position.coerceIn(ranges.indices)
        // The old index may lie beyond a list that has since been shortened, so it is refreshed
        // only if still valid.
        if (lastPosition in ranges.indices) {
            notifyItemChanged(lastPosition)
        }
        notifyItemChanged(selectedPosition)
    }

    override fun getItemCount(): Int {
        return ranges.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as RangeTextViewHolder
        val item = ranges[position]
        holder.textView.text = item
        holder.textView.isSelected = position == selectedPosition
        holder.itemView.setOnClickListener(
            ActionClickListener(8, this, holder, item)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutResId = if (dark) R.layout.item_range_dark else R.layout.bl_item_range
        val textView =
            LayoutInflater.from(parent.context).inflate(layoutResId, parent, false) as TextView
        return RangeTextViewHolder(textView)
    }
}
