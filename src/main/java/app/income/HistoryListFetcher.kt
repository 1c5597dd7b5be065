/*
 * Groups three suspend helpers. Two load one page of recharge or commission history and post it to
 * the given view model's LiveData. The third waits before showing the new-user benefits on the
 * reading activity.
 */
package app.income

import com.teltavik.reader.main.mvvm.mine.viewmodel.BlTXSCommissionRecordViewModel
import com.teltavik.reader.main.mvvm.mine.viewmodel.BlTXSRechargeViewModel
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class HistoryListFetcher {
    suspend fun fetchRecharge(viewModel: BlTXSRechargeViewModel, page: Int, pageSize: Int) {
        val result = viewModel.mDataRepository.getHistoryBookCoinsList(page, pageSize)
        viewModel._mCoinsListLiveData.postValue(result)
    }

    suspend fun fetchCommissions(viewModel: BlTXSCommissionRecordViewModel, page: Int, pageSize: Int) {
        val result = viewModel.mDataRepository.getHistoryCommissionsList(page, pageSize)
        viewModel._mCommissionsListLiveData.postValue(result)
    }

    suspend fun showAfterDelay(activity: BlReadingNewActivity, page: Int, pageSize: Int) {
        // Waits 400 ms, then switches to the main thread, because showNewUserBenefits acts on the
        // activity.
        delay(400)
        withContext(Dispatchers.Main) {
            activity.showNewUserBenefits(page, pageSize)
        }
    }
}
