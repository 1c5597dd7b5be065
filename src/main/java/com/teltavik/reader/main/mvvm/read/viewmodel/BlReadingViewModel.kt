/*
 * State of one reading screen, shared by the reader activity, its menus, side panels and sheets:
 * which book (source name and id), its chapter list, the reading record, TTS and auto-read
 * state, the charge (unlock) state, the reading-time bonus counters, banner ad state and the
 * lists the panels show (marks, hot comments, recommendations). Server calls go through
 * BlReadingRepository in viewModelScope; results are posted to the LiveData the screens observe.
 */
package com.teltavik.reader.main.mvvm.read.viewmodel

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.reader.tasks.ActivityProvider
import app.reader.tasks.AdRecommendRefresher
import app.reader.tasks.BookLoadObserver
import app.reader.tasks.CacheCallback
import app.reader.tasks.ChargeStatus
import app.reader.tasks.ReadingLiveDataResetAction
import app.reader.tasks.RecommendBooksLoader
import app.reader.tasks.SubmitFeedbackAction
import app.reader.tasks.UnlockRewardTask
import com.facebook.appevents.m_2
import com.teltavik.reader.libraries.account.response.BlBonus
import com.teltavik.reader.libraries.model.data.MiReadingRecord
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.main.mvvm.book.model.BlBookInfo
import com.teltavik.reader.libraries.model.data.abs.ChapterList
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.data.BlUnlockQuota
import com.teltavik.reader.main.data.book.BlReadingInfo
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.net.request.BlGetCommentByScoreParams
import com.teltavik.reader.main.mvvm.net.result.BlTYBookTopUser
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import com.teltavik.reader.main.mvvm.read.repository.BlReadingRepository
import app.api2.ReaderApi
import androidx.activity.compose.o_2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import tracker.ReadingTimeTracker
import up.BookNavigator
import util.DimenUtils
import com.teltavik.reader.main.application.BookLoadManager

/**
 * State lives in plain fields that the screens read and write directly. Server work runs through
 * the launch helper, which takes a work block and an optional failure block, or straight in
 * viewModelScope in setChargeStatus and notifyBannerAdStatus only. Results reach the screens
 * through postValue on the LiveData fields.
 */
class BlReadingViewModel : BlBaseViewModel<BlReadingRepository>() {

    override fun initDataRepository(): BlReadingRepository = BlReadingRepository()

    // ---- the book ----
    @get:JvmName("sourceNameValue")
    var sourceName: String? = null
    @get:JvmName("sourceIdValue")
    var sourceId: String? = null
    /**
     * Null unless both sourceName and sourceId are set, and rebuilt by
     * BookNavigator.buildSourceString on every read, so it follows later changes to either field.
     */
    @get:JvmName("sourceStringValue")
    val sourceString: String?
        get() = if (sourceName == null || sourceId == null) null else BookNavigator.buildSourceString(sourceName, sourceId)
    /**
     * initBook sets book and bookInfo to the same shelf book; toBookInfo reads bookInfo first and
     * falls back to book.
     */
    var book: Book? = null
    val bookName: String? get() = book?.bookName
    var bookInfo: Book? = null
    var recommendId: String? = null
    var cType: Int? = null
    var chapterList: ChapterList? = null
    /**
     * Only fetchLocalChapterList writes this; it stays apart from chapterList, which the same
     * callback fills only while that is empty.
     */
    private var localChapterList: ChapterList? = null
    var chapterListRetry = 0
    var record: MiReadingRecord? = null
    /**
     * Stays -1 until initBook copies the record's chapter; the chapter loads pass
     * chapterIndex.coerceAtLeast(0), so -1 is sent as 0.
     */
    var chapterIndex: Int = -1
    var pageIndex: Int = 0
    /**
     * Renamed to portraitValue for the same reason as the source getters: isPortrait() below takes
     * the property's own getter name.
     */
    @get:JvmName("portraitValue")
    var isPortrait = true
    fun isPortrait(): Boolean = isPortrait
    fun getSourceName(): String? = sourceName
    fun getSourceId(): String? = sourceId
    fun getSourceString(): String? = sourceString
    private var resetPageContent = false
    fun getResetPageContent(): Boolean = resetPageContent
    fun setResetPageContent(reset: Boolean) {
        resetPageContent = reset
    }
    var timeStamp: Long = System.currentTimeMillis()
    var lastScrollTime: Long = System.currentTimeMillis()

