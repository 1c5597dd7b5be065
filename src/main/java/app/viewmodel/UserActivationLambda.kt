/*
 * Sends a boolean user setting to the repository. Branch 0 activates the user and swallows any
 * exception; any other branch updates the check-in notify setting without a catch, so its failures
 * reach the caller.
 */
package app.viewmodel

import android.util.Log
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel
import app.ui.common.LogConfig

class UserActivationLambda(private val branch: Int, private val viewModel: BlAppViewModel, private val enable: Boolean) {
    suspend operator fun invoke() {
        when (branch) {
            0 ->
                try {
                    // If no user is logged in, no request is made.
                    if (AppProvider.getUserManager().isLoggedIn()) {
                        viewModel.mDataRepository.activateUser(enable)
                    }
                } catch (e: Exception) {
                    // Errors are logged only when LogConfig.enabled is set.
                    if (LogConfig.enabled) {
                        Log.e("eee", e.message, e)
                    }
                }
            else -> viewModel.mDataRepository.updateCheckInNotify(enable)
        }
    }
}
