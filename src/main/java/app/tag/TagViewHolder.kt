/*
 * Holds an inflated tag item view and its themed title text view, found once by id.
 */
package app.tag

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.teltavik.reader.bl.R
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView

class TagViewHolder(item : View): RecyclerView.ViewHolder(item) {
    val title : BlThemeTextView = item.findViewById(R.id.tag_title)!!
}
