/*
 * Routes an error result to one of three reading-page LiveData streams, chosen by the fixed kind,
 * so one class serves several error paths.
 */
package app.reader.tasks

import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel

/**
 * 按 kind 把错误结果发布到阅读页对应的 LiveData：
 * 0 为 mErrorLiveData，1 为 _mReadingErrorLiveData，其余为 _mVideoBonusCompleteErrorLiveData。
 */
class ReadingErrorPoster(
    private val kind: Int,
    private val viewModel: BlReadingViewModel
) {
    /**
     * postValue lets any thread or coroutine publish, and every kind other than 0 or 1 goes to the
     * video bonus stream.
     */
    suspend operator fun invoke(errorResult: BlErrorResult): Unit = when (kind) {
        0 -> viewModel.mErrorLiveData.postValue(errorResult)
        1 -> viewModel._mReadingErrorLiveData.postValue(errorResult)
        else -> viewModel._mVideoBonusCompleteErrorLiveData.postValue(errorResult)
    }
}
