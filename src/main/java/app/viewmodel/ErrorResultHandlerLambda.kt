/*
 * Handles a failed request according to branch. Branch 0 handles the interval bonus claim, branch
 * 1 task account info, and any other value the red paper grab, and each posts the error to its own
 * error LiveData.
 */
package app.viewmodel

import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel

class ErrorResultHandlerLambda(private val viewModel: BlAppViewModel, private val branch: Int) {
    suspend operator fun invoke(error: BlErrorResult) {
        when (branch) {
            0 -> {
                // Any failed claim sets the bonus left time to -1.
                AppProvider.getMiMissionManager().updateBonusLeftTime(-1L)
                // Only error code 40001 triggers a fresh interval bonus sync.
                if (error.errorCode == 40001) {
                    viewModel.syncIntervalBonus()
                }
                // Clears the flag that ViewModelTaskLambda branch 0 sets before claiming.
                viewModel.bonusAcquiring = false
                viewModel._mAcquireIntervalBonusErrorLiveData.postValue(error)
            }
            1 -> {
                viewModel._mMiTaskAccountErrorLiveData.postValue(error)
            }
            else -> {
                viewModel._mGrabFreshRedPaperErrorLiveData.postValue(error)
            }
        }
    }
}
