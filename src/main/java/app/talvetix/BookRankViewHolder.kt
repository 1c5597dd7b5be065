/*
 * Binds a book-mall rank channel into a list row. The row has a title strip that can turn into a
 * row of sub-tabs, a horizontal row of category tags for the selected tab, and a paged rank list
 * with a loading tip. bind stores the channel, sizes each sub-tab's per-category cache to its
 * category count, builds the tab navigator and tag row, then shows either a cached list or the
 * channel's own books. Switching tab or tag goes through setupTabs and loadBooks, which serve the
 * cache or ask the view model for books. showBooks renders a list and writes it back into the
 * cache slot chosen by selectedTab and that tab's tagIndex.
 */
package app.talvetix

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import talvetix.adapter.RankAdapter
import talvetix.adapter.RankPage
import com.facebook.appevents.internal.d_2
import com.google.android.gms.internal.ads.gv
import com.google.android.play.core.appupdate.c_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlItemTalveTixTypeRankBinding
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.main.mvvm.talvetix.model.BlYWBookChannel
import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel
import com.teltavik.reader.main.mvvm.net.request.BlYWBookChannelBooksParams
import com.teltavik.reader.main.mvvm.read.fragment.DispatchRunnable
import app.popup2.ChannelTabAdapter
import app.tag.TagAdapter
import app.tag.TagLayoutConfig
import ui.navigator.CommonNavigator
import lh.LoadingTipState
import d.DimenUtils
import id.StringUtils
import p8.TextViewUtils
import app.zenvitra.NavHelper
import kotlinx.coroutines.launch

