/*
 * Holds the title and description views of one VIP rights row, each found by id once.
 */
package app.vip.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.bl.R

class RightsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.title)!!
    val desc: TextView = view.findViewById(R.id.desc)!!
}