    /**
     * A null sourceName counts as not online, so isLocalBook is true before initBook runs; the
     * source name txt also makes the book local.
     */
    val isOnlineBook: Boolean get() = sourceName != null && sourceName != "txt"
    fun isLocalBook(): Boolean = !isOnlineBook
    /**
     * Asks the shelf on every read, and is false whenever sourceString is null.
     */
    val isInBookStore: Boolean get() = sourceString?.let { AppProvider.getMiBookManager().bookshelf().containsSource(it) } ?: false

    // ---- reading modes ----
    var autoReadMode = false
    var isTtsMode = false
    @set:JvmName("ttsChapterIndexValue")
    var ttsChapterIndex = 0
    @set:JvmName("ttsContentPosValue")
    var ttsContentPos = 0
    fun setTtsChapterIndex(index: Int) {
        ttsChapterIndex = index
    }

    fun setTtsContentPos(pos: Int) {
        ttsContentPos = pos
    }
    var ttsEndPos = 0
    var ttsAvailableTime: Long = 0L
    @set:JvmName("ttsRewardedAdAutoPauseValue")
    var isTtsRewardedAdAutoPause = false
    var lastPlayerStatus: Any? = null
    var readingContentList: List<Any?>? = null
    fun isAutoReadMode(): Boolean = autoReadMode
    /**
     * Read afresh on every call: the mode is scroll only when m_2.n, given the app context, 1 and
     * the key pref_reading_slider_mode, returns 2.
     */
    fun isScrollMode(): Boolean = m_2.n(AppProvider.getAppContext(), 1, "pref_reading_slider_mode") == 2

    // ---- charge / VIP ----
    private var chargeStatus = ChargeStatus.IDLE
    /**
     * Asks the user manager on every read, unlike cacheIsVip, which initBook fills once, so the
     * two can differ after the VIP state changes while reading.
     */
    @get:JvmName("vipValue")
    val isVip: Boolean get() = AppProvider.getUserManager().isVip()
    fun isVip(): Boolean = isVip
    var cacheIsVip = false
    var notCurrentlyOpenVip = false
    @get:JvmName("freeReadWithToastValue")
    var freeReadWithToast = false
    fun getFreeReadWithToast(): Boolean = freeReadWithToast
    var waitForTempVipRewardedAd = false
    var isWaitingForTempVipExpire = false
    /** The minutes a temporary-VIP video gives: the options' ad-free interval, as the drama and the page ad read it. */
    @get:JvmName("tempVipMinutesValue")
    val tempVipMinutes: Int get() = AppProvider.getMiOptionManager().getOptions().adsHideIntervalMinutesBlBook
    /**
     * A random UUID per view model instance, so a screen that gets a new view model also gets a
     * new id.
     */
    @get:JvmName("adInstanceIdValue")
    var adInstanceId: String = java.util.UUID.randomUUID().toString()
    fun getAdInstanceId(): String = adInstanceId
    var videoUnlockChapterIndex: Int? = null
    var loadingCount = 0

    // ---- reading bonus ----
    var fullSeconds = 60
    var totalSeconds = 0
    /**
     * Changed only through updateProcessSeconds, which also posts the value to
     * _mProcessSecondsLiveData.
     */
    var processSeconds = 0
        private set
    var totalCoins = 0
    var rTing = false
    var readingHint: String? = null
    var closeNetworkOffCheck = false
    var notificationStatus: String? = null
    @set:JvmName("selfTriggeredRefreshTypefaceValue")
    var isSelfTriggeredRefreshTypeface = false
    @set:JvmName("selfTriggeredRefreshThemeValue")
    var isSelfTriggeredRefreshTheme = false

