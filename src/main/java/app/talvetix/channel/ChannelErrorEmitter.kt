/*
 * Pushes a channel failure into the book mall view model's _channelUiState as an Error state
 * tagged with the mcid of the request this emitter was built with.
 */
package app.talvetix.channel

import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.talvetix.model.BlChannelUiState
import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel
import com.teltavik.reader.main.mvvm.net.request.BlYWBookChannelBooksParams

class ChannelErrorEmitter(
    private val viewModel: BlTalveTixViewModel,
    private val params: BlYWBookChannelBooksParams,
) {

    /**
     * 错误事件分发
     * @param result BlErrorResult
     */
    suspend fun emit(result: BlErrorResult) {
        // emit is a suspending call, so this must run inside a coroutine.
        viewModel._channelUiState.emit(
            BlChannelUiState.Error(result, params.mcid)
        )
    }

}
