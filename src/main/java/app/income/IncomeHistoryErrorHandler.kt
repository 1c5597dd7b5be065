/*
 * Empties the gold-coin or money history lists by posting null to their LiveData, so observers
 * must handle null.
 */
package app.income

import com.teltavik.reader.main.mvvm.mine.viewmodel.BlIncomeHistoryViewModel

class IncomeHistoryErrorHandler(private val viewModel: BlIncomeHistoryViewModel) {
    fun clearGoldCoinsList() {
        viewModel._mGoldCoinsListLiveData.postValue(null)
    }

    fun clearMoneyList() {
        viewModel._mMoneyListLiveData.postValue(null)
    }
}