    // ---- banner / page ads ----
    @get:JvmName("bannerAdStatusValue")
    @set:JvmName("bannerAdStatusValue")
    var bannerAdStatus = 0
    /**
     * These functions take the JVM names getBannerAdStatus and setBannerAdStatus, which the
     * property gave up to bannerAdStatusValue. showAdBlockDialog and showFloatAdFree test for
     * status 1, and removePageAds sets it to 0.
     */
    fun getBannerAdStatus(): Int = bannerAdStatus
    fun setBannerAdStatus(status: Int) {
        bannerAdStatus = status
    }
    var showBannerAd = false
    /**
     * Drawn once per instance from 0 to 9999, so repeated bookworm requests from one view model
     * send the same seed.
     */
    var seed: Int = java.util.Random().nextInt(10000)
    var adRecommendBookPage = 0
    var adRecommendBooks: List<TYBookItem>? = null
    private var enableRecommendBooks = true

    // ---- lists ----
    var lastPageRecommendBooks: List<TYBookItem>? = null
    /**
     * getExitReadingRecommendBookList copies lastPageRecommendBooks here after its loader runs;
     * notifyRefreshRecommendBookList uses this list's size as the next count.
     */
    var recommendBooks: List<TYBookItem>? = null
    /**
     * Cache for getBookwormRecommend: once it is set, calls without refresh answer from it and
     * skip the server.
     */
    @get:JvmName("tyBookTopUserValue")
    var tyBookTopUser: BlTYBookTopUser? = null
    private var readingInfo: BlReadingInfo? = null
    private var hotComments: List<BlComment>? = null
    /**
     * Status and progress of chapter caching. startCacheContents sets the status back to Caching
     * and both indices to the start chapter, and it is the only place in this class that sets
     * cacheStartIndex.
     */
    private var cacheStatus = ActivityProvider.Caching
    private var cacheProgress = 0
    var cacheIndex = 0
    var cacheStartIndex = 0
        private set
    var cacheProgressString: String? = null
    private var pullDownMarkFlags = 0
    val bookLoadManager by lazy { BookLoadManager(AppProvider.getMiBookManager()) }

    // ---- LiveData ----
    val _mAsyncChapterListLiveData = MutableLiveData<ChapterList?>()
    /**
     * The _m fields are public MutableLiveData. mMarkListLiveData, mHotCommentsLiveData,
     * mReadingInfoLiveData and mReadingErrorLiveData return the same objects typed as read-only
     * LiveData. Every post in this class uses postValue, which may be called from any thread and
     * keeps only the last value posted before the main thread delivers it.
     */
    val _mNumberOfChaptersLiveData = MutableLiveData<Int>()
    val _mLoadBookErrorLiveData = MutableLiveData<BlErrorResult>()
    val _mStartCacheBookLiveData = MutableLiveData<Int>()
    val _mMarkListLiveData = MutableLiveData<List<Any>?>()
    val mMarkListLiveData: LiveData<List<Any>?> get() = _mMarkListLiveData
    val mCurrentViewBookMarkLiveData = MutableLiveData<Boolean>()
    val _mHotCommentsLiveData = MutableLiveData<List<BlComment>?>()
    val mHotCommentsLiveData: LiveData<List<BlComment>?> get() = _mHotCommentsLiveData
    val _mReadingInfoLiveData = MutableLiveData<BlReadingInfo?>()
    val mReadingInfoLiveData: LiveData<BlReadingInfo?> get() = _mReadingInfoLiveData
    val _mReadingErrorLiveData = MutableLiveData<BlErrorResult>()
    val mReadingErrorLiveData: LiveData<BlErrorResult> get() = _mReadingErrorLiveData
    val _mLastPageRecommendBookListLiveData = MutableLiveData<List<TYBookItem>?>()
    val _mRecommendBookListLiveData = MutableLiveData<List<TYBookItem>?>()
    val mExitRecommendBookListLiveData = MutableLiveData<List<TYBookItem>?>()
    val mDialogBookwormLiveData = MutableLiveData<BlTYBookTopUser?>()
    val _mAddUnlockQuotaLiveData = MutableLiveData<BlUnlockQuota?>()
    val _mRtBonusLiveData = MutableLiveData<BlBonus?>()
    /** The process seconds, for ReadingStateObserver kind 0 (the reading bonus at fullSeconds). */
    val _mProcessSecondsLiveData = MutableLiveData<Int>()
    val _mBannerAdLoadLiveData = MutableLiveData<Unit>()
    val _mVideoBonusCompleteErrorLiveData = MutableLiveData<BlErrorResult>()
    val mLocalChapterListLiveData = MutableLiveData<ChapterList?>()
    /** The chapter being read, for the chapter list panel. */
    val mChapterIndexLiveData = MutableLiveData<Int>()
    /**
     * Built with default settings, so it replays nothing: a collector that subscribes after an
     * emit does not see it.
     */
    val _feedbackResult = MutableSharedFlow<String>()
    val feedbackResult: SharedFlow<String> get() = _feedbackResult

