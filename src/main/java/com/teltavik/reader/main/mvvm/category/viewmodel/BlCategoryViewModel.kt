/*
 * View model of one category page: its channel type and the tag groups loaded for it.
 */
package com.teltavik.reader.main.mvvm.category.viewmodel

import androidx.lifecycle.LiveData
import androidx.compose.foundation.lazy.layout.p0_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.billing.SuspendTask
import com.teltavik.reader.main.data.book.BlTYCategoryTagGroup
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.category.repository.BlCategoryRepository
import kotlinx.coroutines.CoroutineScope

/**
 * The base class is given BlCategoryRepository, the repository whose getCategoryTagList fetches
 * the tag groups of one free type.
 */
class BlCategoryViewModel : BlBaseViewModel<BlCategoryRepository>() {

    /**
     * Channel type of the page, 1 until a caller sets it; getCategoryTagList leaves this field
     * unchanged.
     */
    var cType = 1

    val _mCategoryTagListLiveData = MutableLiveData<MutableList<BlTYCategoryTagGroup>?>()
    val mCategoryTagListLiveData: LiveData<MutableList<BlTYCategoryTagGroup>?>
        get() = _mCategoryTagListLiveData

    /**
     * The parameter cType shadows the field, so only the argument reaches p0_2; a failure goes to
     * SuspendTask kind 10 in viewModelScope.
     */
    fun getCategoryTagList(cType: Int) {
        launch({ (p0_2(this@BlCategoryViewModel, cType, null, 10) as suspend CoroutineScope.() -> Unit).invoke(this) }, { with(SuspendTask(10, it, this@BlCategoryViewModel)) { viewModelScope.run() } }, true)
    }
}
