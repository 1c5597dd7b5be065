/*
 * Applies values from the channel view model's flows to a ChannelBookListFragment. Type 0 treats
 * each value as a page of books, and any other type treats it as a load error. Both branches use
 * the view model's isFirstPage to decide what to update. On the first page they replace the whole
 * view state: the loading tip and the list visibility. On a later page they touch only the refresh
 * layout and the adapter. The adapter is created lazily on the first book emission and kept on the
 * fragment.
 */
package book.channel.ui

import android.view.View
import book.friends.BookFriendsAdapter
import com.teltavik.reader.databinding.BlFragmentComomonRecyclerviewBinding
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.channel.viewmodel.BlBookListChannelViewModel
import kotlinx.coroutines.flow.FlowCollector

class ChannelBookCollector(private val fragment: ChannelBookListFragment, private val type: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // These casts assume the fragment was built with this binding and view model; any other
        // type throws ClassCastException.
        val binding = fragment.mViewBinding as BlFragmentComomonRecyclerviewBinding
        val viewModel = fragment.mViewModel as BlBookListChannelViewModel
        when (type) {
            0 -> {
                val books = value as List<TYBookItem>?
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore(true)
                binding.refreshLayout.setNoMoreData(false)
                if (fragment.adapter == null) {
                    fragment.adapter = BookFriendsAdapter(1)
                    binding.recyclerview.setAdapter(fragment.adapter)
                    fragment.adapter?.footerText = "-查看全部"
                }

                // On the first page, null or empty data hides the list behind the empty tip.
                // Otherwise the tip is finished and the list is shown with these books.
                if (viewModel.isFirstPage()) {
                    if (books.isNullOrEmpty()) {
                        binding.recyclerview.setVisibility(View.GONE)
                        fragment.loadingTipEmpty("", binding.rvLoadedTip)
                    } else {
                        fragment.loadingTipFinish(binding.rvLoadedTip)
                        fragment.adapter?.updateData(null)
                        fragment.adapter?.updateData(books)
                        binding.recyclerview.setVisibility(View.VISIBLE)
                    }
                } else {
                    // A later page never changes the loading tip or the list visibility.
                    if (books.isNullOrEmpty()) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        fragment.adapter?.b(books)
                    }
                }

                // Advances after every book emission, empty or not, for example from 0 to 1 after
                // the first page. Error emissions leave the index as it is.
                viewModel.pageIndex++
            }

            else -> {
                val error = value as BlErrorResult?
                if (viewModel.isFirstPage()) {
                    // A null error or null fields fall back to code -1 and the default message, so
                    // the error tip always has values to show.
                    val result = BlErrorResult(
                        error?.errorCode ?: -1,
                        error?.errorMsg ?: "数据加载错误"
                    )
                    binding.refreshLayout.finishRefresh(0, false, null)
                    binding.recyclerview.setVisibility(View.GONE)
                    fragment.loadingTipError(result, binding.rvLoadedTip)
                } else {
                    // An error on a later page keeps the list already shown and only signals the
                    // refresh layout with false.
                    binding.refreshLayout.finishLoadMore(false)
                }
            }
        }
    }
}
