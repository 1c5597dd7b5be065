/*
 * Hosts the income history list. It builds the RecyclerView with a RecordAdapter and wires the
 * refresh layout's load-more callback to request the view model's current page. It also observes
 * the loading and list LiveData through two HistoryDataObserver instances. lazyLoad starts each
 * fresh load by resetting pageIndex to 0, and the observer increments it after each response.
 */
package mine.income.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.callbacks.ObserverWrapper
import app.ui.LoadingFooterView
import app.wallet.history.RecordAdapter
import com.teltavik.reader.databinding.BlFragmentIncomeHistoryListBinding
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMFragment
import com.teltavik.reader.main.mvvm.mine.viewmodel.BlIncomeHistoryViewModel
import com.teltavik.reader.main.mvvm.widget.BlThemeClassicsHeader

class IncomeHistoryFragment : BlBaseMVVMFragment() {
    /**
     * Set in initialize; HistoryDataObserver reads it to replace or append rows, and skips that
     * step while it is null.
     */
    var adapter: RecordAdapter? = null
    override val mViewModel: BlIncomeHistoryViewModel by lazy { androidx.lifecycle.ViewModelProvider(this)[BlIncomeHistoryViewModel::class.java] }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return BlFragmentIncomeHistoryListBinding.inflate(inflater, container, false)
    }

    override fun initialize(savedInstanceState: Bundle?) {
        val binding = mViewBinding as BlFragmentIncomeHistoryListBinding
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The items list starts as an empty ArrayList because the observer clears, fills and
        // appends to it in place.
        adapter = RecordAdapter(0).apply {
            items = ArrayList()
        }
        (mViewBinding as BlFragmentIncomeHistoryListBinding).recyclerView.adapter = adapter
        (mViewBinding as BlFragmentIncomeHistoryListBinding).refreshLayout.setRefreshHeader(
            BlThemeClassicsHeader(context)
        )
        (mViewBinding as BlFragmentIncomeHistoryListBinding).refreshLayout.setRefreshFooter(LoadingFooterView(requireContext()))
        (mViewBinding as BlFragmentIncomeHistoryListBinding).refreshLayout.setOnLoadMoreListener {
            (mViewModel as BlIncomeHistoryViewModel).getHistoryGoldCoinsList(
                (mViewModel as BlIncomeHistoryViewModel).pageIndex
            )
        }
        (mViewModel as BlIncomeHistoryViewModel).mLoadingLiveData.observe(
            this,
            ObserverWrapper(HistoryDataObserver(this, 0), 22)
        )
        (mViewModel as BlIncomeHistoryViewModel).mGoldCoinsListLiveData.observe(
            this,
            ObserverWrapper(HistoryDataObserver(this, 1), 22)
        )
    }

    override fun updateUiElements() {}
    override fun lazyLoad() {
        super.lazyLoad()
        (mViewModel as BlIncomeHistoryViewModel).pageIndex = 0
        (mViewModel as BlIncomeHistoryViewModel).getHistoryGoldCoinsList((mViewModel as BlIncomeHistoryViewModel).pageIndex)
    }
}
