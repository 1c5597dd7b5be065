/*
 * Runs the book search screen, which moves between three panels: an idle panel with search
 * history, a keyword-tips panel and a result list. The toolbar holds an inflated search box, and
 * its listeners, together with the filter and reload handlers, call back into this activity.
 * performSearch reads the box text or the recommended keyword, moves the screen to RESULT with
 * setState, and sends request parameters to the view model. The view model's live data feeds
 * results back through the observers registered in initialize. The filter positions stored here
 * are copied into the view model when a new search is entered.
 */
package com.teltavik.reader.main.mvvm.book.activity

import android.app.SearchManager
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.appevents.internal.d_2
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.textfield.a_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlActivitySearchBookBinding
import com.teltavik.reader.databinding.BlCommonToolbarBinding
import com.teltavik.reader.databinding.BlLayoutSearchCustomViewBinding
import com.teltavik.reader.databinding.BlLayoutSearchFilterViewBinding
import app.coroutine.tasks.CoroutineTask
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.base.BlMiWebViewActivity
import com.teltavik.reader.main.mvvm.book.viewmodel.BlSearchViewModel
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageClickHandler
import com.teltavik.reader.main.mvvm.net.request.BlSearchBooksParams
import com.teltavik.reader.main.mvvm.net.request.BlYWCategoryBookListParams
import app.ui.holder.BookListAdapter
import app.messaging.CallbackAdapter
import dimen.DimenUtils
import id.KeywordFormatter
import ui.navigator.ArcProgressView
import ui.navigator.CommonNavigator
import keyboard.KeyboardUtils
import kotlinx.coroutines.launch
import reader.ui.SearchRankAdapter
import app.ui.LoadingFooterView
import app.search2.FilterSelectAction
import app.search2.SearchBookOptions
import app.search2.SearchEditorActionListener
import app.search2.SearchFilterClickListener2
import app.search2.SearchFocusListener
import app.search2.SearchResultObserver
import app.search2.SearchState
import app.search2.SearchTabAdapter
import app.ads2.ConstantSupplier
import app.tag.TagAdapter
import app.tag.TagLayoutConfig
import drama.ui.disableSearchWebViewOpenedAfterDelay
import app.ui.common.TipDialog
import drama.ui.FunctionObserver
import drama.ui.SearchListenerAdapter

class BlSearchBookActivity : BlBaseMVVMActivity<BlActivitySearchBookBinding, BlSearchViewModel>() {
    /**
     * Labels for the sort options, kept in display order.
     */
    val sortOptions = arrayOf("综合", "最新", "评分", "字数")

    /**
     * Stays null until setupToolbarView inflates the custom toolbar view, so setSearchText and
     * performSearch do nothing with the box until the toolbar has been set up.
     */
    var customViewBinding: BlLayoutSearchCustomViewBinding? = null

    var searchRankAdapter: SearchRankAdapter? = null

    var recommendAdapter: SearchRankAdapter? = null

    var searchAdapter: BookListAdapter? = null

    /**
     * Raw text the user searched for; tags holds the same text after
     * KeywordFormatter.toSearchKeyword, and that form is what gets sent in requests.
     */
    var searchKeyword: String? = null
    var tags: String? = null
    var order: Int = 0
    /**
     * Result page index placed into BlSearchBooksParams; a new search from the box resets it to 0.
     */
    var page = 0
    var searchRequested: Boolean = false
    /**
     * Set once a keyword that starts with http or www has opened the web view; after that, new
     * searches from the box only update the displayed text.
     */
    var webViewOpened: Boolean = false

    var filterViewBinding: BlLayoutSearchFilterViewBinding? = null

    var indicatorHelper: ArcProgressView? = null

    /**
     * Selected index in each filter group, where 0 means no filter. setState counts the nonzero
     * ones for the badge, and performSearch passes them to the view model's build methods.
     */
    var wordNumberPosition: Int = 0
    var statusPosition: Int = 0
    var channelPosition: Int = 0

    val channelOptions by lazy(SearchBookOptions(this, 2) as () -> List<String>)

    val wordNumberOptions by lazy(SearchBookOptions(this, 0) as () -> List<String>)

    val statusOptions by lazy(SearchBookOptions(this, 1) as () -> List<String>)

