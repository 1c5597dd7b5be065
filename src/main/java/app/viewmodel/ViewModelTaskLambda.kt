/*
 * Runs one of four repository requests, chosen by branch, inside a suspend call and publishes the
 * result through the view model's LiveData fields. Branch 0 claims the interval bonus and updates
 * the balance and the bonus countdown. Branch 1 creates a guest user, saves it and requests
 * account info. Branch 2 grabs a fresh red paper. Any other value only refreshes the interval
 * bonus countdown.
 */
package app.viewmodel

import android.app.Application
import com.facebook.appevents.m_2
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel
import z8.TimeUtil

class ViewModelTaskLambda(private val viewModel: BlAppViewModel, private val branch: Int) {
    suspend operator fun invoke() {
        when (branch) {
            0 -> {
                // The flag stays true for the whole claim request, and ErrorResultHandlerLambda
                // branch 0 clears it as well.
                viewModel.bonusAcquiring = true
                val response = viewModel.mDataRepository.acquireIntervalBonus()
                viewModel.bonusAcquiring = false
                // A null response posts null, so observers hear back from every claim that
                // returns.
                response?.let { intervalBonus ->
                    AppProvider.getAccountManager().updateBalance(
                        intervalBonus.money,
                        intervalBonus.coins.toInt()
                    )
                    AppProvider.getMiMissionManager().updateBonusLeftTime(intervalBonus.leftTime)
                    viewModel._mAcquireIntervalBonusLiveData.postValue(intervalBonus)
                } ?: viewModel._mAcquireIntervalBonusLiveData.postValue(null)
            }
            // The outer catch covers genGuestUser itself and the inner one covers saving and the
            // follow-up calls. Either failure posts null to the guest-user LiveData.
            1 -> try {
                val response = viewModel.mDataRepository.genGuestUser()
                try {
                    response?.let {
                        AppProvider.getMiCompoundUserManager().store.saveUserInfo(it)
                        val application = viewModel.getApplication<Application>()
                        AppProvider.getMiCompoundUserManager()
                        // Remember when the guest account was created
                        m_2.v(application, "PREF_ACCOUNT_CREATE_ON", TimeUtil.getCurrentTimeSeconds())
                        // These account-info requests run only when a guest user came back, and
                        // only after it has been saved.
                        viewModel.getMiRpAccountInfo()
                        viewModel.getMiTaskAccountInfo()
                    }
                    // The response is posted as is, so a null from genGuestUser reaches observers
                    // as null.
                    viewModel._mGenGuestUserLiveData.postValue(response)
                } catch (e: Exception) {
                    viewModel._mGenGuestUserLiveData.postValue(null)
                }
            } catch (e: Exception) {
                viewModel._mGenGuestUserLiveData.postValue(null)
            }
            2 -> {
                // The result is posted unchanged, including null.
                val response = viewModel.mDataRepository.grabFreshRedPaper()
                viewModel._mGrabFreshRedPaperLiveData.postValue(response)
            }
            else -> {
                // Unlike branch 0, a null response posts nothing, and the balance is never touched
                // here.
                val response = viewModel.mDataRepository.intervalBonus()
                response?.let { intervalBonus ->
                    AppProvider.getMiMissionManager().updateBonusLeftTime(intervalBonus.leftTime)
                    viewModel._mIntervalBonusLiveData.postValue(intervalBonus)
                }
            }
        }
    }
}
