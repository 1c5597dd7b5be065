/*
 * Suspend extensions on DataStoreImpl, BlAppRepository2 and BlAppViewModel: one reads a store
 * state without letting a failure escape, one fetches a recharge order through ReaderApi, one
 * reports a promoted payment to the channel named by the stored media source, and two refresh
 * account data. They keep no state of their own; the payment path goes through the AdEventTracker
 * and FacebookSdkManager singletons and ends by persisting the tracker's event.
 */
package androidx.datastore.core


import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel

import app.api.BlAppRepository2
import app.api2.ReaderApi
import task.MiTaskState

import kotlinx.coroutines.delay

internal suspend fun BlAppRepository2.fetchRechargeOrder(orderId: Int?): Any? {
    // A null orderId is passed to getRechargeOrder unchanged.
    return apiService(ReaderApi::class.java).getRechargeOrder(orderId)
}
internal suspend fun BlAppViewModel.refreshMiTaskAccount() {
    // Returns with no request when there is no task state instance or it is disabled.
    val taskState = MiTaskState.instance ?: return
    if (!taskState.isEnabled()) {
        return
    }
    val miTaskAccount = mDataRepository.getMiTaskAccountTask()
    // A null account leaves both the task state and the LiveData unchanged.
    if (miTaskAccount != null) {
        taskState.updateAccount(miTaskAccount)
        _mMiTaskAccountLiveData.postValue(miTaskAccount)
    }
}
internal suspend fun BlAppViewModel.delayThenRefreshRpAccount(delayMs: Long) {
    // If the coroutine is cancelled during the delay, getMiRpAccountInfo is never called.
    delay(delayMs)
    getMiRpAccountInfo(false)
}
