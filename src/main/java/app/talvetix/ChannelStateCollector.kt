/*
 * Applies channel UI states from the view model's flow to a BookChannelViewHolder's views. Every
 * holder collects the same flow from its init block, so each state is applied only when its mcid
 * matches the holder's bound channel. Loading hides the grid and shows the spinner in place of the
 * more icon. Success and Error restore the icon and then either show the new books or hand off to
 * BaseChannelViewHolder.showError.
 */
package app.talvetix

import android.view.View
import app.loading.LoadingTipState
import com.teltavik.reader.main.mvvm.talvetix.model.BlChannelUiState
import kotlinx.coroutines.flow.FlowCollector

class ChannelStateCollector(private val holder: BookChannelViewHolder) :
    FlowCollector<BlChannelUiState> {
    override suspend fun emit(value: BlChannelUiState) {
        with(holder) {
            when (value) {
                is BlChannelUiState.Loading -> {
                    if (value.mcid != channel?.mcid) return // 未调用绑定方法之前，或者接收到LoadingState是其他的频道，忽略
                    binding2.titleView.authorBookMoreView.setVisibility(View.GONE)
                    binding2.titleView.bookMoreProgressBar.setVisibility(View.VISIBLE)
                    binding2.gridScrollContainer.setVisibility(View.INVISIBLE)
                    binding2.categoryLoadingTip.setLoadingTip(LoadingTipState.Loading)
                }

                is BlChannelUiState.Success -> {
                    if (value.mcid != channel?.mcid) return // 未调用绑定方法之前，或者接收到SuccessState是其他的频道，忽略
                    binding2.titleView.authorBookMoreView.setVisibility(View.VISIBLE)
                    binding2.titleView.bookMoreProgressBar.setVisibility(View.GONE)
                    getCurrentSubTab()?.apply {
                        // Clears the exposed flag of the current sub-tab before the fresh list
                        // replaces its content.
                        exposed = false
                    }
                    // Passing reset as true makes updateBooks build a new RankAdapter instead of
                    // reusing the old one.
                    updateBooks(value.bookItems?.toMutableList(), true)
                }

                is BlChannelUiState.Error -> {
                    if (value.mcid != channel?.mcid) return // 未调用绑定方法之前，或者接收到ErrorState是其他的频道，忽略
                    binding2.titleView.authorBookMoreView.setVisibility(View.VISIBLE)
                    binding2.titleView.bookMoreProgressBar.setVisibility(View.GONE)
                    BaseChannelViewHolder.showError(binding2.gridScrollContainer, binding2.categoryLoadingTip, value)
                }
            }
        }
    }
}
