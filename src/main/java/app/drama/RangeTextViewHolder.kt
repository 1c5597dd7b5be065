/*
 * Wraps a TextView that is itself the item root and exposes it as textView for RangeAdapter.
 */
package app.drama

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class RangeTextViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
