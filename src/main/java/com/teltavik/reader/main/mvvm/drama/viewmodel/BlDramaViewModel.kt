/*
 * Runs the short-drama player screen. It loads a drama and its chapter list, turns each playable
 * episode into an item in _chapterItemUiList, and tracks which item plays and how far it has got
 * through the identity, control and progress flows. As the viewer pages,
 * updateCurrentPlayingPosition drives record updates, comment-count requests and the loading of
 * recommended dramas, which are appended to the same list. Episodes past a drama's charge index
 * are flagged as locked unless the user is VIP or unlocked them with a rewarded ad, capped per
 * day. dramaIntent must be assigned before any loading method runs, and the usual path is
 * fetchDrama, then updateDrama, then initialRecord and fetchChapterList, then
 * onChapterListReceived.
 */
package com.teltavik.reader.main.mvvm.drama.viewmodel

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.facebook.appevents.internal.d_2
import com.facebook.appevents.m_2
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.drama.response.Drama
import com.teltavik.reader.libraries.drama.response.DramaChapter
import com.teltavik.reader.libraries.model.data.MiReadingRecord
import com.teltavik.reader.libraries.model.data.Source
import com.teltavik.reader.libraries.model.data.abs.ChapterList
import com.teltavik.reader.libraries.model.manager.MiBookManager
import com.teltavik.reader.main.application.AppChapterLog
import com.teltavik.reader.main.data.book.BlCommentCount
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.drama.activity.BlDramaIntent
import com.teltavik.reader.main.mvvm.drama.activity.DramaEpisodeSnapshot
import com.teltavik.reader.main.mvvm.drama.data.BlDramaItemUiState
import com.teltavik.reader.main.mvvm.drama.data.BlDramaStatusState
import com.teltavik.reader.main.mvvm.drama.data.BlDramaUiState
import com.teltavik.reader.main.mvvm.drama.data.BlPlayerControlState
import com.teltavik.reader.main.mvvm.drama.data.BlPlayerIdentityState
import com.teltavik.reader.main.mvvm.drama.data.BlPlayerProgressState
import com.teltavik.reader.main.mvvm.drama.data.DramaChapterCommentState
import com.teltavik.reader.main.mvvm.drama.data.DramaPlayMode
import com.teltavik.reader.main.mvvm.drama.data.DramaWithChapter
import com.teltavik.reader.main.mvvm.drama.repository.BlDramaRepository
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import action.DramaEvent
import app.event.OpenDrama
import app.event.SwitchToPosition
import app.core.AppStateManager
import app.core.UserPreferences
import dimen.DimenUtils
import app.drama2.DramaEvent2
import event.RequestPortraitOrientation
import app.network2.ApiClient
import drama.ui.CoroutineJobHolder
import drama.ui.DramaScrollState
import util.CountDownFormatter
import app.ui.common.ImageLoader
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.math.min
import kotlin.random.Random
import java.util.UUID

/**
 * Repository calls for comment counts and recommendations go through mDataRepository, which
 * initDataRepository fills with a new BlDramaRepository.
 */
class BlDramaViewModel : BlBaseViewModel<BlDramaRepository>() {

    companion object {
        const val TAG = "DramaTag"
        /**
         * These three keys name the stored daily unlock count, the time of the last unlock and the
         * comma-joined list of chapter keys unlocked today.
         */
        private const val PREF_DRAMA_UNLOCK_COUNT = "DRAMA_EPISODE_UNLOCK_COUNT"
        private const val PREF_DRAMA_UNLOCK_TIME = "DRAMA_EPISODE_UNLOCK_TIME"
        private const val PREF_DRAMA_UNLOCKED_CHAPTERS =
            "DRAMA_EPISODE_UNLOCKED_CHAPTERS"
        /**
         * Ad unlocks are refused once today's count reaches this value, which both
         * canUnlockCurrentEpisodeByAd and unlockCurrentEpisodeByAd check.
         */
        const val MAX_DAILY_EPISODE_UNLOCK = 10
        /**
         * These are the values of rewardUnlockMode. They tell handleRewardAdVerified whether a
         * verified reward should extend temporary VIP, unlock pendingUnlockChapterKey, or do
         * nothing.
         */
        private const val REWARD_UNLOCK_MODE_NONE = 0
        private const val REWARD_UNLOCK_MODE_TEMP_VIP = 1
        private const val REWARD_UNLOCK_MODE_EPISODE = 2

        /** A chapter's comment state with its loading flag set, as setCommentLoading builds it. */
        @JvmStatic
        fun setCommentLoadingState(loading: Boolean, viewModel: BlDramaViewModel, state: DramaChapterCommentState): DramaChapterCommentState =
            state.copy(isLoading = loading, hasError = false, lastUpdatedAt = viewModel.currentTimeMillis())
    }

    private var hasFetchedRemoteDrama = false
    /**
     * This flag makes updateDrama run initialRecord and fetchChapterList only once.
     * handleRecommendResult clears it, so the next updateDrama call runs both again.
     */
    private var hasFetchedChapters = false
    /**
     * This flag marks unlockedChapterKeys as already loaded. The day reset also sets it, so the
     * freshly cleared set is not refilled from the old stored string.
     */
    private var hasLoadedUnlockedChapters = false

    /**
     * This flow holds drama-level UI: the drama itself, the status label, chapter count, paddings
     * and the retry flag shown when the first load fails.
     */
    private val _uiState = MutableStateFlow(BlDramaUiState())
    val uiState: StateFlow<BlDramaUiState> = _uiState.asStateFlow()

    /**
     * This flow holds screen state: needVipUnlock, orientation, landscape paddings, the
     * first-frame flag and landscape menu visibility.
     */
    private val _statusState = MutableStateFlow(BlDramaStatusState())
    val statusState: StateFlow<BlDramaStatusState> = _statusState.asStateFlow()

    /**
     * This flow mirrors today's ad-unlock count for the UI. refreshEpisodeUnlockState is the only
     * method that writes it.
     */
    private val _dailyUnlockedCount = MutableStateFlow(0)
    val dailyUnlockedCount: StateFlow<Int> = _dailyUnlockedCount.asStateFlow()

    /**
     * Each index in this list is a player position. In SPECIFIED_DRAMA mode it holds the current
     * drama's chapters, followed by the full chapter lists of recommended dramas. In
     * RECOMMEND_FLOW mode recommended dramas are appended as one preview item each.
     */
    private val _chapterItemUiList = MutableStateFlow<List<BlDramaItemUiState>>(emptyList())
    val chapterItemUiList: StateFlow<List<BlDramaItemUiState>> = _chapterItemUiList.asStateFlow()

    /**
     * This flow holds the key (chapter cid) and list position of the item now playing.
     * getCurrentPlayingPos and most position lookups read it.
     */
    private val _playerIdentityState = MutableStateFlow(BlPlayerIdentityState())
    val playerIdentityState: StateFlow<BlPlayerIdentityState> = _playerIdentityState.asStateFlow()

    private val _playerControlState = MutableStateFlow(BlPlayerControlState())
    val playerControlState: StateFlow<BlPlayerControlState> = _playerControlState.asStateFlow()

    private val _playerProgressState = MutableStateFlow(BlPlayerProgressState())
    val playerProgressState: StateFlow<BlPlayerProgressState> = _playerProgressState.asStateFlow()

    /**
     * The shared flows here have no replay, so an event emitted while nothing collects is lost.
     * Each emit is launched in viewModelScope so that non-suspending callers can dispatch.
     */
    private val _eventFlow = MutableSharedFlow<DramaEvent2>()
    val eventFlow: SharedFlow<DramaEvent2> = _eventFlow.asSharedFlow()

    private val _uiAction = MutableSharedFlow<DramaEvent>()
    val uiAction = _uiAction.asSharedFlow()

    /**
     * updateDataFromSync sets this to the position whose preview item it replaced, and the first
     * consume call hands it out once.
     */
    private var pendingSyncReplayPosition: Int? = null

    fun consumePendingSyncReplayPosition(): Int? {
        val value = pendingSyncReplayPosition
        pendingSyncReplayPosition = null
        return value
    }

    fun hasPendingSyncReplayPosition(): Boolean {
        return pendingSyncReplayPosition != null
    }

    fun dispatchDramaEvent(event: DramaEvent2) {
        viewModelScope.launch { _eventFlow.emit(event) }
    }

    fun dispatchUiAction(action: DramaEvent) {
        viewModelScope.launch { _uiAction.emit(action) }
    }