class BookRankViewHolder(
    override val binding: BlItemTalveTixTypeRankBinding,
    viewModel: BlTalveTixViewModel?,
    mLifecycleOwner: LifecycleOwner,
    viewpager2: RecyclerView?
) : BaseChannelViewHolder(binding, viewModel) {

    /**
     * Last bound channel; loadBooks reads its mcid, and uses 1 when it is null.
     */
    internal var channel: BlYWBookChannel? = null

    internal val rankBinding get() = binding

    // 二级tab
    private var subTabs: List<BlYWBookChannel.SubTab>? = null

    // 选中的tab
    private var selectedTab: Int = 0

    /**
     * Created on the first non-empty showBooks and replaced whenever clear is true; later steps
     * use it with !!, so it is always set before pages are built.
     */
    private var pagerAdapter: RankAdapter? = null
    /**
     * Built once in setupTabs and reused across binds; its selected tag supplies the category for
     * requests and exposure reports.
     */
    private var tabAdapter: TagAdapter? = null

    init {
        binding.viewPagerContainer.setParentRecyclerView(viewpager2)
        binding.gridItemRankLoadingTip.getButtonOperate().setBackgroundResource(R.drawable.bl_theme_shape_pop_bar_tag_100dp)

        binding.apply {
            mLifecycleOwner.lifecycleScope.launch {
                mLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                }
            }
        }
    }

    override fun bind(bookChannel: BlYWBookChannel) {
        this.channel = bookChannel

        binding.apply {
            titleView.root.visibility = if (!d_2.D(bookChannel.title)) View.VISIBLE else View.GONE
            titleView.contentTitle.text = StringUtils.toDisplayText(bookChannel.title)
            c_2.p(titleView.tvBg, bookChannel.topBgUrl)
            titleView.authorBookMoreView.visibility = View.VISIBLE
            titleView.authorBookMore.text = context.getString(R.string.whole_rank)
            root.setOnClickListener {
                handleBottomAction(bookChannel)
            }

            subTabs = bookChannel.subtabs

            if (!subTabs.isNullOrEmpty()) {
                // Each tab's subtabs list is the per-category book cache, indexed like categories;
                // when it is missing or has another length it becomes that many empty SubTabs
                // (three categories give three empty slots), so tag indexes always line up with
                // cache slots.
                subTabs?.forEach { tab ->
                    if (tab.subtabs == null || tab.subtabs?.size != tab.categories.size) {
                        tab.subtabs = MutableList(tab.categories.size) { BlYWBookChannel.SubTab() }
                    }
                }
                (titleView.titleMagicIndicator).run {
                    titleView.contentTitle.visibility = View.GONE
                    visibility = View.VISIBLE
                    subTabs?.run {
                        val adapter = ChannelTabAdapter()
                        adapter.subTabs = this
                        // Re-clicking the current tab does nothing; another index switches tabs,
                        // rebuilds the tag row for that tab's categories and loads its books, from
                        // cache when present.
                        adapter.navigator = tabClick@{ index ->
                            if (index == selectedTab) return@tabClick
                            selectedTab = index
                            setupTabs()
                            loadBooks()
                        }
                        val commonNavigator = CommonNavigator(this@BookRankViewHolder.context)
                        commonNavigator.marginHorizontal = 0
                        commonNavigator.adapter = adapter
                        navigator = commonNavigator
                    }
                }
                setupTabs()
            } else {
                // Without sub-tabs the plain title is shown and both the indicator and the tag row
                // are hidden.
                TextViewUtils.bindText(titleView.contentTitle, bookChannel.title)
                titleView.titleMagicIndicator.visibility = View.GONE
                categoryTagsContainer.visibility = View.GONE
            }

            // Prefers the cached list for the selected tab and tag; a missing or empty cache falls
            // back to the channel's own bookList, and clear is false so an existing pager adapter
            // is reused.
            showBooks(getSelectedBookList()?.takeIf { it.isNotEmpty() } ?: bookChannel.bookList, false)
        }
    }

    override fun release() {
    }


    /**
     * Tag position stored on the selected tab; 0 when there are no tabs or selectedTab is out of
     * range.
     */
    fun getSelectedTagIndex(): Int {
        return subTabs?.getOrNull(selectedTab)?.tagIndex ?: 0
    }

    /**
     * Walks selected tab, then its cache list at the selected tag index; null as soon as any step
     * is missing or out of range.
     */
    fun getSelectedBookList(): List<TYBookItem>? {
        return subTabs?.getOrNull(selectedTab)?.subtabs?.getOrNull(getSelectedTagIndex())?.bookList
    }

    fun setupTabs() {
        val subtabs = subTabs
        val selectedTab = subtabs?.getOrNull(selectedTab)
        // tags is null when there are no sub-tabs or selectedTab is out of range.
        val tags = if (subtabs != null) selectedTab?.categories else null
        binding.apply {
            // Layout manager and adapter are created only once per holder, so later calls just
            // hand the adapter the new tags and selection.
            if (categoryTagsContainer.layoutManager == null) {
                categoryTagsContainer.layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            }
            if (tabAdapter == null) {
                val tagLayoutConfig = TagLayoutConfig().apply {
                    tagHorizontalSpacing = DimenUtils.dp2px(8)
                    tagVerticalSpacing = DimenUtils.dp2px(12)
                    textSize = d_2.w(14f)
                    verticalPadding = DimenUtils.dp2px(12)
                    horizontalPadding = DimenUtils.dp2px(4)
                    selectable = true
                    selectedTextColor = R.color.theme_color_text_thirdly
                    selectedBackground = R.drawable.bl_theme_shape_text_thirdly_a10_6dp
                    selectedBold = true
                    clickEffect = true
                }
                TagAdapter(tagLayoutConfig).also {
                    it.callback = object : app.tag.BookLoadListener { override fun onItemClick(name: String?, index: Int) = selectTag(index) }
                    tabAdapter = it
                    categoryTagsContainer.adapter = it
                }
            }
            tabAdapter?.setTags(getSelectedTagIndex(), tags ?: ArrayList())
        }
    }


    /**
     * A non-empty list shows the pager and hides the loading tip; a null or empty list shows the
     * empty state and keeps the old adapter. clear forces a fresh RankAdapter, whose callback
     * calls loadBooks.
     */
    fun showBooks(bookList: List<TYBookItem>?, clear: Boolean) {
        binding.apply {
            if (!bookList.isNullOrEmpty()) {
                viewPagerContainer.visibility = View.VISIBLE
                gridItemRankLoadingTip.setLoadingTip(LoadingTipState.FinishInvisible)

                if (pagerAdapter == null || clear) {
                    val alertHeight = DimenUtils.dp2px(130)
                    pagerAdapter = RankAdapter(alertHeight, 1)
                    viewPagerContainer.bindAdapter(pagerAdapter!!, alertHeight) {
                        loadBooks()
                    }
                }
                // With pageSize 1 every book is its own page: books a, b, c give RankPage(0,[a]),
                // RankPage(1,[b]), RankPage(2,[c]).
                val items = bookList?.chunked(pagerAdapter!!.pageSize)
                    ?.mapIndexed { index, list ->
                        RankPage(index, list.toList())
                    } ?: emptyList()
                pagerAdapter!!.submitList(
                    items,
                    DispatchRunnable(pagerAdapter!!, 16)
                )
                // 备份当前数据
                if (bookList.isNotEmpty()) {
                    // Saves the shown list in the selected tab's slot for the current tag, so a
                    // later loadBooks for the same tab and tag serves it without a request; an
                    // out-of-range tag index skips the save.
                    subTabs?.getOrNull(selectedTab)?.subtabs?.run {
                        val tagIndex = getSelectedTagIndex()
                        if (tagIndex >= 0 && tagIndex < this.size) {
                            this[tagIndex] = BlYWBookChannel.SubTab(bookList = bookList.toMutableList())
                        }
                    }
                }
            } else {
                viewPagerContainer.visibility = View.INVISIBLE
                gridItemRankLoadingTip.setLoadingTip(LoadingTipState.Empty)
            }
        }
    }

    /**
     * Returns to the first tab and first pager page without animation; caches and tag indexes on
     * the sub-tabs are kept.
     */
    override fun onRecycle() {
        selectedTab = 0
        binding.viewPagerContainer.viewPager?.setCurrentItem(0, false)
    }

    /**
     * A cached non-empty list is shown at once and nothing is requested. Otherwise, when
     * selectedTab is in range, the first page of 16 books is requested with that tab's ext and the
     * selected tag as category, both passed through empty2Null; seed falls back to 0. The loading
     * tip's reload button calls back into this method.
     */
    fun loadBooks() {
        getSelectedBookList()?.takeIf { it.isNotEmpty() }?.run {
            showBooks(this, false)
            return
        }
        subTabs?.takeIf { book ->
            book.isNotEmpty() && selectedTab < book.size
        }?.let {
            it[selectedTab].run {
                val ext = ext
                val currCategory = tabAdapter?.getSelectedTag()
                binding.gridItemRankLoadingTip.setOnReloadListener {
                    loadBooks()
                }
                viewModel?.getChannelBooks(
                    BlYWBookChannelBooksParams().apply {
                        this.page = 0
                        this.pageSize = 16
                        this.mcid = channel?.mcid ?: 1
                        this.ext = StringUtils.empty2Null(ext)
                        this.category = StringUtils.empty2Null(currCategory)
                        this.seed = viewModel?.seed ?: 0
                    }
                )
            }

        }
    }

    /** A tag tap: the tag is selected, the selected tab remembers it, and its books are shown (cached ones first). */
    private fun selectTag(index: Int) {
        tabAdapter?.selectTag(index)
        subTabs?.getOrNull(selectedTab)?.tagIndex = index
        loadBooks()
    }

    /**
     * ext parsed as an Int is reported; a non-numeric ext falls back to 100, while a missing tab
     * or ext gives null without falling back.
     */
    fun reportRankExposure() {
        kotlin.runCatching {
            subTabs?.getOrNull(selectedTab)?.ext?.toInt()
        }.getOrElse {
            100
        }.run {
            // A selected tag equal to the literal label here is reported as a null category.
            val category = tabAdapter?.getSelectedTag()
                .takeIf {
                    it != "全部"
                }
            viewModel?.let { model ->
                NavHelper.reportHistExposeTab(
                    model.getCType(),
                    category,
                    this,
                    "书城-"
                )
            }
        }
    }
}
