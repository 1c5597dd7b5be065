/*
 * Handles the search screen's results through one callback type, with the constructor's type
 * fixing how the untyped payload is cast. The payload can be a Boolean for tab enabling or loading
 * tips, a pair of book lists for paged results, an error result for load start and failure,
 * recommendation info, or a keyword with suggestion items. The result, recommendation and
 * suggestion adapters are kept on the activity, created on first use and then reused. Later calls
 * only swap their data, and activity.page tells a first page from a later one.
 */
package app.search2

import android.text.TextUtils
import android.view.View
import androidx.compose.animation.t0
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.data.book.BlTYSearchRecommendInfo
import com.teltavik.reader.main.data.book.BlYWCategoryBookList
import com.teltavik.reader.main.mvvm.book.activity.BlNewSearchBookActivity
import com.teltavik.reader.main.mvvm.net.result.BlSearchBooksResult
import drama.ui.SearchListenerAdapter
import exposure.ExposureTracker
import app.ui.holder.BookListAdapter
import ui.navigator.CommonNavigator
import reader.ui.SearchRankAdapter

class SearchResultHandler(val activity: BlNewSearchBookActivity, val type: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val binding = activity.mViewBinding
        when (type) {
            2 -> {
                // A true value disables every title view in the order navigator and false
                // re-enables them. Nothing happens unless the navigator is a CommonNavigator with
                // a title container.
                val isDisable = p1 as Boolean
                val navigator: Any? = binding.filterOrder.navigator
                if (navigator is CommonNavigator) {
                    val titleContainer = navigator.titleContainer
                    if (titleContainer != null) {
                        for (child in titleContainer.children) {
                            child.isEnabled = !isDisable
                        }
                    }
                }
            }
            3 -> {
                activity.setLoadingTip(p1 as Boolean, binding.loadingTipSearchBooks)
            }
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val pair = p1 as Pair<BlYWCategoryBookList?, BlSearchBooksResult?>
                activity.loading = false
                binding.refreshLayout.setEnableRefresh(true)
                binding.refreshLayout.setNoMoreData(false)
                // The results adapter is created and attached only once; later deliveries reuse
                // it.
                if (activity.historyAdapter == null) {
                    activity.historyAdapter = BookListAdapter()
                    binding.rvSearchBooks.adapter = activity.historyAdapter
                }
                if (activity.page == 0) {
                    // On the first page the screen counts as empty only when both lists are null
                    // or empty. One non-empty list is enough to show results, and both lists go to
                    // setSearchResult together.
                    if (pair.second?.bookList.isNullOrEmpty() && pair.first?.bookList.isNullOrEmpty()) {
                        binding.refreshLayout.setVisibility(View.GONE)
                        binding.refreshLayout.setEnableLoadMore(false)
                        activity.setLoadingTipEmpty(null, binding.loadingTipSearchBooks)
                    } else {
                        binding.refreshLayout.setVisibility(View.VISIBLE)
                        activity.setLoadingTipFinish(binding.loadingTipSearchBooks)
                        binding.refreshLayout.setEnableLoadMore(true)
                        activity.historyAdapter?.setSearchResult(activity.searchTags, pair.first?.bookList,
                            pair.second?.bookList,
                            activity.mViewModel.searchCategoryTag,
                            activity.mViewModel.searchCategoryTagFreetype,
                            activity.mViewModel.searchCategory)
                    }
                } else {
                    // Later pages read only the second list, so an empty one appends nothing. The
                    // non-null assertion below holds because the list was just checked.
                    if (pair.second?.bookList.isNullOrEmpty()) {
                        binding.refreshLayout.setNoMoreData(true)
                    } else {
                        activity.historyAdapter?.appendItems(pair.second?.bookList!!)
                    }
                }
            }
            1 -> {
                val error = p1 as BlErrorResult
                // Only a Boolean obj is acted on. True marks loading as started; false hides the
                // result list and shows the error tip. Any other obj is ignored.
                when (val isStart = error.obj) {
                    is Boolean ->
                        if (isStart) {
                            activity.loading = true
                            binding.refreshLayout.setEnableRefresh(false)
                        } else {
                            binding.refreshLayout.finishRefresh(0, false, null)
                            binding.refreshLayout.setVisibility(View.GONE)
                            binding.refreshLayout.setEnableLoadMore(false)
                            activity.setLoadingTipError(error, binding.loadingTipSearchBooks)
                        }
                }
            }
            4 -> {
                val result = p1 as BlTYSearchRecommendInfo?
                if (TextUtils.isEmpty(activity.mViewModel.recommendSearchKeyword)) {
                    if (!TextUtils.isEmpty(result?.tip)) {
                        activity.searchCustomBinding?.scEditText?.setHint(result?.tip)
                    }
                    activity.searchCustomBinding?.scEditText?.setTag(result?.tip)
                }
                val books = result?.books
                val tags = result?.tags
                if (books.isNullOrEmpty() && tags.isNullOrEmpty()) {
                    binding.rvRank.setVisibility(View.GONE)
                } else {
                    binding.rvRank.setVisibility(View.VISIBLE)
                    // The recommendation adapter starts with empty lists and is attached once.
                    if (activity.recommendJob == null) {
                        activity.recommendJob = SearchRankAdapter(2).apply {
                            data = mutableListOf<Any?>()
                            differ = mutableListOf<Any?>()
                        }
                        binding.rvRank.adapter = activity.recommendJob
                    }
                    activity.recommendJob?.apply {
                        // At most eight books and eight tags are shown. Tags are sorted before the
                        // cut, so the first eight after sorting are kept.
                        data = books.orEmpty().take(8)
                        differ = tags.orEmpty().sortedWith(t0(14)).take(8)
                        val tracker = keyword as ExposureTracker?
                        if (tracker != null) {
                            ExposureTracker.track(tracker, 2)
                        }
                    }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val pair = p1 as Pair<String?, List<TYBookItem>?>
                val keyword = pair.first ?: ""
                // A null or empty suggestion list clears the suggestion adapter, if one exists,
                // and leaves the screen state unchanged.
                if (pair.second.isNullOrEmpty()) {
                    activity.searchJob?.clearData()
                } else {
                    val temp = mutableListOf<TYBookItem>()
                    pair.second?.forEachIndexed { index, bookItem ->
                        val hasBookName = !TextUtils.isEmpty(bookItem.bookName) && bookItem.bookName?.contains(keyword)!!
                        val hasAuthor = !TextUtils.isEmpty(bookItem.author) && bookItem.author?.contains(keyword)!!
                        // 同一作者只保留第一条结果
                        val equals = if (hasAuthor) {
                            // The duplicate check runs only when the author matched, and it
                            // compares against every earlier item in the incoming list, not just
                            // the kept ones. For keyword "Li" with authors "Li Bai", "Li Bai" and
                            // a title "Li Road" by "Wu", items 0 and 2 stay. Item 1 is dropped
                            // even if its name also matched.
                            pair.second?.take(index)?.any { book ->
                                book.author == bookItem.author
                            }!!
                        } else {
                            false
                        }
                        if (!equals && (hasBookName || hasAuthor)) {
                            temp.add(bookItem)
                        }
                    }
                    if (temp.isEmpty()) {
                        // When no item survives, a screen in TIPS state returns to IDLE; other
                        // states stay.
                        if (activity.state == NewSearchState.TIPS) {
                            activity.state = NewSearchState.IDLE
                        }
                    } else {
                        if (binding.rvSearchRecommendKeywords.layoutManager == null) {
                            binding.rvSearchRecommendKeywords.layoutManager = LinearLayoutManager(activity)
                        }
                        // The suggestion adapter, its layout manager and its differ are set up
                        // once. Later calls replace the data and keyword and redraw the whole
                        // list.
                        if (activity.searchJob == null) {
                            activity.searchJob = SearchRankAdapter(3)
                            binding.rvSearchRecommendKeywords.adapter = activity.searchJob
                            activity.searchJob?.differ = SearchListenerAdapter(activity, 9)
                        }
                        activity.searchJob?.apply {
                            data = temp
                            this.keyword = keyword
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }
}
