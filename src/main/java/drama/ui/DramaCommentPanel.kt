/*
 * Drives a bottom sheet that lists chapter comments for the current drama episode, ordered either
 * by score in numbered pages or by time, using the createdOn of the last received item as a
 * cursor. The init block wires the click handlers, the sheet-state callback, the order tabs and
 * the LiveData and flow observers. loadComments and requestComments start requests through
 * BlReaderCommentViewModel, and the results return through setCommentListData or
 * handleCommentError. Those handlers pass the outcome to BlDramaViewModel, which keeps per-chapter
 * state that renderCommentState draws into the adapter and the loading tip. setBookInfo must
 * supply a non-blank chapterId first, because a blank one stops both posting and requests.
 */
package drama.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.appevents.internal.StringUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.FragmentDramaBinding
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.data.book.BlCommentCount
import com.teltavik.reader.main.mvvm.book.fragment.CommentTabAdapter
import com.teltavik.reader.main.mvvm.drama.data.BlDramaUiState
import com.teltavik.reader.main.mvvm.drama.data.DramaChapterCommentState
import com.teltavik.reader.main.mvvm.drama.viewmodel.BlDramaViewModel
import com.teltavik.reader.main.mvvm.net.request.BlGetCommentByScoreParams
import com.teltavik.reader.main.mvvm.net.request.BlGetCommentByTimeParams
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel
import app.barcode.BarcodeWriter
import app.ui.LoadingFooterView
import comments.CommentType
import dimens.DimenUtils
import drama.preload.DramaPlayer
import i18n.TextConverter
import loadingtip.LoadingTipState
import reader.ui.CommentListAdapter as CommentAdapter
import ui.navigator.CommonNavigator
import ui.navigator.TabSelectHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The orientation callbacks run when the sheet expands, hides or collapses, so the host decides
 * what they lock; uiState is read at click and request time for the drama's source name, id, intro
 * and chapter title.
 */
