/*
 * Caches the icon and text views of one benefit grid cell. They are looked up by id once, when the
 * holder is created, so binding only sets their content.
 */
package app.vip.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.bl.R

/**
 * 会员权益
 */
class BenefitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val icon: ImageView = itemView.findViewById(R.id.icon)!!
    val text: TextView = itemView.findViewById(R.id.text)!!
}
