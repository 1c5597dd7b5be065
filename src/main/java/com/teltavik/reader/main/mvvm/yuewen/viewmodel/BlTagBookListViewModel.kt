/*
 * View model of a tag's book list: the channel type, the tag and how the list was reached
 * (exposeType 13 lists all categories rather than those of the tag), the tag's categories and
 * the books of one page of a category search.
 */
package com.teltavik.reader.main.mvvm.yuewen.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.mvvm.tasks.fetchTagCategories
import com.facebook.appevents.m_2
import com.teltavik.reader.main.data.book.BlTYTag
import com.teltavik.reader.main.data.book.BlYWCategoryBookList
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.net.request.BlYWCategoryBookListParams
import com.teltavik.reader.main.mvvm.yuewen.repository.BlTagBookListRepository

class BlTagBookListViewModel : BlBaseViewModel<BlTagBookListRepository>() {

    var cType = 1
    var exposeType = 0
    var tag: String? = null

    val _mCategoryListByTagLiveData = MutableLiveData<List<BlTYTag>?>()
    val mCategoryListByTagLiveData: LiveData<List<BlTYTag>?> get() = _mCategoryListByTagLiveData

    val _mCategoryBookListLiveData = MutableLiveData<BlYWCategoryBookList?>()
    val mCategoryBookListLiveData: LiveData<BlYWCategoryBookList?> get() = _mCategoryBookListLiveData

    /** Posts the tag's categories, syncing them first when the book manager has none; then [then] runs. */
    fun getCategoryListByTag(then: suspend () -> Unit = {}) {
        launch({ fetchTagCategories(this@BlTagBookListViewModel, then) }, { error ->
            error.obj = false
            mErrorLiveData.postValue(error)
        }, true)
    }

    /** Loads one page of the books that params select; [isLoadMore] goes to the error's obj. */
    fun getCategoryBookList(params: BlYWCategoryBookListParams, isLoadMore: Boolean) {
        launch({
            _mCategoryBookListLiveData.postValue(mDataRepository.getCategoryBookList(m_2.D(params)))
        }, { error ->
            error.obj = isLoadMore
            mErrorLiveData.postValue(error)
        }, !isLoadMore)
    }
}
