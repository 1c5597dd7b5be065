/*
 * Routes clicks on the search screen's filter and history controls to the activity, with the
 * constructor's action code choosing the behaviour. Opening the filter menu builds the filter view
 * on first use. It wires the view's three tag lists to SearchFilterSelectListener and its reset
 * and confirm buttons back to this class. Picks are therefore stored on the activity first and
 * only applied when a search runs.
 */
package app.search2

import android.support.v4.media.session.b_2
import android.view.View
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlLayoutSearchFilterViewBinding
import com.teltavik.reader.main.mvvm.book.activity.BlNewSearchBookActivity
import app.tag.TagAdapter

class SearchFilterClickListener(val activity: BlNewSearchBookActivity,
                                val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val binding = activity.mViewBinding
        when (action) {
            0 -> { // 重新搜索
                BlNewSearchBookActivity.doSearch(activity, 3)
            }
            1 -> { // 关闭
                activity.setKeywordText(null)
                activity.state = NewSearchState.IDLE
            }
            2 -> { // 重置
                // Reset writes position 0 back to the activity and selects tag 0 in each list. If
                // the filter view was never built, the safe calls skip the lists and only the
                // positions change.
                activity.wordNumberPosition = 0
                activity.statusPosition = 0
                activity.channelPosition = 0
                val filterBinding = activity.filterBinding
                (filterBinding?.recyclerviewWordNumber?.adapter as? TagAdapter)?.selectTag(0)
                (filterBinding?.recyclerviewStatus?.adapter as? TagAdapter)?.selectTag(0)
                (filterBinding?.recyclerviewChannel?.adapter as? TagAdapter)?.selectTag(0)
            }
            3 -> { // 搜索
                val filterBinding = activity.filterBinding
                // Confirm closes the drop-down, then searches with the positions already stored by
                // the select listeners.
                filterBinding?.root?.hideMenu()
                BlNewSearchBookActivity.doSearch(activity, 3)
            }
            4 -> { // 清除历史搜索
                b_2.y(activity,
                        activity.resources.getString(R.string.delete_history),
                        activity.resources.getString(R.string.delete_history_hint),
                        null, null, null,
                        NewSearchOptions(activity, 3) as Function0<Unit>,
                        false, 220
                )
            }
            else -> { // 展开筛选菜单
                val filterBinding = activity.filterBinding
                // A ViewStub can be inflated only once, so the view is built only when no binding
                // is stored yet. Later opens reuse it and restore each list's selection from the
                // view model's flexbox positions.
                if (filterBinding == null) {
                    binding.viewStubFilterView.setLayoutResource(R.layout.bl_layout_search_filter_view)
                    val view = binding.viewStubFilterView.inflate()
                    activity.filterBinding = BlLayoutSearchFilterViewBinding.bind(view)
                    val binding = activity.filterBinding!!
                    // List types 1, 2 and 3 make SearchFilterSelectListener write
                    // wordNumberPosition, statusPosition and channelPosition respectively.
                    BlNewSearchBookActivity.bindTags(activity, binding.recyclerviewWordNumber, activity.firstLazy.value as List<String>,
                            SearchFilterSelectListener(activity, 1))
                    BlNewSearchBookActivity.bindTags(activity, binding.recyclerviewStatus, activity.secondLazy.value as List<String>,
                            SearchFilterSelectListener(activity, 2))
                    BlNewSearchBookActivity.bindTags(activity, binding.recyclerviewChannel, activity.thirdLazy.value as List<String>,
                            SearchFilterSelectListener(activity, 3))
                    binding.tvReset.setOnClickListener(SearchFilterClickListener(activity, 2))
                    binding.tvConfirm.setOnClickListener(SearchFilterClickListener(activity, 3))
                } else {
                    (filterBinding.recyclerviewWordNumber.adapter as? TagAdapter)?.selectTag(activity.mViewModel.flexboxWordNumberPosition)
                    (filterBinding.recyclerviewStatus.adapter as? TagAdapter)?.selectTag(activity.mViewModel.flexboxStatusPosition)
                    (filterBinding.recyclerviewChannel.adapter as? TagAdapter)?.selectTag(activity.mViewModel.flexboxChannelPosition)
                }
                // On every open, the drop-down's state changes are sent to SearchResultHandler
                // type 2, which enables or disables the order tabs.
                activity.filterBinding?.root?.setOnStateChangeListener(SearchResultHandler(activity, 2))
            }
        }
    }
}
