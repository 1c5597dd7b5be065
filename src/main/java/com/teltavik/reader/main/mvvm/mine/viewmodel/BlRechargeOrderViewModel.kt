/*
 * Loads a single recharge order by id and splits the outcome into two LiveData streams, one for
 * the order and one for the error, so the screen can observe each separately. The public roid
 * property is separate from the argument; getRechargeOrder uses only its parameter.
 */
package com.teltavik.reader.main.mvvm.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.BlAppRepository2
import com.teltavik.reader.libraries.account.response.BlMiRechargeOrder
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel

class BlRechargeOrderViewModel : BlBaseViewModel<BlAppRepository2>(){

    private val _mGetRechargeOrderLiveData = MutableLiveData<BlMiRechargeOrder>()
    val mGetRechargeOrderLiveData : MutableLiveData<BlMiRechargeOrder> get() = _mGetRechargeOrderLiveData
    private val _mGetRechargeOrderErrorLiveData = MutableLiveData<BlErrorResult>()
    val mGetRechargeOrderErrorLiveData : MutableLiveData<BlErrorResult> get() = _mGetRechargeOrderErrorLiveData

    var roid:Int? = null

    fun getRechargeOrder(roid: Int){
        launch(
            {mDataRepository.getRechargeOrder(roid) },
            { resultState ->
                onUiChange(resultState)
                resultState.onSuccess { resultData ->
                    resultData.getOrNull()?.let {
                        // Only a non-null order is published; a success without data sends nothing
                        // to either stream.
                        _mGetRechargeOrderLiveData.value = it
                    }
                }
                resultState.onFailure {
                   // The error result is stored as-is, and LiveData keeps it, so a new observer
                   // still receives the latest failure even after a later success.
                   _mGetRechargeOrderErrorLiveData.value = it
                }
            },
            isShowDialog = true
        )
    }
}
