/*
 * Drives a BookChannelViewHolder2 from channel loading states in the same way as
 * ChannelStateCollector2: states whose mcid differs from the holder's channel are ignored, Loading
 * shows the progress bar, and Error restores the arrow.
 */
package app.talvetix

import android.view.View
import com.teltavik.reader.main.mvvm.talvetix.model.BlChannelUiState
import kotlinx.coroutines.flow.FlowCollector

class ListStateCollector(
    val owner: BookChannelViewHolder2
) : FlowCollector<BlChannelUiState> {
    override suspend fun emit(value: BlChannelUiState) {
        when (value) {
            is BlChannelUiState.Loading -> {
                if (owner.bookChannel?.mcid != value.mcid) return
                owner.listBinding.titleBinding.authorBookMoreView.visibility = View.GONE
                owner.listBinding.titleBinding.bookMoreProgressBar.visibility = View.VISIBLE
            }

            is BlChannelUiState.Success -> {
                if (owner.bookChannel?.mcid != value.mcid) return
                owner.listBinding.titleBinding.authorBookMoreView.visibility = View.VISIBLE
                owner.listBinding.titleBinding.bookMoreProgressBar.visibility = View.GONE
                // Unlike the grid collector, Success hands a mutable copy of the items to
                // updateBookList with true and neither waits nor calls release; null items pass
                // null.
                owner.bookChannel?.increasePageIndex()
                owner.bookChannel?.exposed = false
                owner.updateBookList(value.bookItems?.toMutableList(), true)
            }

            is BlChannelUiState.Error -> {
                if (owner.bookChannel?.mcid != value.mcid) return
                owner.listBinding.titleBinding.authorBookMoreView.visibility = View.VISIBLE
                owner.listBinding.titleBinding.bookMoreProgressBar.visibility = View.GONE
            }
        }
    }

}
