/*
 * Runs one homepage step selected by variant, with any value above 2 falling through to a reload
 * signal. Variant 0 waits 15 s before emitting talvetix action 2.
 */
package app.background

import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel
import kotlinx.coroutines.delay

internal class HomepageTask(private val viewModel: BlHomepageViewModel, private val variant: Int) {
    suspend fun run() {
        when (variant) {
            0 -> {
                delay(15000L)
                viewModel.emitTalvetixMainAction(BlHomepageViewModel.TALVETIX_MAIN_HIDE_RECORD)
            }
            1 -> viewModel._bookshelfLoadBookWrappers.emit(Unit)
            2 -> {
                // Mission activities are replaced only when the fetched list is non-empty. The
                // live data below is posted true even when the fetch returns null.
                viewModel.mDataRepository.getActivitiesInfo()?.takeIf { !it.activityList.isNullOrEmpty() }?.let {
                    AppProvider.getMiMissionManager().activities = it.activityList
                }
                viewModel._mGetActivitiesInfoLiveData.postValue(true)
            }
            else -> viewModel._reloadCType.emit(Unit)
        }
    }
}