    /**
     * Channel id list indexed by channelPosition when the channel filter is built, so the two must
     * stay in the same order.
     */
    val channelIds: List<Int> by lazy(ConstantSupplier(25) as () -> List<Int>)

    val searchTextWatcher = a_2(this, 12)

    /**
     * Current panel shown. setState compares the old value against the new state before it
     * overwrites it.
     */
    var state = SearchState.IDLE
    /**
     * Reused buffer for history keywords, cleared on each load and capped at 20 entries.
     */
    var historyList = mutableListOf<String>()

    override fun initIntent() {
        super.initIntent()
        // Stores the recommended keyword from the launch extras; setupToolbarView reads it back to
        // fill the box hint.
        mViewModel.recommendSearchKeyword = intent.extras?.getString("intent_recommendSearchKeyword")
    }

    override fun initToolBar(binding: BlCommonToolbarBinding?) {
        super.initToolBar(binding)
        binding?.run {
            setupToolbarView(this)
        }
    }

    /**
     * Adds a text button to the toolbar, inflates the search box into the action stub, and wires
     * the clear button plus the text, focus and editor-action listeners to this activity.
     */
    private fun setupToolbarView(binding: BlCommonToolbarBinding) {
        val viewStub = binding.actionbarContainer
        binding.run {
            actionCustomButton.isVisible = true
            actionCustomButton.text = getString(R.string.cd_search)
            actionCustomButton.textSize = 16.0f
            actionCustomButton.setOnClickListener(
                SearchFilterClickListener2(
                    this@BlSearchBookActivity,
                    0
                )
            )
            viewStub.setLayoutResource(R.layout.bl_layout_search_custom_view)
            // The binding is kept in a field because setSearchText and performSearch read the edit
            // text and clear button through it later.
            customViewBinding = BlLayoutSearchCustomViewBinding.bind(viewStub.inflate())
            viewStub.isVisible = true
            customViewBinding?.run {
                val searchBinding = this
                scEditText.run {
                    btnClearSearchText.setOnClickListener(
                        SearchFilterClickListener2(
                            this@BlSearchBookActivity,
                            1
                        )
                    )
                    // The recommended keyword is copied to both the hint and the tag;
                    // performSearch reads the tag back as the keyword when the box is left empty.
                    if (!TextUtils.isEmpty(mViewModel.recommendSearchKeyword)) {
                        hint = mViewModel.recommendSearchKeyword
                        tag = mViewModel.recommendSearchKeyword
                    }
                    addTextChangedListener(searchTextWatcher)
                    setOnFocusChangeListener(
                        SearchFocusListener(
                            1,
                            searchBinding,
                            this@BlSearchBookActivity
                        )
                    )
                    setOnEditorActionListener(
                        SearchEditorActionListener(
                            1,
                            searchBinding,
                            this@BlSearchBookActivity
                        )
                    )
                }
            }
        }
    }

