/*
 * Binds one audiobook chapter row and reflects the adapter's shared state in it. A click on the
 * row passes this holder to the adapter's onItemClicked. Both update methods look up this row by
 * its bindingAdapterPosition. updatePlayingState compares that position with selectedCount to show
 * and animate the current-chapter icon. updateLockState chooses between a cached label, a locked
 * label or no label.
 */
package app.audiobook.ui

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlItemAudioBookChapterBinding
import com.teltavik.reader.libraries.local.txt.data.TXTChapter

class AudioBookChapterHolder(
    val adapter: BookShelfAdapter,
    val binding: BlItemAudioBookChapterBinding
) : RecyclerView.ViewHolder(binding.rootView) {

    val context: Context = binding.root.context

    init {
        binding.rootView.setOnClickListener { adapter.onItemClicked(this) }
    }

    fun updatePlayingState() {
        val isCurrentChapter = adapter.selectedCount == bindingAdapterPosition
        if (isCurrentChapter) {
            // The animation list is set again before start(), so the icon animates whenever this
            // row becomes current.
            binding.chapterPositionIcon.setImageResource(R.drawable.bl_audio_book_current_chapter_animation_list)
            (binding.chapterPositionIcon.drawable as? AnimationDrawable)?.start()
            binding.chapterTitle.setTextColorById(R.color.theme_color_accent)
        } else {
            binding.chapterTitle.setTextColorById(R.color.theme_color_text_primary)
            (binding.chapterPositionIcon.drawable as? AnimationDrawable)?.stop()
        }
        // Rows that are not current hide the icon with GONE.
        val visibility = if (isCurrentChapter) View.VISIBLE else View.GONE
        binding.chapterPositionIcon.visibility = visibility

    }

    fun updateLockState() {
        val index = bindingAdapterPosition
        val fastAdapter = adapter.items as AsyncListDiffer<*>
        // Local TXT chapters always count as cached
        val isCached =
            fastAdapter.currentList[index] is TXTChapter || (adapter.attachedHelper as Map<*, *>)[index] == true
        if (isCached) {
            binding.chapterStatus.visibility = View.VISIBLE
            binding.chapterStatus.text = context.getString(R.string.cached)
        } else {
            val lockIndex = bindingAdapterPosition
            // A row counts as locked only when its unlockedVolumeNames entry is exactly false, so
            // a missing entry shows no lock.
            val isLock = (fastAdapter.currentList[lockIndex] !is TXTChapter
                    && (adapter.placeholder as Map<*, *>)[lockIndex] == false)
            if (isLock) {
                binding.chapterStatus.visibility = View.VISIBLE
                binding.chapterStatus.text = context.getString(R.string.locked)
            } else {
                // INVISIBLE keeps the label's space, so the row layout does not shift between
                // states.
                binding.chapterStatus.visibility = View.INVISIBLE
            }
        }
    }
}
