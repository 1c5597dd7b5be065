/*
 * Loads paged book-coin recharge history. getHistoryBookCoinsList passes the repository call to
 * the base launch helper, whose handler reports state via onUiChange and then publishes non-null
 * data to the coins LiveData. pageIndex and roid are public state this class never reads.
 */
package com.teltavik.reader.main.mvvm.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.teltavik.reader.libraries.account.response.BlMiHistoryBookCoinsList
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.mine.repository.BlTXSRechargeRepository

class BlTXSRechargeViewModel : BlBaseViewModel<BlTXSRechargeRepository>(){

    var pageIndex = 0

    var roid:Int? = null

    internal val _mCoinsListLiveData = MutableLiveData<BlMiHistoryBookCoinsList>()
    val mCoinsListLiveData : MutableLiveData<BlMiHistoryBookCoinsList> get() = _mCoinsListLiveData

    override fun initDataRepository(): BlTXSRechargeRepository {
        return BlTXSRechargeRepository()
    }

    fun getHistoryBookCoinsList(page:Int, pageSize: Int = 10){
        launch(
            { mDataRepository.getHistoryBookCoinsList(page, pageSize) },
            { resultState ->
                onUiChange(resultState)
                resultState.onSuccess { resultData ->
                    resultData.getOrNull()?.let {
                        // The value is replaced, not merged, so an observer receives only the
                        // newest page, and a null payload leaves the previous one in place.
                        _mCoinsListLiveData.value = it
                    }
                }
                resultState.onFailure {
                    resultState.onSuccess { resultData ->
                        resultData.getOrNull()?.let {
                            _mCoinsListLiveData.value = it
                        }
                    }
                }
            },
            isShowDialog = true
        )
    }
}
