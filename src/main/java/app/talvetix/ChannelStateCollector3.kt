/*
 * Applies channel UI states to a BookRankViewHolder, but only when the state's mcid equals the
 * holder's current channel mcid, so states for other channels are dropped. Success shows the books
 * with refresh set, Loading hides the pager behind the loading tip, and Error goes to showError. A
 * value that is not a BlChannelUiState makes the cast throw.
 */
package app.talvetix

import android.view.View

import com.teltavik.reader.main.mvvm.talvetix.model.BlChannelUiState

import kotlinx.coroutines.flow.FlowCollector

import app.loading.LoadingTipState

internal class ChannelStateCollector3(
  private val viewHolder: BookRankViewHolder,
) : FlowCollector<Any> {
  override suspend fun emit(value: Any) {
    when (val state = value as BlChannelUiState) {
      is BlChannelUiState.Success -> if (state.mcid == viewHolder.channel?.mcid) {
        viewHolder.showBooks(state.bookItems?.toMutableList(), true)
      }

      is BlChannelUiState.Loading -> if (state.mcid == viewHolder.channel?.mcid) {
        viewHolder.rankBinding.viewPagerContainer.visibility = View.INVISIBLE
        viewHolder.rankBinding.gridItemRankLoadingTip.setLoadingTip(LoadingTipState.Loading)
      }

      is BlChannelUiState.Error -> if (state.mcid == viewHolder.channel?.mcid) {
        BaseChannelViewHolder.showError(
          viewHolder.rankBinding.viewPagerContainer,
          viewHolder.rankBinding.gridItemRankLoadingTip,
          state
        )
      }
    }
  }
}
