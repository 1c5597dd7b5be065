/*
 * Loads paged commission records for the screen. getHistoryCommissionsList hands the repository
 * call to the base launch helper, whose handler reports the result through onUiChange before
 * publishing non-null data to the commissions LiveData. pageIndex is public state that the loader
 * never reads; the page sent is always the argument.
 */
package com.teltavik.reader.main.mvvm.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.teltavik.reader.libraries.account.response.BlTYCommissionList
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.mine.repository.BlTXSCommissionRepository

class BlTXSCommissionRecordViewModel : BlBaseViewModel<BlTXSCommissionRepository>(){

    var pageIndex = 0
    internal val _mCommissionsListLiveData = MutableLiveData<BlTYCommissionList>()
    val mCommissionsListLiveData : MutableLiveData<BlTYCommissionList> get() = _mCommissionsListLiveData

    override fun initDataRepository(): BlTXSCommissionRepository {
        return BlTXSCommissionRepository()
    }

    /**
     * Each call replaces the LiveData value with a single page, so appending pages is left to the
     * observer. For example, page 2 with the default sends pageSize 10.
     */
    fun getHistoryCommissionsList(page:Int, pageSize: Int = 10){
        launch(
            { mDataRepository.getHistoryCommissionsList(page, pageSize) },
            { resultState ->
                onUiChange(resultState)
                resultState.onSuccess { resultData ->
                    resultData.getOrNull()?.let {
                        _mCommissionsListLiveData.value = it
                    }
                }
                resultState.onFailure {
                    resultState.onSuccess { resultData ->
                        resultData.getOrNull()?.let {
                            _mCommissionsListLiveData.value = it
                        }
                    }
                }
            },
            isShowDialog = true
        )
    }
}