    // ---- book and chapters ----
    /** Takes the book the screen opens, from its source name and id, and its last reading record. */
    fun initBook(sourceName: String?, sourceId: String?, recommendId: String?) {
        // Sets the ids first, since sourceString, used for the shelf lookup and the record match,
        // is built from them.
        this.sourceName = sourceName
        this.sourceId = sourceId
        this.recommendId = recommendId
        val manager = AppProvider.getMiBookManager()
        // With either id null, sourceString is null and book keeps whatever it held before this
        // call.
        sourceString?.let { book = manager.findBook(it) }
        bookInfo = book
        // Takes the first shelf record whose sourceString matches, ignoring case. Without one, a
        // new record at chapter 0, position 0 is built here and held only by this view model until
        // saveReadingRecord hands it to the book manager.
        record = manager.readingRecordList()?.miReadingRecords
            ?.firstOrNull { it != null && it.sourceString.equals(sourceString, ignoreCase = true) }
            ?: MiReadingRecord().also {
                it.sourceString = sourceString
                it.bookName = book?.bookName
                it.chapterIndex = 0
                it.contentPos = 0
            }
        chapterIndex = record?.chapterIndex ?: 0
        // Snapshot of the VIP state when the book opens; isVip itself keeps following the user
        // manager.
        cacheIsVip = isVip
    }

    /**
     * Renamed to setChapterListValue on the JVM because the chapterList property already generates
     * setChapterList with the same signature; both only assign the field.
     */
    @JvmName("setChapterListValue")
    fun setChapterList(list: ChapterList?) {
        chapterList = list
    }

    fun getLocalChapterList(): ChapterList? = localChapterList

    /** The chapter list kept by the book's source, without asking the server. */
    fun fetchLocalChapterList() {
        val b = book ?: return
        // Apart from the callback, the fourth argument, false here and true in
        // asyncFetchChapterList, is the only difference between the two loads.
        AppProvider.getMiBookManager().loadBookChapter(b, chapterIndex.coerceAtLeast(0), false, false, object : app.dispatch.ContentLoader() {
            override fun onChapterListLoaded(chapterList: ChapterList?) {
                localChapterList = chapterList
                // Fills chapterList only while it is still null, so a list that arrived first
                // through asyncFetchChapterList or setChapterList is not replaced.
                if (chapterList != null && this@BlReadingViewModel.chapterList == null) this@BlReadingViewModel.chapterList = chapterList
                mLocalChapterListLiveData.postValue(chapterList)
            }

            override fun onLoadFailed(error: BlErrorResult?) {
                // A failure posts null, the same value a load that found no list posts, so
                // observers cannot tell the two apart.
                mLocalChapterListLiveData.postValue(null)
            }
        })
    }

