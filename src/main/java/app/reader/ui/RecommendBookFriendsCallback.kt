/*
 * Handles one kind of result from the recommended-book-friends screen, chosen by kind: 0 gives a
 * loading flag, 1 an error, and any other value a page of items. Each case updates the activity's
 * loaded tip, refresh layout and recycler view directly. The view model's pageIndex decides the
 * list handling: the first page replaces the adapter's data, and later pages append to it.
 */
package app.reader.ui

import android.view.View
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.read.activity.BlRecommendBookFriendsActivity
import drama.ui.SearchListenerAdapter
import reader.ui.SearchRankAdapter

class RecommendBookFriendsCallback(
    val activity: BlRecommendBookFriendsActivity,
    val kind: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                // obj must be a Boolean here, or the cast throws.
                val loading = obj as Boolean
                activity.setLoadingTip(
                    loading,
                    activity.mViewBinding.loadedTip
                )
            }

            1 -> {
                val error = obj as BlErrorResult
                (error.obj as? Boolean)?.apply {
                    // A true error.obj sets isLoadingMore and calls p(false), and the list stays
                    // visible. A false one hides the list and shows the error in the loaded tip. A
                    // non-Boolean error.obj changes nothing.
                    if (this) {
                        activity.isLoadingMore = true
                        activity.mViewBinding.refreshLayout.finishLoadMore(false)
                    } else {
                        activity.mViewBinding.refreshLayout.finishRefresh(
                            0,
                            false,
                            null
                        )
                        activity.mViewBinding.recyclerview.visibility = View.GONE
                        activity.setLoadingTipError(
                            error,
                            activity.mViewBinding.loadedTip
                        )
                    }
                }
            }

            else -> {
                val list = obj as List<Any?>?
                activity.isLoadingMore = false
                activity.mViewBinding.refreshLayout.finishRefresh()
                activity.mViewBinding.refreshLayout.finishLoadMore(true)
                activity.mViewBinding.refreshLayout.setNoMoreData(false)
                // The adapter is created only on the first result and reused after that, so its
                // differ is attached once.
                if (activity.adapter == null) {
                    activity.adapter =
                        SearchRankAdapter(0)
                    activity.mViewBinding.recyclerview.adapter =
                        activity.adapter
                    activity.adapter?.differ =
                        SearchListenerAdapter(activity, 4)
                }
                // Page 0 either replaces the list or shows the empty tip. Any later page appends,
                // and an empty later page calls q() instead.
                if (activity.mViewModel.pageIndex == 0) {
                    if (list.isNullOrEmpty()) {
                        activity.mViewBinding.recyclerview.visibility = View.GONE
                        activity.setLoadingTipEmpty(
                            "",
                            activity.mViewBinding.loadedTip
                        )
                    } else {
                        activity.setLoadingTipFinish(
                            activity.mViewBinding.loadedTip
                        )
                        activity.adapter?.apply {
                            // Copies into a new mutable list, so later appends do not touch the
                            // caller's list.
                            data = list.toMutableList()
                            notifyDataSetChanged()
                        }
                        activity.mViewBinding.recyclerview.visibility = View.VISIBLE
                    }
                } else {
                    if (list.isNullOrEmpty()) {
                        activity.mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        activity.adapter?.apply {
                            if (list.isNotEmpty()) {
                                if (data == null) {
                                    data = mutableListOf<Any?>()
                                }
                                // The size is read before addAll, so the insert range starts at
                                // the old end. For example, 20 rows plus 10 new ones gives
                                // notifyItemRangeInserted(20, 10).
                                val count = (data as List<*>?)?.size ?: 0
                                (data as MutableList<Any?>?)?.addAll(list)
                                notifyItemRangeInserted(
                                    count,
                                    list.size
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
