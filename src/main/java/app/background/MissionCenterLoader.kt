/*
 * Runs mission-center requests through the view model's repository and posts each result to a
 * matching observable holder; the check-in path also updates the shared account balance before
 * posting.
 */
package app.background

import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlMissionCenterViewModel

class MissionCenterLoader(private val viewModel: BlMissionCenterViewModel) {
    public suspend fun emitMissionCenterAction() {
        // Always emits 0, not a tab index.
        viewModel._missionCenterAction.emit(0)
    }

    public suspend fun loadBonusPool() {
        val result = viewModel.mDataRepository.getBonusPool()
        viewModel._mBonusPoolLiveData.postValue(result)
    }

    public suspend fun startFiveStar() {
        val result = viewModel.mDataRepository.startFiveStar()
        viewModel._mFiveStarLiveData.postValue(result)
    }

    public suspend fun checkIn() {
        val result = viewModel.mDataRepository.checkIn()
        // A null result posts nothing and leaves the balance untouched.
        result?.let {
            val accountManager = AppProvider.accountManager
            accountManager.updateBalance(it.money, it.coins.toInt())
            viewModel._mCheckInResultLiveData.postValue(it)
        }
    }
}
