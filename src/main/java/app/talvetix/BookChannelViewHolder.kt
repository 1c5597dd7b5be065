/*
 * Binds a book-mall channel row made of a title header, an optional horizontal sub-tab strip and a
 * paged book grid. bind chooses the header mode and shows the channel's initial books. Tab changes
 * go through getCurrentSubTab and loadBooks, which either reuse a tab's cached list or ask the
 * view model to fetch one. A fetched result returns through ChannelStateCollector into
 * updateBooks, which caches it on the tab. Two mcids mark a special channel, which sorts its
 * sub-tabs, uses a switch button driven by selectedIndex instead of the tag strip, and requests
 * nine books instead of eight.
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
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlItemTalveTixTypeCategoryBinding
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.main.mvvm.talvetix.model.BlYWBookChannel
import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel
import com.teltavik.reader.main.mvvm.channel.model.BlListChannelInfo
import com.teltavik.reader.main.mvvm.net.request.BlYWBookChannelBooksParams
import app.tag.TagAdapter
import app.tag.TagLayoutConfig
import app.zenvitra.NavHelper
import app.sort.SubTabComparator
import app.util.DimenUtils
import app.text.StringUtils
import app.loading.LoadingTipState
import app.widget.TextViewUtils
import kotlinx.coroutines.launch

class BookChannelViewHolder(
    binding: BlItemTalveTixTypeCategoryBinding,
    model: BlTalveTixViewModel?,
    mLifecycleOwner: LifecycleOwner,
    view: RecyclerView?
) : BaseChannelViewHolder(binding, model) {
    /**
     * Keeps the concrete binding type so this layout's views are reachable without casts.
     */
    val binding2: BlItemTalveTixTypeCategoryBinding = binding
    var bookAdapter: RankAdapter? = null
    var subTabAdapter: TagAdapter? = null
    var channel: BlYWBookChannel? = null
    var isSpecialChannel = false
    /**
     * Used only by special channels; other channels read the selected position from subTabAdapter.
     */
    var selectedIndex: Int = 0

    init {
        binding2.gridScrollContainer.setParentRecyclerView(view)
        binding2.categoryLoadingTip.getButtonOperate().setBackgroundResource(R.drawable.bl_theme_shape_pop_bar_tag_100dp)
        // Collection is tied to the lifecycle owner, not to bind: it runs while the owner is at
        // least STARTED, stops below that, and restarts on each return to STARTED.
        mLifecycleOwner.lifecycleScope.launch {
            mLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel?.channelUiState?.collect(ChannelStateCollector(this@BookChannelViewHolder))
            }
        }
    }

    override fun bind(bookChannel: BlYWBookChannel) {
        isSpecialChannel = bookChannel.mcid == -1000010
                || bookChannel.mcid == -1000009
        if (isSpecialChannel) {
            // 多个子标签时重新排序
            bookChannel.subtabs?.takeIf { it.size > 1 }?.apply {
                val firstTab = first()
                val hasTitle = any { !it.channelTitle.isNullOrEmpty() }
                (this as MutableList<BlYWBookChannel.SubTab>).sortWith(SubTabComparator(hasTitle, firstTab))
            }
        }
        if (channel !== bookChannel) selectedIndex = 0
        // Must be assigned before getCurrentSubTab, which reads the subtabs from it.
        channel = bookChannel
        val tab = getCurrentSubTab()
        val channelTitle = tab?.channelTitle ?: bookChannel.title
        // A current tab whose channelTitle is 热门标签 shows its own title with a 标签· prefix, so a tab
        // titled 都市 gives 标签·都市. Otherwise the header uses the tab's channelTitle, or the channel
        // title when there is no tab.
        val title = if ("热门标签" == channelTitle) "标签·${tab?.title}" else channelTitle
        binding2.apply {
            TextViewUtils.bindText(titleView.contentTitle, title)
            com.google.android.play.core.appupdate.c_2.p(titleView.tvBg, bookChannel.topBgUrl)
            rootView.setClickEffectEnabled(false)
            titleView.contentMore.setClickEffectEnabled(false)
            rootView.setOnClickListener(null)
            titleView.contentMore.setOnClickListener(null)
            titleView.contentMore.isClickable = false
            // Special channels with more than one sub-tab turn the more area into a switch button
            // (listener mode 0). Other channels make the whole header a more link only when
            // bottomType is 1 (mode 1).
            if (isSpecialChannel && channel?.subtabs?.size?.takeIf { it > 1 } != null) {
                titleView.contentMore.setVisibility(View.VISIBLE)
                rootView.setClickEffectEnabled(false)
                titleView.contentMore.setClickEffectEnabled(true)
                titleView.authorBookMore.setText(binding2.root.context.getString(R.string.switch_more))
                titleView.authorBookMoreView.setImageResource(R.drawable.bl_icon_talvetix_refresh)
                titleView.contentMore.setOnClickListener(ChannelTabClickListener(this@BookChannelViewHolder, 0))
            } else {
                when (bookChannel.bottomType) {
                    1 -> {
                        titleView.contentMore.setVisibility(View.VISIBLE)
                        titleView.authorBookMore.setText(binding2.root.context.getString(R.string.cd_more))
                        rootView.setClickEffectEnabled(true)
                        rootView.setOnClickListener(ChannelTabClickListener(this@BookChannelViewHolder, 1))
                    }
                    else -> titleView.contentMore.setVisibility(View.GONE)
                }
            }
            if (!isSpecialChannel) {
                categoryTagsContainer.visibility = View.VISIBLE
                val titles = channel?.subtabs?.map { sub -> sub.title } ?: emptyList()
                // The layout manager and the adapter are created once per holder and kept across
                // rebinds; only the tag titles change.
                if (categoryTagsContainer.layoutManager == null) categoryTagsContainer.layoutManager =
                    LinearLayoutManager(categoryTagsContainer.context, RecyclerView.HORIZONTAL, false)
                if (subTabAdapter == null) {
                    subTabAdapter = TagAdapter(
                        TagLayoutConfig().apply {
                            horizontalSpacing = DimenUtils.dp2px(8)
                            verticalPadding = DimenUtils.dp2px(12)
                            textSize = com.facebook.appevents.internal.d_2.w(14f)
                            horizontalPadding = DimenUtils.dp2px(12)
                            verticalSpacing = DimenUtils.dp2px(4)
                            selectedBold = true
                            selectedTextColor = R.color.theme_color_text_thirdly
                            selectedBackground = R.drawable.bl_theme_shape_text_thirdly_a10_6dp
                            applyTextTransform = true
                            selectable = true
                        })
                    subTabAdapter?.callback = ChannelItemClickListener(this@BookChannelViewHolder)
                    categoryTagsContainer?.adapter = subTabAdapter
                }
                // Runs on every bind so that a recycled holder shows the new channel's tab titles.
                subTabAdapter?.setTags(-1, titles.toMutableList())
            } else {
                categoryTagsContainer.visibility = View.GONE
            }
            // The initial books come from the channel itself with reset false, so an existing
            // adapter is reused.
            updateBooks(bookChannel.bookList, false)
        }

    }

    override fun release() {
    }

    override fun onRecycle() {
        // Returns the pager to its first page without animation, so a recycled holder does not
        // keep the previous channel's page.
        binding2.gridScrollContainer.viewPager?.setCurrentItem(0, false)
    }

    fun getCurrentSubTab(): BlYWBookChannel.SubTab? {
        return if (isSpecialChannel) {
            // An out-of-range index is stored back as 0, as is any index when subtabs is null. For
            // example, 3 with two sub-tabs becomes 0, so later calls agree.
            selectedIndex = if (channel?.subtabs?.indices?.contains(selectedIndex) != true) {
                0
            } else {
                selectedIndex
            }
            channel?.subtabs?.getOrNull(selectedIndex)
        } else {
            // Falls back to index 0 when no adapter exists yet; getOrNull yields null for an index
            // outside the list.
            val index = subTabAdapter?.selectedIndex ?: 0
            channel?.subtabs?.getOrNull(index)
        }
    }

    fun loadBooks(tab: BlYWBookChannel.SubTab?) {
        val bookList = tab?.bookList
        // A tab with a non-empty cached bookList is shown at once without a request. Otherwise a
        // first-page request goes out, and its result arrives later through channelStates.
        if (!bookList.isNullOrEmpty()) updateBooks(bookList, false)
        else {
            val params = BlYWBookChannelBooksParams().apply {
                page = 0
                pageSize = if (isSpecialChannel) 9 else 8
                mcid = channel?.mcid ?: 0
                ext = StringUtils.nullToEmpty(tab?.ext)
                if (isSpecialChannel) {
                    category = StringUtils.nullToEmpty(tab?.title)
                }
                seed = viewModel?.seed ?: 0
            }

            viewModel?.getChannelBooks(params)
        }

    }

    fun onViewAllClick() {
        // A deeplink or bottom URL on the channel takes precedence over every list screen below.
        if (handleBottomAction(channel)) return
        val tab = getCurrentSubTab()
        val title = tab?.title
        if (isSpecialChannel) {
            if (title != null) {
                // Special channels with a titled tab open the category list; a missing view model
                // gives cType 1.
                NavHelper.openTagsActivity(
                    viewModel?.getCType() ?: 1,
                    14,
                    title,
                    tab?.channelTitle
                )
            } else {
                NavHelper.openBookListChannelActivity(
                    channel?.title ?: "查看全部",
                    BlListChannelInfo(
                        null,
                        channel?.mcid ?: 0,
                        viewModel?.seed ?: 0,
                        0
                    )
                )
            }
        } else {
            // For example, channel 小说 with tab 玄幻 gives the title 小说-玄幻. An empty tab title or 全部
            // keeps just the channel title, falling back to 查看全部 when it is null.
            NavHelper.openBookListChannelActivity(
                if (title.isNullOrEmpty() || "全部" == title)
                    channel?.title ?: "查看全部" else "${channel?.title}-${title}",
                BlListChannelInfo(
                    tab?.ext,
                    channel?.mcid ?: 0,
                    viewModel?.seed ?: 0,
                    0
                )
            )
        }
    }

    /**
     * A null or empty list hides the grid and shows the Empty tip; otherwise the grid is shown and
     * the tip is finished.
     */
    fun updateBooks(bookItems: List<TYBookItem>?, reset: Boolean) {
        if (bookItems.isNullOrEmpty()) {
            binding2.gridScrollContainer.setVisibility(View.INVISIBLE)
            binding2.categoryLoadingTip.setLoadingTip(LoadingTipState.Empty)
        } else {
            binding2.gridScrollContainer.setVisibility(View.VISIBLE)
            binding2.categoryLoadingTip.setLoadingTip(LoadingTipState.FinishInvisible)
            // A new adapter is made on first use or when reset is true. It is bound with a 30dp
            // snap width and with onViewAllClick as the view-all action.
            if (bookAdapter == null || reset) {
                val snapWidth = DimenUtils.dp2px(30)
                bookAdapter = RankAdapter(snapWidth, 0)
                binding2.gridScrollContainer.bindAdapter(
                    bookAdapter!!,
                    snapWidth,
                    ::onViewAllClick
                )
            }
            bookAdapter?.updateData(bookItems)
            // Caches the shown list on the current sub-tab, so loadBooks can show it again without
            // a request when the user switches back.
            bookItems.run { if (isNotEmpty()) getCurrentSubTab()?.bookList = toMutableList() }
        }
    }
}
