/*
 * Handles the two LiveData streams of the income history list: type 0 forwards the loading flag to
 * the fragment's loading tip, and any other type applies one page of history records. A first page
 * (pageIndex 0) replaces the adapter's items or shows the empty tip. Later pages append records or
 * call the refresh layout's footer methods. After each applied response the view model's pageIndex
 * advances, so the fragment's next load-more request asks for the following page.
 */
package mine.income.history

import android.view.View
import com.facebook.appevents.j_2
import com.teltavik.reader.databinding.BlFragmentIncomeHistoryListBinding
import com.teltavik.reader.libraries.account.response.BlHistoryDurationList
import com.teltavik.reader.main.mvvm.mine.viewmodel.BlIncomeHistoryViewModel

/** 历史收益页面的加载状态与数据回调 */
class HistoryDataObserver(private val fragment: IncomeHistoryFragment, private val observerType: Int) : ((Any?) -> Unit) {
    override fun invoke(any: Any?) {
        when (observerType) {
            // The cast assumes the loading stream carries a Boolean; any other value throws here.
            0 -> fragment.setTipLoading(any as Boolean, (fragment.mViewBinding as BlFragmentIncomeHistoryListBinding).loadingTip)
            else -> {
                val record = any as BlHistoryDurationList?
                if (j_2.n(fragment)) return
                val binding = fragment.mViewBinding as BlFragmentIncomeHistoryListBinding
                val viewModel = fragment.mViewModel as BlIncomeHistoryViewModel
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore(true)
                binding.refreshLayout.setNoMoreData(false)
                // pageIndex 0 marks a fresh load, because lazyLoad resets it before requesting; a
                // null record and an empty list both lead to the empty tip.
                if (viewModel.pageIndex == 0) {
                    if (record?.durationList.isNullOrEmpty()) {
                        binding.recyclerView.visibility = View.GONE
                        binding.refreshLayout.setEnableLoadMore(false)
                        fragment.loadingTipEmpty("暂无数据", binding.loadingTip)
                    } else {
                        binding.refreshLayout.setEnableLoadMore(true)
                        binding.recyclerView.visibility = View.VISIBLE
                        fragment.loadingTipFinish(binding.loadingTip)
                        val adapter = fragment.adapter
                        adapter?.apply {
                            items.clear()
                            val durationList = record?.durationList
                            if (!durationList.isNullOrEmpty()) {
                                items.addAll(durationList)
                            }
                            notifyDataSetChanged()
                        }
                    }
                } else {
                    if (record == null) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        // A null list is handled like a null record, while an empty list calls
                        // A(true) and adds nothing.
                        record.durationList?.let {
                            if (it.isEmpty()) {
                                binding.refreshLayout.setNoMoreData(true)
                            } else {
                                fragment.adapter?.apply {
                                    // Only the new rows are announced: with 20 existing items and
                                    // 10 new ones, rows 20 through 29 are reported as inserted.
                                    val oldSize = items.size
                                    items.addAll(it)
                                    notifyItemRangeInserted(oldSize, it.size)
                                }
                            }
                        } ?: binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
                // Runs on every applied response, including null or empty later pages; after the
                // first page loads, 0 becomes 1 and the next C callback requests page 1.
                viewModel.pageIndex++

            }
        }
    }

}
