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
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlItemAudioBookChapterBinding
import com.teltavik.reader.libraries.local.txt.data.TXTChapter

class AudioBookChapterHolder(
    val adapter: BookShelfAdapter,
    val binding: BlItemAudioBookChapterBinding
) : RecyclerView.ViewHolder(binding.rootLayout) {

    val context: Context = binding.root.context

    init {
        binding.rootLayout.setOnClickListener { adapter.onItemClicked(this) }
    }

    fun updatePlayingState() {
        val isCurrentChapter = adapter.selectedCount == bindingAdapterPosition
        if (isCurrentChapter) {
            // The animation list is set again before start(), so the icon animates whenever this
            // row becomes current.
            binding.tvChapterNumber.setImageResource(R.drawable.bl_audio_book_current_chapter_animation_list)
            (binding.tvChapterNumber.drawable as? AnimationDrawable)?.start()
            binding.tvChapterTitle.setTextColorById(R.color.theme_color_accent)
        } else {
            binding.tvChapterTitle.setTextColorById(R.color.theme_color_text_primary)
            (binding.tvChapterNumber.drawable as? AnimationDrawable)?.stop()
        }
        // Rows that are not current hide the icon with GONE.
        val visibility = if (isCurrentChapter) View.VISIBLE else View.GONE
        binding.tvChapterNumber.visibility = visibility

    }

    fun updateLockState() {
        val index = bindingAdapterPosition
        val fastAdapter = adapter.adapter
        // Local TXT chapters always count as cached
        val isCached =
            fastAdapter.f[index] is TXTChapter || adapter.cachedChapterIndexes.get(index) == true
        if (isCached) {
            binding.tvChapterStatus.visibility = View.VISIBLE
            binding.tvChapterStatus.text = context.getString(R.string.cached)
        } else {
            val lockIndex = bindingAdapterPosition
            // A row counts as locked only when its unlockedVolumeNames entry is exactly false, so
            // a missing entry shows no lock.
            val isLock = (fastAdapter.f[lockIndex] !is TXTChapter
                    && adapter.unlockedVolumeNames.get(lockIndex) == false)
            if (isLock) {
                binding.tvChapterStatus.visibility = View.VISIBLE
                binding.tvChapterStatus.text = context.getString(R.string.locked)
            } else {
                // INVISIBLE keeps the label's space, so the row layout does not shift between
                // states.
                binding.tvChapterStatus.visibility = View.INVISIBLE
            }
        }
    }
}
