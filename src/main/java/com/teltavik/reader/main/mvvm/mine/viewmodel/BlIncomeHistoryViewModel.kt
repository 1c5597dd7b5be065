/*
 * Holds income-history screen state and loads its two paged lists. Each loader hands a repository
 * call to the base launch helper along with a result handler. That handler first reports the state
 * through onUiChange, then publishes non-null successful data to its LiveData for the screen to
 * observe. pageIndex and currentPosition are public state that the loaders never read; the page
 * sent is always the explicit argument.
 */
package com.teltavik.reader.main.mvvm.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.teltavik.reader.libraries.account.response.BlHistoryDurationList
import com.teltavik.reader.libraries.account.response.BlHistoryMoneyList
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.mine.repository.BlIncomeHistoryRepository

class BlIncomeHistoryViewModel : BlBaseViewModel<BlIncomeHistoryRepository>(){

    var pageIndex = 0
    var currentPosition = 0
    internal val _mGoldCoinsListLiveData = MutableLiveData<BlHistoryDurationList>()
    /**
     * The getter returns the same private instance typed as MutableLiveData, so observers can also
     * write to it.
     */
    val mGoldCoinsListLiveData : MutableLiveData<BlHistoryDurationList> get() = _mGoldCoinsListLiveData

    internal val _mMoneyListLiveData = MutableLiveData<BlHistoryMoneyList>()
    val mMoneyListLiveData : MutableLiveData<BlHistoryMoneyList> get() = _mMoneyListLiveData

    override fun initDataRepository(): BlIncomeHistoryRepository {
        return BlIncomeHistoryRepository()
    }

    /**
     * With the default pageSize, getHistoryGoldCoinsList(3) asks for page 3 with 10 entries, and
     * isShowDialog = true is passed to launch on every call.
     */
    fun getHistoryGoldCoinsList(page:Int, pageSize: Int = 10){
        launch(
            { mDataRepository.getHistoryGoldCoinsList(page, pageSize) },
            { resultState ->
                onUiChange(resultState)
                resultState.onSuccess { resultData ->
                    resultData.getOrNull()?.let {
                        // A null payload leaves the LiveData untouched, so observers keep the
                        // previous page. Setting value rather than posting it requires this
                        // handler to run on the main thread.
                        _mGoldCoinsListLiveData.value = it
                    }
                }
                resultState.onFailure {
                    resultState.onSuccess { resultData ->
                        resultData.getOrNull()?.let {
                            _mGoldCoinsListLiveData.value = it
                        }
                    }
                }
            },
            isShowDialog = true
        )
    }

    fun getHistoryMoneyList(page:Int, pageSize: Int = 10){
        launch(
            { mDataRepository.getHistoryMoneyList(page, pageSize) },
            { resultState ->
                onUiChange(resultState)
                resultState.onSuccess { resultData ->
                    resultData.getOrNull()?.let {
                        _mMoneyListLiveData.value = it
                    }
                }
                resultState.onFailure {
                    resultState.onSuccess { resultData ->
                        resultData.getOrNull()?.let {
                            _mMoneyListLiveData.value = it
                        }
                    }
                }
            },
            isShowDialog = true
        )
    }
}
