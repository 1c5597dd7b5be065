/*
 * Loads one page of gold-coin or money income history from the view model's repository and posts
 * the result to the matching LiveData, using the page and size fixed at construction.
 */
package app.income

import com.teltavik.reader.main.mvvm.mine.viewmodel.BlIncomeHistoryViewModel

class IncomeHistoryPageFetcher(
    private val viewModel: BlIncomeHistoryViewModel,
    private val page: Int,
    private val pageSize: Int
) {
    suspend fun fetchGoldCoins() {
        val result = viewModel.mDataRepository.getHistoryGoldCoinsList(page, pageSize)
        // postValue can be called from a background coroutine, and the value reaches observers on
        // the main thread.
        viewModel._mGoldCoinsListLiveData.postValue(result)
    }

    suspend fun fetchMoney() {
        val result = viewModel.mDataRepository.getHistoryMoneyList(page, pageSize)
        viewModel._mMoneyListLiveData.postValue(result)
    }
}
