/*
 * Shows the child side of the category screen as a list of section titles and tag rows, each
 * backed by a BlCategoryItemInfo. getItemViewType picks the row kind from the item.
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it. All three cast
 * items[position], so the list must hold only BlCategoryItemInfo. Tag rows show a cover when there
 * is one and get a click handler that carries the tag and this adapter.
 */
package app.category.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ralbera.recharge.ClickHandler
import app.list.span.SpanListAdapter
import app.ui.common.ImageLoader
import app.util.StringUtils
import com.facebook.appevents.internal.d_2
import com.teltavik.reader.databinding.BlItemCategoryChildTagBinding
import com.teltavik.reader.databinding.BlItemCategoryChildTitleBinding
import com.teltavik.reader.main.mvvm.category.viewmodel.BlCategoryItemInfo

class CategoryAdapter : SpanListAdapter() {

    /** The channel (1 male, 2 female) whose tag pages the rows open; CategoryFragment sets it. */
    var cType: Int = 1

    /**
     * The value is only stored here; the setter does nothing beyond the assignment.
     */
    var selectedPosition: Int = 0
        set(value) {
            field = value
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_CHILD_TITLE -> {
                val binding = BlItemCategoryChildTitleBinding.inflate(inflater, parent, false)
                CategoryTitleViewHolder(binding)
            }
            // Last and ordinary tag rows share one layout and one holder class, but their
            // different type values keep them in separate RecyclerView recycle pools.
            TYPE_CHILD_TAG, TYPE_CHILD_TAG_LAST -> {
                val binding = BlItemCategoryChildTagBinding.inflate(inflater, parent, false)
                CategoryTagViewHolder(this, binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] as BlCategoryItemInfo

        when (holder.itemViewType) {
            TYPE_CHILD_TITLE -> {
                holder as CategoryTitleViewHolder
                holder.binding.titleView.text = StringUtils.toDisplayText(item.childName)
            }

            TYPE_CHILD_TAG, TYPE_CHILD_TAG_LAST -> {
                holder as CategoryTagViewHolder
                val binding = holder.binding

                // getItemViewType returns a tag type only when tag is non-null, so this block runs
                // for every tag row built from the same list.
                item.tag?.let { tag ->
                    val adapter = holder.adapter
                    val pageName = binding.pageName
                    val pageCoverView = binding.pageCoverView

                    pageName.text = StringUtils.toDisplayText(tag.name)

                    // When d_2.D holds for the cover URL, the cover view is hidden. Otherwise the
                    // name is start-aligned and the same URL is loaded into both cover image
                    // views.
                    if (d_2.D(tag.tagCoverUrl)) {
                        pageCoverView.visibility = View.GONE
                    } else {
                        pageName.gravity = Gravity.START
                        pageCoverView.visibility = View.VISIBLE
                        ImageLoader.loadCover(binding.pageCover, tag.tagCoverUrl)
                        ImageLoader.loadCover(binding.pageCoverShape, tag.tagCoverUrl)
                    }

                    binding.container.setOnClickListener(
                        ClickHandler(17, tag, adapter)
                    )
                }
            }
        }
    }

    /**
     * Example: an item with a null tag is a title (1), a tagged item with isLastInGroup true is 3,
     * and any other tagged item is 2.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position] as BlCategoryItemInfo
        return when {
            item.tag == null -> TYPE_CHILD_TITLE
            item.isLastInGroup -> TYPE_CHILD_TAG_LAST
            else -> TYPE_CHILD_TAG
        }
    }

    private companion object {
        const val TYPE_CHILD_TITLE = 1
        const val TYPE_CHILD_TAG = 2
        const val TYPE_CHILD_TAG_LAST = 3
    }
}
