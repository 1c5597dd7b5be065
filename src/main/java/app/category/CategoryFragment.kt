/*
 * Shows category tags as two linked lists: group names on the left, and titles and tags in a grid
 * on the right. The view model's category type comes from the fragment arguments, and loading
 * starts in lazyLoad. Three LiveData observers handle errors, the loading flag and the delivered
 * tag groups. The tag observer flattens the groups into rows, splits those rows into left and
 * right item lists, wires both RecyclerViews and then refreshes their adapters. The loading
 * observer keeps the dataLoading flag current, and loadCategoryTags checks that flag before it
 * sends a request.
 */
package app.category

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.billing.SwitchFunction0
import app.callbacks.ObserverWrapper
import app.callbacks.ReaderCoroutineLambda
import app.category.adapter.CategoryAdapter
import app.category.adapter.CategoryGroupAdapter
import app.dialog3.FragmentHolder
import client.AdClient
import com.teltavik.reader.databinding.BlFragmentCategoryBinding
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.data.book.BlTYCategoryTagGroup
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMFragment
import com.teltavik.reader.main.mvvm.category.viewmodel.BlCategoryViewModel
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import kotlinx.coroutines.launch
import model.CategoryRow
import util.DimenUtils

class CategoryFragment : BlBaseMVVMFragment() {

    override val mViewModel: BlCategoryViewModel by lazy {
        androidx.lifecycle.ViewModelProvider(this)[BlCategoryViewModel::class.java]
    }

    /**
     * HomepageViewModelProvider creates this on first access and reads the view lifecycle owner,
     * so it must not be touched before the view exists.
     */
    val homepageViewModel by lazy(HomepageViewModelProvider(this, FragmentHolder(this)))

    /**
     * These are created once and kept across deliveries, so later loads reuse the same adapter
     * instances.
     */
    private var groupAdapter: CategoryGroupAdapter? = null
    private var childAdapter: CategoryAdapter? = null

    /** The scroll listener added on the latest delivery, removed before the next one is added. */
    private var scrollListener: LinkageScrollListener? = null

    /** Set by the loading observer; loadCategoryTags sends no request while it is true. */
    private var loadingData = false

    fun setDataLoading(loading: Boolean) {
        loadingData = loading
    }

    fun dataLoading(): Boolean = loadingData

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding = BlFragmentCategoryBinding.inflate(inflater, container, false)

    override fun updateUiElements() {
    }

