/*
 * Shows the user's bookshelf books in a horizontal paging banner and, for the book selected there,
 * loads books similar to it into a vertical list with pull-to-refresh. initialize reads the shelf
 * list from the view model, fills the banner and selects position 0. selectPosition records the
 * choice, resets the page and calls loadBooks, which goes through requestBookRecommend to the view
 * model. The view model's recommendation and error LiveData are observed with callback objects.
 * selectedPosition, pageIndex and bookShelfBooks are the shared state that every request reads, so
 * bookShelfBooks must be set before the first selection.
 */
package com.teltavik.reader.main.mvvm.yuewen.activity

import android.os.Bundle
import android.util.SparseArray
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlActivitySimilarityBookNewBinding
import com.teltavik.reader.databinding.BlCommonToolbarBinding
import com.teltavik.reader.libraries.model.data.BookWrapper
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.homepage.fragment.AppBarOffsetListener
import com.teltavik.reader.main.mvvm.yuewen.viewmodel.BlSimilarityBookViewModel
import com.teltavik.reader.main.ui.viewpagerlayoutmanager.BlScaleLayoutManager
import com.teltavik.reader.main.ui.viewpagerlayoutmanager.BlViewPagerLayoutManager
import com.teltavik.reader.main.ui.viewpagerlayoutmanager.ViewPagerSnapHelper
import h5.BookFriendsAdapter
import hn.RefreshHeader
import app.core.ThemeManager
import q1.ColorResolver
import app.vip.adapter.BenefitAdapter
import app.ui.LoadingFooterView
import drama.ui.SearchListenerAdapter
import app.book.CallbackDispatcher
import app.book.SimilarityBookCallback

