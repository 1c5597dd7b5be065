/*
 * View model of the book detail page and its chapter-list sheet: it reads the book from its
 * source, keeps it with the detail info (BlBookInfo), loads the chapter list through the book's
 * source, the first chapter's text for the preview and the books recommended for it (one seed
 * for all pages, so that the pages fit together).
 */
package com.teltavik.reader.main.mvvm.book.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.dispatch.ContentLoader
import app.search2.BookLoadCallback
import com.facebook.appevents.m_2
import com.teltavik.reader.libraries.account.response.BlTYChapterContent
import com.teltavik.reader.libraries.model.data.Source
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.libraries.model.data.abs.ChapterList
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.book.model.BlBookInfo
import com.teltavik.reader.main.mvvm.net.request.BlRecommendBooksParams
import com.teltavik.reader.main.mvvm.read.repository.BlReadingRepository
import java.util.Random

class BlBookViewModel : BlBaseViewModel<BlReadingRepository>() {

    var book: Book? = null
    var bookInfo: BlBookInfo? = null
    var seed = 0

    @JvmField
    val _mLoadBookLiveData = MutableLiveData<Book>()
    val mLoadBookLiveData: LiveData<Book> get() = _mLoadBookLiveData

    @JvmField
    val _mLoadBookErrorLiveData = MutableLiveData<BlErrorResult>()
    val mLoadBookErrorLiveData: LiveData<BlErrorResult> get() = _mLoadBookErrorLiveData

    private val _mAsyncChapterListLiveData = MutableLiveData<ChapterList?>()
    val mAsyncChapterListLiveData: LiveData<ChapterList?> get() = _mAsyncChapterListLiveData

    val _mChapterContentLiveData = MutableLiveData<BlTYChapterContent?>()
    val mChapterContentLiveData: LiveData<BlTYChapterContent?> get() = _mChapterContentLiveData

    val _mRecommendBookListLiveData = MutableLiveData<List<TYBookItem>?>()
    val mRecommendBookListLiveData: LiveData<List<TYBookItem>?> get() = _mRecommendBookListLiveData

    /** Reads the book from its source; it arrives in mLoadBookLiveData, a failure in mLoadBookErrorLiveData. */
    fun loadBook(sourceName: String, sourceId: String) {
        val source = Source(sourceName, sourceId)
        val bookSource = AppProvider.getMiBookManager().sourceOf(source)
        if (bookSource == null) {
            _mLoadBookErrorLiveData.postValue(BlErrorResult(-1, null))
        } else {
            bookSource.readSource(source, BookLoadCallback(this))
        }
    }

    /** Loads the chapter list of the book through its source; null when it fails. */
    fun asyncFetchChapterList() {
        val current = book ?: return
        val bookSource = AppProvider.getMiBookManager().sourceOf(current)
        if (bookSource == null) {
            _mAsyncChapterListLiveData.postValue(null)
            return
        }
        bookSource.startLoad(current, object : ContentLoader() {
            override fun onChapterList(chapterList: ChapterList?) {
                _mAsyncChapterListLiveData.postValue(chapterList)
            }

            override fun onError(error: BlErrorResult?) {
                _mAsyncChapterListLiveData.postValue(null)
            }
        }, true)
    }

    /** The text of one chapter, for the preview of the first chapter. */
    fun getChapterContent(sourceName: String, sourceId: String, chapterId: String) {
        launch({
            _mChapterContentLiveData.postValue(mDataRepository.getChapterContent(sourceName, sourceId, chapterId))
        }, { _mChapterContentLiveData.postValue(null) })
    }

    fun getRecommendBooks(page: Int, pageSize: Int) {
        launch({
            val params = BlRecommendBooksParams()
            params.page = page
            params.pageSize = pageSize
            params.searchType = 3
            params.sourceName = bookInfo?.sourceName
            params.sourceId = bookInfo?.sourceId
            params.keywords = bookInfo?.bookName
            if (seed == 0) seed = Random().nextInt(10000)
            params.seed = seed
            _mRecommendBookListLiveData.postValue(mDataRepository.getRecommendBooks(m_2.D(params))?.bookItemList)
        }, { _mRecommendBookListLiveData.postValue(null) })
    }

    /** The author's books for the detail page (AuthorBookListCallback); null when they failed to load. */
    @JvmField
    val _mAuthorBookListLiveData = MutableLiveData<List<*>?>()

    /** Keeps the named books of the author's list, one per title, without the book of this page. */
    fun tideUpBookList(list: MutableList<Any?>?, authorId: String) {
        val books = list ?: return
        val kept = books.filterIsInstance<TYBookItem>()
            .filter { it.bookName != null && it.bookName != book?.bookName }
            .distinctBy { it.bookName }
        books.clear()
        books.addAll(kept)
    }

    /** Index of the chapter last read in this book, from its reading record; 0 when it was never read. */
    val chapterIndex: Int
        get() {
            val key = book?.sourceString ?: return 0
            return AppProvider.getMiBookManager().readingRecordList()?.miReadingRecords
                ?.firstOrNull { it != null && it.sourceString.equals(key, ignoreCase = true) }?.chapterIndex ?: 0
        }
}
