/*
 * Drives a paged commission-earnings list from observer callbacks. Type 0 delivers a loading flag,
 * and any other type delivers one page of BlTYCommissionList results. The view model's pageIndex
 * chooses between replacing the adapter's rows (index 0) and appending to them. This class
 * increments pageIndex after each handled page, so pages have to arrive in request order.
 */
package app.mine.callback

import android.view.View
import com.teltavik.reader.databinding.BlActivityTxsCommissionRecordBinding
import com.teltavik.reader.libraries.account.response.BlTYCommissionList
import com.teltavik.reader.main.mvvm.mine.activity.BlTXSCommissionRecordActivity

/**
 * 佣金收益
 */
class CommissionRecordObserver(val activity: BlTXSCommissionRecordActivity, private val type: Int) :
    (Any?) -> Unit {

    /**
     * The casts throw ClassCastException when the value does not match the type passed to the
     * constructor.
     */
    override fun invoke(any: Any?) {
        val activity: BlTXSCommissionRecordActivity = activity
        when (type) {
            0 ->
                activity.setLoadingTip(
                    any as Boolean,
                    (activity.mViewBinding as BlActivityTxsCommissionRecordBinding).loadingTip
                )

            else -> {
                // Results that arrive after the activity starts finishing or is destroyed are
                // ignored entirely, pageIndex included.
                val list = any as BlTYCommissionList?
                if (!activity.isFinishing && !activity.isDestroyed) {
                    (activity.mViewBinding as BlActivityTxsCommissionRecordBinding).refreshLayout.finishRefresh()
                    (activity.mViewBinding as BlActivityTxsCommissionRecordBinding).refreshLayout.finishLoadMore(true)
                    (activity.mViewBinding as BlActivityTxsCommissionRecordBinding).refreshLayout.setNoMoreData(false)
                    // pageIndex 0 marks the first page: rows are either replaced or the empty
                    // state is shown.
                    if (activity.mViewModel.pageIndex == 0) {
                        if (list?.commissionList != null && list.commissionList!!.isNotEmpty()) {
                            (activity.mViewBinding as BlActivityTxsCommissionRecordBinding).refreshLayout.setEnableRefresh(true)
                            (activity.mViewBinding as BlActivityTxsCommissionRecordBinding).recyclerView.visibility =
                                View.VISIBLE
                            activity.setLoadingTipFinish((activity.mViewBinding as BlActivityTxsCommissionRecordBinding).loadingTip)
                            val adapter = activity.adapter
                            if (adapter != null) {
                                // Replace the adapter's data with the first page
                                val commissionList = list.commissionList
                                // The adapter's existing dataList is cleared and refilled in
                                // place, and notifyDataSetChanged then refreshes every row.
                                val dataList = adapter.items
                                dataList.clear()
                                if (!commissionList.isNullOrEmpty()) {
                                    dataList.addAll(commissionList)
                                }
                                adapter.notifyDataSetChanged()
                            }
                        } else {
                            (activity.mViewBinding as BlActivityTxsCommissionRecordBinding).recyclerView.visibility =
                                View.GONE
                            (activity.mViewBinding as BlActivityTxsCommissionRecordBinding).refreshLayout.setEnableRefresh(false)
                            // The empty tip is used when the first page is null, has a null list
                            // or has no entries, and the recycler view is hidden.
                            activity.setLoadingTipEmpty(
                                "",
                                (activity.mViewBinding as BlActivityTxsCommissionRecordBinding).loadingTip
                            )
                        }
                    } else {
                        // For later pages, only a non-empty list is appended; an empty list calls
                        // A(true), and a null result, a null list or a missing adapter calls q().
                        if (list != null) {
                            if (list.commissionList != null) {
                                if (list.commissionList!!.isEmpty()) {
                                    (activity.mViewBinding as BlActivityTxsCommissionRecordBinding).refreshLayout.setNoMoreData(true)
                                } else {
                                    val adapter = activity.adapter
                                    if (adapter != null) {
                                        // The insert range starts at the old size. For example, 15
                                        // existing rows plus 5 new entries gives
                                        // notifyItemRangeInserted(15, 5).
                                        val starPoint = adapter.items.size
                                        adapter.items.addAll(list.commissionList!!)
                                        adapter.notifyItemRangeInserted(starPoint, list.commissionList!!.size)
                                    } else (activity.mViewBinding as BlActivityTxsCommissionRecordBinding).refreshLayout.finishLoadMoreWithNoMoreData()
                                }
                            } else {
                                (activity.mViewBinding as BlActivityTxsCommissionRecordBinding).refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        } else {
                            (activity.mViewBinding as BlActivityTxsCommissionRecordBinding).refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                    // pageIndex is advanced after every page handled here, even an empty or null
                    // one, so the following result counts as a later page.
                    activity.mViewModel.pageIndex++
                }
            }
        }
    }
}