/** 找相似 */
class BlSimilarityBookActivity :
    BlBaseMVVMActivity<BlActivitySimilarityBookNewBinding, BlSimilarityBookViewModel>() {
    companion object {

        private const val DEFAULT_POSITION = 0

        /**
         * The second argument is true when there is no list adapter or it has no items. Retry
         * after an error passes isRefresh true, while a new banner selection passes false.
         */
        fun loadBooks(activity: BlSimilarityBookActivity, isRefresh: Boolean) {
            activity.requestBookRecommend(
                isRefresh,
                (activity.adapter?.itemCount ?: 0) <= 0,
            )
        }
    }

    var adapter: BookFriendsAdapter? = null

    /**
     * No code in this activity reads or writes this flag.
     */
    var loading = false
    /**
     * Sent as the page number of every request, and set back to 0 each time a new book is
     * selected.
     */
    var pageIndex: Int = 0
    /**
     * Starts at -1 so that no book counts as selected before selectPosition first runs.
     */
    private var selectedPosition: Int = -1

    private var bookShelfBooks: List<BookWrapper>? = null

    /**
     * Null until updateToolbarBackground first runs. It keeps the last toolbar state so
     * updateUiElements can apply it again.
     */
    internal var toolbarPopBar: Boolean? = null

    override fun initToolBar(toolbarBinding: BlCommonToolbarBinding?) {
        super.initToolBar(toolbarBinding)
        toolbarBinding?.titleView?.text = getString(R.string.find_similarities)
        // The top background is hidden (alpha 0) when the theme manager reports day/night mode,
        // and fully shown otherwise.
        mViewBinding.viewTopBg.alpha =
            if ((CommonProvider.getThemeManager() as ThemeManager).isDayNightMode()) {
                0f
            } else {
                1f
            }
        mViewBinding.appbarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this, 2))
    }

    override fun initialize(savedInstanceState: Bundle?) {

        mViewBinding.rvSimilarityBook.layoutManager = LinearLayoutManager(this)

        val headView = RefreshHeader(this)
        val colors = intArrayOf(ColorResolver.getColor(this, R.color.theme_color_primary))
        // tint the header's progress ring with the theme color
        val ring = headView.progressDrawable.ring
        ring.colors = colors
        ring.colorIndex = 0
        ring.currentColor = colors[0]
        mViewBinding.refreshLayout.setRefreshHeader(headView)

        mViewBinding.refreshLayout.setRefreshFooter(LoadingFooterView(this))

        mViewBinding.refreshLayout.setOnRefreshLoadMoreListener(SearchListenerAdapter(this, 1))

        // Recommendation results and errors are handled by the same callback class, told apart by
        // the second argument, 0 or 1.
        mViewModel.mRecommendBookListLiveData.observe(
            this,
            { SimilarityBookCallback(this, 0).invoke(it) },
        )

        mViewModel.mErrorLiveData.observe(
            this,
            { SimilarityBookCallback(this, 1).invoke(it) },
        )

        mViewBinding.rvLoadedTip.setOnReloadListener {
            loadBooks(this, true)
        }

        // Read once here, so later changes to the view model's list reach neither the banner nor
        // requests.
        bookShelfBooks = mViewModel.bookShelfBookList
        val bannerAdapter = BenefitAdapter(4).apply {
            setOnItemClickListener(CallbackDispatcher(this@BlSimilarityBookActivity, 0))
        }

        // A 14 dp gap between banner pages, converted to pixels for the current screen. At density
        // 3 this gives 42 px.
        val realPageSpace = CommonProvider.getDisplayMetricsManager().dpToPx(14F)

        // horizontal pager layout with scaled side pages
        val scaleLayoutManager =
            BlScaleLayoutManager()
                .apply {
                    positionCache = SparseArray()
                    shouldReverseLayout = false
                    infinite = false
                    smoothScrollbarEnabled = true
                    pendingScrollPosition = -1
                    pendingSavedState = null
                    maxVisibleItemCount = -1
                    distanceToBottom = Int.MAX_VALUE
                    setOrientation(0)
                    setReverseLayout(false)
                    setAutoMeasureEnabled(true)
                    setItemPrefetchEnabled(false)
                    assertNotInLayoutOrScroll(null)
                    if (distanceToBottom != Int.MAX_VALUE) {
                        distanceToBottom = Int.MAX_VALUE
                        removeAllViews()
                    }
                    assertNotInLayoutOrScroll(null)
                    if (maxVisibleItemCount != -1) {
                        maxVisibleItemCount = -1
                        removeAllViews()
                    }
                    // Side pages can shrink to 65% of full size. Both alpha bounds are 1, so the
                    // page position never changes alpha.
                    itemSpace = realPageSpace
                    minScale = 0.65f
                    maxAlpha = 1f
                    minAlpha = 1f
                    moveSpeed = 1f
                    onPageChangeListener = app.gatekeeper.CallbackDispatcher(
                        this@BlSimilarityBookActivity,
                        21,
                    )
                }
        val viewPagerSnapHelper = ViewPagerSnapHelper()
        mViewBinding.recyclerViewBanner.apply {
            adapter = bannerAdapter
            // The layout manager must be in place before the snap helper is attached below. That
            // code checks for BlViewPagerLayoutManager and skips all wiring if no such manager is
            // set.
            layoutManager = scaleLayoutManager
        }

        // attach the snap helper to the banner
        val recyclerView = mViewBinding.recyclerViewBanner
        val attachedRecyclerView = viewPagerSnapHelper.recyclerView
        // Attaching again to the same RecyclerView does nothing. If the helper was attached
        // elsewhere, its scroll and fling listeners are first removed from that view.
        if (attachedRecyclerView != recyclerView) {
            val scrollListener = viewPagerSnapHelper.scrollListener
            if (attachedRecyclerView != null) {
                attachedRecyclerView.removeOnScrollListener(scrollListener)
                viewPagerSnapHelper.recyclerView.onFlingListener = null
            }
            viewPagerSnapHelper.recyclerView = recyclerView
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is BlViewPagerLayoutManager) {
                // Only one fling listener can be set, so a listener already installed by other
                // code makes this throw instead of replacing it.
                if (viewPagerSnapHelper.recyclerView.onFlingListener != null) {
                    throw IllegalStateException("An instance of OnFlingListener already set.")
                }
                viewPagerSnapHelper.recyclerView.addOnScrollListener(scrollListener)
                viewPagerSnapHelper.recyclerView.onFlingListener = viewPagerSnapHelper
                viewPagerSnapHelper.scroller =
                    Scroller(viewPagerSnapHelper.recyclerView.context, DecelerateInterpolator())
                // Snaps to the nearest page right away and passes the layout manager's page-change
                // listener, so the initial page is reported as it would be after a fling.
                viewPagerSnapHelper.snapToCenterView(layoutManager, layoutManager.onPageChangeListener)
            }
        }

        // Data is set before selectPosition, because selectPosition looks up the book by index in
        // the same list.
        bannerAdapter.data = bookShelfBooks
        bannerAdapter.notifyDataSetChanged()
        selectPosition(DEFAULT_POSITION)
    }

    private fun requestBookRecommend(isRefresh: Boolean, isEmpty: Boolean) {
        // getOrNull returns null for an index out of range, such as -1 or any index on an empty
        // shelf. When the book or its Book is missing, no request is sent.
        val bookWrapper: BookWrapper? = bookShelfBooks?.getOrNull(selectedPosition)
        bookWrapper?.book?.let { book: Book ->
            mViewModel.getBookRecommendList(
                pageIndex,
                book.sourceName,
                book.sourceId,
                book.bookName,
                isRefresh,
                isEmpty,
            )
        }
    }

    /**
     * 启用禁用下拉刷新
     */
    fun setScrollEnabled(enable: Boolean) {
        mViewBinding.refreshLayout.setEnableRefresh(enable)
        // The header must sit directly in the AppBarLayout. Otherwise this cast throws
        // ClassCastException.
        val layoutParams = mViewBinding.rlHeader.layoutParams as AppBarLayout.LayoutParams
        // scroll | exitUntilCollapsed while enabled, otherwise no scrolling
        layoutParams.scrollFlags = if (enable) 3 else 0
    }

    internal fun selectPosition(position: Int) {
        selectedPosition = position
        // This also scrolls the banner when the position is selected from code, as initialize does
        // with position 0.
        mViewBinding.recyclerViewBanner.smoothScrollToPosition(selectedPosition)
        val bookWrapper: BookWrapper? = bookShelfBooks?.getOrNull(selectedPosition)
        // The title becomes the book name between 《 and 》, followed by the localized hint text.
        mViewBinding.similarityBookName.text = buildString {
            append("《")
            append(bookWrapper?.bookName)
            append("》")
            append(getString(R.string.find_similar_book_hint))
        }
        // The page goes back to 0 before loading, so results for a newly selected book start from
        // the first page.
        pageIndex = 0
        loadBooks(this, false)
    }

    /**
     * Does nothing, not even store popBar, while toolbarBinding is null.
     */
    internal fun updateToolbarBackground(popBar: Boolean) {
        toolbarBinding?.apply {
            this.actionbarLayout.let { viewGroup ->
                toolbarPopBar = popBar
                if (popBar) {
                    viewGroup.setBackgroundResource(R.color.theme_color_pop_bar)
                } else {
                    viewGroup.setBackgroundColor(
                        ColorResolver.getColor(
                            this@BlSimilarityBookActivity,
                            R.color.general_color_transparent,
                        ),
                    )
                }
            }
        }
    }

    override fun updateUiElements() {
        super.updateUiElements()
        // Applies the stored toolbar state again after a UI refresh. If no state was ever stored,
        // the transparent background is used.
        updateToolbarBackground(
            toolbarPopBar ?: false,
        )
    }
}
