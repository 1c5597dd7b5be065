/*
 * View model of one category page: its channel type and the tag groups loaded for it.
 */
package com.teltavik.reader.main.mvvm.category.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.billing.SuspendTask
import com.teltavik.reader.main.data.book.BlTYCategoryTagGroup
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.category.repository.BlCategoryRepository

class BlCategoryViewModel : BlBaseViewModel<BlCategoryRepository>() {

    var cType = 1

    val _mCategoryTagListLiveData = MutableLiveData<MutableList<BlTYCategoryTagGroup>?>()
    val mCategoryTagListLiveData: LiveData<MutableList<BlTYCategoryTagGroup>?>
        get() = _mCategoryTagListLiveData

    fun getCategoryTagList(cType: Int) {
        launch({
            _mCategoryTagListLiveData.postValue(mDataRepository.getCategoryTagList(cType).toMutableList())
        }, { with(SuspendTask(10, it, this@BlCategoryViewModel)) { viewModelScope.run() } }, true)
    }
}