    /**
     * needVipUnlock only says whether the user lacks VIP. The per-item flags refreshed afterwards
     * say whether an episode is past the charge index and not ad-unlocked, and isChapterVipLocked
     * needs both to be true.
     */
    fun updateVipUnlockStatus() {
        if (ImageLoader.debug) {
            Log.d("ooo", "updateVipUnlockStatus needVipUnlock:${!AppProvider.getUserManager().isVip()}")
        }
        _statusState.update {
            it.copy(
                needVipUnlock = !AppProvider.getUserManager().isVip()
            )
        }
        refreshEpisodeUnlockState()
    }

    /**
     * This flag goes false when the server returns an empty page or three pages in a row hold only
     * duplicates, and after that no more recommendation requests are made.
     */
    private var hasMoreRecommend = true
    /**
     * This flag keeps loadNextRecommendedDramaFullChapters to one drama at a time, so two queued
     * dramas are never appended together.
     */
    private var isLoadingNextDrama = false

    /**
     * The holder is created lazily on viewModelScope, and its job is the pending immersion task
     * that delayImmersion and updatePlayWhenReady cancel.
     */
    private val delayTaskHelper: CoroutineJobHolder by lazy {
        CoroutineJobHolder(viewModelScope)
    }

    private var lastTipTime: Long = -1L
    private var record: MiReadingRecord? = null
    private var statusBarHeight = 0

    /**
     * This list holds the chapter cids already reported as read by tryFinishChapterRead, so each
     * chapter is reported at most once while the list lives.
     */
    private var chapterIdInfos: MutableList<String>? = null

    /**
     * This is the last recommendation page consumed. Requests ask for recommendPage + 1, and
     * hasRecommendDrama is true once any page has been consumed.
     */
    private var recommendPage = 0
    /**
     * In SPECIFIED_DRAMA mode this is a queue. loadNextRecommendedDramaFullChapters always takes
     * the first entry and then drops it.
     */
    private var recommendDramas = listOf<DramaWithChapter>()

    /**
     * This set holds the sourceStrings already shown or queued. filterDuplicateDramas checks it so
     * the same drama is never recommended twice in a session.
     */
    private val accumulatedSourceStrings = LinkedHashSet<String>()
    /**
     * This set holds the anchor chapter ids with a count request in flight. A failed add means a
     * request is already running, and the second one is skipped.
     */
    private val commentCountRequestingIds = LinkedHashSet<String>()
    /**
     * This set holds the chapter ids whose first comment-list page is being fetched.
     * updateChapterCommentList or setCommentError removes the id again.
     */
    private val commentListRequestingChapterIds = LinkedHashSet<String>()

    /**
     * This map holds comment state keyed by chapter cid. When a count changes,
     * updateItemCommentCount copies it into the matching list item.
     */
    private val _chapterCommentStateMap = MutableStateFlow<Map<String, DramaChapterCommentState>>(emptyMap())
    val chapterCommentStateMap: StateFlow<Map<String, DramaChapterCommentState>> = _chapterCommentStateMap.asStateFlow()

    private var hasRequestPortraitOrientation = false
    private var isRecommendLoading = false

    private var isLandscapeEnter = false
    /**
     * A random id is used until setAdInstanceId replaces it.
     */
    private var adInstanceId = UUID.randomUUID().toString()

    /**
     * In RECOMMEND_FLOW the new dramas become preview items right away. Otherwise they are only
     * queued, unless playback is already within the last two items. For example, with 30 items and
     * position 28, 28 >= 28, so the next drama's chapters load now instead of waiting for the next
     * position change.
     */
    private fun handleRecommendResult(uniqueResult: List<DramaWithChapter>) {
        recommendDramas = recommendDramas + uniqueResult
        if (dramaIntent.playMode == DramaPlayMode.RECOMMEND_FLOW) {
            _chapterItemUiList.update { current ->
                current + uniqueResult.mapNotNull { buildRecommendItemUiState(it) }
            }
        } else if (getCurrentPlayingPos() >= _chapterItemUiList.value.size - 2) {
            hasFetchedChapters = false
            loadNextRecommendedDramaFullChapters()
        }
    }

    /**
     * In RECOMMEND_FLOW every drama already in the list is folded into accumulatedSourceStrings
     * first. Dramas with a null or empty sourceString are always dropped.
     */
    private fun filterDuplicateDramas(dramas: List<DramaWithChapter>): List<DramaWithChapter> {
        if (dramaIntent.playMode == DramaPlayMode.RECOMMEND_FLOW) {
            _chapterItemUiList.value.forEach { state ->
                state.drama?.sourceString?.let { accumulatedSourceStrings.add(it) }
            }
        }
        return dramas.filter { drama ->
            val uniqueId = drama.drama?.sourceString
            !uniqueId.isNullOrEmpty() && !accumulatedSourceStrings.contains(uniqueId)
        }
    }

    fun getAdInstanceId(): String = adInstanceId

    fun getLastTipTime(): Long {
        return lastTipTime
    }

    fun setLastTipTime(lastTipTime: Long) {
        this.lastTipTime = lastTipTime
    }

    fun getRecord(): MiReadingRecord? = record

    fun setRecord(record: MiReadingRecord?) {
        this.record = record
    }

    fun getStatusBarHeight(): Int {
        return statusBarHeight
    }

    fun setStatusBarHeight(statusBarHeight: Int) {
        this.statusBarHeight = statusBarHeight
    }

    /**
     * This never returns null. The first read after construction or after setChapterIdInfos(null)
     * creates an empty list.
     */
    fun getChapterIdInfos(): MutableList<String>? {
        if (chapterIdInfos == null) {
            chapterIdInfos = ArrayList()
        }
        return chapterIdInfos
    }

    fun setChapterIdInfos(chapterIdInfos: MutableList<String>?) {
        this.chapterIdInfos = chapterIdInfos
    }

    private var isSaveRecord = false

    fun currentTimeMillis() = System.currentTimeMillis()

    fun isInBookStore(): Boolean {
        return AppProvider.getMiBookManager().bookshelf().containsSource(dramaIntent.sourceString)
    }

    /**
     * When the load fails, the retry view is only shown if no drama is displayed yet; an already
     * shown drama stays as it is.
     */
    suspend fun loadDramaFromRemote() {
        val drama = loadDramaFromRemoteSafely()
        if (drama == null) {
            if (getDrama() == null) {
                _uiState.update { it.copy(isError = true) }
            }
            return
        }

        hasFetchedRemoteDrama = true
        updateDrama(drama)
    }

    fun fetchDrama() {
        viewModelScope.launch { loadDramaFromRemote() }
    }

    /**
     * loadLocalChapters suspends until the local callback fires, so the remote list is requested
     * only after the local one arrives. Both lists pass through onChapterListReceived, and the
     * later one replaces the items.
     */
    fun fetchChapterList() {
        viewModelScope.launch {
            loadLocalChapters()
            loadRemoteChapterList()
        }
    }

    /**
     * This method points the reading record at the intent's chapter when one is given. It creates
     * the record if none exists, and returns without one if the drama is not loaded yet. It then
     * applies a non-negative contentPos and saves. Without an intent chapter, it only creates and
     * saves a chapter-0 record when none exists. It runs from updateDrama after the drama is set,
     * so getDrama is non-null on that path.
     */
    fun initialRecord() {
        val miBookManager: MiBookManager = AppProvider.getMiBookManager()
        record = miBookManager.recordStore.getRecord(dramaIntent.sourceString)
        val chapterIndex = dramaIntent.chapterIndex
        if (chapterIndex != null) {
            val currentRecord = record
            if (currentRecord == null) {
                val drama = getDrama() ?: return
                record = MiReadingRecord().apply {
                    setRecordRead(true)
                    setSourceString(dramaIntent.sourceString)
                    setChapterIndex(chapterIndex)
                    setBookName(drama.bookName)
                }
            } else {
                currentRecord.setChapterIndex(chapterIndex)
            }

            val contentPos = dramaIntent.progress
            // contentPos is a Long, and it is narrowed with toInt before it goes into the record.
            if (contentPos != null && contentPos >= 0L) {
                record?.setContentPos(contentPos.toInt())
            }
            getDrama()?.let { d ->
                AppProvider.getMiBookManager().saveReadingProgress(d, record!!)
            }
        } else if (record == null) {
            getDrama()?.let { d ->
                record = MiReadingRecord().apply {
                    setRecordRead(true)
                    setSourceString(dramaIntent.sourceString)
                    setChapterIndex(0)
                    setBookName(d.bookName)
                }
                AppProvider.getMiBookManager().saveReadingProgress(d, record!!)
            }
        }
    }