    /**
     * Wires click handlers and observers before getSearchRecommendInfo is called at the end, so
     * the recommendation result already has an observer when it arrives.
     */
    override fun initialize(savedInstanceState: Bundle?) {

        mViewBinding.spClear.setOnClickListener(SearchFilterClickListener2(this@BlSearchBookActivity, 4))
        mViewBinding.llHotSearchRank.setOnClickListener(HomepageClickHandler(12))

        mViewBinding.buttonFilter.setOnClickListener(SearchFilterClickListener2(this@BlSearchBookActivity, 5))
        mViewBinding.loadingTipSearchBooks.setOnReloadListener(SearchBookOptions(this@BlSearchBookActivity, 4) as () -> Unit)
        mViewModel.mLoadingLiveData.observe(
            this,
            FunctionObserver(SearchResultObserver(this, 3), 7)
        )
        mViewModel.mSearchRecommendInfoLiveData.observe(
            this,
            FunctionObserver(SearchResultObserver(this, 4), 7)
        )
        mViewModel.mSearchRecommendBooksLiveData.observe(
            this,
            FunctionObserver(SearchResultObserver(this, 5), 7)
        )
        mViewModel.mSearchBooksResultLiveData.observe(
            this,
            FunctionObserver(SearchResultObserver(this, 6), 7)
        )
        mViewModel.mSearchBooksResultErrorLiveData.observe(
            this,
            FunctionObserver(SearchResultObserver(this, 0), 7)
        )

        appViewModel?.mShowBookPromoteWindowLiveData?.observe(
            this,
            FunctionObserver(SearchResultObserver(this, 1), 7)
        )

        // Pull-to-refresh is turned off, so the layout only loads more items through its footer.
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.refreshLayout.setRefreshFooter(LoadingFooterView(this))
        mViewBinding.refreshLayout.setOnLoadMoreListener(CallbackAdapter(this, 18))

        val tabNavigator = CommonNavigator(this)
        val horizontalPadding = CommonProvider.getDisplayMetricsManager().dpToPx(10.0f)
        val verticalPadding = CommonProvider.getDisplayMetricsManager().dpToPx(8.0f)
        tabNavigator.setMarginHorizontal(0)

        // Created before setAdapter and initialized only after the navigator is attached to
        // filterOrder, because setState later calls onPageSelected on it.
        indicatorHelper = ArcProgressView()
        tabNavigator.setAdapter(SearchTabAdapter(this, horizontalPadding, verticalPadding, 1))
        mViewBinding.filterOrder.navigator = tabNavigator
        indicatorHelper?.initialize(mViewBinding.filterOrder)

        mViewBinding.rvSearchBooks.layoutManager = LinearLayoutManager(this)

        mViewModel.getSearchRecommendInfo() // 获取推荐搜索关键词
    }

