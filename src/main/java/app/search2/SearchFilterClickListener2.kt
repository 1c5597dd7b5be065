/*
 * Handles clicks on the search screen's buttons and its filter popup, picking the action by the
 * type given at construction. Filter tag picks are only stored by FilterSelectAction. A search
 * runs only when the user confirms the filter or presses search. The popup is inflated from its
 * view stub on first open and its binding is kept on the activity, so later opens only restore the
 * selections before showing it again.
 */
package app.search2

import android.support.v4.media.session.b_2
import android.view.View
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlLayoutSearchFilterViewBinding
import com.teltavik.reader.main.mvvm.book.activity.BlSearchBookActivity
import com.teltavik.reader.main.mvvm.book.activity.BlSearchBookActivity.Companion.performSearch
import app.tag.TagAdapter

class SearchFilterClickListener2(private val type: Int, val activity: BlSearchBookActivity) : View.OnClickListener {

    /** The search screen builds it activity first. */
    constructor(activity: BlSearchBookActivity, type: Int) : this(type, activity)



    override fun onClick(v: View?) {
        when (type) {
            //搜索
            0 -> {
                activity.performSearch(3)
            }
            //点击 清除
            1 -> {
                activity.setSearchText(null)
                activity.setState(SearchState.IDLE)
            }
            //重置过滤
            2 -> {
                // Reset sets the stored positions and the three tag lists' selections back to 0
                // but runs no search; the user still has to confirm.
                activity.wordNumberPosition = 0
                activity.statusPosition = 0
                activity.channelPosition = 0
                ((activity.filterViewBinding?.recyclerviewWordNumber?.adapter as? TagAdapter)?.selectTag(0))
                ((activity.filterViewBinding?.recyclerviewStatus?.adapter as? TagAdapter)?.selectTag(0))
                ((activity.filterViewBinding?.recyclerviewChannel?.adapter as? TagAdapter)?.selectTag(0))
            }
            //筛选确认
            3 -> {
                // Confirm closes the popup and then searches with the positions stored by the tag
                // clicks.
                activity.filterViewBinding?.root?.closeMenu()
                activity.performSearch(3)
            }
            //删除历史
            4 -> {
                // The deletion itself is handled by SearchBookOptions with kind 3, which is
                // passed as the dialog's action.
                b_2.y(
                    activity,
                    activity.resources.getString(R.string.delete_history),
                    activity.resources.getString(R.string.delete_history_hint),
                    null,
                    null,
                    null,
                    SearchBookOptions(activity, 3) as () -> Unit,
                    false,
                    220
                )
            }
            //筛选
            else -> {
                val it = activity.filterViewBinding
                // The binding is null only before the first open. A ViewStub can inflate just
                // once, so the binding is stored inside apply and every later open takes the else
                // branch.
                if (it == null) {
                    // The layout resource has to be set before inflate, because the stub would
                    // otherwise have no layout to inflate.
                    activity.mViewBinding.viewStubFilterView.layoutResource =
                        R.layout.bl_layout_search_filter_view
                    val viewStubFilter =
                        BlLayoutSearchFilterViewBinding.bind(activity.mViewBinding.viewStubFilterView.inflate())
                            .apply {
                                activity.filterViewBinding = this
                                // Each list gets a FilterSelectAction whose type matches the field
                                // it writes: 1 writes the word number, 2 the status and 3 the
                                // channel.
                                BlSearchBookActivity.setupTagAdapter(activity,
                                    recyclerviewWordNumber,
                                    activity.wordNumberOptions,
                                    FilterSelectAction(1, activity)
                                )
                                BlSearchBookActivity.setupTagAdapter(activity,
                                    recyclerviewStatus,
                                    activity.statusOptions,
                                    FilterSelectAction(2, activity)
                                )
                                BlSearchBookActivity.setupTagAdapter(activity,
                                    recyclerviewChannel,
                                    activity.channelOptions,
                                    FilterSelectAction(3, activity)
                                )
                                // Reset and confirm reuse this class with types 2 and 3.
                                tvReset.setOnClickListener(SearchFilterClickListener2(2, activity))
                                tvConfirm.setOnClickListener(SearchFilterClickListener2(3, activity))
                            }
                } else {
                    (it.recyclerviewWordNumber.adapter as? TagAdapter).run {
                        this?.selectTag(activity.mViewModel.flexboxWordNumberPosition)
                    }
                    (it.recyclerviewStatus.adapter as? TagAdapter).run {
                        this?.selectTag(activity.mViewModel.flexboxStatusPosition)
                    }
                    (it.recyclerviewChannel.adapter as? TagAdapter).run {
                        this?.selectTag(activity.mViewModel.flexboxChannelPosition)
                    }
                }
                // SearchResultObserver type 2 is the popup's callback; it enables or disables the
                // sort tabs using the Boolean it receives.
                activity.filterViewBinding?.root?.show(SearchResultObserver(2, activity))
            }
        }
    }

}