    /** Asks the source for the chapter list; BookLoadObserver posts it or the error. */
    fun asyncFetchChapterList() {
        val b = book ?: return
        // Tells BookLoadObserver whether chapterList was still empty when the request started;
        // with no book set, nothing is loaded.
        AppProvider.getMiBookManager().loadBookChapter(b, chapterIndex.coerceAtLeast(0), false, true, BookLoadObserver(this, chapterList == null))
    }

    /** Starts caching the chapters from [startIndex] through the book load manager. */
    fun startCacheContents(context: Context, startIndex: Int) {
        // Needs both a book and a chapter list; without either it returns and nothing changes.
        val b = book ?: return
        val list = chapterList ?: return
        // Status and indices are reset before startLoading, so anything that reads them while the
        // load runs sees the new start; for example, startIndex 30 leaves cacheStartIndex and
        // cacheIndex both at 30.
        cacheStatus = ActivityProvider.Caching
        cacheStartIndex = startIndex
        cacheIndex = startIndex
        bookLoadManager.startLoading(b, list, startIndex, CacheCallback(this, context))
    }

    fun setCacheStatus(status: ActivityProvider) {
        cacheStatus = status
    }

    fun getCacheStatus(): ActivityProvider = cacheStatus

    fun setCacheProgress(progress: Int) {
        cacheProgress = progress
    }

    fun getCacheProgress(): Int = cacheProgress

    /** Puts the book on the shelf when the user has read into it. */
    fun autoAddToBookStore(activity: Activity?) {
        val b = book ?: return
        // Adds the book only when the shelf lacks it, passing the record's chapter index along.
        if (!isInBookStore) AppProvider.getMiBookManager().bookshelf().addBookFromBook(activity, b, record?.chapterIndex)
    }

    /** Saves the reading position on the shelf item and the recent-reading list. */
    fun saveReadingRecord() {
        val b = book ?: return
        val r = record ?: return
        // Stamps the time and the current book name on the record before saving; with no book or
        // record nothing is saved.
        r.lastReadingTime = System.currentTimeMillis()
        r.bookName = b.bookName
        AppProvider.getMiBookManager().saveReadingProgress(b, r)
    }

    /**
     * Prefers bookInfo over book; with both null it still returns a BlBookInfo holding only the
     * source name and id, with the other fields null.
     */
    fun toBookInfo(): BlBookInfo = (bookInfo ?: book).let { BlBookInfo(sourceName, sourceId, it?.bookName, it?.chapterSize, it?.author, it?.cover, it?.intro) }

    // ---- charge ----
    fun getChargeStatus(): ChargeStatus = chargeStatus

    fun setChargeStatus(status: ChargeStatus) {
        chargeStatus = status
        // Only AUTO_ADD_QUOTA does more than store the status: it starts AdRecommendRefresher kind
        // 1 in viewModelScope, which is cancelled when the view model is cleared.
        if (status == ChargeStatus.AUTO_ADD_QUOTA) viewModelScope.launch { AdRecommendRefresher(1, this@BlReadingViewModel)() }
    }

    fun resetChargeStatus() {
        chargeStatus = ChargeStatus.IDLE
    }

    /** Asks the server for extra unlock quota (0 a limited-time reward, 1 after a video). */
    fun addUnlockQuota(type: Int) {
        // Success posts the task's result and failure posts null, so observers see null both for
        // an error and for an empty answer.
        launch({ _mAddUnlockQuotaLiveData.postValue(UnlockRewardTask(type, 0, 0, this@BlReadingViewModel)() as BlUnlockQuota?) },
            { _mAddUnlockQuotaLiveData.postValue(null) })
    }

