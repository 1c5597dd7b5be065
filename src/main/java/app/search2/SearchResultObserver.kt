/*
 * Turns each value delivered to the search screen into the matching UI update, picking the branch
 * by the type given at construction, so one class serves many observers. Every branch casts the
 * untyped model to the shape it expects and writes straight into the activity's bindings, adapters
 * and flags. Adapters are created on first use and reused afterwards. Failures, loading state, hot
 * words, keyword suggestions and paged results all pass through here. Paging relies on
 * activity.page and the searchRequested flag, which the failure and result branches set and clear
 * between them.
 */
package app.search2

import android.text.TextUtils
import android.view.View
import androidx.compose.runtime.v_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.AsyncListDiffer
import com.google.android.flexbox.FlexboxLayoutManager
import com.teltavik.reader.bl.R
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.data.BlTYInitialBook
import com.teltavik.reader.main.data.book.BlTYSearchRecommendInfo
import com.teltavik.reader.main.data.book.BlYWCategoryBookList
import com.teltavik.reader.main.mvvm.book.activity.BlSearchBookActivity
import com.teltavik.reader.main.mvvm.net.result.BlSearchBooksResult
import com.facebook.appevents.internal.d_2
import util.DimenUtils
import exposure.ExposureTracker
import ui.navigator.CommonNavigator
import app.tag.TagAdapter
import app.tag.TagLayoutConfig
import app.gatekeeper.CallbackDispatcher
import app.book.CallbackDispatcher as BookCallbackDispatcher
import app.dialog2.showBookPromoteDialog
import app.ui.holder.BookListAdapter
import reader.ui.SearchRankAdapter
import kotlin.math.ceil