    override fun addObserver() {
        super.addObserver()
        val binding = mViewBinding as BlFragmentCategoryBinding
        binding.loadingTip.setOnReloadListener(SwitchFunction0(this, 29))

        ((mViewModel as BlCategoryViewModel)
            .mErrorLiveData)
            .observe(viewLifecycleOwner, ObserverWrapper(fun(result: BlErrorResult) {
                // 错误处理
                val errorBinding = mViewBinding as BlFragmentCategoryBinding
                // Hiding the list lets the loading tip show the error state in its place.
                errorBinding.linkageRecyclerview.visibility = View.GONE  // 隐藏列表

                val tipBinding = mViewBinding as BlFragmentCategoryBinding
                loadingTipError(result, tipBinding.loadingTip)
            }, 24))

        ((mViewModel as BlCategoryViewModel)
            .mLoadingLiveData)
            .observe(viewLifecycleOwner, ObserverWrapper(fun(loading: Boolean?) {
                // 加载状态处理
                setDataLoading(loading!!)

                // loadCategoryTags checks the flag set just above, so a reload is ignored while a
                // request is pending.
                val loadingBinding = mViewBinding as BlFragmentCategoryBinding
                setTipLoading(loading, loadingBinding.loadingTip)
            }, 24))

        ((mViewModel as BlCategoryViewModel)
            .mCategoryTagListLiveData)
            .observe(viewLifecycleOwner, ObserverWrapper(fun(groups: MutableList<BlTYCategoryTagGroup>?) {
                // 数据加载完成
                if (groups.isNullOrEmpty()) {
                    // 没有数据时显示空页面
                    loadingTipEmpty("")
                } else {
                    // 去掉没有标签的分组
                    val groupIterator = groups.iterator()
                    // Groups are removed in place from the delivered list, so a group with no tags
                    // gets neither a left entry nor a title. If every group is empty, the list
                    // becomes visible with no rows instead of showing the empty page.
                    while (groupIterator.hasNext()) {
                        if (groupIterator.next().items.isEmpty())
                            groupIterator.remove()
                    }
                    (mViewBinding as BlFragmentCategoryBinding).linkageRecyclerview.visibility = View.VISIBLE

                    // Each named group adds a row with an empty first argument and true as its
                    // third, then a title row with a null item, then one row per tag. A tag row's
                    // last argument is true only when its cover URL is non-empty. Groups with an
                    // empty name add nothing.
                    val rows = mutableListOf<CategoryRow>()
                    for (group in groups) {
                        if (!TextUtils.isEmpty(group.name)) {
                            // The rename is written back to the group object, so every row of this
                            // group carries the shorter name.
                            if ("热门标签" == group.name) {
                                group.name = "热门"
                            }
                            rows.add(CategoryRow("", group.name, true, false))

                            rows.add(CategoryRow(group.name, group.name, null, false))

                            // 带封面的标签满 12 个后，本组后面的标签不再加入
                            var coverCount = 0
                            // Example: if a group's 12th cover tag is its 15th item, items 16
                            // onward are dropped, even those without a cover.
                            for (item in group.items) {
                                val tagCoverUrl = item?.tagCoverUrl
                                if (tagCoverUrl != null && tagCoverUrl.isNotEmpty()) {
                                    rows.add(CategoryRow(group.name, group.name, item, true))
                                    coverCount++
                                    if (coverCount >= 12) break
                                } else {
                                    rows.add(CategoryRow(group.name, group.name, item, false))
                                }
                            }
                        }
                    }

                    if (groupAdapter == null) {
                        groupAdapter = CategoryGroupAdapter()
                    }
                    if (childAdapter == null) {
                        val adapter = CategoryAdapter()
                        adapter.cType = 1
                        childAdapter = adapter
                    }
                    // The adapter's cType always ends up equal to the view model's, so the 1 set
                    // above lasts only until this line. initialize reads the view model's value
                    // from the intent_ctype argument, defaulting to 1.
                    childAdapter?.cType = (mViewModel as BlCategoryViewModel).cType

                    val linkageView = (mViewBinding as BlFragmentCategoryBinding).linkageRecyclerview
                    val rowList = rows.toMutableList()
                    val newGroupAdapter = groupAdapter!!
                    val newChildAdapter = childAdapter!!
                    linkageView.groupAdapter = newGroupAdapter
                    linkageView.childAdapter = newChildAdapter

                    // 分组放入左侧列表，标题和标签放入右侧列表，并记录标题在右侧列表中的位置
                    linkageView.groupItems = ArrayList()
                    linkageView.childItems = ArrayList()
                    linkageView.titlePositions = ArrayList()
                    // Titles are non-group rows with a null item. Each records childItems.size
                    // before it is added, which is its index. For example, a second title that
                    // follows a title and two tags is recorded as 3.
                    for (row in rowList) {
                        if (row.isGroup) {
                            linkageView.groupItems.add(row)
                        } else {
                            if (row.item == null) {
                                linkageView.titlePositions.add(linkageView.childItems.size)
                            }
                            linkageView.childItems.add(row)
                        }
                    }

                    linkageView.binding.groupRecycler.layoutManager = LinearLayoutManager(linkageView.context)
                    val linkageGroupAdapter = linkageView.groupAdapter
                    if (linkageGroupAdapter != null) {
                        linkageGroupAdapter.itemClickListener = AdClient(6, linkageView, linkageGroupAdapter)
                    }
                    linkageView.binding.groupRecycler.adapter = linkageGroupAdapter

                    // Six spans let a row hold one full-width title, two half-width tags or three
                    // third-width tags. LinkageItemDecoration uses span sizes 6 and 3 to tell
                    // these cases apart.
                    val gridLayoutManager = GridLayoutManager(linkageView.context, 6)
                    gridLayoutManager.spanSizeLookup = LinkageSpanSizeLookup(linkageView)

                    val childRecycler = linkageView.binding.childRecycler
                    childRecycler.setItemViewCacheSize(30)
                    childRecycler.layoutManager = gridLayoutManager
                    // Any earlier decoration is removed first, so repeated deliveries do not
                    // stack offsets and the decoration always holds the current titlePositions.
                    if (childRecycler.itemDecorationCount > 0) {
                        childRecycler.removeItemDecorationAt(0)
                    }
                    if (childRecycler.itemDecorationCount <= 0) {
                        // Each side gets half of the 8dp gap, so neighbouring tags end up 8dp
                        // apart. The 16dp edges pad the outer columns, titles get 12dp above them,
                        // and the last row gets 24dp below.
                        val gap = DimenUtils.dpToPx(8)
                        val edge = DimenUtils.dpToPx(16)
                        val titlePositions = linkageView.titlePositions
                        val titleTop = DimenUtils.dpToPx(12)
                        val lastBottom = DimenUtils.dpToPx(24)
                        val decoration = LinkageItemDecoration(
                            titlePositions,
                            gap,
                            gap,
                            edge,
                            edge,
                            titleTop,
                            lastBottom
                        )
                        childRecycler.addItemDecoration(decoration)
                    }

                    childRecycler.adapter = linkageView.childAdapter
                    val groupItemsAdapter = linkageView.groupAdapter
                    if (groupItemsAdapter != null) {
                        // Both adapters get their lists and a full refresh only after the
                        // recyclers have their layout managers, span lookup and decoration.
                        groupItemsAdapter.items = linkageView.groupItems ?: ArrayList()
                        groupItemsAdapter.notifyDataSetChanged()
                    }
                    val childItemsAdapter = linkageView.childAdapter
                    if (childItemsAdapter != null) {
                        childItemsAdapter.items = linkageView.childItems ?: ArrayList()
                        childItemsAdapter.notifyDataSetChanged()
                    }

                    scrollListener?.let { childRecycler.removeOnScrollListener(it) }
                    val listener = LinkageScrollListener(linkageView)
                    scrollListener = listener
                    childRecycler.addOnScrollListener(listener)
                }
            }, 24))
    }

    /**
     * The category type is read before any load runs. When the host is BlHomepageActivity, the
     * block runs each time the view reaches STARTED and is cancelled when the view drops below
     * that state.
     */
    override fun initialize(savedInstanceState: Bundle?) {
        val args = arguments
        if (null != args) {
            val viewModel = mViewModel as BlCategoryViewModel
            viewModel.cType = args.getInt("intent_ctype", 1)
        }

        if (activity is BlHomepageActivity) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(
                    Lifecycle.State.STARTED,
                    { ReaderCoroutineLambda(this@CategoryFragment, 26)(this) }
                )
            }
        }
    }

    /**
     * Tags are requested after the base class's own lazyLoad work, using the view model's current
     * cType.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        loadCategoryTags()
    }

    /**
     * The call is skipped while dataLoading() reports a request in progress, and the loading
     * observer keeps that flag up to date. Otherwise the view model is asked for tags of its
     * cType, and the results arrive through the observers registered in addObserver.
     */
    fun loadCategoryTags() {
        if (dataLoading()) {
            return
        }
        val viewModel = mViewModel as BlCategoryViewModel
        viewModel.getCategoryTagList(viewModel.cType)
    }
}
