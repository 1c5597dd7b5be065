/*
 * View model of the rankings: the channel type, rank type, category and source the page was
 * opened with, the category list of the channel (from the book manager's cache, else synced from
 * the server) and the ranked books of one page.
 */
package com.teltavik.reader.main.mvvm.bookrank.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.billing.SuspendTask
import app.coroutine.tasks.CoroutineTask
import com.facebook.appevents.m_2
import com.teltavik.reader.main.data.BlYWFreeType
import com.teltavik.reader.main.data.book.BlYWChannelBookList
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.bookrank.repository.BlBookRankRepository
import com.teltavik.reader.main.mvvm.net.request.BlYWRankBooksParams

class BlBookRankViewModel : BlBaseViewModel<BlBookRankRepository>() {

    var cType = 1
    var brtype: Int? = null
    var category: String? = null
    var source: String? = null

    val _mCategoryListLiveData = MutableLiveData<BlYWFreeType?>()
    val mCategoryListLiveData: LiveData<BlYWFreeType?> get() = _mCategoryListLiveData

    val _mBookRankListLiveData = MutableLiveData<BlYWChannelBookList?>()
    val mBookRankListLiveData: LiveData<BlYWChannelBookList?> get() = _mBookRankListLiveData

    /** Posts the categories of cType: the cached free type, else the one of a fresh sync. */
    fun getAllCategories() {
        launch({ CoroutineTask(null, this@BlBookRankViewModel, 8).invoke(this) }, { with(SuspendTask(5, it, this@BlBookRankViewModel)) { viewModelScope.run() } }, true)
    }

    /** Loads one page of the ranking that params describe. */
    fun getBookRankList(params: BlYWRankBooksParams) {
        launch({
            _mBookRankListLiveData.postValue(mDataRepository.getBookRankList(m_2.D(params)))
        }, { with(SuspendTask(5, it, this@BlBookRankViewModel)) { viewModelScope.run() } })
    }

    /** The name of the rank tab with this rank type, from the server options; "" when none. */
    fun getRankTitle(rankType: Int): String =
        AppProvider.getMiOptionManager().getOptions().bookRankTabs
            ?.firstOrNull { it.brtype == rankType }?.name ?: ""
}
