/*
 * Applies channel loading states from the view model to a BookGridViewHolder's title bar and book
 * grid. Every state carries an mcid, and states for any channel other than the holder's current
 * one are dropped, because every grid holder on the same view model collects the same
 * channelUiState.
 */
package app.talvetix

import android.view.View
import com.teltavik.reader.main.mvvm.talvetix.model.BlChannelUiState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class ChannelStateCollector2(
    val owner: BookGridViewHolder
) : FlowCollector<BlChannelUiState> {
    override suspend fun emit(value: BlChannelUiState) {
        handleState(value)
    }

    suspend fun handleState(state: BlChannelUiState) {
        val binding = owner.binding
        when (state) {
            is BlChannelUiState.Loading -> {
                // Loading swaps the more arrow for the progress bar.
                if (owner.channel?.mcid != state.mcid) {
                    return
                }
                binding.titleView.authorBookMoreView.visibility = View.GONE
                binding.titleView.bookMoreProgressBar.visibility = View.VISIBLE
            }

            is BlChannelUiState.Success -> {
                if (owner.channel?.mcid != state.mcid) {
                    return
                }
                binding.titleView.authorBookMoreView.visibility = View.VISIBLE
                binding.titleView.bookMoreProgressBar.visibility = View.GONE
                // Advancing the page and clearing exposed lets release report the new batch.
                owner.channel?.increasePageIndex()
                owner.channel?.exposed = false
                owner.bindBooks(state.bookItems)
                // Gives the grid time to lay out the new items before release measures them; the
                // collector stays suspended meanwhile, so later states wait behind it.
                delay(500)
                owner.release()
            }

            is BlChannelUiState.Error -> {
                if (owner.channel?.mcid != state.mcid) {
                    return
                }
                binding.titleView.authorBookMoreView.visibility = View.VISIBLE
                binding.titleView.bookMoreProgressBar.visibility = View.GONE
            }
        }
    }
}
