/*
 * Packs many unrelated suspend tasks into one callable class. Each instance carries up to three
 * captured values and an integer kind, and invoke switches on kind to run the matching task with
 * those values cast back to their real types. The tasks range from gesture and ripple plumbing to
 * view-model loads that post to LiveData or emit to flows, a once-a-second audiobook service
 * ticker, an ad-position loader with a two-step file fallback, and a debounced search. The
 * constructors only decide which slots are filled and, in two cases, the kind. Any kind above 25
 * falls into the search branch.
 */
package androidx.activity.compose

import adposition.ReadingAdTask
import android.os.SystemClock
import app.media.AudiobookUtils
import clock.AppClock
import com.teltavik.reader.main.application.ReadingPreferences
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.book.viewmodel.BlSearchViewModel
import com.teltavik.reader.main.mvvm.net.request.BlRecommendBooksParams
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import com.teltavik.reader.main.mvvm.tts.service.BlTtsAudioBookService
import com.teltavik.reader.main.mvvm.tts.viewmodel.BlAudiobookViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reader.ui.ReadingController
import reader.ui.ReadingRecommendLoadLambda
import reader.ui.ReadingRecommendRequestLambda
import tts.TtsServiceTask
import java.util.Random
import java.util.concurrent.CancellationException

// Several suspend blocks share this class: kind picks the block, the other fields hold what it captured.
class o_2(var first: Any?, var second: Any?, val third: Any?, val kind: Int) : suspend (Any?) -> Unit {

    /**
     * Leaves first null, so it only suits branches that never cast first to a non-nullable type;
     * such a cast of null throws at run time.
     */
    constructor(second: Any?, third: Any?, kind: Int) : this(null, second, third, kind)

