/*
 * Displays book lists as horizontally paged items. updateData splits a flat book list into
 * fixed-size pages and submits them through ListAdapter diffing. Each bound page fills one row
 * view per book slot and hides the slots the page cannot fill. The type value chosen at
 * construction picks the holder class, the page-model cast and the binding branch, so it must
 * agree with the page objects actually submitted. Attaching to a RecyclerView creates an
 * ExposureTracker, which calls back onItemViewVisible to log exposure for books not yet exposed;
 * detaching releases the tracker.
 */
package talvetix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.facebook.appevents.internal.d_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlItemRankPageBinding
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.main.application.AppChapterLog
import com.teltavik.reader.main.mvvm.read.fragment.DispatchRunnable
import exposure.BookShelfAdapterHost
import exposure.ExposureTracker
import id.StringUtils
import app.ralbera.recharge.ClickHandler
import app.util.TextViewUtils

/**
 * 排行 Adapter
 * - 类型 0：书城横向列表页，每页 3 本书
 * - 其他类型：排行榜页，每页 4 本书
 */
class RankAdapter(
    val edgePadding: Int,
    val type: Int,
) : ListAdapter<Any, RecyclerView.ViewHolder>(MultiTypeDiffCallback(if (type == 1) 3 else 2)), BookShelfAdapterHost {


    /**
     * Both branches create the tracker only when none exists, so a second attach keeps the first
     * tracker instead of registering again. Change animations are turned off so that rebinding a
     * page with new content does not cross-fade it.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        when (type) {
            0 -> {
                super.onAttachedToRecyclerView(recyclerView)
                if (exposureTracker == null) {
                    exposureTracker = ExposureTracker().apply { attach(recyclerView, this@RankAdapter) }
                }
                // Only type 0 disables nested scrolling on the attached list.
                recyclerView.isNestedScrollingEnabled = false
                (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            }

            else -> {
                super.onAttachedToRecyclerView(recyclerView)
                if (exposureTracker == null) {
                    exposureTracker = ExposureTracker().apply { attach(recyclerView, this@RankAdapter) }
                }
                (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            }
        }

    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        when (type) {
            0 -> {
                // The tracker is detached and cleared before the superclass call, so the next
                // attach builds a fresh one.
                exposureTracker?.detach()
                exposureTracker = null
                super.onDetachedFromRecyclerView(recyclerView)
            }

            else -> {
                exposureTracker?.detach()
                exposureTracker = null
                super.onDetachedFromRecyclerView(recyclerView)
            }
        }

    }

    /**
     * Set from attach to detach and null outside that window.
     */
    var exposureTracker: ExposureTracker? = null
    /**
     * Books per page are 4 only when type is 1 and 3 otherwise. The value is used both for
     * chunking in updateData and for the number of rows a RankPageHolder inflates.
     */
    val pageSize = if (type == 1) 4 else 3


    init {
        // Ids come from the page index, so a page keeps its holder across resubmissions as long as
        // its index stays the same.
        setHasStableIds(true)
    }

    /**
     * Page indices 0, 1, 2 and so on become the stable ids, and they are unique because updateData
     * numbers pages consecutively.
     */
    override fun getItemId(position: Int): Long {
        return when (type) {
            0 -> (getItem(position) as RankPage).pageIndex.toLong()
            else -> (getItem(position) as RankPage).pageIndex.toLong()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (type) {
            0 -> {
                val inflater = LayoutInflater.from(parent.context)
                val pageBinding = BlItemRankPageBinding.inflate(inflater, parent, false)
                // New page views start with edgePadding on the right, and onBindViewHolder later
                // corrects it for each position.
                pageBinding.rootView.let { layout ->
                    layout.setPadding(
                        layout.paddingLeft,
                        layout.paddingTop,
                        edgePadding,
                        layout.paddingBottom
                    )
                }
                return RankPageViewHolder(this, pageBinding)
            }

            else -> {
                val inflater = LayoutInflater.from(parent.context)
                val pageBinding = BlItemRankPageBinding.inflate(inflater, parent, false)
                pageBinding.rootView.let { layout ->
                    layout.setPadding(
                        layout.paddingLeft,
                        layout.paddingTop,
                        edgePadding,
                        layout.paddingBottom
                    )
                }
                return RankPageHolder(this, pageBinding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                val vh = (holder as RankPageViewHolder)
                vh.itemView.setTag(R.id.viewPager2_position, position)
                val data = getItem(position) as RankPage
                val itemCount = itemCount
                val binding = vh.pageBinding
                binding.rootView.let { container ->
                    val paddingRight =
                        if (position == itemCount - 1) container.paddingLeft else vh.adapter.edgePadding
                    // Recycled views carry the padding of their previous position, so it is
                    // recomputed on every bind. The last page mirrors its left padding on the
                    // right, and the others use edgePadding. setPadding runs only when the value
                    // changes, to avoid needless layout passes.
                    if (container.paddingRight != paddingRight) {
                        container.setPadding(
                            container.paddingLeft, container.paddingTop,
                            paddingRight, container.paddingBottom
                        )
                    }
                }
                val bookViews = vh.bookViews
                // 绑定
                bookViews.forEachIndexed { pos, bookView ->
                    val model = data.books.getOrNull(pos)
                    // getOrNull yields null for slots past the page's size. For example, the last
                    // page of 10 books chunked by 3 holds one book, so two of its three rows
                    // become GONE.
                    if (model != null) {
                        bookView.rootView.visibility = View.VISIBLE
                        // 封面
                        bookView.bookCover.loadCover(model.coverUrl)
                        // 书名
                        bookView.tvBookName.text = StringUtils.nullToEmpty(model.title)
                        // 简介
                        bookView.tvBookShortContent.text =
                            StringUtils.nullToEmpty(d_2.O(model.intro))

                        bookView.tvBookAuthorName.text = StringUtils.nullToEmpty(model.recTitle)
                        // init score
                        val scoreText = bookView.tvBookScore
                        TextViewUtils.bindScore(scoreText, model.score)
                        // A new click handler is set on every bind so that a recycled row never
                        // keeps the previous book.
                        bookView.rootView.setOnClickListener(ClickHandler(6, vh, model))
                    } else {
                        bookView.rootView.visibility = View.GONE
                    }
                }
            }

            else -> {
                val vh = (holder as RankPageHolder)
                val data = getItem(position) as RankPage
                val itemCount = itemCount
                val adapter = vh.adapter
                val binding = vh.pageBinding
                binding.rootView.let { container ->
                    val paddingRight =
                        if (position == itemCount - 1) container.paddingLeft else adapter.edgePadding
                    if (container.paddingRight != paddingRight) {
                        container.setPadding(
                            container.paddingLeft, container.paddingTop,
                            paddingRight, container.paddingBottom
                        )
                    }
                }

                val bookBindings = vh.bookBindings
                // 绑定
                bookBindings.forEachIndexed { pos, binding ->
                    val model = data.books.getOrNull(pos)
                    // The same slot rule as in the type 0 branch applies here: rows beyond the
                    // page's book count are hidden.
                    if (model != null) {
                        val index = pos + 1
                        val pageIndex = data.pageIndex
                        binding.rootView.visibility = View.VISIBLE
                        // 序号
                        binding.indexText.let { text ->
                            text.text = (adapter.pageSize * pageIndex + index).toString()
                            // Only the first three ranks overall, page 0 slots 0 to 2, get the red
                            // color. Every other row, including recycled ones, is reset to the
                            // third text color.
                            text.setTextColorById(
                                // 若页码为 0 && pos in [0，2] , 则对应相对位置 [0,2] 的排行榜书籍序号特定颜色
                                if (pageIndex == 0 && pos <= 2) R.color.general_color_bonus_red
                                else R.color.theme_color_text_thirdly
                            )
                        }

                        // 封面
                        binding.coverImage.loadCover(model.coverUrl)
                        // 书名
                        binding.nameText.text = StringUtils.nullToEmpty(model.title ?: "")

                        binding.categoryText.text = StringUtils.nullToEmpty(model.recTitle ?: "")
                        binding.rootView.setOnClickListener(ClickHandler(7, binding, model))
                    } else {
                        binding.rootView.visibility = View.GONE
                    }
                }

            }
        }
    }

    /**
     * Called by the ExposureTracker for a visible page. Every book on that page is passed to
     * logExposure unless its isExposed flag is already set.
     */
    override fun onItemViewVisible(position: Int, recyclerView: RecyclerView) {
        when (type) {
            0 -> {
                (getItem(position) as RankPage).books.forEach {
                    if (!it.isExposed) {
                        AppChapterLog.logExposure(it)
                    }
                }
            }

            else -> {
                (getItem(position) as RankPage).books.forEach {
                    if (!it.isExposed) {
                        AppChapterLog.logExposure(it)
                    }
                }
            }
        }
    }

    /**
     * A null list submits an empty list and clears the adapter. Otherwise the books are chunked in
     * order into pages numbered from 0; for example, 7 books with pageSize 3 give pages 0, 1 and 2
     * holding 3, 3 and 1 books.
     */
    fun updateData(list: List<TYBookItem>?) {
        val flatten = list?.chunked(pageSize)?.mapIndexed { index, item ->
            RankPage(index, item)
        } ?: emptyList()
        // submitList diffs against the current list in the background and runs the
        // DispatchRunnable once the new list is committed.
        submitList(flatten, DispatchRunnable(this, 15))
    }
}
