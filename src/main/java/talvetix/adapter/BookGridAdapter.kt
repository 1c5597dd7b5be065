/*
 * Shows up to eight books in one of two layouts, chosen once by the constructor's viewType. A
 * viewType of 0 uses GridBookViewHolder with the grid book layout, and any other value uses
 * AudioBookRecommendHolder. updateData trims the list and hands it to the AsyncListDiffer, whose
 * current list getItemCount and onBindViewHolder read.
 */
package talvetix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import app.audiobook.ui.AudioBookRecommendHolder
import app.audiobook.ui.BookItemClickListener
import app.ralbera.recharge.ClickHandler
import app.util.StringUtils
import app.util.TextViewUtils

import com.teltavik.reader.common.widget.BlBookCoverImageView
import com.teltavik.reader.databinding.BlItemAudioBookRecommendBinding
import com.teltavik.reader.databinding.BlItemGridBookBinding
import com.teltavik.reader.libraries.model.data.TYBookItem

class BookGridAdapter(
    val viewType: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only viewType 1 turns on stable ids. This has to happen during construction, since
     * RecyclerView rejects that change once the adapter has observers. The two cases also pass
     * different arguments to the diff callback.
     */
    val differ = when (viewType) {
        1  -> {
            setHasStableIds(true)
            AsyncListDiffer<TYBookItem>(this, MultiTypeDiffCallback(6) as androidx.recyclerview.widget.DiffUtil.ItemCallback<TYBookItem>)
        }
        else -> AsyncListDiffer<TYBookItem>(this, MultiTypeDiffCallback(1) as androidx.recyclerview.widget.DiffUtil.ItemCallback<TYBookItem>)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        i: Int,
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> GridBookViewHolder(this, BlItemGridBookBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
            else -> AudioBookRecommendHolder(BlItemAudioBookRecommendBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
        }
    }

    /**
     * Non-grid layouts are capped at 8 rows, matching the trim in updateData.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> differ.currentList.size
            else -> minOf(differ.currentList.size, 8)
        }
    }

    override fun getItemId(position: Int): Long {
        return when (viewType) {
            0 -> {
                position.toLong()
            }
            else -> position.toLong()
        }
    }

    /**
     * Submitting null first empties the differ at once, so the following list is inserted whole
     * instead of being diffed against the old one. A null input leaves the list empty, and more
     * than 8 books are cut to the first 8.
     */
    fun updateData(list: List<TYBookItem>?) {
        differ.submitList(null, null)
        val finalList = list?.take(8) ?: emptyList<TYBookItem>()
        differ.submitList(finalList, null)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        i: Int,
    ) {
        when (viewType) {
            0 -> {
                val viewHolder = holder as GridBookViewHolder
                val currentList = differ.currentList
                // A position past the current list binds nothing and leaves the holder's old
                // contents in place.
                val bookItem = currentList.getOrNull(i)
                bookItem?.let {
                    val binding = viewHolder.bookBinding
                    val adapter: BookGridAdapter = viewHolder.adapter
                    val bookCover = binding.coverImage
                    val categoryText = binding.categoryText
                    BlBookCoverImageView.loadCover(bookCover, bookItem.getCoverUrl())
                    binding.nameText.text = StringUtils.formatText(bookItem.getTitle())
                    TextViewUtils.bindScore(binding.scoreText, it.getScore())
                    // When invalidScore is true, the recommendation title goes into the category
                    // text; otherwise that view is hidden.
                    if (bookItem.invalidScore()) {
                        TextViewUtils.bindText(categoryText, bookItem.getRecTitle())
                    } else {
                        categoryText.visibility = View.GONE
                    }
                    // One handler instance serves both the cover and the whole row.
                    val itemViewClickListener = ClickHandler(5, adapter, binding, bookItem)
                    binding.coverImage.setOnClickListener(itemViewClickListener)
                    binding.root.setOnClickListener(itemViewClickListener)
                }
            }

            else -> {
                val audioBookItem = this.differ.currentList.get(i) as TYBookItem
                val audioBookRecommendHolder = holder as AudioBookRecommendHolder
                val audioBinding = audioBookRecommendHolder.binding
                BlBookCoverImageView.loadCover(audioBinding.bookCover, audioBookItem.getCoverUrl())
                // Clears the item's go-reading flag on every bind, before its views are filled.
                audioBookItem.setGoReading(false)
                audioBinding.bookName.text = StringUtils.formatText(audioBookItem.getTitle())
                audioBinding.bookCategory.text = StringUtils.formatText(audioBookItem.getCategory())
                audioBinding.bookCover.setOnClickListener(BookItemClickListener(audioBookRecommendHolder, audioBookItem, 0))
                audioBinding.root.setOnClickListener(BookItemClickListener(audioBookRecommendHolder, audioBookItem, 1))
            }
        }
    }
}