    /**
     * The record's contentPos has been kept current by updateCurrentPlayingProgress, so saving
     * here stores the latest playback point.
     */
    fun saveCurrentPlayingContentPos() {
        if (!isSaveRecord && getDrama() != null && record != null) {
            AppProvider.getMiBookManager().saveReadingProgress(getDrama()!!, record!!)
        }
    }

    fun updateCurrentChapterTitle(title: String) {
        _uiState.update {
            it.copy(currentChapterTitle = title)
        }
    }

    /**
     * Pausing forces immersion off and cancels the pending immersion task, while resuming restarts
     * the delay through delayImmersion.
     */
    fun updatePlayWhenReady(playWhenReady: Boolean) {
        _playerControlState.update {
            val immersion = if (playWhenReady) it.immersion else false
            it.copy(playWhenReady = playWhenReady, immersion = immersion)
        }
        if (playWhenReady) {
            delayImmersion()
        } else {
            val jobHolder = delayTaskHelper
            jobHolder.job?.cancel()
            jobHolder.job = null
        }
    }

    fun isLandscapeEnter(): Boolean = isLandscapeEnter

    fun setLandscapeEnter(isLandscapeEnter: Boolean) {
        this.isLandscapeEnter = isLandscapeEnter
    }

    /**
     * The player calls this when it settles on a position, and positions outside the list are
     * ignored. If the item belongs to another drama, as appended recommended chapters do, the
     * drama context and record are switched first. That way the chapter index below lands in the
     * new drama's record.
     */
    fun updateCurrentPlayingPosition(cid: String, chapterTitle: String, position: Int, progress: Long) {
        val currentState = _chapterItemUiList.value.getOrNull(position) ?: return

        val drama = currentState.drama
        val chapterIndex = currentState.chapterIndex

        if (drama != null && drama.sourceString != _uiState.value.drama?.sourceString) {
            switchContextToDrama(drama, chapterIndex)
        }

        isSaveRecord = false
        record?.setChapterIndex(currentState.chapterIndex)

        _playerIdentityState.update { it.copy(key = cid, position = position) }
        // A newly selected item always starts as playing, with immersion off until delayImmersion
        // turns it back on.
        _playerControlState.update { it.copy(playWhenReady = true, immersion = false) }
        _statusState.update { it.copy(renderedFirstFrame = false) }
        showLandScapeMenu(false)
        updateCurrentPlayingProgress(progress, cid, currentState.durationMs)
        updateCurrentChapterTitle(chapterTitle)
        // The nearby window is requested every time the position changes, so counts around the new
        // item are refreshed.
        requestChapterCommentCount(cid, includeNearby = true)
        checkLoadMoreRecommendations(position)
    }

    /**
     * With includeNearby false, a chapter that already has state is skipped. With includeNearby
     * true, the window is always requested again. In-flight deduplication is by the anchor id
     * only. A failed request yields null and updates nothing, but the id is still released so a
     * later call can retry.
     */
    fun requestChapterCommentCount(chapterId: String, includeNearby: Boolean = true) {
        if (chapterId.isBlank()) return
        if (!includeNearby && _chapterCommentStateMap.value.containsKey(chapterId)) return
        val sourceName = getDrama()?.sourceName ?: dramaIntent.sourceName
        val sourceId = getDrama()?.sourceId ?: dramaIntent.sourceId
        if (sourceName.isNullOrBlank() || sourceId.isNullOrBlank()) return
        if (!commentCountRequestingIds.add(chapterId)) return
        // The request asks for one comma-joined string of chapter ids around the anchor, or just
        // the anchor on its own.
        val requestIds = if (includeNearby) buildCommentRequestChapterIds(chapterId, 1, 3) else chapterId
        viewModelScope.launch {
            val counts = runCatching {
                mDataRepository.getChapterCommentCount(sourceName, sourceId, requestIds).chapterComments
            }.getOrNull()
            commentCountRequestingIds.remove(chapterId)
            counts?.forEach { count ->
                val countChapterId = count.chapterId ?: return@forEach
                updateCommentState(countChapterId) { it.copy(commentCount = count.nComments) }
            }
        }
    }

    /**
     * This method builds the id window from the list order. For example, with 10 items and the
     * anchor at index 0, it returns the keys of items 0 to 3, and with the anchor at index 9 it
     * returns items 8 and 9. An unknown anchor uses the window at index 0, which may leave the
     * anchor out, and an empty list returns the anchor alone.
     */
    private fun buildCommentRequestChapterIds(
        anchorChapterId: String,
        beforeCount: Int = 1,
        afterCount: Int = 3
    ): String {
        val list = _chapterItemUiList.value
        if (list.isEmpty()) return anchorChapterId
        val index = list.indexOfFirst { it.key == anchorChapterId }.takeIf { it >= 0 } ?: 0
        val start = (index - beforeCount).coerceAtLeast(0)
        val end = (index + afterCount).coerceAtMost(list.lastIndex)
        return (start..end)
            .mapNotNull { list.getOrNull(it)?.key }
            .filter { it.isNotBlank() }
            .distinct()
            .joinToString(",")
            .ifBlank { anchorChapterId }
    }

    /**
     * Load-more requests are always allowed. A first-page request is allowed only if none is in
     * flight, and the add also marks it as in flight.
     */
    fun canRequestCommentList(chapterId: String, isLoadMore: Boolean): Boolean {
        if (chapterId.isBlank()) return false
        return isLoadMore || commentListRequestingChapterIds.add(chapterId)
    }

    /**
     * This is called before the rewarded ad is shown, so that handleRewardAdVerified knows which
     * episode to unlock.
     */
    fun markEpisodeRewardUnlockRequest(chapterKey: String) {
        rewardUnlockMode = REWARD_UNLOCK_MODE_EPISODE
        pendingUnlockChapterKey = chapterKey
    }

    /**
     * Only an item that is both flagged and under needVipUnlock qualifies, and only while today's
     * count is below MAX_DAILY_EPISODE_UNLOCK.
     */
    fun canUnlockCurrentEpisodeByAd(chapterKey: String): Boolean {
        if (chapterKey.isBlank()) return false
        if (!isChapterVipLocked(chapterKey)) return false
        return getTodayEpisodeUnlockCount() < MAX_DAILY_EPISODE_UNLOCK
    }

    /**
     * A key already unlocked today returns true without using quota. Otherwise the cap is checked,
     * then the key is stored and persisted, the counter is raised, and the item's lock flag is
     * cleared.
     */
    fun unlockCurrentEpisodeByAd(chapterKey: String): Boolean {
        if (chapterKey.isBlank()) return false
        if (!isChapterVipLocked(chapterKey)) return false
        if (ensureTodayUnlockedChapterKeys().contains(chapterKey)) {
            refreshEpisodeUnlockState()
            return true
        }
        if (getTodayEpisodeUnlockCount() >= MAX_DAILY_EPISODE_UNLOCK) return false
        ensureTodayUnlockedChapterKeys().add(chapterKey)
        persistTodayUnlockedChapterKeys()
        increaseEpisodeUnlockCount()
        updateItem(chapterKey) { it.copy(needVipUnlockChapter = false) }
        refreshEpisodeUnlockState()
        return true
    }

    /**
     * getTodayEpisodeUnlockCount may roll the day over first, so the published count and the item
     * flags both reflect the reset.
     */
    fun refreshEpisodeUnlockState() {
        _dailyUnlockedCount.value = getTodayEpisodeUnlockCount()
        syncEpisodeVipLockState()
    }

    /**
     * This returns true only when needVipUnlock is set, the user manager reports VIP, and the
     * playing item is still flagged as locked.
     */
    fun shouldShowEpisodeUnlockTip(): Boolean {
        if (!_statusState.value.needVipUnlock) return false
        val currentKey = _playerIdentityState.value.key ?: return false
        val currentState = _chapterItemUiList.value.firstOrNull { it.key == currentKey } ?: return false
        return AppProvider.getUserManager().isVip() && currentState.needVipUnlockChapter
    }

    /**
     * A count of -1 means it has not been read from the counter yet. A time of 0 means it has not
     * been read from storage yet, and a stored -1 means no unlock was ever recorded.
     */
    private var episodeUnlockCount = -1
    private var episodeUnlockTime = 0L

