/*
 * Loads the account for the active task state and publishes it to the view model's live data and
 * the optional callback. miRpAccountLoading is true while the fetch runs and is reset afterwards.
 * On a null account it either reports null or, when notifyOnFailure is true, waits five seconds
 * and calls getMiRpAccountInfo(false) instead.
 */
package app.viewmodel

import app.account.MiTaskState
import com.teltavik.reader.libraries.rpauth.response.MartianRPAccount
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel
import kotlinx.coroutines.delay

private class MiRpAccountRefresher(
    private val callback: kotlin.jvm.functions.Function1<
        MartianRPAccount?, Unit
    >?,
    private val viewModel: BlAppViewModel,
    private val notifyOnFailure: Boolean
) {
    suspend fun refresh() {
        val taskState = MiTaskState.current
        // With no state or an inactive one, only the callback hears null: no live data post, and
        // the loading flag is untouched.
        if (taskState == null || !taskState.isActive()) {
            callback?.invoke(null)
        } else {
            viewModel.miRpAccountLoading = true
            val account = viewModel.mDataRepository.getMiAccountTask()
            if (account != null) {
                // The retry path runs only when a retry is pending; then isVip above zero clears it
                // with setVipStatusRetry, and otherwise retryGetMiRpAccountInfo.
                if (!viewModel.vipRetryPending) {
                    // no retry needed
                } else if (account.isVip > 0) {
                    viewModel.setVipStatusRetry(false)
                } else {
                    viewModel.retryGetMiRpAccountInfo()
                }
                taskState.updateAccount(account)
                viewModel._mMiRpAccountLiveData.postValue(account)
                callback?.invoke(account)
            } else if (notifyOnFailure != true) {
                viewModel._mMiRpAccountLiveData.postValue(null)
                callback?.invoke(null)
            } else {
                // Neither the callback nor the live data is told of this failure, and the loading
                // flag stays true through the 5000 ms wait.
                delay(5000L)
                viewModel.getMiRpAccountInfo(false)
            }
            viewModel.miRpAccountLoading = false
        }
    }
}