class DramaCommentPanel(
    val activity: FragmentActivity,
    val disableSensorOrientation: () -> Unit,
    private val enableSensorOrientation: () -> Unit,
    val dramaBinding: FragmentDramaBinding,
    val bottomSheetBehavior: BottomSheetBehavior<*>?,
    var uiState: BlDramaUiState,
    val playerAccessor: DramaPlayer,
    val dramaViewModel: BlDramaViewModel,
) {
    /**
     * Scoped to the activity, so it lives in the activity's ViewModelStore; it is first created
     * when init registers its observers.
     */
    private val commentViewModel: BlReaderCommentViewModel by lazy {
        ViewModelProvider(activity)[BlReaderCommentViewModel::class.java]
    }

    /**
     * Cleared by resetPlayerView only when the view being reset is this same instance.
     */
    private var playerView: PlayerView? = null
    var commentAdapter: CommentAdapter? = null
    /**
     * Set false whenever a list arrives and true when an error reports that there is no more data.
     */
    private var isLoadingMore = false
    /**
     * Zero-based page for score ordering, reset to 0 by every non-refresh request.
     */
    private var page = 0
    /**
     * Cursor for time ordering: null means the next response is the first page, otherwise it holds
     * the createdOn of the last item received.
     */
    private var lastCreatedOn: Long? = null
    /**
     * Passed unchanged as the fifth argument of showCommentSheet.
     */
    var commentSource: String? = null
    /**
     * Snapshot of the view model's chapter state, taken after an empty result.
     */
    var chapterCommentState: DramaChapterCommentState? = null

    val heightRatio = 0.4f
    var chapterId = ""
    var bookTitle = ""
    /**
     * Holds the bookId given to setBookInfo and stays -1 until then.
     */
    var selectedIndex = -1
    /**
     * Chooses the paging scheme in requestComments and setCommentListData; true selects tab 0.
     */
    var isHotOrder = true
    /**
     * True once the sheet is expanded, false for any state the callback does not list.
     */
    var isFullscreen = false

    var commentTotal = 0

    init {
        dramaBinding.dramaCommentBottomSheetContent.run {
            closeIcon.setOnClickListener { close() }
            chapterCommentPostView.setOnClickListener {
                // Posting needs a chapter, so clicks before setBookInfo supplies one do nothing.
                if (chapterId.isBlank()) {
                    return@setOnClickListener
                }
                val commentSourceName = uiState.drama?.sourceName
                val commentSourceId = uiState.drama?.sourceId

                if (commentSourceName.isNullOrBlank() || commentSourceId.isNullOrBlank()) {
                    return@setOnClickListener
                }
                // Example: chapter title "Ep 3" and intro "A story\n" give "Ep 3 · A story"; when
                // both are blank, joinToString returns "" and ifBlank turns it into null.
                val leadText = StringUtils.stripLineFeed(uiState.drama?.shortIntro.orEmpty()).trim()
                val previewText = listOf(uiState.currentChapterTitle, leadText)
                    .filter { !it.isBlank() }
                    .joinToString(" · ")
                    .ifBlank { null }

                // A cached count is reused only if it belongs to this chapter; otherwise a
                // zero-count placeholder of type 2 for this chapter is built.
                val commentItem = dramaViewModel.getChapterCommentCount(chapterId)?.takeIf { count -> count.chapterId == chapterId }
                    ?: BlCommentCount().apply {
                        type = 2
                        chapterId = this@DramaCommentPanel.chapterId
                        nComments = 0
                    }

                BarcodeWriter.showCommentSheet(
                    activity,
                    commentItem,
                    commentSourceName,
                    commentSourceId,
                    commentSource,
                    previewText,
                    null,
                    false,
                    null,
                )
            }
            // Hides the end-of-playback overlay first, then lets BlDramaViewModel decide what
            // follows.
            playbackEndActionView.setOnClickListener {
                hidePlaybackEndAction()
                dramaViewModel.onPlaybackEnded()
            }
            bottomSheetBehavior?.apply {
                addBottomSheetCallback(
                    object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            when (newState) {
                                BottomSheetBehavior.STATE_EXPANDED -> {
                                    isFullscreen = true
                                    disableSensorOrientation()
                                }
                                // Both hidden and collapsed restore sensor orientation and undo
                                // the scale and translation on the current holder's player view.
                                BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.STATE_COLLAPSED -> {
                                    hidePlaybackEndAction()
                                    enableSensorOrientation()
                                    val holder = playerAccessor.currentHolder
                                    holder?.binding?.playerView?.let { resetPlayerView(it) }
                                }
                                // Dragging and settling leave isFullscreen as it is, so an
                                // in-progress drag does not flip it.
                                BottomSheetBehavior.STATE_DRAGGING -> {}
                                BottomSheetBehavior.STATE_SETTLING -> {}
                                else -> {
                                    isFullscreen = false
                                }
                            }
                        }

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        }
                    },
                )
            }
        }

        dramaBinding.dramaCommentBottomSheetContent.run {
            val magicIndicator = magicIndicator
            val refreshLayout = refreshLayout

            commentRecyclerView.layoutManager = LinearLayoutManager(activity)
            refreshLayout.setEnableRefresh(false)
            refreshLayout.setRefreshFooter(LoadingFooterView(activity))
            // Continuing the list passes refreshList = true, which keeps the current page or
            // cursor.
            refreshLayout.setOnLoadMoreListener {
                this@DramaCommentPanel.loadComments(true)
            }

            // Reloading after an error passes refreshList = false, which resets the page or cursor
            // to the start.
            commentLoadingTip.setOnReloadListener {
                this@DramaCommentPanel.loadComments(false)
            }

            val tabHelper = TabSelectHelper()
            magicIndicator.navigator = CommonNavigator(activity).apply {
                setAdjustMode(false)
                leftPadding = DimenUtils.dp(-2)
                isFollowTouch = true
                // CommentTabAdapter receives this panel, so tab selection can call back into it.
                adapter = CommentTabAdapter(DimenUtils.dp(10), DimenUtils.dp(6), tabHelper, this@DramaCommentPanel, 3)
            }

            tabHelper.attach(magicIndicator)
            // The initial tab follows isHotOrder: 0 for score order, 1 for time order.
            tabHelper.selectTab(if (isHotOrder) 0 else 1, false)
            setCommentCount(0)

            commentViewModel.mLoadingLiveData.observe(activity) {
                it?.also {
                    if (it == true) {
                        // The argument is false only for score ordering on page 0; time ordering
                        // always passes true.
                        refreshLayout.setEnableLoadMore(!isHotOrder || page > 0)
                    }
                }
            }

            // Score-ordered and time-ordered results share one handler, and their errors share
            // another, so both orders follow the same display rules.
            commentViewModel.mBookHotCommentsLiveData.observe(activity) { data ->
                setCommentListData(data)
            }

            commentViewModel.mBookCommentsLiveData.observe(activity) { data ->
                setCommentListData(data)
            }

            commentViewModel.mBookHotCommentsErrorLiveData.observe(activity) { error ->
                handleCommentError(error)
            }

            commentViewModel.mBookCommentsErrorLiveData.observe(activity) { error ->
                handleCommentError(error)
            }

            // collectLatest cancels handling of an older count when a newer one arrives, and null
            // states are skipped; the coroutine is tied to the activity's lifecycleScope.
            activity.lifecycleScope.launch {
                dramaViewModel.chapterCommentStateMap.map { it[chapterId] }
                    .collectLatest { state ->
                        state?.also { update ->
                            setCommentCount(update.commentCount)
                        }
                    }
            }
            // Writes the header texts right away, using the still-empty title and chapterId.
            setBookInfo(selectedIndex, chapterId, bookTitle)
        }
    }

    /**
     * Every error is first recorded against the chapter in BlDramaViewModel; a Boolean true in obj
     * means no more data, which keeps the list visible and returns early.
     */
    private fun handleCommentError(result: BlErrorResult?) {
        val noMoreData = (result?.obj as? Boolean) ?: false
        dramaViewModel.setCommentError(chapterId)
        if (noMoreData) {
            isLoadingMore = true
            dramaBinding.dramaCommentBottomSheetContent.refreshLayout.finishLoadMore(false)
            return
        }
        // Any other failure hides the list and shows an error tip in its place.
        val refreshLayout = dramaBinding.dramaCommentBottomSheetContent.refreshLayout
        refreshLayout.finishRefresh(0, false, null)
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.visibility = View.GONE
        val loadingTip = dramaBinding.dramaCommentBottomSheetContent.commentLoadingTip
        if (result != null) {
            // This one error code selects the network-error tip, and every other code gets the
            // server-error tip.
            if (result.errorCode == -100002) {
                loadingTip.setLoadingTip(LoadingTipState.NetworkError)
            } else {
                loadingTip.setLoadingTip(LoadingTipState.ServerError)
            }
            // Only short server messages are shown as the tip text
            if (!StringUtils.isNullOrEmpty(result.errorMsg) && (result.errorMsg?.length ?: 0) < 20) {
                // A 19-character message passes the length check and a 20-character one does not;
                // in that case the tip keeps its default text.
                loadingTip.setTips(TextConverter.convert(result.errorMsg))
            }
        }
    }

    private fun setCommentListData(list: List<BlComment>?) {
        isLoadingMore = false
        dramaBinding.dramaCommentBottomSheetContent.refreshLayout.finishRefresh()
        val sheet = dramaBinding.dramaCommentBottomSheetContent
        val loadingTip = sheet.commentLoadingTip
        val refreshLayout = sheet.refreshLayout
        refreshLayout.finishLoadMore(true)
        refreshLayout.setNoMoreData(false)
        val isFirstPage = if (isHotOrder) page == 0 else lastCreatedOn == null
        if (!list.isNullOrEmpty()) {
            refreshLayout.visibility = View.VISIBLE
            refreshLayout.setEnableLoadMore(true)
            if (!isHotOrder) {
                lastCreatedOn = list.last().createdOn
            } else {
                page++
            }
            // The third argument is true for every page after the first; the list is scrolled to
            // the top only when a first page arrives.
            dramaViewModel.updateChapterCommentList(chapterId, list, !isFirstPage)
            if (isFirstPage) {
                sheet.commentRecyclerView.scrollToPosition(0)
            }
            loadingTip.setLoadingTip(LoadingTipState.Finish)
            return
        }
        // An empty result is still reported, so the view model's state records the finished load
        // before it is read back.
        dramaViewModel.updateChapterCommentList(chapterId, emptyList(), !isFirstPage)
        val state = dramaViewModel.getChapterCommentState(chapterId)
        chapterCommentState = state
        val hasComments = !state?.commentItems.isNullOrEmpty()
        // An empty first page with nothing stored for the chapter shows the empty tip.
        if (isFirstPage && !hasComments) {
            refreshLayout.visibility = View.GONE
            showEmptyTip()
            return
        }
        // An empty later page keeps the existing list visible.
        if (!isFirstPage) {
            refreshLayout.visibility = View.VISIBLE
            refreshLayout.finishLoadMoreWithNoMoreData()
            loadingTip.setLoadingTip(LoadingTipState.Finish)
            return
        }
        // An empty first page with stored comments leaves the list visibility unchanged and only
        // finishes the tip.
        loadingTip.setLoadingTip(LoadingTipState.Finish)
    }

    fun loadComments(refreshList: Boolean) {
        // needToLoadMore is true when there is no adapter yet or it holds 0 items.
        requestComments(refreshList, (commentAdapter?.itemCount ?: 0) <= 0)
    }

    /**
     * A null state is ignored. Empty items are handled in this order: still loading shows the
     * loading tip, a count of 0 or less shows the empty tip, and a positive count with no items
     * hides the list behind a finished tip.
     */
    fun renderCommentState(state: DramaChapterCommentState?) {
        if (state == null) {
            return
        }
        setCommentCount(state.commentCount)
        val commentItems = state.commentItems
        if (commentItems.isEmpty()) {
            if (state.isLoading) {
                dramaBinding.dramaCommentBottomSheetContent.refreshLayout.visibility = View.GONE
                dramaBinding.dramaCommentBottomSheetContent.commentLoadingTip.setLoadingTip(LoadingTipState.Loading)
                return
            }
            if (state.commentCount <= 0) {
                dramaBinding.dramaCommentBottomSheetContent.refreshLayout.visibility = View.GONE
                showEmptyTip()
                return
            }
            dramaBinding.dramaCommentBottomSheetContent.refreshLayout.visibility = View.GONE
            dramaBinding.dramaCommentBottomSheetContent.commentLoadingTip.setLoadingTip(LoadingTipState.Finish)
            return
        }
        val sheet = dramaBinding.dramaCommentBottomSheetContent
        val refreshLayout = sheet.refreshLayout
        sheet.commentLoadingTip.setLoadingTip(LoadingTipState.Finish)
        refreshLayout.visibility = View.VISIBLE
        refreshLayout.setEnableLoadMore(true)
        // The adapter is created on the first non-empty state and gets whole-list replacement on
        // every later state.
        val adapter = commentAdapter
        if (adapter != null) {
            adapter.setItems(commentItems.toMutableList())
            return
        }
        val newAdapter = CommentAdapter(commentViewModel, CommentType.TYPE_CHAPTER)
        sheet.commentRecyclerView.adapter = newAdapter
        commentAdapter = newAdapter
        newAdapter.insertItems(-1, commentItems.toMutableList())
    }

    /**
     * Returns false when the sheet is already hidden and true after hiding it; with no behavior,
     * it still hides the end action, restores orientation and returns true.
     */
    fun close(): Boolean {
        bottomSheetBehavior?.run {
            if (state == BottomSheetBehavior.STATE_HIDDEN) {
                return false
            }
        }
        hidePlaybackEndAction()
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        enableSensorOrientation()
        return true
    }

    /**
     * Without a chapter or comment source, the list is hidden and the empty tip is shown;
     * otherwise BlDramaViewModel can veto the request before it is marked as loading.
     */
    fun requestComments(refreshList: Boolean, needToLoadMore: Boolean) {

        val commentSourceName = uiState.drama?.sourceName
        val commentSourceId = uiState.drama?.sourceId
        if (chapterId.isBlank() || commentSourceName.isNullOrBlank() || commentSourceId.isNullOrBlank()) {
            dramaBinding.dramaCommentBottomSheetContent.refreshLayout.setVisibility(View.GONE)
            showEmptyTip()
            return
        }
        val canRequest = dramaViewModel.canRequestCommentList(chapterId, refreshList)
        if (!canRequest) {
            return
        }
        dramaViewModel.setCommentLoading(chapterId, needToLoadMore)
        if (isHotOrder) {
            // A non-refresh request starts score order from page 0, and a refresh keeps the
            // current page.
            if (!refreshList) {
                page = 0
            }
            commentViewModel.getHotBookCommentList(
                BlGetCommentByScoreParams().apply {
                    type = 2
                    sourceName = commentSourceName
                    sourceId = commentSourceId
                    this.page = this@DramaCommentPanel.page
                    chapterId = this@DramaCommentPanel.chapterId
                },
                refreshList,
                needToLoadMore,
            )
        } else {
            // A non-refresh request drops the time cursor so the newest comments load first.
            if (!refreshList) {
                lastCreatedOn = null
            }
            commentViewModel.getBookCommentList(
                BlGetCommentByTimeParams().apply {
                    type = 2
                    sourceName = commentSourceName
                    sourceId = commentSourceId
                    chapterId = this@DramaCommentPanel.chapterId
                    lastCreatedOn = this@DramaCommentPanel.lastCreatedOn
                },
                refreshList,
                needToLoadMore,
            )
        }
    }

    /**
     * Uses the player view's measured height, or screenHeight when it has none. When a
     * dramaDirView sits two parents up and the player is taller than 90% of the screen, that
     * view's height plus dp(16) is subtracted. Example: a screen of 2000 and a player of 1900
     * (above 1800) with a 120-high view give 1900 - 120 - dp(16).
     */
    fun calcCommentHeight(screenHeight: Int, playerView: PlayerView? = null) = run {
        val pView = playerView
            ?: playerAccessor.currentHolder?.binding?.playerView
        val playerViewHeight = pView?.takeIf { it.measuredHeight > 0 }?.measuredHeight
            ?: screenHeight
        val textButtons = (pView?.parent as? View)?.parent?.let { it as? View }?.findViewById<View>(R.id.dramaDirView)
        if (textButtons != null &&
            textButtons.height > 0 &&
            playerViewHeight > screenHeight * 0.9
        ) {
            playerViewHeight - textButtons.height - DimenUtils.dp(16)
        } else {
            playerViewHeight
        }
    }

    fun hidePlaybackEndAction() {
        dramaBinding.dramaCommentBottomSheetContent.playbackEndActionView.visibility = View.GONE
    }

    /**
     * Restores scale, translation and the alpha of the back button and play button.
     */
    fun resetPlayerView(playerView: PlayerView) {
        playerView.scaleX = 1f
        playerView.scaleY = 1f
        playerView.translationY = 0f
        if (playerView == this.playerView) {
            this.playerView = null
        }
        dramaBinding.portraitActionbarBack.alpha = 1f
        val holder = playerAccessor.currentHolder
        val playButton = holder?.binding?.playButton
        playButton?.alpha = 1f
    }

    /**
     * The text is set before the state so the empty view shows the converted message.
     */
    fun showEmptyTip() {
        dramaBinding.dramaCommentBottomSheetContent.commentLoadingTip.run {
            setEmptyTip(TextConverter.convert("暂无评论"))
            setLoadingTip(LoadingTipState.Empty)
        }
    }

    /**
     * bookId is stored as selectedIndex; the header is updated, but no comments are loaded.
     */
    fun setBookInfo(bookId: Int, chapterId: String, bookTitle: String) {
        this.chapterId = chapterId
        this.bookTitle = bookTitle
        selectedIndex = bookId
        dramaBinding.dramaCommentBottomSheetContent.run {
            titleText.text = TextConverter.convert("$bookTitle·评论")
            chapterCommentPostHint.text = TextConverter.convert("写下对本剧的看法…")
        }
    }

    /**
     * The count is wrapped in the parenthesized label and passed through TextConverter.
     */
    fun setCommentCount(number: Int) {
        dramaBinding.dramaCommentBottomSheetContent.run {
            chapterCommentNumber.text = TextConverter.convert("(${number}条)")
        }
    }
}