    /**
     * The count check runs first so that a day change clears the set before it is read. The stored
     * comma string is loaded once, trimmed, and blank entries are dropped.
     */
    private fun ensureTodayUnlockedChapterKeys(): MutableSet<String> {
        getTodayEpisodeUnlockCount()
        if (hasLoadedUnlockedChapters) return unlockedChapterKeys
        hasLoadedUnlockedChapters = true
        val raw = m_2.p(CommonProvider.getAppContext(), PREF_DRAMA_UNLOCKED_CHAPTERS)
        unlockedChapterKeys.clear()
        raw?.split(",")?.map { it.trim() }?.filter { it.isNotBlank() }?.forEach { unlockedChapterKeys.add(it) }
        return unlockedChapterKeys
    }

    private fun persistTodayUnlockedChapterKeys() {
        m_2.w(CommonProvider.getAppContext(), PREF_DRAMA_UNLOCKED_CHAPTERS, unlockedChapterKeys.joinToString(","))
    }

    // The unlock count and unlocked keys are reset once the last unlock is no longer from today.
    private fun getTodayEpisodeUnlockCount(): Int {
        // The last unlock time is read lazily through m_2.o, with -1 as the default when none is
        // stored. A missing or stale time zeroes the counter, the cached count, the in-memory keys
        // and the stored key string. Only after that is the cached count filled from the counter.
        val context = CommonProvider.getAppContext()
        val stateManager = CommonProvider.getAppStateManager() as AppStateManager
        if (episodeUnlockTime == 0L) {
            episodeUnlockTime = m_2.o(context, PREF_DRAMA_UNLOCK_TIME, -1L)
        }
        if (episodeUnlockTime == -1L || !stateManager.isSameDay(episodeUnlockTime)) {
            stateManager.resetCounter(PREF_DRAMA_UNLOCK_COUNT)
            episodeUnlockCount = 0
            hasLoadedUnlockedChapters = true
            unlockedChapterKeys.clear()
            m_2.w(context, PREF_DRAMA_UNLOCKED_CHAPTERS, "")
        }
        if (episodeUnlockCount < 0) {
            episodeUnlockCount = stateManager.getCounter(PREF_DRAMA_UNLOCK_COUNT)
        }
        return episodeUnlockCount
    }

    private val unlockedChapterKeys = LinkedHashSet<String>()

    /**
     * This records the current time as the last unlock and raises the shared counter. It then
     * re-reads the counter so the cached count matches it.
     */
    private fun increaseEpisodeUnlockCount() {
        episodeUnlockTime = currentTimeMillis()
        m_2.v(CommonProvider.getAppContext(), PREF_DRAMA_UNLOCK_TIME, episodeUnlockTime)
        (CommonProvider.getAppStateManager() as AppStateManager).incrementCounter(PREF_DRAMA_UNLOCK_COUNT)
        episodeUnlockCount = (CommonProvider.getAppStateManager() as AppStateManager).getCounter(PREF_DRAMA_UNLOCK_COUNT)
    }

    /**
     * An unknown key is treated as not locked.
     */
    private fun isChapterVipLocked(chapterKey: String): Boolean {
        val current = _chapterItemUiList.value.firstOrNull { it.key == chapterKey } ?: return false
        return current.needVipUnlockChapter && _statusState.value.needVipUnlock
    }

    /**
     * This method recomputes each non-preview item's lock flag. An item is locked when its
     * chapterIndex >= chargeChapterIdx and its key is not in today's set. For example, with a
     * charge index of 5, chapter 4 is free and chapter 5 is locked until it is unlocked. A null
     * drama or a null charge index gives Int.MAX_VALUE, so the item is never locked. The original
     * list is kept when no flag changed.
     */
    private fun syncEpisodeVipLockState() {
        val unlockedKeys = ensureTodayUnlockedChapterKeys()
        _chapterItemUiList.update { list ->
            var changed = false
            val mapped = list.map { item ->
                if (item.isPreview) return@map item
                val chargeIndex = item.drama?.chargeChapterIdx ?: Int.MAX_VALUE
                val needVipUnlock = item.chapterIndex >= chargeIndex && !unlockedKeys.contains(item.key)
                if (item.needVipUnlockChapter == needVipUnlock) return@map item
                changed = true
                item.copy(needVipUnlockChapter = needVipUnlock)
            }
            if (changed) mapped else list
        }
    }

    /**
     * Loading starts when the position is within the last two items. For example, with a size of
     * 20 this happens at position 18 or later. In SPECIFIED_DRAMA mode a queued recommended drama
     * is expanded first, and the server is asked for more only once the queue is empty.
     */
    private fun checkLoadMoreRecommendations(position: Int) {
        if (isRecommendLoading) return
        val offset = 2
        val size = _chapterItemUiList.value.size

        if (dramaIntent.playMode == DramaPlayMode.SPECIFIED_DRAMA) {
            if (position >= size - offset) {
                if (recommendDramas.isNotEmpty()) {
                    loadNextRecommendedDramaFullChapters()
                } else if (hasMoreRecommend) {
                    loadRecommendDramas()
                }
            }
        } else {
            if (hasMoreRecommend && position >= size - offset) {
                loadRecommendDramas()
            }
        }
    }

    fun showLandScapeMenu(show: Boolean) {
        _statusState.update { it.copy(showLandScapeMenu = show) }
    }

    /**
     * The check is skipped for chapters already reported, for a tracker that belongs to another
     * cid, and for an unknown duration. While playing, the time since startTime is added to
     * playedMs, so the running segment is counted.
     */
    fun tryFinishChapterRead(cid: String?, tracker: DramaScrollState) {
        if (cid == null) return
        if (getChapterIdInfos()?.contains(cid) == true) return
        if (tracker.label != cid || tracker.lastTime <= 0L) return
        val readTime = if (tracker.active) {
            SystemClock.elapsedRealtime() - tracker.startTime + tracker.totalTime
        } else {
            tracker.totalTime
        }
        // Worked threshold: a duration of 120 s gives min(108 s, 110 s) = 108 s. Below 10 s the
        // second term is negative, so any tracked time passes.
        val durationMs = tracker.lastTime
        // A chapter counts as read after 90% of it, or all but its last 10 seconds.
        if (readTime >= min((durationMs * 0.9).toLong(), durationMs - 10_000L)) {
            getChapterIdInfos()?.add(cid)
            AppChapterLog.report(6, dramaIntent.sourceName, dramaIntent.sourceId, dramaIntent.recommendId, 0, getCurrentChapterIndex(), cid, record?.isFirstRead() == true)
        }
    }

    /**
     * The key defaults to the one now playing, and a null durationMs keeps the previous duration.
     * The record's contentPos is updated on every call, narrowed with toInt.
     */
    fun updateCurrentPlayingProgress(progressMs: Long, key: String? = _playerIdentityState.value.key, durationMs: Long? = null) {
        record?.setContentPos(progressMs.toInt())
        _playerProgressState.update { current ->
            current.copy(
                key = key ?: current.key,
                progressMs = progressMs,
                durationMs = durationMs ?: current.durationMs,
                progressTime = CountDownFormatter.buildShortCountDownString(progressMs),
                durationTime = CountDownFormatter.buildShortCountDownString(durationMs ?: current.durationMs)
            )
        }
    }

    /**
     * An empty, non-append result keeps the cached comments when some are already held and the
     * count is positive. The count is then set to the size of the list, which replaces the server
     * count. The chapter is released for the next first-page request.
     */
    fun updateChapterCommentList(chapterId: String, comments: List<BlComment>, append: Boolean) {
        updateCommentState(chapterId) {
            val items = when {
                !append && comments.isEmpty() && it.commentCount > 0 && it.commentItems.isNotEmpty() -> it.commentItems
                append -> it.commentItems + comments
                else -> comments
            }
            it.copy(commentCount = items.size, commentItems = items, isLoading = false, hasError = false, lastUpdatedAt = currentTimeMillis())
        }
        commentListRequestingChapterIds.remove(chapterId)
    }

    /**
     * The posted comment is put first, and the count becomes the new list size.
     */
    fun onChapterCommentPosted(chapterId: String, comment: BlComment?) {
        if (chapterId.isBlank() || comment == null) return
        updateCommentState(chapterId) {
            val items = listOf(comment) + it.commentItems
            it.copy(commentCount = items.size, commentItems = items, isLoading = false, hasError = false, lastUpdatedAt = currentTimeMillis())
        }
    }

    fun setCommentError(chapterId: String) {
        updateCommentState(chapterId) {
            it.copy(isLoading = false, hasError = true, lastUpdatedAt = currentTimeMillis())
        }
        commentListRequestingChapterIds.remove(chapterId)
    }

