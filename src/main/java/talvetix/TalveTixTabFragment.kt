/*
 * One book-mall channel (tab) of the home page, or of the channel screen: the channel id comes in
 * the arguments as BOOK_MALL_TID. The mall's channels are loaded page by page into a staggered
 * list; pulling down reloads from the first page with a new seed, pulling up loads the next page.
 * The first page loads when the tab is first shown. While the view is started it also follows the
 * view model's chapter-update and gender flows and the home page's mall actions.
 */
package talvetix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import app.dialog3.FragmentHolder
import com.teltavik.reader.databinding.BlFragmentTalveTixNewBinding
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMFragment
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel
import com.teltavik.reader.main.mvvm.net.request.BlYWTalveTixParams
import com.teltavik.reader.main.mvvm.read.fragment.DispatchRunnable
import com.teltavik.reader.main.mvvm.read.widget.MultiActionFunction0
import com.teltavik.reader.main.mvvm.talvetix.model.BlYWTalveTix
import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import talvetix.adapter.TalveTixAdapter

class TalveTixTabFragment : BlBaseMVVMFragment() {

    override val mViewModel: BlTalveTixViewModel by lazy {
        ViewModelProvider(this)[BlTalveTixViewModel::class.java]
    }

    private val homepageViewModelLazy = lazy(ViewModelInitializer(this, FragmentHolder(this)))

    var talveTixAdapter: TalveTixAdapter? = null

    /** True while a page request is under way, so a second one is not started. */
    var dataLoading = false

    val isVisibleToUser: Boolean
        get() = isResumed && !isHidden

    private val binding: BlFragmentTalveTixNewBinding
        get() = mViewBinding as BlFragmentTalveTixNewBinding

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        BlFragmentTalveTixNewBinding.inflate(inflater, container, false)

    override fun initialize(savedInstanceState: Bundle?) {
        mViewModel.tid = arguments?.getInt("BOOK_MALL_TID", 0) ?: 0
        val list = binding.talveTixList
        list.itemAnimator = null
        list.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val adapter = TalveTixAdapter(mViewModel, viewLifecycleOwner)
        talveTixAdapter = adapter
        list.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { reload() }
        binding.refreshLayout.setOnLoadMoreListener { loadPage() }
        binding.loadedTip.setOnReloadListener(MultiActionFunction0(this, 18) as () -> Unit)
        // Once the list is laid out, the tip takes its height (DispatchRunnable kind 18).
        list.post(DispatchRunnable(this, 18))
        viewLifecycleOwner.lifecycleScope.launch { RepeatOnStartedLambda(this@TalveTixTabFragment)() }
    }

    override fun addObserver() {
        mViewModel.mLoadingLiveData.observe(viewLifecycleOwner, Observer { FragmentCallbacks(this, 0)(it) })
        mViewModel.mYWTalveTixLiveData.observe(viewLifecycleOwner, Observer { FragmentCallbacks(this, 1)(it) })
        mViewModel.mErrorLiveData.observe(viewLifecycleOwner, Observer { FragmentCallbacks(this, 2)(it) })
    }

    override fun lazyLoad() {
        super.lazyLoad()
        reload()
    }

    fun homepageViewModel(): BlHomepageViewModel? = homepageViewModelLazy.value as BlHomepageViewModel?

    @JvmName("applyDataLoading") fun setDataLoading(loading: Boolean) {
        dataLoading = loading
    }

    /** Starts over from the first page with a new seed. */
    fun reload() {
        mViewModel.pageIndex = 0
        mViewModel.updateSeed()
        loadPage()
    }

    fun loadPage() {
        if (dataLoading) return
        val params = BlYWTalveTixParams(
            mViewModel.pageIndex, 10, mViewModel.getCount(), mViewModel.seed, mViewModel.getCType(), mViewModel.tid
        )
        mViewModel.getTalveTixData(params, (talveTixAdapter?.itemCount ?: 0) <= 0)
    }

    /**
     * A loaded page: the first one replaces the list (an empty one shows the empty tip), a later
     * one is appended, and an empty later page means there is no more. The page index then moves on.
     */
    suspend fun onTalveTix(talveTix: BlYWTalveTix) {
        val channels = talveTix.channelList
        if (mViewModel.pageIndex == 0) {
            binding.refreshLayout.finishRefresh()
            if (channels.isNullOrEmpty()) {
                binding.talveTixList.visibility = View.GONE
                loadingTipEmpty(null, binding.loadedTip)
            } else {
                binding.talveTixList.visibility = View.VISIBLE
                loadingTipFinish(binding.loadedTip)
                // The user's own channel is in: Home's card offers the latest reading record.
                if (mViewModel.isWithRecordChannel()) homepageViewModel()?.emitTalvetixMainAction(BlHomepageViewModel.TALVETIX_MAIN_SHOW_RECORD)
                talveTixAdapter?.updateData(ArrayList(channels))
            }
        } else if (channels.isNullOrEmpty()) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            talveTixAdapter?.submitChannels(channels)
            binding.refreshLayout.finishLoadMore()
        }
        mViewModel.pageIndex = mViewModel.pageIndex + 1
    }

    /** Follows the view model's and the home page's flows while the view is started. */
    suspend fun ybManagerInit(scope: CoroutineScope) {
        scope.launch { CollectFlowsLambda(this@TalveTixTabFragment, 0)() }
        scope.launch { CollectFlowsLambda(this@TalveTixTabFragment, 1)() }
        scope.launch { CollectFlowsLambda(this@TalveTixTabFragment, 2)() }
    }
}