    fun updateWaitingForTempVipExpire() {
        // True while the stored temporary VIP expiry, compared with System.currentTimeMillis, is
        // still in the future.
        isWaitingForTempVipExpire = AppProvider.get_preferenceManager().tempVipExpiredTime > System.currentTimeMillis()
    }

    // ---- reading-time bonus ----
    fun updateProcessSeconds(seconds: Int) {
        processSeconds = seconds
        _mProcessSecondsLiveData.postValue(seconds)
    }

    /**
     * The reading-time comment check at [seconds] of reading (SuspendActionLambda kind 25): the
     * user's comments on this book in that time. One stops the tracker; none passes the check.
     */
    fun getUserCommentCount(seconds: Int) {
        // Sends nothing when sourceString is null, so the tracker is then neither stopped nor
        // advanced.
        val source = sourceString ?: return
        launch({
            val count = mDataRepository.request { mDataRepository.apiService(ReaderApi::class.java).getUserCommentCount(source, seconds) }
            ReadingTimeTracker.getInstance().run { if (count > 0) stop() else addMinute() }
        })
    }

    fun resetReadingHint() {
        readingHint = null
    }

    /** A one-off hint shown after the first reading bonus; cleared once read. */
    val oneReadingHint: String?
        get() = readingHint.also { readingHint = null }

    fun setSelfTriggeredRefreshTypeface(value: Boolean) {
        isSelfTriggeredRefreshTypeface = value
    }

    fun setSelfTriggeredRefreshTheme(value: Boolean) {
        isSelfTriggeredRefreshTheme = value
    }

    fun setTtsRewardedAdAutoPause(value: Boolean) {
        isTtsRewardedAdAutoPause = value
    }

    /** Bit flags of who blocks pull-down-to-bookmark; any set bit blocks it. */
    fun setPullDownMarkFlag(set: Boolean, flag: Int) {
        // Sets or clears one bit. Starting from 0, setting 4 and then 1 gives 5, and clearing 4
        // ANDs with its inverse to leave 1, so pull-down stays blocked until every bit is cleared.
        pullDownMarkFlags = if (set) pullDownMarkFlags or flag else pullDownMarkFlags and flag.inv()
    }

    fun isPullDownMarkBlocked(): Boolean = pullDownMarkFlags != 0

    /**
     * Returns the 50 dp kept for the banner, in pixels, only when withBanner is asked for, the
     * banner is showing and the user is not VIP; otherwise 0.
     */
    fun getContentPaddingBottom(withBanner: Boolean): Int =
        if (withBanner && showBannerAd && !isVip) DimenUtils.dp2px(50) else 0

    // ---- ads ----
    fun notifyBannerAdStatus() {
        // Launched straight in viewModelScope with no failure block; startBannerAdLoad does the
        // same.
        viewModelScope.launch { AdRecommendRefresher(2, this@BlReadingViewModel)() }
    }

    fun startBannerAdLoad() = notifyBannerAdStatus()

    fun setShowBannerAdStatus(show: Boolean) {
        showBannerAd = show
    }

    /**
     * showAdBlockDialog and showFloatAdFree share one test, non-VIP with bannerAdStatus 1; the
     * interstitial check needs only non-VIP.
     */
    fun showAdBlockDialog(): Boolean = !isVip && bannerAdStatus == 1

    fun showAdBlockInterstitialAd(): Boolean = !isVip

    fun showFloatAdFree(): Boolean = !isVip && bannerAdStatus == 1

    fun removePageAds() {
        // Resetting to 0 turns both bannerAdStatus checks false, and dropping the list makes
        // getAdRecommendBook return null until the list is filled again.
        bannerAdStatus = 0
        adRecommendBooks = null
    }

    fun setEnableRecommendBooks(enable: Boolean) {
        enableRecommendBooks = enable
    }

    fun loadAdRecommendBooks() {
        // Does nothing while setEnableRecommendBooks(false) is in force.
        if (enableRecommendBooks) launch({ AdRecommendRefresher(0, this@BlReadingViewModel)() })
    }

