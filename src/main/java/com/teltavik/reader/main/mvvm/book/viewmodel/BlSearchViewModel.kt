/*
 * View model of the search screens: the recommended keyword, the search page's recommendation,
 * suggestions while typing (debounced by 800 ms, one job at a time), the result filters (word
 * count, status, channel) and the search itself, which on a new search also asks for the books of
 * the category tag named by the keyword and posts both results together. A failed search reaches
 * mSearchBooksResultErrorLiveData with obj true when a list is already shown and false when not.
 */
package com.teltavik.reader.main.mvvm.book.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.facebook.appevents.m_2
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.data.book.BlTYSearchRecommendInfo
import com.teltavik.reader.main.data.book.BlYWCategoryBookList
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.book.repository.BlSearchRepository
import com.teltavik.reader.main.mvvm.net.request.BlSearchBooksParams
import com.teltavik.reader.main.mvvm.net.request.BlYWCategoryBookListParams
import com.teltavik.reader.main.mvvm.net.result.BlSearchBooksResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BlSearchViewModel : BlBaseViewModel<BlSearchRepository>() {

    var recommendSearchKeyword: String? = null

    var flexboxWordNumberPosition = 0
    var flexboxStatusPosition = 0
    var flexboxChannelPosition = 0

    var searchBookMinWords: Int? = null
    var searchBookMaxWords: Int? = null
    var searchBookStatus: Int? = null
    var searchBookFreeType: Int? = null

    /** The category tag whose books were found for the keyword, and its channel; null when none. */
    var searchCategoryTag: String? = null
    var searchCategoryTagFreetype: Int? = null
    var searchCategory: String? = null

    private var searchJob: Job? = null

    val _mSearchRecommendInfoLiveData = MutableLiveData<BlTYSearchRecommendInfo?>()
    val mSearchRecommendInfoLiveData: LiveData<BlTYSearchRecommendInfo?> get() = _mSearchRecommendInfoLiveData

    val _mSearchRecommendBooksLiveData = MutableLiveData<Pair<String?, List<TYBookItem>?>>()
    val mSearchRecommendBooksLiveData: LiveData<Pair<String?, List<TYBookItem>?>> get() = _mSearchRecommendBooksLiveData

    val _mSearchBooksResultLiveData = MutableLiveData<Pair<BlYWCategoryBookList?, BlSearchBooksResult?>>()
    val mSearchBooksResultLiveData: LiveData<Pair<BlYWCategoryBookList?, BlSearchBooksResult?>> get() = _mSearchBooksResultLiveData

    val _mSearchBooksResultErrorLiveData = MutableLiveData<BlErrorResult>()
    val mSearchBooksResultErrorLiveData: LiveData<BlErrorResult> get() = _mSearchBooksResultErrorLiveData

    fun getSearchRecommendInfo() {
        launch({
            _mSearchRecommendInfoLiveData.postValue(
                mDataRepository.getSearchRecommend(AppProvider.getUserManager().channelType())
            )
        }, { _mSearchRecommendInfoLiveData.postValue(null) })
    }

    fun cancelSearchJob() {
        searchJob?.cancel()
        searchJob = null
    }

    /** Suggestions for what is being typed, posted with their keyword once typing pauses. */
    fun getSearchRecommendBooksByKeyword(keyword: String?) {
        cancelSearchJob()
        searchJob = viewModelScope.launch {
            delay(800L)
            val books = runCatching { asyncSearchBooks(keyword) }.getOrNull()
            if (isActive) _mSearchRecommendBooksLiveData.postValue(Pair(keyword, books))
        }
    }

    suspend fun asyncSearchBooks(keyword: String?): List<TYBookItem>? {
        val params = BlSearchBooksParams(keywords = keyword, searchType = 1)
        return mDataRepository.searchBooks(m_2.D(params)).bookList
    }

    /** Word-count bounds of the filter: all, under 1M, 1M to 3M, over 3M. */
    fun buildFilterBookWordNumber(position: Int) {
        flexboxWordNumberPosition = position
        searchBookMinWords = when (position) { 2 -> 1_000_000; 3 -> 3_000_000; else -> null }
        searchBookMaxWords = when (position) { 1 -> 1_000_000; 2 -> 3_000_000; else -> null }
    }

    /** Status of the filter: all, ongoing (0) or completed (1). */
    fun buildFilterBookStatus(position: Int) {
        flexboxStatusPosition = position
        searchBookStatus = if (position <= 0) null else position - 1
    }

    fun buildFilterBookChannel(position: Int, freeType: Int?) {
        flexboxChannelPosition = position
        searchBookFreeType = freeType
    }

    /**
     * The books of the category tag that params name; the tag and channel are kept for the result
     * list when it has books. Null without params.
     */
    suspend fun searchBooksByCategory(params: BlYWCategoryBookListParams?): BlYWCategoryBookList? {
        if (params == null || params.tags.isNullOrEmpty()) return null
        val result = mDataRepository.searchByCategory(m_2.D(params))
        if (!result.bookList.isNullOrEmpty()) {
            searchCategoryTag = params.tags
            searchCategoryTagFreetype = params.freeType
        }
        return result
    }

    fun startSearchBooks(
        categoryParams: BlYWCategoryBookListParams?, bookParams: BlSearchBooksParams,
        isLoadMore: Boolean, isEmpty: Boolean
    ) {
        launch({
            if (categoryParams == null) {
                _mSearchBooksResultLiveData.postValue(Pair(null, mDataRepository.searchBooks(m_2.D(bookParams))))
            } else {
                searchCategoryTag = null
                searchCategoryTagFreetype = null
                searchCategory = null
                val books = async { mDataRepository.searchBooks(m_2.D(bookParams)) }
                val category = async { runCatching { searchBooksByCategory(categoryParams) }.getOrNull() }
                _mSearchBooksResultLiveData.postValue(Pair(category.await(), books.await()))
            }
        }, { error ->
            error.obj = isLoadMore || !isEmpty
            _mSearchBooksResultErrorLiveData.postValue(error)
        }, isEmpty && !isLoadMore)
    }
}
