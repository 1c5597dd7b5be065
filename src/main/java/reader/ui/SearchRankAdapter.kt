/*
 * Serves four different lists from one RecyclerView adapter, chosen by mode. Mode 0 lists
 * recommended readers with their shelves. Mode 1 lists ranked books held in an AsyncListDiffer.
 * Mode 2 shows up to two whole ranking pages, hot searches and popular tags, each as a single row.
 * Any other mode lists search suggestions. The untyped fields data, differ and keyword hold
 * different things per mode, so every member casts them to what its mode stores. In modes 1 and 2,
 * attaching to a RecyclerView creates an ExposureTracker that feeds onItemViewVisible, and
 * detaching releases it.
 */
package reader.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.novel.click.ClickDispatcher
import com.facebook.appevents.internal.d_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlItemRecommendBookFriendBinding
import com.teltavik.reader.databinding.BlItemSearchCategoryRankViewBinding
import com.teltavik.reader.databinding.BlItemSearchHotRankViewBinding
import com.teltavik.reader.databinding.BlItemSearchRankBookBinding
import com.teltavik.reader.databinding.BlItemSearchRankPageBinding
import com.teltavik.reader.databinding.BlSearchRecommendItemBinding
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.main.application.AppChapterLog as ExposureReporter
import com.teltavik.reader.main.data.book.BlTYSearchTag
import com.teltavik.reader.main.mvvm.net.result.BlTYBookTopUser
import talvetix.adapter.MultiTypeDiffCallback as ItemDiffCallback
import exposure.ExposureTracker
import exposure.ItemVisibleListener
import format.formatDuration
import app.ui.common.ImageLoader
import app.search2.MultiActionClickListener
import app.ui.holder.SearchRankPageTabViewHolder as HotRankPageViewHolder
import app.ui.holder.SearchRankBookViewHolder as RankBookViewHolder
import app.ui.holder.SearchRecommendViewHolder
import app.ui.holder.SearchRankPageViewHolder as TagRankPageViewHolder
import text.toDisplayText
import theme.ThemeManagerImpl

class SearchRankAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>, ItemVisibleListener {

    // 书友 mode = 0
    // 搜索排行书籍 mode = 1
    // 搜索页 mode = 2
    // 其他为搜索推荐
    val mode: Int

    /**
     * Leaves data, differ and keyword null; the caller must fill them with the shapes the chosen
     * mode reads.
     */
    constructor(mode: Int) : super() {
        this.mode = mode
    }

    /**
     * Fixes mode 1 and creates the AsyncListDiffer that item count, binding and exposure all read
     * ranked books from; ItemDiffCallback(13) supplies the comparison.
     */
    constructor() : super() {
        this.mode = 1
        differ = AsyncListDiffer(this, ItemDiffCallback(13)) // 差分更新
    }

    /**
     * Holds the reader list in mode 0, the ExposureTracker in mode 1 once attached, the hot-search
     * books in mode 2, and the suggestion list otherwise.
     */
    var data: Any? = null
    /**
     * Holds the AsyncListDiffer in mode 1 and the popular-tag list in mode 2.
     */
    var differ: Any? = null

    // 关键字
    var keyword: Any? = null

    /**
     * Returns early when data is null or empty, so repeated clears don't force a full rebind;
     * otherwise it drops both the list and the keyword and redraws every row.
     */
    fun clearData() {
        val old = data as ArrayList<*>?
        if (old.isNullOrEmpty()) return
        data = null
        keyword = null
        notifyDataSetChanged()
    }

    /**
     * Returns the styled text that d_2.x builds from content and the current keyword, passing an
     * empty string when keyword is null.
     */
    fun buildHighlightedText(context: Context, content: String): SpannableString {
        return d_2.x(context, content, keyword as String? ?: "")
    }

