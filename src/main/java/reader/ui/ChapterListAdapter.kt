/*
 * Lists a book's chapters, optionally framed by a header row and a footer row. Adapter positions
 * and chapter indices differ by one when hasHeader is set, and toChapterIndex does that conversion
 * for bindViewHolder and ChapterItemViewHolder. Partial refreshes use payload 1 for lock state and
 * payload 2 for selection. chapters, cachedFlags and lockedFlags must be assigned before the list
 * binds.
 */
package reader.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat as f_2
import androidx.compose.foundation.text.e1_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.bridge2.MultiHelper
import com.google.android.gms.internal.ads.ew
import com.teltavik.reader.databinding.BlItemReadingBookChapterBinding
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.libraries.model.data.abs.Chapter
import id.StringUtils
import sm.AppCoroutineScopes

class ChapterListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Entries at chapter rows must be Chapter instances, as bindViewHolder casts them. Reading the
     * list before assignment throws.
     */
    lateinit var chapters: ArrayList<Any>
    /**
     * Indexed by chapter index, not adapter position.
     */
    lateinit var cachedFlags: f_2<Boolean>
    lateinit var lockedFlags: f_2<Boolean>
    var book: Book? = null
    /**
     * Holds an adapter position, already shifted past the header.
     */
    var selectedPosition = 0
    var chapterClickListener: ew? = null

    /** Set while the list still waits for its first chapters. */
    var isFirstLoad = false
    var hasBanner = false

    var hasHeader = false

    fun updateSelectedPosition(position: Int) {
        val oldIndex = selectedPosition
        // For example, with a header, chapter 4 becomes position 5. The old row and the new row
        // are each rebound with payload 2, and nothing happens when they match.
        selectedPosition = position + if (hasHeader) 1 else 0
        if (oldIndex != selectedPosition) {
            notifyItemChanged(oldIndex, 2)
            notifyItemChanged(selectedPosition, 2)
        }
    }

    fun toChapterIndex(position: Int): Int {
        val chapters = chapters
        var chapterIndex = 0
        // Positions at or below 0 map to 0. Positions past the list end clamp to the last chapter.
        // For example, with a header and 10 chapters, position 1 gives 0, position 10 gives 9, and
        // the footer at 11 gives 9.
        chapterIndex = if (position <= 0) {
            0
        } else if (position > chapters.size) {
            chapters.size - 1
        } else {
            position - if (hasHeader) 1 else 0
        }
        return chapterIndex
    }

    override fun getItemCount(): Int {
        var count = chapters.size
        if (hasHeader) {
            // Adds one row for the header and one for the footer.
            count += 2
        }
        return count
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 is the header, type 2 is the footer and type 1 is a chapter. Without a header
        // every row is type 1.
        if (!hasHeader) return 1
        return if (position == 0) {
            0
        } else if (position == itemCount - 1) {
            2
        } else {
            1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // All three types share one layout. Edge rows get an EdgeViewHolder and a
        // ChapterClickListener carrying 1 for the header or 0 for the footer, and only the header
        // shows its top line.
        val binding =
            BlItemReadingBookChapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return when (viewType) {
            0 -> {
                val holder = EdgeViewHolder(this, binding, 1)
                binding.root.setOnClickListener(
                    ChapterClickListener(
                        this,
                        1
                    )
                )
                binding.topLine.visibility = View.VISIBLE
                holder
            }
            1 -> {
                ChapterItemViewHolder(this, binding)
            }
            2 -> {
                val holder = EdgeViewHolder(this, binding, 0)
                binding.root.setOnClickListener(
                    ChapterClickListener(
                        this,
                        0
                    )
                )
                holder
            }
            else -> {
                // Any view type outside 0 to 2 throws.
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as ChapterViewHolder, position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        val chapterHolder = holder as ChapterViewHolder
        // Only the first payload is examined. Payload 1 refreshes lock state on chapter rows only.
        // Payload 2 refreshes selection. Other values do nothing, and an empty list does a full
        // bind.
        if (payloads.isNotEmpty()) {
            if (payloads[0] == 1) {
                if (chapterHolder is ChapterItemViewHolder) {
                    chapterHolder.bindLockState()
                }
            } else if (payloads[0] == 2) {
                chapterHolder.bindSelection()
            }
        } else {
            bindViewHolder(chapterHolder, position)
        }
    }

    fun bindViewHolder(holder: ChapterViewHolder, position: Int) {
        // Chapter rows get a localized title, then selection, then lock state. Edge rows bind
        // themselves.
        if (holder is ChapterItemViewHolder) {
            val chapterIndex = toChapterIndex(position)
            val chapter = (chapters[chapterIndex] as Chapter)
            holder.binding.chapterTitle.text = StringUtils.localize(chapter.title)
            holder.bindSelection()
            holder.bindLockState()
        } else {
            holder.bindView()
        }
    }

    fun launchChapterCheck(
        viewLifecycleOwner: LifecycleOwner, chapterListView: RecyclerView?, startIndex: Long
    ) {
        // Does nothing without a header or without a list view.
        if (!hasHeader || chapterListView == null) return
        val scope = AppCoroutineScopes.defaultScope
        // The task is built from the start index, the list view and this adapter. It is handed to
        // MultiHelper with the owner's lifecycleScope.
        MultiHelper.newIoTask(
            viewLifecycleOwner.lifecycleScope,
            e1_2(startIndex, chapterListView, this, null, 3),
            14
        )
    }
}
