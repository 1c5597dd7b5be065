/*
 * Suspend helpers that each do one step in a caller's coroutine: wait, then invoke an action or
 * clear webViewOpened; forward a chapter comment flow to a DispatchCollector; or fetch search
 * recommendations into LiveData.
 */
package drama.ui

import app.callbacks.DispatchCollector
import app.drama2.DramaViewModelFunction
import app.dispatch2.ReadingModeAction
import com.teltavik.reader.main.data.book.BlTYSearchRecommendInfo
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.book.activity.BlNewSearchBookActivity
import com.teltavik.reader.main.mvvm.book.activity.BlSearchBookActivity
import com.teltavik.reader.main.mvvm.book.viewmodel.BlSearchViewModel
import kotlinx.coroutines.delay

/**
 * If the coroutine is cancelled during the delay, delay throws and function is never invoked.
 */
suspend fun runDramaViewModelFunctionAfterDelay(function: DramaViewModelFunction) {
    delay(5000L)
    function.invoke()
}

suspend fun collectDramaPanelChapterComments(panel: DramaCommentPanel) {
    // Returns only when the flow completes or the coroutine is cancelled.
    panel.dramaViewModel.chapterCommentStateMap.collect(DispatchCollector(panel, 23))
}

suspend fun collectHelperChapterComments(helper: DramaCommentHelper) {
    helper.viewModel.chapterCommentStateMap.collect(DispatchCollector(helper, 24))
}

suspend fun runReadingModeActionAfterDelay(action: ReadingModeAction) {
    delay(500L)
    action.invoke()
}

suspend fun disableNewSearchWebViewOpenedAfterDelay(activity: BlNewSearchBookActivity) {
    delay(2000L)
    // webViewOpened stays as it was for two seconds and is cleared only if the coroutine survives
    // the delay.
    activity.webViewOpened = false
}

suspend fun disableSearchWebViewOpenedAfterDelay(activity: BlSearchBookActivity) {
    delay(2000L)
    activity.webViewOpened = false
}

suspend fun loadSearchRecommendInfo(viewModel: BlSearchViewModel) {
    val userId = AppProvider.getUserManager().getUserId()
    val info: BlTYSearchRecommendInfo = viewModel.mDataRepository.getSearchRecommendInfo(userId)
    // postValue hands the result to the main thread, so this may run off it.
    viewModel._mSearchRecommendInfoLiveData.postValue(info)
}
