/*
 * Lists commission records page by page in the same way as the coin record screen. It builds an
 * empty RecordAdapter with 2, sets up the refresh layout, adds observers for loading and the
 * commission list, then requests page 0.
 */
package com.teltavik.reader.main.mvvm.mine.activity

import app.callbacks.ObserverWrapper

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.teltavik.reader.databinding.BlActivityTxsCommissionRecordBinding
import com.teltavik.reader.databinding.BlCommonToolbarBinding
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.mine.viewmodel.BlTXSCommissionRecordViewModel
import com.teltavik.reader.main.mvvm.widget.BlThemeClassicsHeader

import app.tint.MultiListener
import app.mine.callback.CommissionRecordObserver
import app.wallet.history.RecordAdapter
import app.ui.LoadingFooterView

class BlTXSCommissionRecordActivity : BlBaseMVVMActivity<BlActivityTxsCommissionRecordBinding, BlTXSCommissionRecordViewModel>() {
    @JvmField
    var adapter: RecordAdapter? = null

    override fun initToolBar(binding: BlCommonToolbarBinding?) {
        super.initToolBar(binding)

        // The divider is only shown when a toolbar binding was passed; with null, the ?. calls do
        // nothing.
        binding?.actionbarDivider?.setVisibility(View.VISIBLE)
    }

    override fun initialize(bundle: Bundle?) {
        val layoutManager = LinearLayoutManager(this)
        mViewBinding.recyclerView.setLayoutManager(layoutManager)

        adapter = RecordAdapter(2)
        adapter?.items = ArrayList()
        mViewBinding.recyclerView.setAdapter(adapter)

        mViewBinding.refreshLayout.setRefreshHeader(BlThemeClassicsHeader(this))
        mViewBinding.refreshLayout.setRefreshFooter(LoadingFooterView(this))
        mViewBinding.refreshLayout.setOnRefreshLoadMoreListener(MultiListener(this, 13))

        // Both observers use one observer type, told apart by 0 and 1 and wrapped with tag 19.
        mViewModel.mLoadingLiveData.observe(this, ObserverWrapper(CommissionRecordObserver(this, 0), 19))

        mViewModel.mCommissionsListLiveData.observe(this, ObserverWrapper(CommissionRecordObserver(this, 1), 19))

        mViewModel.pageIndex = 0
        // Starts from page 0 after resetting the index, passing a fixed 15 as the second argument.
        mViewModel.getHistoryCommissionsList(mViewModel.pageIndex, 15)
    }
}