class SearchResultObserver(val type: Int, val activity: BlSearchBookActivity) :
    (Any?) -> Unit {

    /** The search screen builds it activity first. */
    constructor(activity: BlSearchBookActivity, type: Int) : this(type, activity)


    /**
     * A model of the wrong type makes the cast in the chosen branch throw, so each instance must
     * only receive values of its own branch's shape.
     */
    override fun invoke(model: Any?) {

        when (type) {
            //加载失败
            0 -> {
                val result = model as BlErrorResult
                // obj tells whether the failed request was a load-more; when it is missing or not
                // a Boolean, the error is ignored entirely.
                val isLoadMore = result.obj as? Boolean
                if (isLoadMore != null) {
                    if (isLoadMore) {
                        // A failed next page keeps the shown results and sets searchRequested back
                        // to true; the result branch below clears the flag again on success.
                        activity.searchRequested = true
                        activity.mViewBinding.refreshLayout.finishLoadMore(false)
                    } else {
                        // A failed first page hides the result list and shows the error tip in its
                        // place.
                        activity.mViewBinding?.refreshLayout?.finishRefresh(0, false, null)
                        activity.mViewBinding.refreshLayout.visibility = View.GONE
                        activity.mViewBinding.refreshLayout.setEnableLoadMore(false)
                        activity.setLoadingTipError(
                            result,
                            activity.mViewBinding.loadingTipSearchBooks
                        )
                    }
                }
            }
            //书籍推广弹窗的回调
            1 -> {
                val data = model as BlTYInitialBook?
                if (data != null) {
                    // Clearing the value before showing means a later delivery of it reaches this
                    // branch as null and is skipped by the check above, so the dialog opens once
                    // per book.
                    activity.appViewModel?.mShowBookPromoteWindowLiveData?.value = null
                    activity.showBookPromoteDialog(data)
                }
            }
            //筛选回调
            2 -> {
                // true disables every tab in the sort navigator and false enables them again; the
                // filter popup gets this callback when it is shown in SearchFilterClickListener2.
                val const = model as Boolean
                val viewGroup = activity.mViewBinding.filterOrder.navigator
                if (viewGroup is CommonNavigator) {
                    val titleContainer = viewGroup.titleContainer
                    titleContainer?.let {
                        for (i in 0.until(it.childCount)) {
                            it.getChildAt(i).isEnabled = const.not()
                        }
                    }
                }
            }
            //是否显示加载等待图
            3 -> {
                activity.setLoadingTip(model as Boolean, activity.mViewBinding.loadingTipSearchBooks)
            }
            //搜索热词
            4 -> {
                // The hint is taken from the tip only while no recommended keyword is set, and
                // then the tag is written even when the tip is null or empty.
                val data = model as BlTYSearchRecommendInfo?
                if (TextUtils.isEmpty(activity.mViewModel.recommendSearchKeyword)) {
                    if (!TextUtils.isEmpty(data?.tip)){
                        activity.customViewBinding?.scEditText?.hint = data?.tip
                    }
                    activity.customViewBinding?.scEditText?.tag = data?.tip
                }
                // Hot words are touched only when the list has entries; a null or empty list
                // leaves the section as it was.
                val hotWordsValue = data?.tags
                if (hotWordsValue?.isNotEmpty() == true) {
                    val hotWords = hotWordsValue.map {
                        it.name ?: ""
                    }
                    activity.mViewBinding.hotTagsView.visibility = View.VISIBLE
                    val rvHotTags = activity.mViewBinding.rvHotTags
                    val onTagClick = v_2(2, hotWordsValue, activity)
                    // Layout manager and adapter are built on the first non-empty delivery only;
                    // later deliveries just replace the tag names.
                    if (rvHotTags.layoutManager == null) {
                        rvHotTags.layoutManager = FlexboxLayoutManager(activity)
                    }
                    if (rvHotTags.adapter == null) {
                        val config = TagLayoutConfig()
                        config.itemSpacing = DimenUtils.dp2px(8)
                        config.lineSpacing = DimenUtils.dp2px(12)
                        config.textSize = d_2.w(14f)
                        config.paddingHorizontal = DimenUtils.dp2px(12)
                        config.paddingVertical = DimenUtils.dp2px(4)
                        config.enabled = true
                        config.clickable = true
                        config.checkable = false
                        config.textColorRes = R.color.theme_color_text_secondary
                        config.backgroundRes = R.drawable.bl_theme_shape_input_background_100dp
                        val tagAdapter = TagAdapter(config)
                        tagAdapter.callback = BookCallbackDispatcher(onTagClick, 29)
                        rvHotTags.adapter = tagAdapter
                    }
                    (rvHotTags.adapter as? TagAdapter)?.setItemsNotifyDataSetChanged(-1, hotWords)
                }
                val bookList = data?.books
                // A null books list hides the find section, but an empty list still shows it, with
                // an empty grid on first build.
                if (bookList != null) {
                    activity.mViewBinding.searchFindView.visibility = View.VISIBLE
                    // The grid and its books are set only while searchRankAdapter is still null, so
                    // later deliveries make the section visible without replacing the books
                    // already shown.
                    if (activity.searchRankAdapter == null) {
                        val manager = GridLayoutManager(activity, 2)
                        activity.mViewBinding.rvHotBooks.layoutManager = manager
                        activity.searchRankAdapter = SearchRankAdapter()
                        activity.mViewBinding.rvHotBooks.adapter = activity.searchRankAdapter
                        activity.searchRankAdapter?.let { adapter ->
                            val columnBooks: List<TYBookItem> = if (bookList.isEmpty()) {
                                emptyList()
                            } else {
                                // 两列网格按列排布：左列依次放前半部分，右列放后半部分，tag 记录原始位置
                                val size = bookList.size
                                // rows is the height of the left column, the taller one. For
                                // example, 5 books give rows = 3, and the loops emit indexes
                                // 0,3,1,4,2, with 5 skipped as past the end. A two-column grid
                                // filled row by row then shows 0,1,2 on the left and 3,4 on the
                                // right.
                                val rows = ceil(size.toDouble() / 2).toInt()
                                val ordered = ArrayList<TYBookItem>()
                                for (row in 0 until rows) {
                                    for (column in 0 until 2) {
                                        val index = column * rows + row
                                        if (index < size) {
                                            val item = bookList[index]
                                            // The tag keeps the book's index in the original list,
                                            // because its position in ordered is different.
                                            item.setTag(index.toString())
                                            ordered.add(item)
                                        }
                                    }
                                }
                                ordered
                            }
                            (adapter.differ as AsyncListDiffer<TYBookItem>).submitList(columnBooks, null)
                            (adapter.data as ExposureTracker?)?.bind(2)
                        }
                        activity.searchRankAdapter?.keyword = BookLoadCallback(activity)

                    }
                } else {
                    activity.mViewBinding.searchFindView.visibility = View.GONE
                }
            }
            5 -> {
                // The pair holds the typed keyword and the candidate books. The generic cast is
                // not checked at runtime, so wrong element types fail only when items are read.
                val result = model as Pair<String?, List<TYBookItem>?>
                val keyword = result.first
                var bookList = result.second

                // A null or empty list clears the existing suggestion adapter, if there is one,
                // and shows nothing new.
                if (bookList.isNullOrEmpty().not()) {
                    // A null keyword becomes empty, and every string contains the empty string, so
                    // then every book with a non-empty name or author passes the match test.
                    val keywordTmp = keyword ?: ""
                    val filerBooks = bookList
                        ?.withIndex()
                        ?.filter {
                            val bk = it.value
                            val autoNameEqual = if (!TextUtils.isEmpty(bk.bookName)) {
                                bk.bookName.contains(keywordTmp)
                            } else {
                                false
                            }
                            val autoEqual = if (!TextUtils.isEmpty(bk.author)) {
                                bk.author.contains(keywordTmp)
                            } else {
                                false
                            }
                            // An author match is kept only for the first book by that author in
                            // the whole unfiltered list, and it returns false even if the title
                            // also matches. For example, keyword Li with books by Li at indexes 0
                            // and 2 keeps 0 and drops 2.
                            if (autoEqual) {
                                // 同一作者只保留第一次出现的书
                                if (bookList?.asSequence()?.indexOfFirst { idx ->
                                        idx.author == bk.author
                                    } != it.index) {
                                    return@filter false
                                }
                            }
                            autoNameEqual || autoEqual
                        }?.map { it.value }
                    // No match moves the TIPS state back to IDLE; any other state is left
                    // unchanged.
                    if (filerBooks.isNullOrEmpty()) {
                        if (activity.state == SearchState.TIPS) {
                            activity.setState(SearchState.IDLE)
                        }
                    } else {
                        if (activity.mViewBinding.rvSearchRecommendKeywords.layoutManager == null) {
                            activity.mViewBinding.rvSearchRecommendKeywords.layoutManager =
                                LinearLayoutManager(activity)
                        }
                        // The adapter and its click helper are created once; after that, only data
                        // and extra change.
                        if (activity.recommendAdapter == null) {
                            activity.recommendAdapter = SearchRankAdapter(3)
                            activity.mViewBinding.rvSearchRecommendKeywords.adapter =
                                activity.recommendAdapter
                            activity.recommendAdapter?.differ = BookCallbackDispatcher(activity, 8)
                        }
                        activity.recommendAdapter?.run {
                            data = filerBooks
                            this.keyword = keywordTmp
                            notifyDataSetChanged()
                        }

                    }
                } else {
                    activity.recommendAdapter?.clearData()
                }
            }
            //搜书返回结果
            else -> {
                // The pair holds the category books and the search books; activity.page decides
                // whether they replace the list or extend it.
                val result = model as Pair<BlYWCategoryBookList?, BlSearchBooksResult?>
                val categoryBookList = result.first
                val booksResult = result.second
                // The flag is cleared here on any result and set again only by a load-more failure
                // in branch 0.
                activity.searchRequested = false
                activity.mViewBinding.refreshLayout.finishLoadMore(true)
                activity.mViewBinding.refreshLayout.setNoMoreData(false)
                if (activity.searchAdapter == null) {
                    activity.searchAdapter = BookListAdapter()
                    activity.mViewBinding.rvSearchBooks.adapter = activity.searchAdapter
                }
                // Page 0 rebuilds the whole list from both sources. Later pages append only the
                // search books and ignore the category list.
                if (activity.page == 0) {
                    // The empty tip replaces the results only when both sources are empty, and the
                    // return skips the adapter update.
                    if (booksResult?.bookList.isNullOrEmpty() && categoryBookList?.bookList.isNullOrEmpty()) {
                        activity.mViewBinding.refreshLayout.visibility = View.GONE
                        activity.mViewBinding.refreshLayout.setEnableLoadMore(false)
                        activity.setLoadingTipEmpty(null, activity.mViewBinding.loadingTipSearchBooks)
                        return
                    }
                    activity.mViewBinding.refreshLayout.visibility = View.VISIBLE
                    activity.setLoadingTipFinish(activity.mViewBinding.loadingTipSearchBooks)
                    activity.mViewBinding.refreshLayout.setEnableLoadMore(true)
                    activity.searchAdapter?.setSearchResult(
                        activity.searchKeyword,
                        categoryBookList?.bookList,
                        booksResult?.bookList,
                        activity.mViewModel.searchCategoryTag,
                        activity.mViewModel.searchCategoryTagFreetype,
                        activity.mViewModel.searchCategory
                    )
                } else {
                    // An empty later page adds nothing to the adapter; only the refresh layout is
                    // updated.
                    if (booksResult?.bookList.isNullOrEmpty()) {
                        activity.mViewBinding.refreshLayout.setNoMoreData(true)
                    } else {
                        activity.searchAdapter?.appendItems(booksResult?.bookList!!)
                    }
                }
            }
        }

    }
}
