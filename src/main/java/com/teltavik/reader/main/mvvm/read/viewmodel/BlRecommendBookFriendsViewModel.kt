/*
 * View model of the book friends of one book (the readers who read it most) and of one friend's
 * bookshelf, page by page from pageIndex. A failure reaches mErrorLiveData with obj true when a
 * list is already shown (only the load-more fails) and false when not.
 */
package com.teltavik.reader.main.mvvm.read.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.net.result.BlTYBookTopUser
import com.teltavik.reader.main.mvvm.read.repository.BlRecommendBookFriendsRepository

class BlRecommendBookFriendsViewModel : BlBaseViewModel<BlRecommendBookFriendsRepository>() {

    var sourceName: String? = null
    var sourceId: String? = null
    var cuid: String? = null
    var nickname: String? = null
    var pageIndex = 0

    private val _mRecommendBookFriendsLiveData = MutableLiveData<List<BlTYBookTopUser>?>()
    val mRecommendBookFriendsLiveData: LiveData<List<BlTYBookTopUser>?> get() = _mRecommendBookFriendsLiveData

    private val _mTopUserBooksLiveData = MutableLiveData<List<TYBookItem>?>()
    val mTopUserBooksLiveData: LiveData<List<TYBookItem>?> get() = _mTopUserBooksLiveData

    fun getRecommendBookFriends(isEmpty: Boolean, isPull: Boolean) {
        launch({
            _mRecommendBookFriendsLiveData.postValue(
                mDataRepository.getRecommendBookFriends(sourceName ?: "", sourceId ?: "", pageIndex, PAGE_SIZE)
            )
        }, { error -> onError(error, isEmpty) }, isEmpty && !isPull)
    }

    fun getTopUserBooks(isEmpty: Boolean, isPull: Boolean) {
        launch({
            _mTopUserBooksLiveData.postValue(
                mDataRepository.getTopUserBooks(sourceName ?: "", sourceId ?: "", cuid ?: "", pageIndex, PAGE_SIZE)
            )
        }, { error -> onError(error, isEmpty) }, isEmpty && !isPull)
    }

    private fun onError(error: BlErrorResult, isEmpty: Boolean) {
        error.obj = !isEmpty
        mErrorLiveData.postValue(error)
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
