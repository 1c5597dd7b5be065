/*
 * Shows another reader's bookshelf as a paged list. initIntent copies the source and the friend's
 * cuid and nickname from the extras onto the view model, where getTopUserBooks can read them.
 * addObserver connects the view model's loading, error and book live data to BookShelfListObserver
 * with indices 0, 1 and 2. Every request goes through loadTopUserBooks, whether it is the first
 * load, a load from the refresh layout or a load from the reload tip.
 */
package com.teltavik.reader.main.mvvm.read.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.reader.ui.BookShelfListObserver
import app.ui.LoadingFooterView
import com.teltavik.reader.databinding.BlActivityBookShelfListBinding
import com.teltavik.reader.databinding.BlCommonToolbarBinding
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.read.viewmodel.BlRecommendBookFriendsViewModel
import com.teltavik.reader.main.mvvm.widget.BlThemeClassicsHeader
import drama.ui.FunctionObserver
import id.StringUtils
import reader.ui.BookShelfAdapter

/**
 * 描述：书架列表
 */
class BlBookShelfListActivity : BlBaseMVVMActivity<BlActivityBookShelfListBinding, BlRecommendBookFriendsViewModel>() {
    private companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * This class never assigns these fields. While adapter stays null, every load is reported to
     * the view model as one into an empty list.
     */
    var hasLoaded = false

    /** Set while a next page is on its way, cleared when a page arrives. */
    var isLoadingMore = false
    var adapter: BookShelfAdapter? = null

    override fun initIntent() {
        super.initIntent()
        val bundle = intent.extras
        bundle?.let {
            mViewModel.sourceName = it.getString("SourceName")
            mViewModel.sourceId = it.getString("SourceId")
            mViewModel.cuid = it.getString("book_friend_cuid")
            mViewModel.nickname = it.getString("book_friend_nickname")
        }
    }

    override fun addObserver() {
        mViewModel.mLoadingLiveData.observe(this, FunctionObserver(BookShelfListObserver(this, 0), 2))
        // The reload tip is the only caller here that passes isPull as true.
        mViewBinding.loadedTip.setOnReloadListener { loadTopUserBooks(true) }
        mViewModel.mErrorLiveData.observe(this, FunctionObserver(BookShelfListObserver(this, 1), 2))
        mViewModel.mTopUserBooksLiveData.observe(this, FunctionObserver(BookShelfListObserver(this, 2), 2))
    }

    override fun initToolBar(toolInclude: BlCommonToolbarBinding?) {
        super.initToolBar(toolInclude)
        toolInclude?.also {
            // A null nickname and an empty nickname both fall back to the generic title.
            if (TextUtils.isEmpty(mViewModel.nickname)) {
                it.titleView.text = StringUtils.e("TA的书架")
            } else {
                it.titleView.text = StringUtils.e("${mViewModel.nickname}的书架")
            }
            it.actionbarDivider.visibility = View.VISIBLE
        }
    }

    override fun initialize(savedInstanceState: Bundle?) {
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBinding.refreshLayout.apply {
            setRefreshHeader(BlThemeClassicsHeader(this@BlBookShelfListActivity))
            setRefreshFooter(LoadingFooterView(this@BlBookShelfListActivity))
            setOnLoadMoreListener { loadTopUserBooks(false) }
        }
        // The page counter is reset to 0 before the first request, so paging starts from the first
        // page.
        mViewModel.pageIndex = DEFAULT_INDEX
        loadTopUserBooks(false)
    }

    fun loadTopUserBooks(isPull: Boolean) {
        // Treat a missing adapter like an empty list
        val isEmpty = (adapter?.itemCount ?: 0) <= 0
        // isEmpty is true on a first load with no rows, and false once the adapter holds items.
        mViewModel.getTopUserBooks(isEmpty, isPull)
    }
}
