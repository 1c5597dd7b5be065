/*
 * Lists the reader's typefaces through an AsyncListDiffer, one BlItemReadingTypeFaceBinding row
 * each: the name written in its own font, a tick and "In use" on the chosen one. Taps and long
 * presses reach itemClickListener through the rows' TypefaceViewHolder.
 */
package reader.ui

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlItemReadingTypeFaceBinding
import com.teltavik.reader.main.data.BlTypefaceItem
import talvetix.adapter.MultiTypeDiffCallback

class TypefaceAdapter : RecyclerView.Adapter<TypefaceViewHolder>() {
    var itemClickListener: TypefaceClickListener? = null

    val differ = AsyncListDiffer<Any>(this, MultiTypeDiffCallback(10))

    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypefaceViewHolder =
        TypefaceViewHolder(this, BlItemReadingTypeFaceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TypefaceViewHolder, position: Int) {
        val item = differ.currentList[position] as BlTypefaceItem
        val binding = holder.binding
        val path = item.filePath
        // An empty path is the system font.
        binding.typefaceName.text = if (path.isNullOrEmpty()) holder.context.getString(R.string.select_font) else item.name
        binding.typefaceName.typeface = if (path.isNullOrEmpty()) Typeface.DEFAULT else runCatching { Typeface.createFromFile(path) }.getOrNull()
        binding.useChecked.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        binding.typefaceStatus.text = holder.context.getString(if (item.isSelected) R.string.in_use else R.string.immediate_use)
    }
}
