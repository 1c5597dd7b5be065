/*
 * Runs the book search screen: a search field inflated into the toolbar, an idle view with search
 * history and recommendations, a keyword tips list, and a result list with order tabs and a filter
 * menu. Input from the field, toolbar button and listeners ends in doSearch, which reads the
 * keyword and filter positions, builds request parameters and hands them to the view model's
 * startSearchBooks. Results, errors and loading changes come back through LiveData observers
 * registered in initialize. setState switches between IDLE, TIPS and RESULT, keeping exactly one
 * content view visible, and resets or keeps filter positions depending on the previous state.
 */
package com.teltavik.reader.main.mvvm.book.activity

import android.app.SearchManager
import android.content.ComponentName
import android.os.Bundle
import android.text.TextUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.appevents.internal.d_2
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.textfield.a_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlActivityNewSearchBookBinding
import com.teltavik.reader.databinding.BlCommonToolbarBinding
import com.teltavik.reader.databinding.BlLayoutSearchCustomViewBinding
import com.teltavik.reader.databinding.BlLayoutSearchFilterViewBinding
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.base.BlMiWebViewActivity
import com.teltavik.reader.main.mvvm.book.viewmodel.BlSearchViewModel
import com.teltavik.reader.main.mvvm.net.request.BlSearchBooksParams
import com.teltavik.reader.main.mvvm.net.request.BlYWCategoryBookListParams
import app.ui.common.TipDialog
import strings.StringUtils
import app.tts.util.AppUtils
import app.book.CallbackDispatcher
import app.tag.TagAdapter
import app.tag.TagLayoutConfig
import app.messaging.CallbackAdapter
import app.ui.LoadingFooterView
import app.ui.holder.BookListAdapter
import reader.ui.SearchRankAdapter
import app.search2.NewSearchState
import app.search2.SearchEditorActionListener
import app.search2.SearchFilterClickListener
import app.search2.SearchFilterSelectListener
import app.search2.SearchFocusListener
import app.search2.SearchResultHandler
import app.search2.SearchTabAdapter
import app.search2.NewSearchOptions
import app.ads2.ConstantSupplier
import app.book.CallbackDispatcher as FunctionCallback
import drama.ui.FunctionObserver
import drama.ui.disableNewSearchWebViewOpenedAfterDelay
import ui.touch.SwipeInterceptor
import ui.navigator.ArcProgressView
import ui.navigator.CommonNavigator
import app.coroutine.tasks.CoroutineTask
import units.DimenUtils
import kotlinx.coroutines.launch

/**
 * 搜索页
 */
