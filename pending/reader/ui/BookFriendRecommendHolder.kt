/*
 * Holds one recommended-book row: when built, it wires the cover, the add-to-shelf text and the
 * whole row to click listeners. openBookDetail looks up the row's book in the adapter's bookItems
 * by its current binding position and opens that book's detail page.
 */
package reader.ui

import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.search2.MultiActionClickListener
import com.teltavik.reader.databinding.BlItemReaderBookFriendRecommendBinding
import com.teltavik.reader.libraries.model.data.TYBookItem
import up.BookNavigator

class BookFriendRecommendHolder(
    @JvmField val adapter: ChapterCommentHolder,
    @JvmField val binding: BlItemReaderBookFriendRecommendBinding
) : RecyclerView.ViewHolder(binding.getRoot()) {
        init {
            binding.bookCover.setOnClickListener(MediaControllerHolder(this, 0))
            binding.addShelfText.setOnClickListener(
                MultiActionClickListener(
                    3,
                    this,
                    adapter
                )
            )
            binding.getRoot().setOnClickListener(MediaControllerHolder(this, 1))
        }
        @JvmField
    val context: Context

        init {
            context = binding.root.context
        }

        fun openBookDetail() {
            val position: Int = getBindingAdapterPosition()
            // The binding position is -1 while the holder is detached or an update is pending, so
            // this range check drops stale taps before bookItems is indexed.
            if (position < adapter.getItemCount() && position >= 0) {
                // Navigation needs an Activity; with any other context the call does nothing.
                if (context is Activity) {
                    val item = adapter.bookItems?.getOrNull(position) as TYBookItem?
                    BookNavigator.openBookDetail(context, item)
                }
            }
        }
    }