    fun getAdRecommendBook(): TYBookItem? = adRecommendBooks?.firstOrNull()

    fun getBookAdsInfo() {
        launch({ o_2(this@BlReadingViewModel, 14)(null) })
    }

    // ---- lists of the panels and sheets ----
    fun getReadingInfo(): BlReadingInfo? = readingInfo

    fun getReaderBookInfo() {
        val name = sourceName ?: return
        val id = sourceId ?: return
        launch({
            // Stores the answer, null included, before posting it; a failure posts the error and
            // leaves the earlier readingInfo.
            readingInfo = mDataRepository.request { mDataRepository.apiService(ReaderApi::class.java).getReaderBook(name, id) }
            _mReadingInfoLiveData.postValue(readingInfo)
        }, { _mReadingErrorLiveData.postValue(it) })
    }

    fun getHotComments(): List<BlComment>? = hotComments

    fun getHotBookComment(params: BlGetCommentByScoreParams) {
        launch({
            // A failure posts null but leaves hotComments as it was, so getHotComments can still
            // return the list from an earlier success.
            val list = mDataRepository.request { mDataRepository.apiService(ReaderApi::class.java).getCommentsByScore(m_2.D(params)) }
            hotComments = list?.commentList
            _mHotCommentsLiveData.postValue(hotComments)
        }, { _mHotCommentsLiveData.postValue(null) })
    }

    /** Reloads the bookmarks of this book, in reading order. */
    fun loadMarkList() {
        launch({ ReadingLiveDataResetAction(1, this@BlReadingViewModel)(null) })
    }

    fun getExitReadingRecommendBookList(count: Int) {
        launch({
            // Copies lastPageRecommendBooks after the loader runs and posts it; a failure posts
            // null and leaves recommendBooks unchanged.
            RecommendBooksLoader(0, 0, count, this@BlReadingViewModel)()
            recommendBooks = lastPageRecommendBooks
            mExitRecommendBookListLiveData.postValue(recommendBooks)
        }, { mExitRecommendBookListLiveData.postValue(null) })
    }

    /**
     * A recommendation sheet was closed without the reader asking for other books: the next ones
     * are fetched now for its next showing (type 1: the book-friends sheet's bookworm).
     */
    @JvmOverloads
    fun notifyRefreshRecommendBookList(type: Int = 0) {
        // Type 1 refreshes the bookworm without posting it. Any other type reloads as many books
        // as recommendBooks now holds, for example 4 asks for 4, or 6 when the list is null.
        if (type == 1) getBookwormRecommend(notify = false, refresh = true)
        else getExitReadingRecommendBookList(recommendBooks?.size ?: 6)
    }

    fun getTyBookTopUser(): BlTYBookTopUser? = tyBookTopUser

    /** The book's top reader ("bookworm"), for the book-friends sheet. */
    @JvmOverloads
    fun getBookwormRecommend(notify: Boolean = true, refresh: Boolean = false) {
        val name = sourceName ?: return
        val id = sourceId ?: return
        // Without refresh, a cached user is answered at once and posted only when notify is set.
        // Otherwise the first entry of the server's answer replaces the cache, or null when the
        // answer is null or empty.
        if (!refresh && tyBookTopUser != null) {
            if (notify) mDialogBookwormLiveData.postValue(tyBookTopUser)
            return
        }
        launch({
            tyBookTopUser = mDataRepository.request {
                mDataRepository.apiService(ReaderApi::class.java).getBookTopUsers(name, id, 0, 1, seed, 1)
            }?.firstOrNull()
            if (notify) mDialogBookwormLiveData.postValue(tyBookTopUser)
        })
    }

    fun getTempVipMinutes(): Int = tempVipMinutes

    fun feedbackError(type: Int, index: Int, message: String, contact: String, showSuccess: Boolean) {
        launch({ SubmitFeedbackAction(this@BlReadingViewModel, type, index, message, contact, showSuccess)() })
    }
}
