/*
 * Shows a paged list of recommended book friends. initIntent copies only the source name and id
 * from the extras onto the view model. addObserver sends the view model's loading, error and
 * result live data to RecommendBookFriendsCallback with indices 0, 1 and 2. The first load,
 * refresh-layout loads and reload-tip loads all go through loadRecommendBookFriends.
 */
package com.teltavik.reader.main.mvvm.read.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.reader.ui.RecommendBookFriendsCallback
import app.ui.LoadingFooterView
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlActivityRecommendBookFriendsBinding
import com.teltavik.reader.databinding.BlCommonToolbarBinding
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.read.viewmodel.BlRecommendBookFriendsViewModel
import com.teltavik.reader.main.mvvm.widget.BlThemeClassicsHeader
import drama.ui.FunctionObserver
import reader.ui.SearchRankAdapter

class BlRecommendBookFriendsActivity : BlBaseMVVMActivity<BlActivityRecommendBookFriendsBinding, BlRecommendBookFriendsViewModel>() {
    private companion object {
        private const val DEFAULT_INDEX = 0
    }

    var hasLoaded = false

    /** Set while a next page is on its way, cleared when a page arrives. */
    var isLoadingMore = false
    /**
     * This class never assigns adapter. While it is null, loadRecommendBookFriends reports the
     * list as empty.
     */
    var adapter: SearchRankAdapter? = null

    override fun initIntent() {
        super.initIntent()
        val bundle = intent.extras
        bundle?.let {
            mViewModel.sourceName = it.getString("SourceName")
            mViewModel.sourceId = it.getString("SourceId")
        }
    }

    override fun addObserver() {
        mViewModel.mLoadingLiveData.observe(this, FunctionObserver(RecommendBookFriendsCallback(this, 0), 4))
        // Only the reload tip passes isPull as true. The first load and the refresh layout pass
        // false.
        mViewBinding.loadedTip.setOnReloadListener { loadRecommendBookFriends(true) }
        mViewModel.mErrorLiveData.observe(this, FunctionObserver(RecommendBookFriendsCallback(this, 1), 4))
        mViewModel.mRecommendBookFriendsLiveData.observe(this, FunctionObserver(RecommendBookFriendsCallback(this, 2), 4))
    }

    override fun initToolBar(toolInclude: BlCommonToolbarBinding?) {
        super.initToolBar(toolInclude)
        toolInclude?.also {
            // The title comes from a fixed string resource, unlike the bookshelf screen, which
            // builds its title from a nickname.
            it.titleView.text = getString(R.string.recommend_book_friends)
        }
    }

    override fun initialize(savedInstanceState: Bundle?) {
        mViewBinding.recyclerview.layoutManager = LinearLayoutManager(this)
        mViewBinding.refreshLayout.apply {
            setRefreshHeader(BlThemeClassicsHeader(this@BlRecommendBookFriendsActivity))
            setRefreshFooter(LoadingFooterView(this@BlRecommendBookFriendsActivity))
            setOnLoadMoreListener { loadRecommendBookFriends(false) }
        }
        // Resetting pageIndex to 0 before the first call makes paging start from the beginning.
        mViewModel.pageIndex = DEFAULT_INDEX
        loadRecommendBookFriends(false)
    }

    fun loadRecommendBookFriends(isPull: Boolean) {
        // Treat a missing adapter like an empty list
        val isEmpty = (adapter?.itemCount ?: 0) <= 0
        mViewModel.getRecommendBookFriends(isEmpty, isPull)
    }
}
