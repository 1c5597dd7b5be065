/*
 * View model of the similar-books screen: offers the shelf books to pick from and loads, page by
 * page, the books recommended as similar to the picked one. A failure reaches mErrorLiveData
 * with obj true when a list is already shown (only the load-more fails) and false when not.
 */
package com.teltavik.reader.main.mvvm.yuewen.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.mvvm.tasks.fetchSimilarBooks
import com.teltavik.reader.libraries.model.data.BookWrapper
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.yuewen.repository.BlSimilarityBookRepository

class BlSimilarityBookViewModel : BlBaseViewModel<BlSimilarityBookRepository>() {

    val _mRecommendBookListLiveData = MutableLiveData<List<TYBookItem>?>()
    val mRecommendBookListLiveData: LiveData<List<TYBookItem>?> get() = _mRecommendBookListLiveData

    /** The books on the shelf, without folders and special items. */
    val bookShelfBookList: List<BookWrapper>
        get() = AppProvider.getMiBookManager().visibleBooks(false)

    fun getBookRecommendList(
        page: Int, sourceName: String, sourceId: String, keywords: String,
        isRefresh: Boolean, isEmpty: Boolean
    ) {
        launch(
            { fetchSimilarBooks(page, sourceName, sourceId, keywords, this@BlSimilarityBookViewModel) },
            { error ->
                error.obj = !isEmpty
                mErrorLiveData.postValue(error)
            },
            isRefresh && isEmpty
        )
    }
}
