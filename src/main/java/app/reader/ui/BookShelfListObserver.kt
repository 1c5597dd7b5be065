/*
 * Routes three kinds of page-list events into the bookshelf screen, with kind picking how the
 * incoming value is read: 0 is a loading flag, 1 is an error result, and any other kind is a page
 * of shelf items. Every branch works on state held by the activity, namely its view binding, the
 * isLoadingMore flag, the lazily created adapter and the view model's pageIndex. A pageIndex of 0
 * replaces the whole list or shows an empty or error tip, while any later page appends to the
 * items the adapter already holds.
 */
package app.reader.ui

import android.view.View
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.read.activity.BlBookShelfListActivity
import reader.ui.BookShelfAdapter
import exposure.ExposureTracker

class BookShelfListObserver(private val activity: BlBookShelfListActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                // The unchecked cast throws if this observer is attached to a stream whose kind
                // does not match.
                val isLoading = it as Boolean
                activity.setLoadingTip(isLoading, activity.mViewBinding.loadedTip)
            }
            1 -> {
                val blErrorResult = it as BlErrorResult
                // The error's obj must be a Boolean saying whether the failure happened while
                // loading more; any other value makes the whole error be ignored.
                val isLoadMore = blErrorResult.obj as? Boolean ?: return
                if (isLoadMore) {
                    activity.isLoadingMore = true
                    activity.mViewBinding.refreshLayout.finishLoadMore(false)
                } else {
                    // A failure outside load-more hides the list and swaps the tip view to its
                    // error state.
                    activity.mViewBinding.refreshLayout.finishRefresh(0, false, null)
                    activity.mViewBinding.recyclerView.visibility = View.GONE
                    activity.setLoadingTipError(blErrorResult, activity.mViewBinding.loadedTip)
                }
            }
            else -> {
                // A null page is allowed here and is handled the same way as an empty page below.
                val comicBookShelf = it as List<Any>?
                activity.isLoadingMore = false
                activity.mViewBinding.refreshLayout.finishRefresh()
                activity.mViewBinding.refreshLayout.finishLoadMore(true)
                activity.mViewBinding.refreshLayout.setNoMoreData(false)
                // The adapter is created and attached only on the first delivery, so later pages
                // reuse the same instance and its items.
                if (activity.adapter == null) {
                    activity.adapter = BookShelfAdapter(0)
                    activity.mViewBinding.recyclerView.adapter = activity.adapter
                }
                if (activity.mViewModel.pageIndex == 0) {
                    if (!comicBookShelf.isNullOrEmpty()) {
                        activity.setLoadingTipFinish(activity.mViewBinding.loadedTip)
                        activity.adapter?.let { adapter ->
                            adapter.items = comicBookShelf.toMutableList()
                            adapter.notifyDataSetChanged()
                            (adapter.attachedHelper as ExposureTracker?)?.let { tracker ->
                                ExposureTracker.refresh(tracker, 2)
                            }
                        }
                        activity.mViewBinding.recyclerView.visibility = View.VISIBLE
                    } else {
                        activity.mViewBinding.recyclerView.visibility = View.GONE
                        // An empty first page shows the empty tip with an empty message and keeps
                        // the list hidden.
                        activity.setLoadingTipEmpty("", activity.mViewBinding.loadedTip)
                    }
                } else {
                    if (!comicBookShelf.isNullOrEmpty()) {
                        activity.adapter?.let { adapter ->
                            if (comicBookShelf.isNotEmpty()) {
                                // The items may still be null when no first page has filled the
                                // adapter, so a list is created before appending.
                                if (adapter.items == null) {
                                    adapter.items = ArrayList<Any>()
                                }
                                // Insertion starts at the old size. With 20 items already shown
                                // and 10 arriving, notifyItemRangeInserted(20, 10) covers
                                // positions 20 to 29.
                                val i = (adapter.items as List<*>?)?.size ?: 0
                                (adapter.items as MutableList<Any>?)?.addAll(comicBookShelf)
                                adapter.notifyItemRangeInserted(i, comicBookShelf.size)
                            }
                        }
                    } else {
                        // An empty later page leaves the items untouched and only calls q on the
                        // refresh layout.
                        activity.mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }
        }
    }
}