    /**
     * Leaves first and second null, which fits branches that read only third, such as kinds 12,
     * 14, 18, 19 and 21.
     */
    constructor(third: Any?, kind: Int) : this(null, null, third, kind)
    /**
     * The meaning of receiver depends on the branch: several kinds cast it to CoroutineScope, kind
     * 8 casts it to c2_2, and many ignore it. Every branch ends in Unit except kind 15, which
     * returns the result of the data store call.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Unit {
        // Each branch assumes the slot layout its constructor call produced. A kind paired with
        // the wrong values fails with ClassCastException at the first cast.
        return when (kind) {
            13 -> {
                // Both ids must be non-null: the !! operators throw before any request is made
                // otherwise.
                val viewModel = first as BlReaderCommentViewModel
                val bookId = second as String?
                val chapterId = third as String?
                val commentList = viewModel.mDataRepository.getBookScoresAndTopComments(bookId!!, chapterId!!)
                val bookInfo = viewModel.mBookInfo
                // Fields are copied only when mBookInfo already exists, but the value is posted
                // either way, so observers can receive null. A null comment list sets the counts,
                // stars and score to 0 and the list fields to null.
                if (bookInfo != null) {
                    bookInfo.nComments = commentList?.nComments ?: 0
                    bookInfo.readingCount = commentList?.readingCount
                    bookInfo.clickCount = commentList?.clickCount
                    bookInfo.score = commentList?.score?.toFloat() ?: 0.0F
                    bookInfo.nStars = commentList?.nStars ?: 0
                    bookInfo.hotCommentList = commentList?.comments
                    // myComment is the first top comment whose cuid equals the current user id, or
                    // null when there is no such comment.
                    bookInfo.myComment = commentList?.comments?.firstOrNull {
                        AppProvider.getUserManager().getUserId() == it.cuid?.toString()
                    }
                }
                viewModel._mBookScoresAndTopCommentsLiveData.postValue(viewModel.mBookInfo)
                Unit
            }
            14 -> {
                val viewModel = third as BlReadingViewModel
                // A null or blank source name or id ends the branch before any request.
                // videoUnlockChapterIndex keeps its old value when the repository returns null.
                val sourceName = viewModel.sourceName?.takeIf { !it.isBlank() } ?: return Unit
                val sourceId = viewModel.sourceId?.takeIf { !it.isBlank() } ?: return Unit
                val adsInfo = viewModel.mDataRepository.getBookAdsInfo(sourceName, sourceId)
                if (adsInfo != null) {
                    viewModel.videoUnlockChapterIndex = adsInfo.videoUnlock
                }
                Unit
            }
            18 -> {
                val scope = receiver as CoroutineScope
                val service = third as BlTtsAudioBookService
                // Ticks once a second while the scope is active.
                while (scope.isActive) {
                    // The delay comes first, so the first check happens one second after start.
                    // Cancelling the scope ends the loop at the next delay or isActive check.
                    delay(1000L)
                    if (service.isPlaying) {
                        val lastActive = service.player.lastActiveTime
                        // A second counts toward reporting only while the service is playing and
                        // the player was last active less than 120000 ms (two minutes) earlier on
                        // the elapsedRealtime clock.
                        if (lastActive != null && SystemClock.elapsedRealtime() - lastActive < 120000L) {
                            // reportTicks counts those seconds. When it reaches reportInterval it
                            // resets to 0, and the TtsServiceTask runs on IO while the loop waits
                            // for it. With a reportInterval of 30, that happens once every 30
                            // qualifying seconds.
                            if (++service.reportTicks >= service.reportInterval) {
                                service.reportTicks = 0
                                withContext(
                                    Dispatchers.IO,
                                    TtsServiceTask(1, service, null) as suspend CoroutineScope.() -> Any?
                                )
                            }
                        }
                    }
                    if (AudiobookUtils.freeListenDeadline > 0L) {
                        val now = AppClock.currentTimeMillis()
                        // Gives the remaining whole seconds, rounded down and clamped at 0. A
                        // deadline 65500 ms ahead gives 65, and a deadline in the past gives 0.
                        val remaining = (AudiobookUtils.freeListenDeadline - now).coerceAtLeast(0L) / 1000L
                        val previous = service.remainingSeconds
                        // Work happens only when the second count changes, so updateRemainingTime
                        // is called at most once per distinct value.
                        if (previous != remaining) {
                            service.remainingSeconds = remaining
                            // At zero, a VIP user gets the deadline set to -1, which fails the
                            // outer > 0 check and stops this countdown. Other users see 0, and
                            // onFreeTimeExpired fires only on the step down from a positive count,
                            // so it runs once per expiry.
                            if (remaining > 0L) {
                                service.sendAvailableTime(remaining)
                            } else if (AppProvider.getUserManager().isVip()) {
                                AudiobookUtils.freeListenDeadline = -1L
                            } else {
                                service.sendAvailableTime(0L)
                                if (previous > 0L) {
                                    service.handleNoAvailableTime()
                                }
                            }
                        }
                    }
                }
                Unit
            }
            19 -> {
                val viewModel = third as BlAudiobookViewModel
                val params = BlRecommendBooksParams()
                params.page = 0
                params.pageSize = 8
                params.searchType = 3
                params.sourceName = viewModel.book?.sourceName
                params.sourceId = viewModel.book?.sourceId
                params.keywords = viewModel.book?.bookName
                params.seed = Random().nextInt(10000)
                val map = com.facebook.appevents.m_2.D(params)
                val bookList = viewModel.mDataRepository.getRecommendBooks(map)
                viewModel._mRecommendBookListLiveData.postValue(bookList?.bookItemList)
                Unit
            }
            24 -> {
                prepareExitRecommend(receiver)
                Unit
            }
            else -> {
                // Every kind not matched above, including any value above 25, lands here and is
                // treated as a search request.
                val keyword = third as String?
                val viewModel = second as BlSearchViewModel
                val scope = receiver as CoroutineScope
                // If the coroutine is cancelled during the 800 ms wait or the search, the
                // CancellationException is caught and nothing is posted. A finished search is
                // posted only while the scope is still active.
                try {
                    // Debounces typing before searching.
                    delay(800L)
                    val books = viewModel.asyncSearchBooks(keyword)
                    if (scope.isActive) {
                        // The keyword is posted alongside the books, so observers can tell which
                        // query a result belongs to.
                        viewModel._mSearchRecommendBooksLiveData.postValue(Pair(keyword, books))
                    }
                } catch (e: CancellationException) {
                    return Unit
                }
                Unit
            }
        }
    }
    @Suppress("UNCHECKED_CAST")
    private suspend fun prepareExitRecommend(receiver: Any?): Any? {
        val controller = third as ReadingController
        val activity = controller.activity
        val scope = receiver as CoroutineScope
        // Waits for the recommendation request to finish on Main, then launches the ad task in the same
        // scope without waiting for it.
        withContext(
            Dispatchers.Main,
            ReadingRecommendRequestLambda(controller, 0) as suspend CoroutineScope.() -> Any?
        )
        scope.launch(block = ReadingAdTask(controller) as suspend CoroutineScope.() -> Unit)
        val compactLayout = ReadingPreferences.getInstance().isCompactLayout(activity)
        // Compact layout wants 3 books; otherwise 6. With 1 to wantedCount minus 1 books loaded,
        // more are requested: compact with 2 books asks for 3. Zero books or a full list skip the
        // request.
        val wantedCount = if (compactLayout) 3 else 6
        val size = controller.readingViewModel.recommendBooks?.size ?: 0
        if (1 <= size && size < wantedCount) {
            controller.readingViewModel?.getExitReadingRecommendBookList(
                if (!ReadingPreferences.getInstance().isCompactLayout(activity)) 6 else 3
            )
        }
        // Once recommendRetryCount reaches 2, no further load is launched. Otherwise the load runs
        // as a child job and this function waits for it to finish.
        if (controller.recommendRetryCount >= 2) {
            return Unit
        }
        val job = scope.launch(
            block = ReadingRecommendLoadLambda(controller, 0) as suspend CoroutineScope.() -> Unit
        )
        job.join()
        return Unit
    }
}
