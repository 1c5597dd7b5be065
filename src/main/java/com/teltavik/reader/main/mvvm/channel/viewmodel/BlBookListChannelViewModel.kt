/*
 * Loads book lists for a channel screen and publishes them on a shared flow, with failures
 * published as BlErrorResult on a separate flow. Channel lists and similar-book groups come from
 * the repository inside launch, whose second lambda wraps what it receives in BlErrorResult.
 * Author books come from the app-wide book manager through a callback. channelInfo and pageIndex
 * feed the channel and author loaders, so they must be set before those are called.
 */
package com.teltavik.reader.main.mvvm.channel.viewmodel

import androidx.lifecycle.viewModelScope
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.channel.model.BlListChannelInfo
import com.teltavik.reader.main.mvvm.yuewen.repository.BlBookListChannelRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class BlBookListChannelViewModel : BlBaseViewModel<BlBookListChannelRepository>() {
    var channelInfo: BlListChannelInfo? = null
    var pageIndex = 0
    /**
     * Created with no replay, so a list emitted while nothing collects is lost, and collectors
     * must subscribe before loading starts.
     */
    internal val _channelBooks = MutableSharedFlow<List<TYBookItem>>()
    val channelBooks = _channelBooks.asSharedFlow()

    fun loadChannelBookList() {
        launch({
            // A null repository still emits an empty list, so collectors always get a result.
            _channelBooks.emit(dataRepository?.getChannelBookList(channelInfo, pageIndex) ?: emptyList())
        }, {
            _channelBooksError.emit(BlErrorResult(it))
        })
    }

    fun loadAuthorBooks() {
        AppProvider.miBookManager.loadBookList(
            author = channelInfo?.author,
            type = 2,
            page = pageIndex,
            callback = { books ->
                viewModelScope.launch { _channelBooks.emit(books) }
            },
            sourceName = channelInfo?.sourceName,
            sourceId = channelInfo?.sourceId
        )
    }

    fun isFirstPage(): Boolean {
        return pageIndex == 0
    }

    /**
     * Has the same no-replay behaviour as the book flow, and each failure becomes one
     * BlErrorResult.
     */
    internal val _channelBooksError = MutableSharedFlow<BlErrorResult>()
    val channelBooksError = _channelBooksError.asSharedFlow()

    fun loadSimilarityBooks(searchType: Int) {
        launch({
            val response = dataRepository?.groupRandomBook(searchType)
            _channelBooks.emit(response ?: emptyList<TYBookItem>())
        }, {
            _channelBooksError.emit(BlErrorResult(it))
        })
    }

    // Keeps named books, one per title, without the book the channel was opened from
    fun tideUpBookList(list: MutableList<TYBookItem>) {
        val target = list.asSequence()
            .filter { it.bookName != null }
            .distinctBy { it.bookName }
            .filter { it.bookName != channelInfo?.bookName }
            .toList()
        list.clear()
        list.addAll(target)
    }

    override fun initDataRepository() = BlBookListChannelRepository()
}
