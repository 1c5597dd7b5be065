/*
 * Runs one of three jobs chosen by kind: fetching recommendations for the reading page, fetching
 * them for the book detail page, or handing a book to the listening player. page and pageSize
 * serve as paging values for the fetches but as chapter index and minimum position for playback.
 * Fetch results are posted to view-model LiveData, while playback first stops or resets
 * MediaControllerManager and then writes into the shared PlaybackState2.
 */
package app.reader.tasks

import android.util.Log
import com.facebook.appevents.m_2
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.main.mvvm.book.viewmodel.BlBookViewModel
import com.teltavik.reader.main.mvvm.net.request.BlRecommendBooksParams
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import app.media.MediaControllerManager
import app.media.PlaybackState2
import java.util.Random

/**
 * kind 0：阅读页推荐书；kind 1：停止当前听书并记录待播放的书；其余：书籍详情页推荐书。
 */
class RecommendBooksLoader(
    private val kind: Int,
    private val page: Int,
    private val pageSize: Int,
    private val model: Any,
    private val book: Book? = null,
    private val otherBook: Book? = null
) {
    /**
     * The expected type of model depends on kind: BlReadingViewModel for 0, a book-source String
     * for 1 and BlBookViewModel otherwise, and a mismatch throws ClassCastException.
     */
    suspend operator fun invoke(): Unit = when (kind) {
        0 -> loadReadingRecommendBooks(model as BlReadingViewModel)
        1 -> playBook(book, otherBook, model as String)
        else -> loadBookRecommendBooks(model as BlBookViewModel)
    }

    private suspend fun loadReadingRecommendBooks(model: BlReadingViewModel) {
        val blRecommendBooksParams = BlRecommendBooksParams()
        blRecommendBooksParams.page = page
        blRecommendBooksParams.pageSize = pageSize
        blRecommendBooksParams.searchType = 6
        blRecommendBooksParams.sourceName = model.sourceName
        blRecommendBooksParams.sourceId = model.sourceId
        blRecommendBooksParams.keywords = model.bookName
        // A fresh seed in 0..9999 is drawn on every call, unlike the detail page, which keeps its
        // seed on the view model.
        blRecommendBooksParams.seed = Random().nextInt(10000)
        val option = m_2.D(blRecommendBooksParams)

        val bookListResponse = model.mDataRepository.getRecommendBooks(option)
        // A null response posts null so observers can tell the fetch failed, and
        // lastPageRecommendBooks keeps its previous value in that case.
        if (bookListResponse != null) {
            model.lastPageRecommendBooks = bookListResponse.bookItemList
            model._mLastPageRecommendBookListLiveData.postValue(bookListResponse.bookItemList)
        } else {
            model._mLastPageRecommendBookListLiveData.postValue(null)
        }
    }

    private suspend fun playBook(book: Book?, otherBook: Book?, bookSource: String) {
        val mediaController = MediaControllerManager.mediaController

        if (MediaControllerManager.isControllerPlaying()) {
            // 如果正在播放，先关闭听书服务
            Log.d("MediaControllerManager", "正在播放中，关闭听书服务")
            MediaControllerManager.resetCacheAndSendCommand()
            // Waits one second after stopping playback before the shared playback state is
            // touched.
            kotlinx.coroutines.delay(1000)
        } else {
            // 重置播放状态
            MediaControllerManager.resetStateToNone()
        }

        if (book != null) {

        } else if (otherBook != null) {
            // page is stored as the chapter index and pageSize as the minimum position, so page 3
            // with pageSize 120 gives chapter 3 at position 120.
            PlaybackState2.currentBook = otherBook
            PlaybackState2.bookSource = bookSource
            PlaybackState2.chapterIndex = page
            PlaybackState2.minPosition = pageSize
        }
    }

    private suspend fun loadBookRecommendBooks(model: BlBookViewModel) {
        val blRecommendBooksParams = BlRecommendBooksParams()
        blRecommendBooksParams.page = page
        blRecommendBooksParams.pageSize = pageSize
        blRecommendBooksParams.searchType = 3
        blRecommendBooksParams.sourceName = model.bookInfo?.sourceName
        blRecommendBooksParams.sourceId = model.bookInfo?.sourceId
        blRecommendBooksParams.keywords = model.bookInfo?.bookName
        // Zero means no seed has been drawn yet, and once one is set every later page reuses it
        // for this view model.
        if (model.seed == 0) {
            model.seed = Random().nextInt(10000)
        }
        blRecommendBooksParams.seed = model.seed
        val option = m_2.D(blRecommendBooksParams)

        val bookListResponse = model.mDataRepository.getRecommendBooks(option)
        // A null response or a null list both post null.
        model._mRecommendBookListLiveData.postValue(bookListResponse?.bookItemList)
    }
}
