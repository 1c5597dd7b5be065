/*
 * Feeds a paged coin-record list from observer callbacks, where type 0 carries a loading flag and
 * any other type carries one page of BlMiHistoryBookCoinsList results. The view model's pageIndex
 * decides whether a page replaces the adapter's rows (index 0) or is appended to them. This class
 * advances pageIndex after handling each page, so results must arrive in the order the pages were
 * requested.
 */
package app.mine.callback

import android.view.View
import com.teltavik.reader.databinding.BlActivityTxsRechargeRecordBinding
import com.teltavik.reader.libraries.account.response.BlMiHistoryBookCoinsList
import com.teltavik.reader.main.mvvm.mine.activity.BlTXSCoinsRecordActivity

/**
 * 充值记录
 */
class CoinsRecordObserver(val activity: BlTXSCoinsRecordActivity, private val type: Int) :
    (Any?) -> Unit {

    /**
     * The casts throw if the value does not match the type given at construction.
     */
    override fun invoke(any: Any?) {
        val activity: BlTXSCoinsRecordActivity = activity
        when (type) {
            0 ->
                activity.setLoadingTip(
                    any as Boolean,
                    (activity.mViewBinding as BlActivityTxsRechargeRecordBinding).loadingTip
                )

            else -> {
                // Once the activity is finishing or destroyed, the result is dropped and pageIndex
                // is left unchanged, so no view or adapter is touched after teardown.
                val list = any as BlMiHistoryBookCoinsList?
                if (!activity.isFinishing && !activity.isDestroyed) {
                    (activity.mViewBinding as BlActivityTxsRechargeRecordBinding).refreshLayout.finishRefresh()
                    (activity.mViewBinding as BlActivityTxsRechargeRecordBinding).refreshLayout.finishLoadMore(
                        true
                    )
                    (activity.mViewBinding as BlActivityTxsRechargeRecordBinding).refreshLayout.setNoMoreData(
                        false
                    )
                    // At pageIndex 0, a first page with entries replaces every row; otherwise the
                    // screen switches to the empty state.
                    if (activity.mViewModel.pageIndex == 0) {
                        if (list?.bookCoinsList != null && list.bookCoinsList!!.isNotEmpty()) {
                            (activity.mViewBinding as BlActivityTxsRechargeRecordBinding).refreshLayout.setEnableRefresh(
                                true
                            )
                            (activity.mViewBinding as BlActivityTxsRechargeRecordBinding).recyclerView.visibility =
                                View.VISIBLE
                            activity.setLoadingTipFinish((activity.mViewBinding as BlActivityTxsRechargeRecordBinding).loadingTip)
                            val adapter = activity.adapter
                            if (adapter != null) {
                                // Replace the adapter's data with the first page
                                val bookCoinsList = list.bookCoinsList
                                // Clearing and refilling the adapter's own dataList keeps its list
                                // reference, and notifyDataSetChanged then redraws all rows.
                                val dataList = adapter.items
                                dataList.clear()
                                if (!bookCoinsList.isNullOrEmpty()) {
                                    dataList.addAll(bookCoinsList)
                                }
                                adapter.notifyDataSetChanged()
                            }
                        } else {
                            (activity.mViewBinding as BlActivityTxsRechargeRecordBinding).recyclerView.visibility =
                                View.GONE
                            (activity.mViewBinding as BlActivityTxsRechargeRecordBinding).refreshLayout.setEnableRefresh(
                                false
                            )
                            // A first page that is null, has a null list or has no entries hides
                            // the recycler view and shows the empty tip.
                            activity.setLoadingTipEmpty(
                                "",
                                (activity.mViewBinding as BlActivityTxsRechargeRecordBinding).loadingTip
                            )
                        }
                    } else {
                        // For later pages, an empty list calls A(true) and a non-empty list is
                        // appended; a null result, a null list or a missing adapter calls q()
                        // instead.
                        if (list != null) {
                            if (list.bookCoinsList != null) {
                                if (list.bookCoinsList!!.isEmpty()) {
                                    (activity.mViewBinding as BlActivityTxsRechargeRecordBinding).refreshLayout.setNoMoreData(
                                        true
                                    )
                                } else {
                                    val adapter = activity.adapter
                                    if (adapter != null) {
                                        // New rows are appended at the current end. For example,
                                        // with 20 rows shown and 10 new entries,
                                        // notifyItemRangeInserted(20, 10) updates only rows 20 to
                                        // 29.
                                        val starPoint = adapter.items.size
                                        adapter.items.addAll(list.bookCoinsList!!)
                                        adapter.notifyItemRangeInserted(starPoint, list.bookCoinsList!!.size)
                                    } else (activity.mViewBinding as BlActivityTxsRechargeRecordBinding).refreshLayout.finishLoadMoreWithNoMoreData()
                                }
                            } else {
                                (activity.mViewBinding as BlActivityTxsRechargeRecordBinding).refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        } else {
                            (activity.mViewBinding as BlActivityTxsRechargeRecordBinding).refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                    // This runs for every page handled here, including empty or null ones, so the
                    // next result is always treated as a later page.
                    activity.mViewModel.pageIndex++
                }
            }
        }
    }
}
