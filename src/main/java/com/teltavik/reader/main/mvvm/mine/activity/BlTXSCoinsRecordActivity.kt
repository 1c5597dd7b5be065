/*
 * Lists book-coin records page by page. initialize sets up the RecyclerView with an empty
 * RecordAdapter and configures the refresh layout. It then observes the view model's loading and
 * list LiveData and requests page 0.
 */
package com.teltavik.reader.main.mvvm.mine.activity

import app.callbacks.ObserverWrapper

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.teltavik.reader.databinding.BlActivityTxsRechargeRecordBinding
import com.teltavik.reader.databinding.BlCommonToolbarBinding
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.mine.viewmodel.BlTXSRechargeViewModel
import com.teltavik.reader.main.mvvm.widget.BlThemeClassicsHeader

import app.util2.DispatchAdapter
import app.mine.callback.CoinsRecordObserver
import app.wallet.history.RecordAdapter
import app.ui.LoadingFooterView

class BlTXSCoinsRecordActivity : BlBaseMVVMActivity<BlActivityTxsRechargeRecordBinding, BlTXSRechargeViewModel>() {
    @JvmField
    var adapter: RecordAdapter? = null

    override fun initToolBar(binding: BlCommonToolbarBinding?) {
        super.initToolBar(binding)

        binding?.actionbarDivider?.setVisibility(View.VISIBLE)
    }

    override fun initialize(bundle: Bundle?) {
        val layoutManager = LinearLayoutManager(this)
        mViewBinding.recyclerView.setLayoutManager(layoutManager)

        // The constructor number is 1 here and 2 on the commission record screen, which shares
        // this adapter type.
        adapter = RecordAdapter(1)
        // An empty list is set before the adapter is attached, so it has items to read before the
        // first page arrives.
        adapter?.items = ArrayList()
        mViewBinding.recyclerView.setAdapter(adapter)

        mViewBinding.refreshLayout.setRefreshHeader(BlThemeClassicsHeader(this))
        mViewBinding.refreshLayout.setRefreshFooter(LoadingFooterView(this))
        mViewBinding.refreshLayout.setOnRefreshLoadMoreListener(DispatchAdapter(this, 9))

        mViewModel.mLoadingLiveData.observe(this, ObserverWrapper(CoinsRecordObserver(this, 0), 18))

        mViewModel.mCoinsListLiveData.observe(this, ObserverWrapper(CoinsRecordObserver(this, 1), 18))

        // The index is reset to 0 before the first request, so loading always starts from the
        // first page.
        mViewModel.pageIndex = 0
        mViewModel.getHistoryBookCoinsList(mViewModel.pageIndex)
    }
}
