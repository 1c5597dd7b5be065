/*
 * One backup file row of the bookshelf restore list (bl_restore_book_store_item): its name, size
 * and date texts and the mark shown on the selected row.
 */
package app.restore

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.bl.R

class RestoreBookViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val fileNameView: TextView = itemView.findViewById(R.id.tv_file_name)
    val fileSizeView: TextView = itemView.findViewById(R.id.tv_file_size)
    val fileDateView: TextView = itemView.findViewById(R.id.tv_file_date)
    val selectedView: View = itemView.findViewById(R.id.iv_selection)
}
