/*
 * Coroutine bodies of the reader comment view model, under the name its code gives them (not part
 * of Compose). Kind 25 loads a page of the newest comments, kind 26 a page of the hot comments,
 * and kind 27 reports a post that was refused for want of a bound phone.
 */
package androidx.compose.foundation

import app.api2.ReaderApi
import app.reader.tasks.CommentFailedEvent
import com.facebook.appevents.m_2
import com.teltavik.reader.main.mvvm.net.request.BlGetCommentByScoreParams
import com.teltavik.reader.main.mvvm.net.request.BlGetCommentByTimeParams
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel
import kotlinx.coroutines.CoroutineScope

class a_2(
    @JvmField val target: Any?,
    @JvmField val arg: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Nothing?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            25 -> {
                val vm = target as BlReaderCommentViewModel
                val repository = vm.mDataRepository
                val params = arg as BlGetCommentByTimeParams
                val page = repository.request { repository.apiService(ReaderApi::class.java).getCommentsByTime(m_2.D(params)) }
                vm._mBookCommentsLiveData.postValue(page?.commentList)
            }
            26 -> {
                val vm = target as BlReaderCommentViewModel
                val repository = vm.mDataRepository
                val params = arg as BlGetCommentByScoreParams
                val page = repository.request { repository.apiService(ReaderApi::class.java).getCommentsByScore(m_2.D(params)) }
                vm._mBookHotCommentsLiveData.postValue(page?.commentList)
            }
            27 -> (target as BlReaderCommentViewModel)._commentEventFlow.emit(CommentFailedEvent(arg as String))
        }
    }
}
