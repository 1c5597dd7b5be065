/*
 * One page of the rankings: the books of one category (null for all) in the ranking picked in the
 * tab list on the left (the rank tabs of the server options), page by page. The first row of the
 * list is the header with the sort tabs (all / finished / new, sortMode) and the word-count
 * filter (wordCountIndex); a change of either, or of the rank tab, loads the first page again.
 * The arguments carry intent_cType, intent_category, intent_brtype and intent_source.
 */
package ranklist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.bookitem.BookItemData
import app.popup2.BookRankAdapter
import app.util2.DispatchAdapter
import com.teltavik.reader.databinding.BlFragmentBookRankNewBinding
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.main.data.book.BlYWChannelBookList
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMFragment
import com.teltavik.reader.main.mvvm.bookrank.viewmodel.BlBookRankViewModel
import com.teltavik.reader.main.mvvm.net.request.BlYWRankBooksParams
import app.ui.listener.PaymentMethodAdapter as BookGroupAdapter
import ranktab.RankTabClickListener

class RankListFragment : BlBaseMVVMFragment() {

    override val mViewModel: BlBookRankViewModel by lazy {
        ViewModelProvider(this)[BlBookRankViewModel::class.java]
    }

    private val binding: BlFragmentBookRankNewBinding
        get() = mViewBinding as BlFragmentBookRankNewBinding

    var page = 0
    var nextCursor: String? = null
    var tabAdapter: BookGroupAdapter? = null
    var bookAdapter: BookRankAdapter? = null

    /** Word-count filter: null or 0 all, 1 to 3 the bounds of BlYWRankBooksParams.setWordCount. */
    var wordCountIndex: Int? = null

    /** Book status asked for: 0 all, 50 finished, 10 new. */
    var sortMode = 0

    /** Set when a later page failed, so the next pull up asks for the same page again. */
    var loadFailed = false
    private val books = ArrayList<TYBookItem>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        BlFragmentBookRankNewBinding.inflate(inflater, container, false)

    override fun initialize(savedInstanceState: Bundle?) {
        arguments?.let { args ->
            mViewModel.cType = args.getInt("intent_cType", mViewModel.cType)
            mViewModel.category = args.getString("intent_category")
            mViewModel.brtype = if (args.containsKey("intent_brtype")) args.getInt("intent_brtype") else null
            mViewModel.source = args.getString("intent_source")
        }
        val tabs = AppProvider.getMiOptionManager().getOptions().bookRankTabs
        if (mViewModel.brtype == null) mViewModel.brtype = tabs?.firstOrNull()?.brtype
        binding.groupList.layoutManager = LinearLayoutManager(context)
        tabAdapter = BookGroupAdapter(tabs).also {
            it.selectedPosition = tabs?.indexOfFirst { tab -> tab.brtype == mViewModel.brtype }?.coerceAtLeast(0) ?: 0
            it.listener = RankTabClickListener(this)
            binding.groupList.adapter = it
        }
        binding.childList.layoutManager = LinearLayoutManager(context)
        bookAdapter = BookRankAdapter().also {
            it.items = DispatchAdapter(this, 0)
            binding.childList.adapter = it
        }
        binding.refreshLayout.setOnRefreshListener { refresh() }
        binding.refreshLayout.setOnLoadMoreListener {
            if (!loadFailed) page++
            load()
        }
        val onReload: () -> Unit = { refresh() }
        binding.loadedTip.setOnReloadListener(onReload)
    }

    override fun addObserver() {
        mViewModel.mBookRankListLiveData.observe(viewLifecycleOwner) { showBooks(it) }
        mViewModel.mErrorLiveData.observe(viewLifecycleOwner) {
            loadFailed = true
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore(false)
            if (books.isEmpty()) loadingTipError(it, binding.loadedTip)
        }
    }

    override fun lazyLoad() {
        super.lazyLoad()
        refresh()
    }

    /** Loads the first page again. */
    fun refresh() {
        page = 0
        nextCursor = null
        load()
    }

    /** The sort tab changed: the first page of the books with that status. */
    fun applySort() = refresh()

    private fun load() {
        val params = BlYWRankBooksParams(
            brtype = mViewModel.brtype, page = page, ctype = mViewModel.cType,
            status = if (sortMode == 0) null else sortMode, category = mViewModel.category,
        )
        params.setWordCount(wordCountIndex)
        mViewModel.getBookRankList(params)
    }

    private fun showBooks(result: BlYWChannelBookList?) {
        loadFailed = false
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        if (page == 0) books.clear()
        result?.bookList?.let { books.addAll(it) }
        binding.refreshLayout.setEnableLoadMore(result != null && result.page + 1 < result.maxPage)
        val rows = ArrayList<BookItemData>()
        rows.add(BookItemData(bookType = mViewModel.brtype, categoryStatus = sortMode, numberPosition = wordCountIndex))
        books.forEach { rows.add(BookItemData(bookItem = it)) }
        @Suppress("UNCHECKED_CAST")
        (bookAdapter?.differOrSelected as AsyncListDiffer<BookItemData>?)?.submitList(rows)
        if (books.isEmpty()) loadingTipEmpty("", binding.loadedTip) else loadingTipFinish(binding.loadedTip)
    }
}