    fun setCommentLoading(chapterId: String, loading: Boolean) {
        updateCommentState(chapterId) {
            it.copy(isLoading = loading, hasError = false, lastUpdatedAt = currentTimeMillis())
        }
    }

    /**
     * A count object with type 2 is always returned for a non-blank id, with 0 comments when no
     * state exists yet.
     */
    fun getChapterCommentCount(chapterId: String): BlCommentCount? {
        if (chapterId.isBlank()) return null
        val commentCount = _chapterCommentStateMap.value[chapterId]?.commentCount ?: 0
        val count = BlCommentCount()
        count.type = 2
        count.setChapterId(chapterId)
        count.setNComments(commentCount)
        return count
    }

    /**
     * A blank id gets an unstored placeholder. Any other id gets a zero-count state, which is
     * stored the first time it is asked for.
     */
    fun getChapterCommentState(chapterId: String): DramaChapterCommentState {
        if (chapterId.isBlank()) return DramaChapterCommentState("")
        _chapterCommentStateMap.value[chapterId]?.let { return it }
        val newState = DramaChapterCommentState(chapterId, 0)
        _chapterCommentStateMap.update { currentMap ->
            if (currentMap.containsKey(chapterId)) currentMap else currentMap + (chapterId to newState)
        }
        return _chapterCommentStateMap.value[chapterId] ?: newState
    }

    /**
     * StateFlow.update can run the builder more than once under contention, so the builder has to
     * be side-effect free. Item counts are only touched when commentCount itself changed.
     */
    fun updateCommentState(chapterId: String, buildNewState: (DramaChapterCommentState) -> DramaChapterCommentState) {
        if (chapterId.isBlank()) return
        var countChanged = false
        _chapterCommentStateMap.update { currentMap ->
            val currentState = currentMap[chapterId] ?: DramaChapterCommentState(chapterId, 0)
            val newState = buildNewState(currentState)
            if (newState == currentState) {
                currentMap
            } else {
                countChanged = newState.commentCount != currentState.commentCount
                currentMap + (chapterId to newState)
            }
        }
        if (countChanged) {
            updateItemCommentCount(chapterId)
        }
    }

    /**
     * This copies the map's count into every item with this key, and the list is left as it is
     * when none differs.
     */
    private fun updateItemCommentCount(chapterId: String) {
        if (chapterId.isBlank()) return
        val stateMap = _chapterCommentStateMap.value
        _chapterItemUiList.update { currentList ->
            var changed = false
            val newList = currentList.map { item ->
                if (item.key != chapterId) return@map item
                val newCount = stateMap[item.key]?.commentCount ?: item.commentCount
                if (newCount == item.commentCount) return@map item
                changed = true
                item.copy(commentCount = newCount)
            }
            if (changed) newList else currentList
        }
    }

