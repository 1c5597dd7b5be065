/*
 * Shows a channel's book list in a recycler view with pull-to-refresh, driven by
 * BlBookListChannelViewModel. initialize reads the channel info from the arguments, sets up the
 * list and refresh layout, and starts the first load. addObserver wires the loading live data and
 * the reload listener. It also launches a coroutine that repeats its block while the view is
 * started.
 */
package book.channel.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.billing.SuspendTask
import app.compat.getParcelableCompat
import app.dispatch2.SwitchLambda
import app.reading.menu.FunctionObserver
import app.ui.LoadingFooterView
import book.friends.BookFriendsAdapter
import com.teltavik.reader.databinding.BlFragmentComomonRecyclerviewBinding
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMFragment
import com.teltavik.reader.main.mvvm.channel.model.BlListChannelInfo
import com.teltavik.reader.main.mvvm.channel.viewmodel.BlBookListChannelViewModel
import com.teltavik.reader.main.mvvm.widget.BlThemeClassicsHeader
import kotlinx.coroutines.launch

class ChannelBookListFragment : BlBaseMVVMFragment() {

    override val mViewModel: BlBookListChannelViewModel by lazy {
        androidx.lifecycle.ViewModelProvider(this)[BlBookListChannelViewModel::class.java]
    }
    /**
     * Created by ChannelBookCollector on the first book emission; it stays null until then.
     */
    var adapter: BookFriendsAdapter? = null
    override fun addObserver() {
        val viewModel = mViewModel as BlBookListChannelViewModel
        val mLoadingLiveData = viewModel.mLoadingLiveData
        val s1 = SwitchLambda(this, 5)
        // Observed with the view lifecycle owner, so the observer is removed when the view is
        // destroyed rather than the fragment.
        mLoadingLiveData.observe(this.viewLifecycleOwner, FunctionObserver(s1))

        val binding = mViewBinding as BlFragmentComomonRecyclerviewBinding

        binding.rvLoadedTip.setOnReloadListener { loadBooks() }

        // repeatOnLifecycle runs the block each time the view reaches STARTED and cancels it when
        // the view drops below that state, so the work stops while the view is in the background.
        this.viewLifecycleOwner.lifecycleScope.launch {
            val state = Lifecycle.State.STARTED
            val block = SuspendTask(11, null, this@ChannelBookListFragment)
            viewLifecycleOwner.repeatOnLifecycle(state) { with(block) { run() } }
        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        return BlFragmentComomonRecyclerviewBinding.inflate(inflater, group, false)
    }

    override fun initialize(bundle: Bundle?) {
        val viewModel = mViewModel as BlBookListChannelViewModel
        // A missing argument leaves channelInfo null, and loadBooks then falls back to
        // loadChannelBookList.
        viewModel.channelInfo = arguments?.getParcelableCompat(
            "KEY_LIST_CHANNEL_INFO",
            BlListChannelInfo::class.java
        )
        viewModel.pageIndex = viewModel.channelInfo?.pageIndex ?: 0

        val viewBinding = mViewBinding as BlFragmentComomonRecyclerviewBinding
        viewBinding.recyclerview.setLayoutManager(LinearLayoutManager(this.context))
        viewBinding.refreshLayout.setRefreshHeader(BlThemeClassicsHeader(requireContext()))
        viewBinding.refreshLayout.setRefreshFooter(LoadingFooterView(requireContext()))
        viewBinding.refreshLayout.setOnLoadMoreListener { loadBooks() }

        // Resets the index after the channel info value was applied, so the first load always
        // requests page 0 whatever the arguments held.
        viewModel.pageIndex = 0
        this.loadBooks()
    }

    override fun updateUiElements() {
    }

    fun loadBooks() {
        val viewModel = mViewModel as BlBookListChannelViewModel
        var channelType = viewModel.channelInfo?.channelType
        // The branch is chosen by the ordinal of the channel type. Ordinals 1 and 2 load author
        // books and 3 loads similar books. A null type, mapped to -1, or any other ordinal loads
        // the plain channel list.
        when (channelType?.ordinal ?: -1) {
            1, 2 -> viewModel.loadAuthorBooks()
            3 -> viewModel.loadSimilarityBooks(3)
            else -> viewModel.loadChannelBookList()
        }
    }

    /** True while the view model loads a page (its loading LiveData, through setDataLoading). */
    var loadingData = false

    fun setDataLoading(loading: Boolean) {
        loadingData = loading
    }
}
