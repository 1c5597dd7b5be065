/*
 * Suspends while collecting one of the view model's flows into a matching ChannelBookCollector.
 * Kind 0 collects channel books, and any other kind collects channel load errors.
 */
package book.channel.ui

import com.teltavik.reader.main.mvvm.channel.viewmodel.BlBookListChannelViewModel

class ChannelBookCollectLambda(private val fragment: ChannelBookListFragment, private val kind: Int) {
    suspend fun invoke() {
        val viewModel = fragment.mViewModel as BlBookListChannelViewModel
        when (kind) {
            0 -> viewModel.channelBooks.collect(ChannelBookCollector(fragment, 0))
            else -> viewModel.channelBooksError.collect(ChannelBookCollector(fragment, 1))
        }
    }
}
