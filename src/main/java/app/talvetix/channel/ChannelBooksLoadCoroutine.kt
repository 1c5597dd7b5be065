/*
 * Emits a loading state and then a success state for one channel into the view model's channel UI
 * state, both tagged with the channel's mcid.
 */
package app.talvetix.channel

import com.facebook.appevents.m_2
import com.teltavik.reader.main.mvvm.talvetix.model.BlChannelUiState
import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel
import com.teltavik.reader.main.mvvm.net.request.BlYWBookChannelBooksParams
import kotlinx.coroutines.CoroutineScope

/** Loads the books of one channel, emitting a loading state first and the result afterwards. */
class ChannelBooksLoadCoroutine(
    private val viewModel: BlTalveTixViewModel,
    private val params: BlYWBookChannelBooksParams,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._channelUiState.emit(BlChannelUiState.Loading(params.mcid))
        val map = m_2.D(params)
        val list = viewModel.mDataRepository.getTalveTixChannelBooks(map)
        // A null response becomes a Success with a null book list. An exception from the
        // repository leaves Loading as the last state emitted here.
        viewModel._channelUiState.emit(BlChannelUiState.Success(list?.bookList, params.mcid))
    }
}
