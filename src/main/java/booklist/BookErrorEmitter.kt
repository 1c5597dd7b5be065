/*
 * Suspending function object that emits a load error into the view model's _channelBooksError
 * flow; every channel value takes the same path.
 */
package booklist

import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.channel.viewmodel.BlBookListChannelViewModel

class BookErrorEmitter(val core: BlBookListChannelViewModel, val channel: Int) : suspend (BlErrorResult) -> Unit {

    // 把加载错误发送到书单频道的错误流
    override suspend fun invoke(error: BlErrorResult) {
        when (channel) {
            0 -> core._channelBooksError.emit(error)
            else -> core._channelBooksError.emit(error)
        }
    }
}