    /**
     * This turns the chapter-source callback into a suspension. The isActive check makes sure a
     * second callback, or a callback after cancellation, does not resume the continuation again.
     */
    suspend fun loadLocalChapters() {
        suspendCancellableCoroutine<Unit> { continuation ->
            val miBookManager = AppProvider.getMiBookManager()
            val drama = getDrama()
            if (miBookManager.getChapterSource(drama) != null) {
                miBookManager.getChapterSource(drama)?.loadChapters(drama, { chapterList ->
                    onChapterListReceived(chapterList)
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    }
                }, false)
            } else if (continuation.isActive) {
                continuation.resume(Unit)
            }
        }
    }

    private fun loadRecommendDramas() {
        viewModelScope.launch {
            loadRecommendDramasInternal()
        }
    }

    /**
     * This method asks for at most three pages per call, and the page advances even when every
     * result is a duplicate. Any exception is swallowed and leaves hasMoreRecommend unchanged. The
     * finally block always clears isRecommendLoading, so a later position change can try again.
     */
    suspend fun loadRecommendDramasInternal() {
        if (isRecommendLoading || !hasMoreRecommend) return
        isRecommendLoading = true
        try {
            var uniqueResult: List<DramaWithChapter>? = null
            var retry = 0
            val maxRetry = 3
            // Moves on to the next page until one brings dramas that are not shown yet.
            while (retry < maxRetry) {
                val currentPage = recommendPage + 1
                // A new random seed from 0 to 9999 is sent with every page request.
                val seed = Random.nextInt(10000)
                if (ImageLoader.debug) {
                    Log.d("RecommendDramas", "loadRecommendDramas: page:$currentPage, seed:$seed, retry:$retry")
                }
                val response = mDataRepository.getRecommendDramas(dramaIntent.sourceName!!, dramaIntent.sourceId!!, currentPage, seed)
                if (response.isNullOrEmpty()) {
                    hasMoreRecommend = false
                    if (ImageLoader.debug) {
                        Log.d("RecommendDramas", "loadRecommendDramas finished: server returned empty")
                    }
                    break
                }
                val filtered = filterDuplicateDramas(response)
                if (ImageLoader.debug) {
                    Log.d("RecommendDramas", "loadRecommendDramas origin size:${response.size}, unique size:${filtered.size}")
                }
                recommendPage = currentPage
                if (filtered.isNotEmpty()) {
                    uniqueResult = filtered
                    break
                }
                retry++
            }

            // The accepted dramas are recorded before they are handed on, so later pages filter
            // them out.
            if (uniqueResult != null) {
                uniqueResult.forEach { dw ->
                    dw.drama?.sourceString?.let { accumulatedSourceStrings.add(it) }
                }
                handleRecommendResult(uniqueResult)
                if (ImageLoader.debug) {
                    Log.d("RecommendDramas", "loadRecommendDramas success with unique items")
                }
            } else if (retry >= maxRetry) {
                hasMoreRecommend = false
                if (ImageLoader.debug) {
                    Log.d("RecommendDramas", "loadRecommendDramas finished: max retry reached with no unique items")
                }
            }
        } catch (e: Exception) {
            if (ImageLoader.debug) {
                Log.e("RecommendDramas", "loadRecommendDramas error:${e.message}")
            }
        } finally {
            isRecommendLoading = false
        }
    }

    /**
     * Any menu touch leaves immersion and restarts the timer, so the controls stay visible while
     * the user interacts.
     */
    fun onMenuInteraction() {
        _playerControlState.update {
            if (it.immersion) it.copy(immersion = false) else it
        }
        delayImmersion()
    }

    /**
     * The transform is applied to every item with this key. When none matches, the original list
     * is kept.
     */
    private fun updateItem(key: String, transform: (BlDramaItemUiState) -> BlDramaItemUiState) {
        _chapterItemUiList.update { list ->
            var changed = false
            val mapped = list.map { item ->
                if (item.key != key) return@map item
                changed = true
                transform(item)
            }
            if (changed) mapped else list
        }
    }

    private var rewardUnlockMode: Int = REWARD_UNLOCK_MODE_NONE
    private var pendingUnlockChapterKey: String? = null

    /**
     * The pending episode key is cleared so that a temporary-VIP reward cannot unlock a stale
     * episode.
     */
    fun markTempVipRewardUnlockRequest() {
        rewardUnlockMode = REWARD_UNLOCK_MODE_TEMP_VIP
        pendingUnlockChapterKey = null
    }

    /**
     * The result is true only for a verified reward. In EPISODE mode it also requires the unlock
     * to succeed; for example, it is false when the daily cap is hit. The mode and pending key are
     * always cleared, so each marked request is resolved exactly once.
     */
    fun handleRewardAdVerified(rewardedSuccess: Boolean): Boolean {
        var success = false
        if (rewardedSuccess) {
            success = true
            if (rewardUnlockMode == REWARD_UNLOCK_MODE_TEMP_VIP) {
                val preferenceManager: UserPreferences = CommonProvider.getPreferenceManager() as UserPreferences
                // The temporary VIP time is extended by the configured interval, and needVipUnlock
                // is then recomputed.
                val interval = AppProvider.getMiOptionManager().getOptions().adsHideIntervalMinutesBlBook.toInt()
                preferenceManager.extendTempVip(interval)
                updateVipUnlockStatus()
            } else if (rewardUnlockMode == REWARD_UNLOCK_MODE_EPISODE) {
                val chapterKey = pendingUnlockChapterKey
                if (chapterKey.isNullOrBlank() || !unlockCurrentEpisodeByAd(chapterKey)) {
                    success = false
                }
            }
        }
        rewardUnlockMode = REWARD_UNLOCK_MODE_NONE
        pendingUnlockChapterKey = null
        return success
    }

    fun setAdInstanceId(adInstanceId: String) {
        this.adInstanceId = adInstanceId
    }

    /**
     * This lateinit field must be assigned before any method that reads it runs. Otherwise Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var dramaIntent: BlDramaIntent

    fun hasRecommendDrama() : Boolean {
        return recommendPage > 0
    }

    fun hideErrorView() {
        _uiState.update { it.copy(isError = false) }
    }

    /**
     * The third argument is true only while no chapters are shown yet. The result replaces the
     * items through onChapterListReceived.
     */
    fun loadRemoteChapterList() {
        AppProvider.getMiBookManager().loadChapterList(
            getDrama(), 0, _uiState.value.chapterCount == 0, false) { chapterList ->
            onChapterListReceived(chapterList)
        }
    }

    /**
     * This method takes the head of the queue, loads its chapters and appends them with indices
     * that start from 0 for that drama. The head is dropped even when the load fails or is empty,
     * so the queue always advances.
     */
    private fun loadNextRecommendedDramaFullChapters() {
        if (isLoadingNextDrama || recommendDramas.isEmpty()) return
        val targetDrama = recommendDramas.first().drama ?: return
        isLoadingNextDrama = true
        viewModelScope.launch {
            val chapterList = loadRemoteChapterListForDrama(targetDrama)
            val chapterItems = ArrayList<DramaChapter>()
            if (chapterList != null) {
                for (index in 0 until chapterList.count) {
                    (chapterList.getItem(index) as? DramaChapter)?.let { chapterItems.add(it) }
                }
            }
            if (chapterItems.isNotEmpty()) {
                // The chapter count is written onto the drama before the items are built, so their
                // status labels and chapterCount use it.
                targetDrama.chapterSize = chapterItems.size
                _chapterItemUiList.update { current ->
                    current + chapterItems.mapIndexed { index, item ->
                        buildChapterItemUiState(index, item, targetDrama)
                    }
                }
            }
            recommendDramas = recommendDramas.drop(1)
            isLoadingNextDrama = false
        }
    }

    /**
     * The returned list is the first one the callback delivers, and later callbacks are ignored.
     */
    suspend fun loadRemoteChapterListForDrama(drama: Drama): ChapterList? = suspendCancellableCoroutine { continuation ->
        AppProvider.getMiBookManager().loadChapterList(drama, 0, true, false) { chapterList ->
            if (continuation.isActive) {
                continuation.resume(chapterList)
            }
        }
    }

    /**
     * A loaded book that is not a Drama resolves to null, which loadDramaFromRemote treats as a
     * failure.
     */
    private suspend fun loadDramaFromRemoteSafely(): Drama? {
        return suspendCancellableCoroutine { continuation ->
            AppProvider.getMiBookManager().loadDrama(
                Source(dramaIntent.sourceName, dramaIntent.sourceId)
            ) { book ->
                if (continuation.isActive) {
                    continuation.resume(book as? Drama)
                }
            }
        }
    }

    /**
     * Only DramaChapter entries are kept, and an empty result changes nothing. Otherwise the whole
     * item list is replaced, which also removes any recommended chapters appended earlier.
     */
    fun onChapterListReceived(chapterList: ChapterList?) {
        val chapterItems = ArrayList<DramaChapter>()
        if (chapterList != null) {
            for (index in 0 until chapterList.count) {
                (chapterList.getItem(index) as? DramaChapter)?.let { chapterItems.add(it) }
            }
        }
        if (chapterItems.isEmpty()) return
        val firstChapter = chapterItems.first()
        if (firstChapter.isPortraitVideo) {
            requestPortraitOrientation()
        }
        val displayWidth = CommonProvider.getDisplayMetricsManager().getScreenWidth()
        val displayHeight = CommonProvider.getDisplayMetricsManager().getScreenHeight()
        // These two lines give the short and the long side of the display, whatever the current
        // orientation is.
        val screenWidth = if (displayWidth < displayHeight) displayWidth else displayHeight
        val screenHeight = if (displayWidth > displayHeight) displayWidth else displayHeight
        val landscapeRightPadding = calculateLandscapePadding(
            firstChapter.videoWidth,
            firstChapter.videoHeight,
            screenWidth,
            screenHeight,
            extraPaddingPx = DimenUtils.dpToPx(16)
        )
        val chapterCount = chapterItems.size
        val drama = getDrama()
        drama?.chapterSize = chapterCount
        // When the video needs no landscape padding, the left side falls back to the status bar
        // height.
        val landscapeLeftPadding = if (landscapeRightPadding <= 0) statusBarHeight else landscapeRightPadding
        val status = if (getDrama()?.status == 1) "已完结 · 全${chapterCount}集" else "更新至${chapterCount}集"
        val chapterPaddingStart = if (_statusState.value.isPortraitScreen) {
            DimenUtils.dpToPx(20)
        } else {
            DimenUtils.dpToPx(20) + landscapeRightPadding
        }
        _uiState.update {
            it.copy(
                status = status,
                chapterCount = chapterCount,
                rightMargin = chapterPaddingStart
            )
        }
        _statusState.update {
            it.copy(
                landscapeLeftPadding = landscapeLeftPadding,
                landscapeRightPadding = landscapeRightPadding
            )
        }
        _chapterItemUiList.update {
            chapterItems.mapIndexed { index, item ->
                buildChapterItemUiState(index, item, drama)
            }
        }
        // Once the new items exist, counts are fetched around the current position.
        preloadCurrentAndNearbyChapterCommentCount()
    }
    
    /**
     * A negative position is clamped to 0, so the first item is used.
     */
    private fun preloadCurrentAndNearbyChapterCommentCount() {
        val currentPosition = getCurrentPlayingPos().coerceAtLeast(0)
        val currentState = _chapterItemUiList.value.getOrNull(currentPosition)
        currentState?.key?.let { requestChapterCommentCount(it, includeNearby = true) }
    }

    override fun initDataRepository(): BlDramaRepository {
        return BlDramaRepository()
    }

    fun getDrama(): Drama? {
        return _uiState.value.drama
    }

    fun getChapterCount(): Int = _uiState.value.chapterCount

    fun getCurrentPlayingPos(): Int = _playerIdentityState.value.position

    /**
     * The drama's sourceString is recorded so recommendations never offer it again. On the first
     * call initialRecord runs before fetchChapterList, because building items reads the record for
     * resume progress.
     */
    fun updateDrama(drama: Drama) {
        _uiState.update {
            it.copy(
                drama = drama,
                withRelatedBook = drama.withRelatedBook(),
                relatedTitle = drama.relatedTitle
            )
        }
        if (!drama.sourceString.isNullOrEmpty()) {
            accumulatedSourceStrings.add(drama.sourceString)
        }
        if (hasFetchedChapters) return
        hasFetchedChapters = true
        initialRecord()
        fetchChapterList()
    }

    /**
     * This packs the playing item into a snapshot for the caller. Live progress is used when the
     * identity key matches the item, and the item's stored values are used otherwise. It returns
     * null without a source string or without an item at the current position.
     */
    fun buildResultDramaIntent(): BlDramaIntent? {
        val sourceString = getDrama()?.sourceString ?: dramaIntent.sourceString ?: return null
        val currentPlayingPos = getCurrentPlayingPos()
        val currentState = _chapterItemUiList.value.getOrNull(currentPlayingPos) ?: return null
        val progressState = _playerProgressState.value
        val isPlayingItem = _playerIdentityState.value.key == currentState.key
        val progressMs = if (isPlayingItem) progressState.progressMs else currentState.progressMs
        val durationMs = if (isPlayingItem && progressState.durationMs > 0L) {
            progressState.durationMs
        } else {
            currentState.durationMs
        }
        val progressTime = if (isPlayingItem) progressState.progressTime else currentState.progressTime
        val durationTime = if (isPlayingItem && progressState.durationMs > 0L) progressState.durationTime else currentState.durationTime
        val snapshot = DramaEpisodeSnapshot(
            sourceString,
            currentState.key,
            currentState.url,
            currentState.nextKey,
            currentState.nextUrl,
            currentState.chapterTitle,
            currentState.chapterIndex,
            currentState.chapterCount,
            currentState.portraitDramaDesc,
            currentState.coverUrl,
            currentState.status,
            currentState.withRelatedBook,
            currentState.relatedTitle,
            currentState.bookName,
            currentState.videoWidth,
            currentState.videoHeight,
            progressMs.coerceAtLeast(0L),
            durationMs.coerceAtLeast(0L),
            progressTime,
            durationTime,
            currentState.needVipUnlockChapter
        )
        val sourceName = getDrama()?.sourceName ?: dramaIntent.sourceName
        val sourceId = getDrama()?.sourceId ?: dramaIntent.sourceId
        return BlDramaIntent(sourceName, sourceId, sourceString, dramaIntent.recommendId, syncEpisode = snapshot)
    }

    /**
     * First this tries the offset from the playing item. For example, if position 12 holds chapter
     * 2, chapter 5 should be at 15, and that is checked. If the check fails it scans the list. It
     * returns -1 when there is no drama or no match.
     */
    fun getAbsolutePositionForCurrentDrama(chapterIndex: Int): Int {
        val drama = getDrama() ?: return -1
        val list = _chapterItemUiList.value
        val currentPlayingPos = getCurrentPlayingPos()
        val currentState = list.getOrNull(currentPlayingPos)
        // Fast path: the requested chapter sits at the same offset from the playing item.
        if (currentState != null && currentState.drama?.sourceString == drama.sourceString) {
            val position = chapterIndex - currentState.chapterIndex + currentPlayingPos
            val target = list.getOrNull(position)
            if (target != null && target.drama?.sourceString == drama.sourceString && target.chapterIndex == chapterIndex) {
                return position
            }
        }
        list.forEachIndexed { index, item ->
            if (item.drama?.sourceString == drama.sourceString && item.chapterIndex == chapterIndex) {
                return index
            }
        }
        return -1
    }

    /**
     * Reaching the first frame clears buffering and immersion and stores the video size. It then
     * restarts the immersion timer.
     */
    fun onRenderedFirstFrame(progressMs: Long, durationMs: Long, videoWidth: Int, videoHeight: Int) {
        _playerProgressState.update {
            val key = _playerIdentityState.value.key
            it.copy(
                key = key,
                progressMs = progressMs,
                durationMs = durationMs,
                progressTime = CountDownFormatter.buildShortCountDownString(progressMs),
                durationTime = CountDownFormatter.buildShortCountDownString(durationMs)
            )
        }
        _playerControlState.update { it.copy(buffering = false, immersion = false, videoWidth = videoWidth, videoHeight = videoHeight) }
        _statusState.update { it.copy(renderedFirstFrame = true) }
        delayImmersion()
    }

    /**
     * The live progress is copied into the playing item, so scrolling back shows where it stopped.
     * Nothing is stored while the duration is unknown.
     */
    fun persistCurrentEpisodePosition() {
        val key = _playerIdentityState.value.key ?: return
        val progressMs = _playerProgressState.value.progressMs
        val durationMs = _playerProgressState.value.durationMs
        if (progressMs < 0L || durationMs <= 0L) return
        updateItem(key) { item ->
             item.copy(
                 progressMs = progressMs,
                 durationMs = durationMs,
                 progressTime = _playerProgressState.value.progressTime,
                 durationTime = _playerProgressState.value.durationTime
             )
         }
    }

    /**
     * A preview item ends by opening its drama at the next chapter, clamped to the last one. For
     * example, index 0 of 80 opens chapter 1, while a one-chapter drama opens chapter 0. Any other
     * item just advances the position by one.
     */
    fun onPlaybackEnded() {
        val currentPos = getCurrentPlayingPos()
        val currentState = _chapterItemUiList.value.getOrNull(currentPos)
        if (currentState?.isPreview == true && currentState.drama != null) {
            val nextChapterIndex = (currentState.chapterIndex + 1)
                .coerceAtMost((currentState.chapterCount - 1).coerceAtLeast(0))
            dispatchUiAction(
                OpenDrama(
                    currentState.drama,
                    nextChapterIndex,
                    !_statusState.value.isPortraitScreen,
                    0L,
                    dramaIntent.playMode
                )
            )
            return
        }
        dispatchUiAction(SwitchToPosition(currentPos + 1))
    }

    fun onPlayerError(isError: Boolean, errorMsg: String = "内容加载失败") {
        _playerControlState.update { it.copy(isError = isError, errorMsg = errorMsg) }
    }

    fun onPlayerBuffering(buffering: Boolean) {
        _playerControlState.update { it.copy(buffering = buffering, isError = false) }
    }

    /**
     * Duration is treated as seconds and scaled by 1000. Resume progress comes from the record
     * only for the chapter at the record's index; for example, if the record holds index 3 at
     * 42000, item 3 starts at 42000 and the rest at 0. The lock flag uses the same charge-index
     * rule as syncEpisodeVipLockState.
     */
    fun buildChapterItemUiState(index: Int, item: DramaChapter, drama: Drama?): BlDramaItemUiState {
        val durationMs = item.duration.toLong() * 1000L
        val progressMs = if (record != null && index == record?.chapterIndex &&
            (drama == null || drama.sourceString == record?.sourceString)) (record?.contentPos?.toLong() ?: 0L) else 0L

        // The drama's chapterSize is preferred, and the screen's chapter count is the fallback
        // when it is null.
        val finalChapterCount = drama?.chapterSize?:this.uiState.value.chapterCount
        val finalStatus = if (drama != null) {
            if (drama.status == 1) {
                "已完结 · 全${finalChapterCount}集"
            } else {
                "更新至${finalChapterCount}集"
            }
        } else {
            uiState.value.status
        }
        val finalWithRelatedBook = drama?.withRelatedBook() ?: uiState.value.withRelatedBook
        val helper = ApiClient.getInstance()
        return BlDramaItemUiState(
            statusBarHeight = statusBarHeight,
            key = item.cid,
            url = helper.getDramaContentUrl(item.did, item.cid),
            nextKey = item.nextCid,
            nextUrl = helper.getDramaContentUrl(item.did, item.nextCid),
            bookName = drama?.bookName,
            status = finalStatus,
            withRelatedBook = finalWithRelatedBook,
            relatedTitle = drama?.relatedTitle,
            chapterTitle = item.title,
            portraitDramaDesc = buildPortraitDesc(item, drama),
            coverUrl = item.coverUrl,
            chapterCount = finalChapterCount,
            videoWidth = item.videoWidth,
            videoHeight = item.videoHeight,
            progressMs = progressMs,
            durationMs = durationMs,
            progressTime = CountDownFormatter.buildShortCountDownString(progressMs),
            durationTime = CountDownFormatter.buildShortCountDownString(durationMs),
            commentCount = (_chapterCommentStateMap.value[item.cid]?.commentCount ?: 0),
            adsHideIntervalMinutes = AppProvider.getMiOptionManager().getOptions().adsHideIntervalMinutesBlBook.toInt(),
            needVipUnlockChapter = index >= (drama?.chargeChapterIdx ?: Int.MAX_VALUE) &&
                !ensureTodayUnlockedChapterKeys().contains(item.cid),
            drama = drama,
            chapter = item,
            chapterIndex = index
        )
    }

    fun getCurrentChapterIndex(): Int = _chapterItemUiList.value.getOrNull(getCurrentPlayingPos())?.chapterIndex ?: 0

    /**
     * This returns true when either the record has a positive position for this chapter or the
     * item itself holds progress from this session.
     */
    fun shouldUseCachedFrameForChapter(item: BlDramaItemUiState): Boolean {
        val hasRecordProgress = record != null && item.chapterIndex == record?.chapterIndex &&
            (record?.contentPos ?: 0) > 0
        val hasSessionProgress = item.progressMs > 0L
        if (ImageLoader.debug) {
            Log.d(TAG, "shouldUseCachedFrameForChapter: chapterIndex = ${item.chapterIndex},hasRecordProgress = $hasRecordProgress, hasSessionProgress = $hasSessionProgress")
        }
        return hasRecordProgress || hasSessionProgress
    }

    /**
     * This only replaces a preview item at the current position. A snapshot with a blank source,
     * key or url, or with a negative chapter index, is rejected. Blank or non-positive snapshot
     * fields keep the item's current values.
     */
    fun updateDataFromSync(resultIntent: BlDramaIntent?) {
        if (resultIntent == null) return
        val syncPayload = resultIntent.syncEpisode ?: return
        if (syncPayload.sourceString.isBlank() ||
            syncPayload.chapterKey.isBlank() ||
            syncPayload.chapterUrl.isBlank() ||
            syncPayload.chapterIndex < 0
        ) return
        val currentList = _chapterItemUiList.value
        val currentPos = getCurrentPlayingPos()
        val currentState = currentList.getOrNull(currentPos) ?: return
        if (!currentState.isPreview) return
        val updatedState = currentState.copy(
            key = syncPayload.chapterKey,
            url = syncPayload.chapterUrl,
            nextKey = syncPayload.nextChapterKey,
            nextUrl = syncPayload.nextChapterUrl,
            bookName = syncPayload.bookName ?: currentState.bookName,
            status = syncPayload.status.ifBlank { currentState.status },
            withRelatedBook = syncPayload.withRelatedBook,
            relatedTitle = syncPayload.relatedTitle ?: currentState.relatedTitle,
            chapterTitle = syncPayload.chapterTitle.ifBlank { currentState.chapterTitle },
            portraitDramaDesc = syncPayload.portraitDramaDesc.ifBlank { currentState.portraitDramaDesc },
            coverUrl = syncPayload.coverUrl.ifBlank { currentState.coverUrl },
            chapterCount = syncPayload.chapterCount.takeIf { it > 0 } ?: currentState.chapterCount,
            videoWidth = syncPayload.videoWidth.takeIf { it > 0 } ?: currentState.videoWidth,
            videoHeight = syncPayload.videoHeight.takeIf { it > 0 } ?: currentState.videoHeight,
            progressMs = syncPayload.progressMs.coerceAtLeast(0L),
            durationMs = syncPayload.durationMs.takeIf { it > 0L } ?: currentState.durationMs,
            progressTime = syncPayload.progressTime.ifBlank { currentState.progressTime },
            durationTime = syncPayload.durationTime.ifBlank { currentState.durationTime },
            needVipUnlockChapter = syncPayload.needVipUnlockChapter,
            chapterIndex = syncPayload.chapterIndex,
            isPreview = true
        )
        val updatedList = currentList.toMutableList().apply {
            this[currentPos] = updatedState
        }
        // The replay position is set before the list is published, so a collector reacting to the
        // new list can already consume it.
        pendingSyncReplayPosition = currentPos
        _chapterItemUiList.value = updatedList
        _playerIdentityState.update { it.copy(key = updatedState.key, position = currentPos) }
        updateCurrentPlayingProgress(updatedState.progressMs)
        updateCurrentChapterTitle(updatedState.chapterTitle)
    }

    /**
     * In portrait the top padding adds the status bar height to 12 dp, and the side padding is 20
     * dp. In landscape the top padding is 28 dp, and the side padding is 20 dp plus the landscape
     * padding computed for the video.
     */
    fun onConfigurationChanged(isPortrait: Boolean) {
        val topPadding = if (isPortrait) DimenUtils.dpToPx(12) + statusBarHeight else DimenUtils.dpToPx(28)
        val rightPadding = if (isPortrait) DimenUtils.dpToPx(20) else DimenUtils.dpToPx(20) + _statusState.value.landscapeRightPadding
        val orderBtnBottomPadding = if (isPortrait) DimenUtils.dpToPx(32) else 0
        
        if (ImageLoader.debug) {
             Log.d(TAG, "onConfigurationChanged: isPortrait:$isPortrait")
        }
        
        _statusState.update {
            it.copy(isPortraitScreen = isPortrait, showLandScapeMenu = false)
        }
        
        _uiState.update {
            it.copy(
                topMargin = topPadding,
                bottomMargin = orderBtnBottomPadding,
                rightMargin = rightPadding
            )
        }
    }

    /**
     * The request is dispatched at most once per ViewModel.
     */
    fun requestPortraitOrientation() {
        if (hasRequestPortraitOrientation) return
        hasRequestPortraitOrientation = true
        dispatchDramaEvent(RequestPortraitOrientation)
    }

    /**
     * This method moves the screen's drama, status label and count to the drama of the item now
     * playing. It then loads that drama's record, or creates and saves one at the given chapter.
     */
    private fun switchContextToDrama(drama: Drama, chapterIndex: Int) {
        val chapterSize = drama.chapterSize ?: 1
        val finalStatus: String = if (drama.status == 1) {
            "已完结 · 全${chapterSize}集"
        } else {
            "更新至${chapterSize}集"
        }
        _uiState.update {
            it.copy(
                drama = drama,
                status = finalStatus,
                withRelatedBook = drama.withRelatedBook(),
                relatedTitle = drama.relatedTitle,
                chapterCount = chapterSize!!,
            )
        }
        record = AppProvider.getMiBookManager().recordStore.getRecord(drama.sourceString)
        if (record == null) {
            record = MiReadingRecord().apply {
                setRecordRead(true)
                setSourceString(drama.sourceString)
                setChapterIndex(chapterIndex)
                setBookName(drama.bookName)
            }
            AppProvider.getMiBookManager().saveReadingProgress(drama, record!!)
        }
    }

    /**
     * Without a non-blank short intro the description is the title alone. Otherwise it is the
     * title and the intro passed through d_2.O, with a separator between them.
     */
    private fun buildPortraitDesc(item: DramaChapter, drama: Drama?) : String {
        return drama?.shortIntro?.takeIf { it.isNotBlank() }?.let {
            "${item.title} | ${d_2.O(it)}"
        } ?: item.title
    }

    /**
     * This returns null when there is no chapter data. The item is a preview at chapter index 0,
     * with no next episode, never locked, and with no immersion delay value.
     */
    private fun buildRecommendItemUiState(item: DramaWithChapter): BlDramaItemUiState? {
        val chapterData = item.chapter ?: return null
        val drama = item.drama
        val durationMs = chapterData.duration.toLong() * 1000L
        val progressMs = 0L
        val finalStatus = "观看全集·${drama?.chapterSize ?: 1}集"
        val finalWithRelatedBook: Boolean = drama?.withRelatedBook()?:false
        return BlDramaItemUiState(
            statusBarHeight = statusBarHeight,
            key = chapterData.cid,
            url = ApiClient.getInstance().getDramaContentUrl(chapterData.did, chapterData.cid),
            nextKey = null,
            nextUrl = null,
            bookName = drama?.bookName,
            status = finalStatus,
            withRelatedBook = finalWithRelatedBook,
            relatedTitle = drama?.relatedTitle,
            chapterTitle = chapterData.title,
            portraitDramaDesc = buildPortraitDesc(chapterData, drama),
            coverUrl = chapterData.coverUrl,
            chapterCount = drama?.chapterSize ?: 1,
            videoWidth = chapterData.videoWidth,
            videoHeight = chapterData.videoHeight,
            progressMs = progressMs,
            durationMs = durationMs,
            progressTime = "00:00",
            durationTime = CountDownFormatter.buildShortCountDownString(durationMs),
            commentCount = (_chapterCommentStateMap.value[chapterData.cid]?.commentCount ?: 0),
            adsHideIntervalMinutes = 0,
            needVipUnlockChapter = false,
            drama = drama,
            chapter = chapterData,
            chapterIndex = 0,
            isPreview = true
        )
    }

    /**
     * Immersion is only scheduled in portrait while playing, and any earlier pending task is
     * cancelled first, so only one is ever pending.
     */
    private fun delayImmersion() {
        if (!_statusState.value.isPortraitScreen || !_playerControlState.value.playWhenReady) return
        val jobHolder = delayTaskHelper
        jobHolder.job?.cancel()
        jobHolder.job = null
        // Switches the player to immersion once the helper's delay has passed.
        delayTaskHelper.postDelayed {
            _playerControlState.update { it.copy(immersion = true) }
        }
    }

    // Padding that centres a wide video on the long side of the screen in landscape.
    private fun calculateLandscapePadding(videoWidth: Int, videoHeight: Int, screenWidth: Int, screenHeight: Int, extraPaddingPx: Int = 0): Int {
        if (videoWidth <= 0 || videoHeight <= 0 || screenWidth <= 0 || screenHeight <= 0) {
            return 0
        }
        val videoRatio = videoWidth / videoHeight.toFloat()
        // Only videos wider than 1.5:1 get padding. For example, 16:9 (about 1.78) qualifies,
        // while 4:3 (about 1.33) returns 0.
        if (videoRatio <= 1.5) {
            return 0
        }
        // Worked case: on a 1080×2400 screen, a 1920×1080 video has ratio 1.78. 1080 × 1.78 =
        // 1920, and (2400 − 1920) / 2 = 240, plus the extra padding. A negative result is clamped
        // to 0.
        return (((screenHeight - screenWidth * videoRatio) / 2f).toInt() + extraPaddingPx).coerceAtLeast(0)
    }
}
