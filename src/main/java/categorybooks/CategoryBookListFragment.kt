/*
 * The book list of one tag (or, with expose type 13, of all categories for "完结"/"新书"), under
 * rows of filters: category, word count, status (or completion time / shelf time for those two
 * tags) and order. The rows are built by CategoryBookListCallback once the categories arrive; a
 * tap on a tag (TagSelectLambda) loads the first page again with the new filters. Pull down
 * reloads the categories and then the books, pull up loads the next page (CallbackDispatcher).
 * The arguments (or the hosting activity's extras) carry INTENT_TAG, intent_expose_type and
 * intent_ctype.
 */
package categorybooks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.book.CallbackDispatcher
import app.tag.TagAdapter
import app.tag.TagLayoutConfig
import bookfriends.BookFriendsAdapter
import com.teltavik.reader.databinding.BlFragmentCategoryBookListBinding
import com.teltavik.reader.main.data.book.BlTYTag
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMFragment
import com.teltavik.reader.main.mvvm.net.request.BlYWCategoryBookListParams
import com.teltavik.reader.main.mvvm.yuewen.viewmodel.BlTagBookListViewModel

class CategoryBookListFragment : BlBaseMVVMFragment() {

    override val mViewModel: BlTagBookListViewModel by lazy {
        ViewModelProvider(this)[BlTagBookListViewModel::class.java]
    }

    private val binding: BlFragmentCategoryBookListBinding
        get() = mViewBinding as BlFragmentCategoryBookListBinding

    var categories: List<BlTYTag>? = null
    val categoryTags = mutableListOf<String>()
    val numberTags = mutableListOf<String>()
    val completeTags = mutableListOf<String>()
    val statusTags = mutableListOf<String>()
    val newBookTags = mutableListOf<String>()
    val orderTags = mutableListOf<String>()

    var categorySelectedIndex = 0
    var numberSelectedIndex = 0
    var completeSelectedIndex = 0
    var publicSelectedIndex = 0
    var statusSelectedIndex = 0
    var orderSelectedIndex = 0

    var bookAdapter: BookFriendsAdapter? = null
    val adapter: BookFriendsAdapter? get() = bookAdapter

    var pageIndex = 0
    var dataLoading = false

    /** Set when a later page failed, so the next pull up asks for the same page again. */
    var loadFailed = false
    var canLoadMore: Boolean
        get() = loadFailed
        set(value) {
            loadFailed = value
        }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        BlFragmentCategoryBookListBinding.inflate(inflater, container, false)

    override fun initialize(savedInstanceState: Bundle?) {
        val args = arguments ?: activity?.intent?.extras
        mViewModel.tag = args?.getString("INTENT_TAG")
        mViewModel.exposeType = args?.getInt("intent_expose_type", 0) ?: 0
        mViewModel.cType = args?.getInt("intent_ctype", 1) ?: 1
        binding.recyclerviewTagBooks.layoutManager = LinearLayoutManager(context)
        binding.refreshLayout.setOnRefreshLoadMoreListener(CallbackDispatcher(this, 0))
        val onReload: () -> Unit = { refreshData() }
        binding.rvLoadedTip.setOnReloadListener(onReload)
        binding.appbarLayout.addOnOffsetChangedListener(CategoryCeilingListener(this))
    }

    override fun addObserver() {
        mViewModel.mLoadingLiveData.observe(viewLifecycleOwner) { CategoryBookListCallback(this, 0)(it) }
        mViewModel.mCategoryListByTagLiveData.observe(viewLifecycleOwner) { CategoryBookListCallback(this, 1)(it) }
        mViewModel.mCategoryBookListLiveData.observe(viewLifecycleOwner) { CategoryBookListCallback(this, 2)(it) }
        mViewModel.mErrorLiveData.observe(viewLifecycleOwner) { CategoryBookListCallback(this, 3)(it) }
    }

    override fun lazyLoad() {
        super.lazyLoad()
        refreshData()
    }

    @JvmName("applyDataLoading") fun setDataLoading(loading: Boolean) {
        dataLoading = loading
    }

    /** Loads the categories again (their rows start over), then the first page of books. */
    fun refreshData() {
        categorySelectedIndex = 0
        mViewModel.getCategoryListByTag(ReloadSuspendLambda(this))
    }

    /** Loads the first page of books for the current filters. */
    fun reload() {
        pageIndex = 0
        loadData(this, false)
    }

    /** Whether there are books to show: only then can the list be pulled up for more. */
    fun updateListState(hasBooks: Boolean) {
        binding.refreshLayout.setEnableLoadMore(hasBooks)
    }

    /** Shows one filter row: its tags with the given one selected; taps go to listener. */
    fun bindTags(container: RecyclerView, tags: MutableList<String>, selectedIndex: Int, listener: TagSelectLambda) {
        if (container.layoutManager == null) {
            container.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        val tagAdapter = container.adapter as? TagAdapter ?: TagAdapter(TagLayoutConfig().apply { selectable = true }).also {
            container.adapter = it
        }
        tagAdapter.callback = listener
        tagAdapter.setTags(selectedIndex, tags)
    }

    /** The chosen word count for the collapsed summary line, or "" for all. */
    fun buildTagTitle(): String =
        if (numberSelectedIndex in 1 until numberTags.size) numberTags[numberSelectedIndex] + "·" else ""

    /** The chosen order, which ends the collapsed summary line. */
    fun buildTagSuffix(): String = orderTags.getOrNull(orderSelectedIndex) ?: ""

    companion object {
        /** Asks for page pageIndex of the books that the selected filters choose. */
        @JvmStatic
        fun loadData(fragment: CategoryBookListFragment, isLoadMore: Boolean) {
            val viewModel = fragment.mViewModel
            val category = fragment.categoryTags.getOrNull(fragment.categorySelectedIndex)
                .takeIf { fragment.categorySelectedIndex > 0 }
            val params = BlYWCategoryBookListParams(
                tags = category ?: if (viewModel.exposeType == 13) null else viewModel.tag,
                page = fragment.pageIndex,
                order = fragment.orderSelectedIndex,
                wordCountLower = when (fragment.numberSelectedIndex) { 2 -> 300_000; 3 -> 1_000_000; else -> null },
                wordCountUpper = when (fragment.numberSelectedIndex) { 1 -> 300_000; 2 -> 1_000_000; else -> null },
                status = fragment.statusSelectedIndex.takeIf { it > 0 },
            )
            viewModel.getCategoryBookList(params, isLoadMore)
        }
    }
}