    override fun getItemCount(): Int {
        return when(mode) {
            0 -> (data as List<*>?)?.size ?: 0
            1 -> (differ as AsyncListDiffer<*>).currentList.size
            // Each non-empty source adds one whole-page row, so the count is 0, 1 or 2; tags in
            // differ plus hot searches in data gives 2.
            2 -> {
                var count = 0
                // 人气标签
                if ((differ as List<*>).isNotEmpty()) count++
                // 热搜榜
                if ((data as List<*>).isNotEmpty()) count++
                count
            }
            else -> (data as ArrayList<*>?)?.size ?: 0
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when(mode) {
            2 -> {
                // With both pages shown, position 0 is the hot-search page (type 1) and position 1
                // the tag page (type 2). With one row, type 2 is used only when data is empty,
                // e.g. no hot searches but some tags gives a single type-2 row.
                if (itemCount == 2) {
                    if (position != 0) 2 else 1
                } else {
                    if ((data as List<*>).isEmpty()) 2 else 1
                }
            }
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(mode) {
            0 -> {
                // 书友
                val inflate = BlItemRecommendBookFriendBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BookFriendViewHolder(this, inflate)
            }

            1 -> {
                // 搜索排行书籍
                val binding = BlItemSearchRankBookBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RankBookViewHolder(this, binding)
            }

            // 搜索页
            2 -> {
                val inflate = LayoutInflater.from(parent.context)
                // Both types inflate the same page layout; only the holder class differs, and it
                // decides how onBindViewHolder fills contentLayout.
                if (viewType == 1) {
                    val binding = BlItemSearchRankPageBinding.inflate(inflate, parent, false)
                    HotRankPageViewHolder(this, binding)
                } else {
                    val binding = BlItemSearchRankPageBinding.inflate(inflate, parent, false)
                    TagRankPageViewHolder(binding)
                }
            }

            else -> {
                // 搜索推荐
                val binding = BlSearchRecommendItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SearchRecommendViewHolder(this, binding)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(mode) {
            // 书友
            0 -> {
                holder as BookFriendViewHolder
                val item = (data as List<BlTYBookTopUser>?)?.getOrNull(position) ?: return
                holder.binding.apply {
                    name.text = item.nickname
                    index.text = "${position + 1}"
                    // The shown rank is position + 1, so positions 0 to 2 (ranks 1 to 3) use the
                    // bonus red and the rest use the theme text color.
                    if (position + 1 <= 3) {
                        // 前3
                        index.setTextColor(ContextCompat.getColor(holder.context, R.color.general_color_bonus_red))
                    } else {
                        index.setTextColor((CommonProvider.getThemeManager() as ThemeManagerImpl).getCurrentTextColor())
                    }
                    // A null duration is formatted as 0.
                    readTime.text = "阅读本书：${(item.duration ?: 0).formatDuration()}".toDisplayText()
                    ImageLoader.loadImageWithOptions(avatar, item.header, 12)

                    // A null readCount leaves nothing after the separator.
                    bookShelf.text = "TA的书架·${item.readCount ?: ""}".toDisplayText()

                    // Replaces the nested adapter's books with this reader's list and redraws it
                    // fully, then passes the nested exposure tracker, if any, to
                    // ExposureTracker.refresh.
                    holder.bookAdapter?.apply {
                        items = item.readBooks
                        style = BookItemStyle.TYPE_PAGE_RECOMMEND
                        notifyDataSetChanged()
                        (exposureTracker as ExposureTracker?)?.let { ExposureTracker.refresh(it, 2) }
                    }
                }
            }
            // 搜索排行书籍
            1 -> {
                holder as RankBookViewHolder
                val item = (differ as AsyncListDiffer<*>).currentList[position] as TYBookItem
                holder.binding.apply {
                    // The rank is zero-based and comes from the item's tag when present, else from
                    // the adapter position; e.g. tag 1 shows "2" in red, tag 4 shows "5" in the
                    // theme color.
                    val field = item.tag?.toInt() ?: holder.bindingAdapterPosition
                    rankIndex.setTextColor(
                        if (field <= 2) {
                            ContextCompat.getColor(holder.context, R.color.general_color_bonus_red)
                        } else {
                            (CommonProvider.getThemeManager() as ThemeManagerImpl).getCurrentTextColor()
                        }
                    )
                    rankIndex.text = "${field + 1}"
                    bookName.text = item.bookName.toDisplayText()
                    bookName.setBackgroundResource(R.color.general_color_transparent)
                    bookDescription.text = item.categoryInfo.toDisplayText()
                    bookCover.loadCover(item.coverUrl)
                }
            }
            2 -> {
                when(getItemViewType(position)) {
                    1 -> {
                        // 热搜榜
                        holder as HotRankPageViewHolder
                        val data = this.data as List<TYBookItem>?
                        val context = holder.context
                        // items caches this holder's row bindings by index, so a rebind reuses
                        // existing rows and inflates only rows beyond the cached count.
                        val items = holder.items as ArrayList<BlItemSearchHotRankViewBinding>
                        holder.binding.apply {
                            rankName.text = "热搜榜".toDisplayText()
                            root.setOnClickListener(ClickDispatcher(holder, 12))

                            val color = (CommonProvider.getThemeManager() as ThemeManagerImpl).getCurrentTextColor()

                            data?.forEachIndexed { index, item ->
                                val itemBinding = if (index < items.size) {
                                    items[index]
                                } else {
                                    // The new row uses contentLayout only for layout params and is
                                    // not attached yet; it joins the cache here and is added to
                                    // contentLayout below.
                                    BlItemSearchHotRankViewBinding.inflate(LayoutInflater.from(context), contentLayout, false).apply {
                                        items.add(this)
                                    }
                                }
                                itemBinding.rankIndex.text = "${index + 1}"
                                // Only the first three entries turn red, and only while this page
                                // sits at position 0, which is where getItemViewType always places
                                // the hot-search page.
                                itemBinding.rankIndex.setTextColor(
                                    if (position == 0 && index <= 2) ContextCompat.getColor(context, R.color.general_color_bonus_red) else color
                                )
                                itemBinding.bookCover.loadCover(item.coverUrl)
                                itemBinding.bookName.text = (item.title ?: "").toDisplayText()
                                itemBinding.bookCategory.text = (item.recDesc ?: "").toDisplayText()

                                // Each row gets its own listener carrying action 17 and that row's
                                // book.
                                itemBinding.root.setOnClickListener(MultiActionClickListener(17, holder, item))
                                val parent = itemBinding.root.parent
                                // A row with no parent is either new or was detached by the
                                // trimming step below, so it is appended; because trimmed rows are
                                // always the tail, appending them again keeps index order.
                                if (parent == null) {
                                    contentLayout.addView(itemBinding.root, LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                    ))
                                }
                            }

                            // When the new list is shorter than the cache, the extra rows are
                            // taken off screen but kept in items for reuse; e.g. 10 cached rows
                            // and 6 books removes rows 6 to 9.
                            if ((data?.size ?: 0) < items.size)  {
                                val removeItems = items.subList(data?.size ?: 0, items.size)
                                for (rbinding in removeItems) {
                                    contentLayout.removeView(rbinding.root)
                                }
                            }
                        }
                    }

                    2 -> {
                        // 人气标签
                        holder as TagRankPageViewHolder
                        // The popular-tag page reads its list from differ, not data.
                        val data = differ as List<BlTYSearchTag>?
                        val context = holder.context
                        val items = holder.items as ArrayList<BlItemSearchCategoryRankViewBinding>
                        holder.binding.apply {
                            rankName.text = "人气标签".toDisplayText()
                            // The page click uses action 11, compared with 12 on the hot-search
                            // page.
                            root.setOnClickListener(ClickDispatcher(holder, 11))

                            val color = (CommonProvider.getThemeManager() as ThemeManagerImpl).getCurrentTextColor()

                            data?.forEachIndexed { index, item ->
                                val itemBinding = if (index < items.size) {
                                    items[index]
                                } else {
                                    BlItemSearchCategoryRankViewBinding.inflate(LayoutInflater.from(context), contentLayout, false).apply {
                                        items.add(this)
                                    }
                                }
                                itemBinding.rankIndex.text = "${index + 1}"
                                // Red applies only while the tag page is at position 1, which
                                // happens only when both pages are shown; as the only row it sits
                                // at position 0 and keeps the theme color.
                                itemBinding.rankIndex.setTextColor(
                                    if (position == 1 && index <= 2) ContextCompat.getColor(context, R.color.general_color_bonus_red) else color
                                )
                                itemBinding.rankBookCategory.text = (item.name ?: "").toDisplayText()
                                // The second line shows the tag's user count as formatted by
                                // getNumbers, followed by the heat label.
                                itemBinding.rankBookName.text = "${item.getNumbers(item.userCount)}热度".toDisplayText()

                                itemBinding.root.setOnClickListener(MultiActionClickListener(16, holder, item))
                                val parent = itemBinding.root.parent
                                if (parent == null) {
                                    contentLayout.addView(itemBinding.root, LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                    ))
                                }
                            }

                            // As on the hot-search page, surplus cached rows leave contentLayout
                            // but stay in items.
                            if ((data?.size ?: 0) < items.size)  {
                                val removeItems = items.subList(data?.size ?: 0, items.size)
                                for (rbinding in removeItems) {
                                    contentLayout.removeView(rbinding.root)
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                holder as SearchRecommendViewHolder
                // A position past the list yields null, and the row then keeps whatever it showed
                // before.
                val item = (data as ArrayList<TYBookItem>?)?.getOrNull(position)
                holder.binding.apply {
                    if (item != null) {
                        // The icon and title come from whichever field r accepts against the
                        // keyword. The book name is checked first, then the author, which also
                        // shows the type tag. If neither matches, it falls back to the book name
                        // with the book icon.
                        if (!TextUtils.isEmpty(item.bookName) && (item.bookName?.contains(keyword as String? ?: "") == true)) {
                            logoImage.setImageResource(R.drawable.bl_page_mode)
                            titleText.text = buildHighlightedText(holder.itemView.context, item.bookName)
                            tagTypeText.visibility = View.GONE
                        } else if (!TextUtils.isEmpty(item.author) && (item.author?.contains(keyword as String? ?: "") == true)) {
                            logoImage.setImageResource(R.drawable.bl_search_author_icon)
                            titleText.text = buildHighlightedText(holder.itemView.context, item.author)
                            tagTypeText.visibility = View.VISIBLE
                        } else {
                            logoImage.setImageResource(R.drawable.bl_page_mode)
                            titleText.text = buildHighlightedText(holder.itemView.context, item.bookName)
                            tagTypeText.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }


    /**
     * Each mode stores its attach state in a different field: mode 0 keeps the RecyclerView in
     * keyword, mode 1 keeps the tracker in data, and mode 2 keeps it in keyword.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        when(mode) {
            // 书友
            0 -> {
                keyword = recyclerView
            }
            // 搜索排行书籍
            1 -> {
                super.onAttachedToRecyclerView(recyclerView)
                // The null check stops a second attach from creating another tracker while one is
                // live.
                if ((data as ExposureTracker?) == null) {
                    data = ExposureTracker().apply {
                        attach(recyclerView, this@SearchRankAdapter)
                    }
                }
            }
            // 搜索页
            2 -> {
                super.onAttachedToRecyclerView(recyclerView)
                if ((keyword as ExposureTracker?) == null) {
                    keyword = ExposureTracker().apply {
                        attach(recyclerView, this@SearchRankAdapter)
                    }
                }
            }
            else -> {
                super.onAttachedToRecyclerView(recyclerView)
            }
        }
    }

    /**
     * Undoes the attach: the tracker is detached and its field cleared so that a later attach
     * builds a fresh one, and mode 0 drops the stored RecyclerView.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        when(mode) {
            // 书友
            0 -> {
                super.onDetachedFromRecyclerView(recyclerView)
                keyword = null
            }
            // 搜索排行书籍
            1 -> {
                super.onDetachedFromRecyclerView(recyclerView)
                (data as ExposureTracker?)?.detach()
                data = null
            }
            // 搜索页
            2 -> {
                super.onDetachedFromRecyclerView(recyclerView)
                (keyword as ExposureTracker?)?.detach()
                keyword = null
            }
            else -> {
                super.onDetachedFromRecyclerView(recyclerView)
            }
        }
    }

    /**
     * Called by the ExposureTracker for visible positions; a book is sent to ExposureReporter only
     * while its isExposed flag is false.
     */
    override fun onItemViewVisible(position: Int, recyclerView: RecyclerView?) {
        when(mode) {
            1 -> {
                val item = (differ as AsyncListDiffer<*>).currentList.getOrNull(position) as TYBookItem?
                if (item != null && !item.isExposed) {
                    ExposureReporter.logExposure(item)
                }
            }
            else -> {
                // Outside mode 1, only a visible HotRankPageViewHolder reports; it reads every book
                // in its pageAdapter's data, and tag pages report nothing.
                val holder = recyclerView?.findViewHolderForAdapterPosition(position)
                if (holder is HotRankPageViewHolder) {
                    (holder.adapter.data as List<*>).forEach { entry ->
                        val item = entry as TYBookItem?
                        if (item != null && !item.isExposed) {
                            ExposureReporter.logExposure(item)
                        }
                    }
                }
            }
        }
    }

}