    /**
     * Fills the history panel from the system search suggestions for this activity. The panel is
     * hidden if the search service or the cursor is missing, or if no keyword is found.
     */
    fun loadSearchHistory() {
        val manager = getSystemService(Context.SEARCH_SERVICE) as SearchManager? ?: run {
            mViewBinding.searchHistoryView.isVisible = false
            return
        }
        val searchInfo = manager.getSearchableInfo(
            ComponentName(
                this@BlSearchBookActivity,
                BlSearchBookActivity::class.java
            )
        )
        val cursor = AppProvider.getMiSearchManager().searchCursor(searchInfo)
        if (cursor != null) {
            // The use block closes the cursor even when the early return below fires.
            cursor.use { cursor ->
                historyList.clear()
                while (cursor.moveToNext()) {
                    val columnIndex = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)
                    val historyKeyword: String? =
                        cursor.getString(columnIndex.coerceAtLeast(0))
                    // Null and empty rows are skipped, so ten rows with two blanks give eight
                    // history tags.
                    if (!TextUtils.isEmpty(historyKeyword)) {
                        historyList.add(historyKeyword!!)
                    }
                }
                if (historyList.isEmpty()) {
                    mViewBinding.searchHistoryView.isVisible = false
                    return
                }
                mViewBinding.searchHistoryView.isVisible = true

                // For example, 35 stored keywords show only the first 20 in cursor order.
                if (historyList.size > 20) {
                    historyList = historyList.take(20).toMutableList()
                }

                mViewBinding.rvSearchHistory.setupHistoryAdapter(
                    historyList,
                    FilterSelectAction(0, this@BlSearchBookActivity)
                )
            }
        } else {
            mViewBinding.searchHistoryView.isVisible = false
        }
    }

    /**
     * Puts text into the search box without triggering the text watcher. The watcher is removed
     * first and added back afterwards, so the programmatic change is not handled as user typing.
     */
    fun setSearchText(text: String?) {
        customViewBinding?.scEditText?.run {
            removeTextChangedListener(searchTextWatcher)
            this.setText(KeywordFormatter.toDisplayText(text))
            this.setSelection(text?.length ?: 0)
            addTextChangedListener(searchTextWatcher)

            // Only hides the clear button; the button is not shown again here when text is
            // present.
            if (TextUtils.isEmpty(text)) {
                customViewBinding?.btnClearSearchText?.isVisible = false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Reloads history each time the screen becomes visible, so keywords saved while it was
        // hidden appear on return.
        loadSearchHistory()
    }

    /**
     * Creates the flexbox layout manager and the tag adapter only on the first call; later calls
     * replace the items and refresh the list.
     */
    fun RecyclerView.setupHistoryAdapter(
        items: List<String>,
        filterAction: FilterSelectAction
    ) {
        if (layoutManager == null) {
            layoutManager = FlexboxLayoutManager(this@BlSearchBookActivity)
        }
        if (adapter == null) {
            val config = TagLayoutConfig().apply {
                horizontalSpacing = DimenUtils.dpToPx(8)
                verticalSpacing = DimenUtils.dpToPx(12)
                minTextSize = d_2.w(14.0f)
                minPaddingHorizontal = DimenUtils.dpToPx(12)
                minHeight = DimenUtils.dpToPx(4)
                // History tags wrap across lines and show an item icon, unlike the fixed-width
                // tags built by setupTagAdapter.
                breakLine = true
                fixWidthEnabled = false
                autoHorizontalSpacing = false
                needAddItemIcon = true
                textColorResId = R.color.theme_color_text_secondary
                backgroundRes = R.drawable.bl_theme_shape_input_background_100dp
            }
            adapter = TagAdapter(config).apply {
                tagSelectListener = SearchListenerAdapter(filterAction, 10)
            }
        }
        (adapter as? TagAdapter)?.setItemsNotifyDataSetChanged(-1, items)
    }


    /**
     * Switches panels so that exactly one of the find view, the tips list and the result view is
     * visible.
     */
    @JvmName("applyState") fun setState(newState: SearchState) {
        if (newState == SearchState.RESULT) {
            // Re-entering RESULT from RESULT keeps the filters and scrolls to the top. Entering it
            // from another state resets the order tab and all three filter positions, both here
            // and in the view model.
            when (state) {
                SearchState.RESULT -> {
                    mViewBinding.rvSearchBooks.scrollToPosition(0)
                }
                else -> {
                    indicatorHelper?.onPageSelected(0, true)
                    order = 0
                    mViewModel.flexboxWordNumberPosition = 0
                    mViewModel.flexboxStatusPosition = 0
                    mViewModel.flexboxChannelPosition = 0
                    wordNumberPosition = 0
                    statusPosition = 0
                    channelPosition = 0
                }
            }
            filterViewBinding?.run {
                // Counts active filter groups. For example, word number 2, status 0 and channel 1
                // give 2, so the badge shows "2" and the filter icon is hidden.
                val count = (if (wordNumberPosition > 0) 1 else 0) +
                        (if (statusPosition > 0) 1 else 0) +
                        (if (channelPosition > 0) 1 else 0)

                mViewBinding.tvFilterCount.text = count.toString()
                mViewBinding.tvFilterCount.isVisible = count > 0
                mViewBinding.ivFilter.isVisible = count <= 0
            }

        } else {
            // Leaving RESULT collapses the filter menu and clears the result list; going back to
            // IDLE also clears the recommendation list.
            filterViewBinding?.root?.run {
                menuView.isVisible = false
                maskView.isVisible = false
                onMenuStateChanged?.invoke(false)
            }
            searchAdapter?.clearData()
            if (newState == SearchState.IDLE) {
                recommendAdapter?.clearData()
            }
        }
        state = newState
        mViewBinding.searchFindView.isVisible = state == SearchState.IDLE
        mViewBinding.rvSearchRecommendKeywords.isVisible = state == SearchState.TIPS
        mViewBinding.rlSearchBooksView.isVisible = state == SearchState.RESULT
    }

    companion object {
        const val initialOffset = 0

        /** Request code of the search screen when started for a result (ConstantSupplier reads it); no code here does. */
        @JvmField
        var requestCode = 0

        /**
         * A new search from the box validates the keyword, moves to RESULT and resets the page. In
         * every case the filters are rebuilt and requests are sent for the current page.
         */
        @JvmStatic
        fun BlSearchBookActivity.performSearch(flags: Int) {
            // With bit 0 set a new search is started from the input; otherwise the current search continues
            val isSearched = (flags and 1) == 0
            // Read before setState, because setState clears the result adapter and the count would
            // then always be zero.
            val emptyItems = (searchAdapter?.itemCount ?: 0) <= 0
            if (!isSearched) {
                searchKeyword = customViewBinding?.scEditText?.text?.toString()
                if (TextUtils.isEmpty(searchKeyword)) {
                    // An empty box falls back to the recommended keyword stored in the tag by
                    // setupToolbarView.
                    searchKeyword = customViewBinding?.scEditText?.tag as? String
                }
                if (TextUtils.isEmpty(searchKeyword?.trim())) {
                    TipDialog.showSystemToast(this@performSearch, "请输入搜索关键字")
                    return
                }
                tags = KeywordFormatter.toSearchKeyword(searchKeyword)
                setSearchText(searchKeyword)
                // Returns after the text is shown, so once the web view has been opened, new
                // searches from the box send no request.
                if (webViewOpened) {
                    return
                }
                searchKeyword?.let { keyword ->
                    lifecycleScope.launch { CoroutineTask(keyword, this@performSearch, 22)(this) }
                    if (keyword.startsWith("http") || keyword.startsWith("www")) {
                        webViewOpened = true
                        BlMiWebViewActivity.startWebViewActivity(this@performSearch, keyword)
                        lifecycleScope.launch { disableSearchWebViewOpenedAfterDelay(this@performSearch) }
                        return
                    }
                }
                setState(SearchState.RESULT)
                this.page = 0
                customViewBinding?.run { KeyboardUtils.hideKeyboard(scEditText) }
            }

            // The filter positions are turned into word-count, status and channel values on the
            // view model, which the two parameter objects then read.
            mViewModel.buildFilterBookWordNumber(wordNumberPosition)
            mViewModel.buildFilterBookStatus(statusPosition)
            mViewModel.buildFilterBookChannel(
                channelPosition,
                channelIds[channelPosition]
            )

            // The category request is built only for a new search from the box and always asks for
            // page 0; when continuing a search it stays null.
            val params1 = if (!isSearched) {
                BlYWCategoryBookListParams().apply {
                    tags = this@performSearch.tags
                    page = 0
                    order = this@performSearch.order
                    wordCountLower = mViewModel.searchBookMinWords
                    wordCountUpper = mViewModel.searchBookMaxWords
                    status = mViewModel.searchBookStatus
                    freeType = mViewModel.searchBookFreeType
                }
            } else null

            // The search request is always built and carries the current page, so its page value
            // is the one that advances when loading more.
            val params2 = BlSearchBooksParams().apply {
                keywords = this@performSearch.tags
                this.page = this@performSearch.page
                searchType = 1
                order = this@performSearch.order
                minWords = mViewModel.searchBookMinWords
                maxWords = mViewModel.searchBookMaxWords
                status = mViewModel.searchBookStatus
                freeType = mViewModel.searchBookFreeType
            }

            // isSearched and emptyItems tell the view model whether this continues the current
            // search and whether the list was empty when the call began.
            mViewModel.startSearchBooks(params1, params2, isSearched, emptyItems)
        }

        /**
         * Same setup pattern as setupHistoryAdapter, but the tags are fixed-width, spaced
         * automatically and do not wrap. Selections go to the given lambda, and the layout manager
         * and adapter are created only once per RecyclerView.
         */
        @JvmStatic
        fun setupTagAdapter(
            activity: BlSearchBookActivity,
            recyclerView: RecyclerView,
            items: List<String>,
            onTagSelectListener: (String, Int) -> Unit
        ) {
            recyclerView.run {
                if (layoutManager == null) {
                    layoutManager = FlexboxLayoutManager(activity)
                }
                if (adapter == null) {
                    val config = TagLayoutConfig().apply {
                        horizontalSpacing = DimenUtils.dpToPx(8)
                        verticalSpacing = DimenUtils.dpToPx(12)
                        minTextSize = d_2.w(14f)
                        minPaddingHorizontal = DimenUtils.dpToPx(12)
                        minHeight = DimenUtils.dpToPx(4)
                        autoHorizontalSpacing = true
                        fixWidthEnabled = true
                        textColorResId = R.color.theme_color_text_secondary
                        backgroundRes = R.drawable.bl_theme_shape_pop_bar_tag_6dp
                        breakLine = false
                    }
                    adapter = TagAdapter(config).apply {
                        tagSelectListener = SearchListenerAdapter(onTagSelectListener, 11)
                    }
                }
                (adapter as? TagAdapter)?.setItemsNotifyDataSetChanged(0, items)
            }
        }
    }
}