class BlNewSearchBookActivity :
    BlBaseMVVMActivity<BlActivityNewSearchBookBinding, BlSearchViewModel>() {

    /** 自定义搜索栏绑定 */
    var searchCustomBinding: BlLayoutSearchCustomViewBinding? = null

    //UI
    var recommendJob: SearchRankAdapter? = null
    /**
     * Adapter whose data is cleared when setState moves to IDLE, but not when it moves to TIPS.
     */
    var searchJob: SearchRankAdapter? = null
    /**
     * Adapter for the result list; its item count tells doSearch whether a search is the first
     * one, and setState clears it whenever the state leaves RESULT.
     */
    var historyAdapter: BookListAdapter? = null

    // ---State ---
    var searchKeyword: String? = null
    /**
     * Normalized form of searchKeyword; it is sent as both the tags and the keywords parameter of
     * a search.
     */
    var searchTags: String? = null
    /**
     * Sort order passed unchanged into both request parameter objects built by doSearch.
     */
    var order: Int = 0
    /**
     * Page sent with the book search request; doSearch resets it to 0 for a new search and sends
     * the current value for a load-more call.
     */
    var page: Int = 0
    var loading: Boolean = false
    /**
     * Set when a keyword that looks like a link opens the web view; while it is true, doSearch
     * stops after updating the text field.
     */
    var webViewOpened: Boolean = false

    // --- Filter ---
    var filterBinding: BlLayoutSearchFilterViewBinding? = null
    /**
     * Helper attached to the order tab strip; setState selects tab 0 through it when entering
     * RESULT from another state.
     */
    var navigatorHelper: ArcProgressView? = null
    /**
     * Filter positions in the activity, kept alongside the view model's copies; 0 means no filter
     * is chosen, and setState counts the non-zero ones.
     */
    var wordNumberPosition: Int = 0
    var statusPosition: Int = 0
    /**
     * Used as an index into the channelIds list in doSearch, so it must stay within that list's
     * range.
     */
    var channelPosition: Int = 0

    // --- 状态 ---
    @JvmField
    var state: NewSearchState = NewSearchState.IDLE
    /**
     * Keywords read from the search history cursor, capped at 20 entries by loadSearchHistory.
     */
    var historyList: MutableList<String> = mutableListOf()

    // --- 延迟初始化的常量 ---
    val orderLabels: Array<String> = arrayOf("综合", "最新", "评分", "字数")

    /**
     * Created on first access, not when the activity is constructed.
     */
    val firstLazy = lazy(NewSearchOptions(this, 0))

    val secondLazy = lazy(NewSearchOptions(this, 1))

    val thirdLazy = lazy(NewSearchOptions(this, 2))

    val channelIds = lazy(ConstantSupplier(24))

    /**
     * Held as a single stored instance so setKeywordText can remove and re-add the same watcher
     * object.
     */
    val searchTextWatcher = a_2(this, 11)

    override fun initIntent() {
        super.initIntent()
        val extras = intent.extras
        // The toolbar code reads this value as the field's hint and tag, so it must be set before
        // initToolBar runs.
        mViewModel.recommendSearchKeyword = extras?.getString("intent_recommendSearchKeyword")
    }

    /**
     * Inflates the custom search bar into the toolbar's action container and wires its clear
     * button, text watcher, focus listener and editor action listener.
     */
    override fun initToolBar(mToolBarBinding: BlCommonToolbarBinding?) {
        super.initToolBar(mToolBarBinding)
        // Reveals the toolbar's text action button, labels it with the search string and gives it
        // a click listener.
        mToolBarBinding?.apply {
            val container = actionbarContainer
            val actionTextButton = actionCustomButton
            actionTextButton.isVisible = true
            actionTextButton.text = getString(R.string.cd_search)
            actionTextButton.textSize = 16f
            actionTextButton.setOnClickListener(
                SearchFilterClickListener(this@BlNewSearchBookActivity, 0)
            )
            // The layout resource has to be set before inflate, which creates the search bar view
            // that is then bound.
            container.setLayoutResource(R.layout.bl_layout_search_custom_view)
            searchCustomBinding = container.inflate().run {
                BlLayoutSearchCustomViewBinding.bind(this)
            }
            container.isVisible = true

            searchCustomBinding?.apply {
                val editText = scEditText
                btnClearSearchText.setOnClickListener(
                    SearchFilterClickListener(this@BlNewSearchBookActivity, 1)
                )
                // The recommended keyword goes into both the hint and the tag; doSearch falls back
                // to the tag when the field's text is empty, so an empty field can still search
                // it.
                if (!TextUtils.isEmpty(mViewModel.recommendSearchKeyword)) {
                    editText.hint = mViewModel.recommendSearchKeyword
                    editText.tag = mViewModel.recommendSearchKeyword
                }
                editText.addTextChangedListener(searchTextWatcher)
                editText.onFocusChangeListener = SearchFocusListener(
                    0,
                    this,
                    this@BlNewSearchBookActivity
                )
                editText.setOnEditorActionListener(
                    SearchEditorActionListener(
                        0,
                        this,
                        this@BlNewSearchBookActivity
                    )
                )
            }
        }
    }

    /**
     * Registers click, reload and LiveData observers before requesting recommendation data, so the
     * response reaches handlers that already exist.
     */
    override fun initialize(savedInstanceState: Bundle?) {
        mViewBinding.spClear.setOnClickListener(SearchFilterClickListener(this, 4))
        mViewBinding.buttonFilter.setOnClickListener(SearchFilterClickListener(this, 5))
        mViewBinding.loadingTipSearchBooks.setOnReloadListener(NewSearchOptions(this, 4) as () -> Unit)

        // Each LiveData stream gets its own SearchResultHandler; the second argument picks which
        // stream it handles.
        mViewModel.mLoadingLiveData.observe(this, FunctionObserver(
            SearchResultHandler(this, 3), 6
        ))

        mViewModel.mSearchRecommendInfoLiveData.observe(this, FunctionObserver(
            SearchResultHandler(this, 4), 6
        ))

        mViewModel.mSearchRecommendBooksLiveData.observe(this, FunctionObserver(
            SearchResultHandler(this, 5), 6
        ))

        mViewModel.mSearchBooksResultLiveData.observe(this, FunctionObserver(
            SearchResultHandler(this, 0), 6
        ))

        mViewModel.mSearchBooksResultErrorLiveData.observe(this, FunctionObserver(
            SearchResultHandler(this, 1), 6
        ))

        // Sets up the result list's refresh layout with a loading footer and a callback adapter.
        val refreshLayout = mViewBinding.refreshLayout
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setRefreshFooter(LoadingFooterView(this@BlNewSearchBookActivity))
        refreshLayout.setOnLoadMoreListener(CallbackAdapter(this, 17))

        val navigator = CommonNavigator(this)
        // Tab padding and spacing are given in dp and converted to pixels, 10 and 8 respectively.
        val padding = CommonProvider.displayMetricsManager.dpToPx(10f)
        val spacing = CommonProvider.displayMetricsManager.dpToPx(8f)
        navigator.marginHorizontal = 0
        navigatorHelper = ArcProgressView()
        navigator.adapter = SearchTabAdapter(this, padding, spacing, 0)
        mViewBinding.filterOrder.setNavigator(navigator)
        navigatorHelper?.attachTo(mViewBinding.filterOrder)

        // Results scroll vertically; the rank list scrolls horizontally and has a swipe
        // interceptor on its item touches.
        mViewBinding.rvSearchBooks.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvRank.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mViewBinding.rvRank.addOnItemTouchListener(SwipeInterceptor(false))

        mViewModel.getSearchRecommendInfo()
    }

    /**
     * 加载搜索历史记录
     */
    fun loadSearchHistory() {
        // Without a SearchManager there is nothing to query, so the history section is hidden.
        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager?
        if (searchManager == null) {
            mViewBinding.searchHistoryView.isGone = true
            return
        }
        val component = ComponentName(this, BlNewSearchBookActivity::class.java)
        val searchableInfo = searchManager.getSearchableInfo(component)

        // The cursor is closed by use when the block ends, including on the early return for an
        // empty list; a null cursor hides the history section.
        AppProvider.miSearchManager.querySearchable(searchableInfo)?.use { cursor ->
            historyList.clear()
            while (cursor.moveToNext()) {
                // getColumnIndex returns -1 for a missing column, and maxOf turns that into column
                // 0, so the first column is read instead.
                val columnIndex = maxOf(0, cursor.getColumnIndex(
                    SearchManager.SUGGEST_COLUMN_TEXT_1
                ))
                val keyword = cursor.getString(
                    columnIndex
                )
                // Empty entries are skipped so blank tags are never shown.
                if (!TextUtils.isEmpty(keyword)) {
                    historyList.add(keyword)
                }
            }
            if (historyList.isEmpty()) {
                mViewBinding.searchHistoryView.isGone = true
                return
            }
            mViewBinding.searchHistoryView.isVisible = true
            // For example, 35 stored keywords become a new list of the first 20; the field is
            // replaced rather than trimmed in place.
            if (historyList.size > 20) {
                historyList = historyList.take(20).toMutableList()
            }
            setupHistoryView(
                mViewBinding.rvSearchHistory,
                historyList,
                SearchFilterSelectListener(this, 0)
            )
        } ?: run {
            mViewBinding.searchHistoryView.isGone = true
        }
    }

    /**
     * 设置关键词文本
     */
    fun setKeywordText(keyword: String?) {
        // Nothing happens until the toolbar has inflated the search bar.
        val editText = searchCustomBinding?.scEditText ?: return
        // The watcher is detached while the text is set in code, so filling the field from a
        // search does not fire the input watcher; it is re-attached right after.
        editText.removeTextChangedListener(searchTextWatcher)
        editText.setText(StringUtils.toDisplayText(keyword))
        // The cursor goes to the keyword's length, or 0 for null.
        editText.setSelection(keyword?.length ?: 0)
        editText.addTextChangedListener(searchTextWatcher)
        // Only hides the clear button for an empty keyword; a non-empty keyword leaves its
        // visibility unchanged.
        if (TextUtils.isEmpty(keyword)) {
            searchCustomBinding?.btnClearSearchText?.isGone = true
        }
    }

    /**
     * 设置历史记录标签视图
     */
    fun setupHistoryView(
        recyclerView: RecyclerView,
        tags: List<String>,
        selectListener: SearchFilterSelectListener
    ) {
        // Layout manager and adapter are created only on the first call; later calls just replace
        // the tags, so the config set here applies from the start.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = FlexboxLayoutManager(this)
        }
        if (recyclerView.adapter == null) {
            val config = TagLayoutConfig().apply {
                paddingVertical = DimenUtils.dp(8)
                paddingHorizontal = DimenUtils.dp(12)
                textSize = d_2.w(14f)
                marginEnd = DimenUtils.dp(12)
                marginBottom = DimenUtils.dp(4)
                ellipsize = true
                showRankColor = false
                boldText = false
                limitWidth = true
                textColorRes = R.color.theme_color_text_secondary
                backgroundRes = R.drawable.bl_theme_shape_input_background_100dp
            }
            // Tag clicks go through the given select listener, which for history is created with 0
            // in loadSearchHistory.
            val adapter = TagAdapter(config)
            adapter.callback = FunctionCallback(selectListener, 28)
            recyclerView.adapter = adapter
        }
        (recyclerView.adapter as? TagAdapter)?.setTags(-1, tags.toMutableList())
    }

    /**
     * History is reloaded each time the activity starts, so entries added during the web view or
     * another screen show up on return.
     */
    override fun onStart() {
        super.onStart()
        loadSearchHistory()
    }

    /**
     * 设置搜索状态，并根据状态切换视图可见性
     */
    fun setState(newState: NewSearchState) {
        // Entering RESULT from IDLE or TIPS resets every filter to 0 on both the view model and
        // the activity; repeating RESULT keeps the filters and scrolls the list to the top.
        if (newState == NewSearchState.RESULT) {
            if (state != NewSearchState.RESULT) {
                //仅在从 tips或idle状态切换到result时重置
                navigatorHelper?.selectItem(0, true)
                order = 0
                mViewModel.flexboxWordNumberPosition = 0
                mViewModel.flexboxStatusPosition = 0
                mViewModel.flexboxChannelPosition = 0
                wordNumberPosition = 0
                statusPosition = 0
                channelPosition = 0
            } else {
                mViewBinding.rvSearchBooks.scrollToPosition(0)
            }
            // The badge updates only after the filter menu has been inflated. For example, word
            // count 2, status 0 and channel 1 give a count of 2, so "2" is shown and the filter
            // icon hidden; after a reset the count is 0 and only the icon shows.
            if (filterBinding != null) {
                var count = 0
                if (wordNumberPosition > 0) count++
                if (statusPosition > 0) count++
                if (channelPosition > 0) count++

                mViewBinding.tvFilterCount.text = count.toString()
                mViewBinding.tvFilterCount.isVisible = count > 0
                mViewBinding.ivFilter.isVisible = count <= 0
            }
        } else {
            // Leaving RESULT closes the filter menu by hiding its content and mask and reporting
            // the closed state to its callback.
            filterBinding?.root?.let { menu ->
                menu.contentView.isGone = true
                menu.maskView.isGone = true
                menu.onMenuStateChanged?.invoke(false)
            }
            historyAdapter?.clearData()
            if (newState == NewSearchState.IDLE) {
                searchJob?.clearData()
            }
        }
        // The new state is stored before the visibility updates, which rely on each state matching
        // exactly one view.
        state = newState
        mViewBinding.nsvContent.isVisible = state == NewSearchState.IDLE
        mViewBinding.rvSearchRecommendKeywords.isVisible = state == NewSearchState.TIPS
        mViewBinding.rlSearchBooksView.isVisible = state == NewSearchState.RESULT
    }

    companion object {
        const val defaultValue: Int = 0x0

        /** Request code of the search screen when started for a result (ConstantSupplier reads it); no code here does. */
        @JvmField
        var requestCode = 0

        /**
         * Like setupHistoryView, this builds the adapter only once, but with a bold, rank-colored,
         * non-ellipsized style and a different tag background.
         */
        @JvmStatic
        fun bindTags(
            activity: BlNewSearchBookActivity,
            recyclerView: RecyclerView,
            tags: List<String>,
            onItemClick: Function2<*, *, *>
        ) {
            if (recyclerView.layoutManager == null) {
                recyclerView.layoutManager = FlexboxLayoutManager(activity)
            }
            if (recyclerView.adapter == null) {
                val config = TagLayoutConfig().apply {
                    paddingVertical = DimenUtils.dp(8)
                    paddingHorizontal = DimenUtils.dp(12)
                    textSize = d_2.w(14f)
                    marginEnd = DimenUtils.dp(12)
                    marginBottom = DimenUtils.dp(4)
                    boldText = true
                    showRankColor = true
                    textColorRes = R.color.theme_color_text_secondary
                    backgroundRes = R.drawable.bl_theme_shape_pop_bar_tag_6dp
                    ellipsize = false
                }
                val adapter = TagAdapter(config)
                adapter.callback = CallbackDispatcher(onItemClick, 7)
                recyclerView.adapter = adapter
            }
            (recyclerView.adapter as? TagAdapter)?.setTags(0, tags.toMutableList())
        }

        /**
         * 执行搜索
         *
         * @param flags 最低位为 0 时按加载更多处理
         */
        @JvmStatic
        fun doSearch(activity: BlNewSearchBookActivity, flags: Int) {
            // Kotlin's infix and binds tighter than ==, so this tests the lowest bit: flags 1
            // starts a new search, and flags 0 or 2 load more.
            val isLoadMore = flags and 0x1 == defaultValue
            // Computed before any state changes, from the result adapter's item count; a missing
            // adapter counts as empty.
            val isFirstSearch = (activity.historyAdapter?.itemCount ?: 0) <= 0

            activity.apply {
                if (!isLoadMore) {
                    // The typed text comes first, then the tag holding the recommended keyword;
                    // whitespace-only input gets a toast and no search.
                    searchKeyword = searchCustomBinding?.scEditText?.text?.toString()
                    if (TextUtils.isEmpty(searchKeyword)) {
                        searchKeyword = searchCustomBinding?.scEditText?.tag as? String
                    }
                    if (TextUtils.isEmpty(searchKeyword?.trim()?.toString())) {
                        TipDialog.showSystemToast(activity, "请输入搜索关键字")
                        return
                    }
                    searchTags = StringUtils.normalizeKeyword(searchKeyword)
                    setKeywordText(searchKeyword)

                    // The field already shows the keyword here, but no request is sent while the
                    // web view flag is set.
                    if (webViewOpened) return

                    val keyword = searchKeyword
                    if (keyword != null) {
                        // Starts a coroutine with the keyword before the link check, so it runs
                        // for both link and plain keywords.
                        lifecycleScope.launch { CoroutineTask(keyword, activity, 21)(this) }
                        // Any keyword containing "http" or "www" opens the web view instead of
                        // searching, and returns before the state or page changes.
                        if (keyword.contains("http") || keyword.contains("www")) {
                            webViewOpened = true
                            BlMiWebViewActivity.startWebViewActivity(activity, keyword)
                            lifecycleScope.launch { disableNewSearchWebViewOpenedAfterDelay(activity) }
                            return
                        }
                    }
                    // The state switches before page is reset, and the filter reset inside
                    // setState happens before the positions are read below.
                    setState(NewSearchState.RESULT)
                    page = defaultValue
                    searchCustomBinding?.let { AppUtils.hideKeyboard(it.scEditText) }
                }

                // The view model turns the current filter positions into word count limits, status
                // and free type; both parameter objects read these values.
                mViewModel.buildFilterBookWordNumber(wordNumberPosition)
                mViewModel.buildFilterBookStatus(statusPosition)
                // The channel id is read from the lazy list at channelPosition and may be null.
                mViewModel.buildFilterBookChannel(
                    channelPosition,
                    (channelIds.value as List<*>)[channelPosition] as Int?
                )

                // The category request is built only for a new search, always for page 0; a
                // load-more call sends null and only pages the book search.
                val recommendParams = if (!isLoadMore) {
                    BlYWCategoryBookListParams().apply {
                        tags = activity.searchTags
                        page = defaultValue
                        order = activity.order
                        wordCountLower = mViewModel.searchBookMinWords
                        wordCountUpper = mViewModel.searchBookMaxWords
                        status = mViewModel.searchBookStatus
                        freeType = mViewModel.searchBookFreeType
                    }
                } else {
                    null
                }

                // Book search parameters use the current page, which is 0 right after a new
                // search, and searchType 1.
                val bookParams = BlSearchBooksParams().apply {
                    keywords = activity.searchTags
                    page = activity.page
                    searchType = 1
                    order = activity.order
                    minWords = mViewModel.searchBookMinWords
                    maxWords = mViewModel.searchBookMaxWords
                    status = mViewModel.searchBookStatus
                    freeType = mViewModel.searchBookFreeType
                }

                // Both requests, the load-more flag and the first-search flag all go to the view
                // model; results come back through the LiveData observers set up in initialize.
                mViewModel.startSearchBooks(recommendParams, bookParams, isLoadMore, isFirstSearch)
            }
        }
    }
}
