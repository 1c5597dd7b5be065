/*
 * Applies one kind of loaded result to CategoryBookListFragment. The kind is fixed by caseId at
 * construction. Loading flags toggle the fragment's loading state and tip. A category list
 * rebuilds every filter row from string resources and binds each row with a TagSelectLambda that
 * carries its own row id. A book page fills or extends the adapter depending on pageIndex, and an
 * error result chooses between the refresh layout and the error tip. All view access goes through
 * the fragment's mViewBinding, cast to BlFragmentCategoryBookListBinding, and the tag lists edited
 * here live on the fragment, where CategoryCeilingListener reads them later.
 */
package categorybooks

import android.view.View
import books.BookFriendsAdapter
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlFragmentCategoryBookListBinding
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.data.book.BlTYTag
import com.teltavik.reader.main.data.book.BlYWCategoryBookList
import com.teltavik.reader.main.mvvm.yuewen.viewmodel.BlTagBookListViewModel

// caseId picks the handled result: 0 loading state, 1 category list, 2 book page, anything else an error.
class CategoryBookListCallback(
    val fragment: CategoryBookListFragment,
    val caseId: Int,
) : (Any?) -> Unit {
    /**
     * The cast to List<BlTYTag>? is unchecked at runtime, so a list holding other element types
     * passes the cast and only fails when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // caseId never changes after construction, so every call on one instance takes the same
        // branch.
        when (caseId) {
            0 -> {
                // A null or non-Boolean value throws here, because this is not a safe cast.
                val loading = value as Boolean
                fragment.setDataLoading(loading)
                fragment.setTipLoading(loading, (fragment.mViewBinding as BlFragmentCategoryBookListBinding).rvLoadedTip)
            }
            1 -> {
                val cat = value as List<BlTYTag>?
                val orderTags = fragment.orderTags
                // The raw list is stored on the fragment even when it is null or has a single
                // entry.
                fragment.categories = cat
                // Every tag list is cleared before it is refilled, so a second delivery of
                // categories rebuilds the rows instead of appending duplicates.
                fragment.categoryTags.clear()
                fragment.numberTags.clear()
                fragment.completeTags.clear()
                fragment.statusTags.clear()
                fragment.newBookTags.clear()
                orderTags.clear()
                // The number row always has four entries and starts with withdraw_money_all, which
                // every filter row except the order row also uses as its first entry.
                fragment.numberTags.add(fragment.getString(R.string.withdraw_money_all))
                fragment.numberTags.add(fragment.getString(R.string.number_word1))
                fragment.numberTags.add(fragment.getString(R.string.number_word2))
                fragment.numberTags.add(fragment.getString(R.string.number_word3))
                // numberSelectedIndex is passed so a rebuild keeps the current choice. The second
                // TagSelectLambda argument identifies the row: 3 here, and 4, 5, 0, 1 and 2 for
                // the other rows.
                fragment.bindTags(
                    (fragment.mViewBinding as BlFragmentCategoryBookListBinding).numberTagsContainer,
                    fragment.numberTags,
                    fragment.numberSelectedIndex,
                    TagSelectLambda(fragment, 3),
                )
                // The view model's tag picks exactly one of the complete, public and status rows.
                // The branch that binds a row also makes it the only visible one of the three, so
                // the other two lists stay empty after the clear above.
                when ((fragment.mViewModel as BlTagBookListViewModel).tag) {
                    "完结" -> {
                        fragment.completeTags.add(fragment.getString(R.string.withdraw_money_all))
                        fragment.completeTags.add(fragment.getString(R.string.completed_within_one_month))
                        fragment.completeTags.add(fragment.getString(R.string.completed_within_half_a_year))
                        fragment.completeTags.add(fragment.getString(R.string.completed_within_one_year))
                        fragment.bindTags(
                            (fragment.mViewBinding as BlFragmentCategoryBookListBinding).completeTagsContainer,
                            fragment.completeTags,
                            fragment.completeSelectedIndex,
                            TagSelectLambda(fragment, 4),
                        )
                        (fragment.mViewBinding as BlFragmentCategoryBookListBinding).statusTagsContainer.visibility = View.GONE
                        (fragment.mViewBinding as BlFragmentCategoryBookListBinding).publicTagsContainer.visibility = View.GONE
                        (fragment.mViewBinding as BlFragmentCategoryBookListBinding).completeTagsContainer.visibility = View.VISIBLE
                    }
                    "新书" -> {
                        // This row has only three entries, so its selected index runs from 0 to 2.
                        fragment.newBookTags.add(fragment.getString(R.string.withdraw_money_all))
                        fragment.newBookTags.add(fragment.getString(R.string.on_shelves_within_three_months))
                        fragment.newBookTags.add(fragment.getString(R.string.on_shelves_within_six_months))
                        fragment.bindTags(
                            (fragment.mViewBinding as BlFragmentCategoryBookListBinding).publicTagsContainer,
                            fragment.newBookTags,
                            fragment.publicSelectedIndex,
                            TagSelectLambda(fragment, 5),
                        )
                        (fragment.mViewBinding as BlFragmentCategoryBookListBinding).statusTagsContainer.visibility = View.GONE
                        (fragment.mViewBinding as BlFragmentCategoryBookListBinding).completeTagsContainer.visibility = View.GONE
                        (fragment.mViewBinding as BlFragmentCategoryBookListBinding).publicTagsContainer.visibility = View.VISIBLE
                    }
                    else -> {
                        // Any tag value other than the two literals above lands here.
                        fragment.statusTags.add(fragment.getString(R.string.withdraw_money_all))
                        fragment.statusTags.add(fragment.getString(R.string.bookstores_finish))
                        fragment.statusTags.add(fragment.getString(R.string.serialise))
                        fragment.statusTags.add(fragment.getString(R.string.bookstores_fresh))
                        fragment.bindTags(
                            (fragment.mViewBinding as BlFragmentCategoryBookListBinding).statusTagsContainer,
                            fragment.statusTags,
                            fragment.statusSelectedIndex,
                            TagSelectLambda(fragment, 0),
                        )
                        (fragment.mViewBinding as BlFragmentCategoryBookListBinding).completeTagsContainer.visibility = View.GONE
                        (fragment.mViewBinding as BlFragmentCategoryBookListBinding).publicTagsContainer.visibility = View.GONE
                        (fragment.mViewBinding as BlFragmentCategoryBookListBinding).statusTagsContainer.visibility = View.VISIBLE
                    }
                }
                // The order row has no leading withdraw_money_all entry, so index 0 is top_search.
                orderTags.add(fragment.getString(R.string.top_search))
                orderTags.add(fragment.getString(R.string.yw_finished_books_recently))
                orderTags.add(fragment.getString(R.string.grade))
                fragment.bindTags(
                    (fragment.mViewBinding as BlFragmentCategoryBookListBinding).orderTagsContainer,
                    orderTags,
                    fragment.orderSelectedIndex,
                    TagSelectLambda(fragment, 1),
                )
                // The category row appears only for two or more categories; with one category or
                // null it is hidden. With three categories it gets withdraw_money_all plus up to
                // three names, because entries whose categoryName is null are skipped.
                if (cat != null && cat.size > 1) {
                    fragment.categoryTags.add(fragment.getString(R.string.withdraw_money_all))
                    cat.forEach { item ->
                        item.categoryName?.let { fragment.categoryTags.add(it) }
                    }
                    // Unlike the other rows, the selected index is always 0 here, so a rebuild
                    // resets the category choice to the leading entry.
                    fragment.bindTags(
                        (fragment.mViewBinding as BlFragmentCategoryBookListBinding).categoryTagsContainer,
                        fragment.categoryTags,
                        0,
                        TagSelectLambda(fragment, 2),
                    )
                    (fragment.mViewBinding as BlFragmentCategoryBookListBinding).categoryTagsContainer.visibility = View.VISIBLE
                } else {
                    (fragment.mViewBinding as BlFragmentCategoryBookListBinding).categoryTagsContainer.visibility = View.GONE
                }
                (fragment.mViewBinding as BlFragmentCategoryBookListBinding).categoryDivider.visibility = View.VISIBLE
            }
            2 -> {
                // A null page is accepted and is treated like an empty one below.
                val data = value as BlYWCategoryBookList?
                fragment.canLoadMore = false
                (fragment.mViewBinding as BlFragmentCategoryBookListBinding).refreshLayout.finishRefresh()
                (fragment.mViewBinding as BlFragmentCategoryBookListBinding).refreshLayout.finishLoadMore(true)
                (fragment.mViewBinding as BlFragmentCategoryBookListBinding).refreshLayout.setNoMoreData(false)
                // The adapter is created and attached on the first page result only; later results
                // reuse it while bookAdapter stays set.
                if (fragment.bookAdapter == null) {
                    fragment.bookAdapter = BookFriendsAdapter(1)
                    (fragment.mViewBinding as BlFragmentCategoryBookListBinding).recyclerviewTagBooks.setAdapter(fragment.bookAdapter)
                }
                // pageIndex 0 means a fresh load. A non-empty list replaces the adapter's data and
                // shows the list, while an empty or null page hides it and shows the empty tip.
                // Any other page only appends.
                if (fragment.pageIndex == 0) {
                    if (data != null && data.bookList?.isNotEmpty() == true) {
                        fragment.loadingTipFinish((fragment.mViewBinding as BlFragmentCategoryBookListBinding).rvLoadedTip)
                        fragment.updateListState(true)
                        // The !! cannot fail here, because the check above already required
                        // bookList to be non-null and non-empty.
                        fragment.bookAdapter?.updateData(data.bookList!!)
                        (fragment.mViewBinding as BlFragmentCategoryBookListBinding).recyclerviewTagBooks.visibility = View.VISIBLE
                    } else {
                        (fragment.mViewBinding as BlFragmentCategoryBookListBinding).recyclerviewTagBooks.visibility = View.GONE
                        fragment.updateListState(false)
                        fragment.loadingTipEmpty("", (fragment.mViewBinding as BlFragmentCategoryBookListBinding).rvLoadedTip)
                    }
                } else {
                    // A later page with no books appends nothing and only calls q() on the refresh
                    // layout, so the items already shown stay in place.
                    if (data != null && data.bookList?.isNotEmpty() == true) {
                        fragment.bookAdapter?.addData(data.bookList!!)
                    } else {
                        (fragment.mViewBinding as BlFragmentCategoryBookListBinding).refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }
            else -> {
                // Any caseId outside 0 to 2 expects a BlErrorResult; any other value type throws
                // here.
                val ret = value as BlErrorResult
                (ret.obj as? Boolean)?.let { hasNoBooks ->
                    if (hasNoBooks) {
                        fragment.canLoadMore = true
                        (fragment.mViewBinding as BlFragmentCategoryBookListBinding).refreshLayout.finishLoadMore(false)
                    } else {
                        (fragment.mViewBinding as BlFragmentCategoryBookListBinding).refreshLayout.finishRefresh(0, false, null)
                        (fragment.mViewBinding as BlFragmentCategoryBookListBinding).recyclerviewTagBooks.visibility = View.GONE
                        fragment.updateListState(false)
                        fragment.loadingTipError(ret, (fragment.mViewBinding as BlFragmentCategoryBookListBinding).rvLoadedTip)
                    }
                }
            }
        }
    }
}
