/*
 * Runs the chapter comment side sheet of the drama screen. Init wires the sheet once: the drawer
 * behavior, the pull-up list with its footer, the tab indicator, the loading tip and the
 * observers. Requests go out through BlReaderCommentViewModel, and its LiveData results or errors
 * are merged into BlDramaViewModel's per-chapter comment state by setCommentListData or
 * handleCommentError. List items are only drawn when the drama state flow emits, in
 * updateCommentState. Paging uses a page number in hot order and a createdOn anchor in time order,
 * and bindChapter must store a non-blank chapter id before requestComments sends anything.
 */
package drama.ui

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.FragmentDramaBinding
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.book.fragment.CommentTabAdapter
import com.teltavik.reader.main.mvvm.drama.data.BlDramaUiState
import com.teltavik.reader.main.mvvm.drama.data.DramaChapterCommentState
import com.teltavik.reader.main.mvvm.drama.helper.BlDrawerSheetBehavior
import com.teltavik.reader.main.mvvm.drama.viewmodel.BlDramaViewModel
import com.teltavik.reader.main.mvvm.net.request.BlGetCommentByScoreParams
import com.teltavik.reader.main.mvvm.net.request.BlGetCommentByTimeParams
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel
import reader.ui.CommentListAdapter as ChapterCommentAdapter
import comments.CommentType as CommentSourceType
import i18n.TextLocalizer
import kotlinx.coroutines.launch
import loading.LoadingTipState
import drama.preload.DramaPlayer as DramaPlayerAccessor
import app.ui.LoadingFooterView as CommentFooterView
import theme.ThemeManager
import download.LoadingTipStyler
import units.DisplayUnits
import ui.navigator.CommonNavigator
import ui.navigator.TabSelectHelper

/**
 * The two orientation callbacks run from sheet clicks and when the sheet hides. The source getters
 * are fallbacks, read only when uiState.drama or its source fields are null.
 */
class DramaCommentHelper(
    val activity: FragmentActivity,
    val onDisableSensorOrientation: () -> Unit,
    private val onEnableSensorOrientation: () -> Unit,
    private val getCommentSourceName: () -> String?,
    private val getCommentSourceId: () -> String?,
    val binding: FragmentDramaBinding,
    var uiState: BlDramaUiState,
    val playerAccessor: DramaPlayerAccessor,
    val dramaViewModel: BlDramaViewModel
) {
    /**
     * Hot-order page index. A fresh request zeroes it and the load-more listener increments it
     * before continuing, so page 0 marks the first page.
     */
    private var commentPage = 0
    private var pendingPageAdvance = false
    var hotOrderEnabled = true
    /**
     * Set when a load-more request fails and cleared when any comment list arrives.
     */
    var loadMoreState = false
    /**
     * Time-order anchor. A fresh request clears it, and each non-empty time-order response sets it
     * to the last comment's createdOn, which the next load-more sends.
     */
    private var lastCreatedOn: Long? = null
    private var lastCommentId: String? = null
    var loadingFlag = false
    /**
     * Scoped to the activity through ViewModelProvider, so every user of this activity shares the
     * same instance and its LiveData.
     */
    val commentViewModel: BlReaderCommentViewModel by lazy {
        ViewModelProvider(activity)[BlReaderCommentViewModel::class.java]
    }
    var commentAdapter: ChapterCommentAdapter? = null
    /**
     * Snapshot read back from the drama view model after an empty response.
     */
    var commentState: DramaChapterCommentState? = null
    var commentSheetBehavior: BlDrawerSheetBehavior<*>? = null
    var chapterId: String = ""
    var chapterTitle: String = ""
    /**
     * Stays -1 until bindChapter receives an index.
     */
    var sourceIndex: Int = -1
    var tabIndex = 0

    init {
        binding.dramaCommentRightContent.closeIcon.setOnClickListener { hidePlaybackEndAction() }
        val sheet = binding.dramaCommentRightContent
        // Tapping the input bar re-enables sensor orientation, while tapping the playback end
        // action disables it.
        sheet.chapterCommentPostView.setOnClickListener { onEnableSensorOrientation() }
        sheet.playbackEndActionView.setOnClickListener { onDisableSensorOrientation() }
        val rightSheetContainer =
            binding.root.findViewById<View>(R.id.drama_comment_right_sheet_container)
        // Without the container the behavior stays null, and dismissSheet then still treats the
        // sheet as not hidden.
        if (rightSheetContainer != null) {
            // The container must be a direct CoordinatorLayout child with a BlDrawerSheetBehavior
            // attached; otherwise construction throws.
            val coordinatorParams = rightSheetContainer.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            val behavior = coordinatorParams.behavior as? BlDrawerSheetBehavior<*>
                ?: throw IllegalArgumentException("The view is not associated with BlDrawerSheetBehavior")
            // 5 keeps the sheet hidden
            behavior.state = 5
            // Every hide reported by the behavior restores sensor orientation, including hides not
            // started by dismissSheet.
            behavior.hideListener = {
                onEnableSensorOrientation()
            }
            commentSheetBehavior = behavior
        }
        val commentTabLayout = sheet.magicIndicator
        val commentList = sheet.refreshLayout
        sheet.commentRecyclerView.layoutManager = LinearLayoutManager(activity)
        commentList.setEnableRefresh(false)
        val classicsFooter = CommentFooterView(activity)
        classicsFooter.setTextColor(R.color.night_color_text_thirdly)
        commentList.setRefreshFooter(classicsFooter)
        // Load-more: in hot order the page number is advanced first, then reloadComments(true)
        // continues from the current page or anchor.
        commentList.setOnLoadMoreListener {
            if (hotOrderEnabled) {
                commentPage++
                pendingPageAdvance = true
            }
            reloadComments(true)
        }

        val commentLoadingTip = sheet.commentLoadingTip
        LoadingTipStyler.style(
            commentLoadingTip,
            ThemeManager.currentTheme(),
            false,
            true
        )
        // Retrying from the tip passes reset false, which starts over from the first page.
        commentLoadingTip.setOnReloadListener { reloadComments(false) }
        // The Loading state is only applied once the tip has been laid out. If a layout is still
        // pending, a one-shot listener removes itself and posts the same update after that layout.
        if (commentLoadingTip.isLaidOut && !commentLoadingTip.isLayoutRequested) {
            commentLoadingTip.post { commentLoadingTip.setLoadingTip(LoadingTipState.Loading) }
        } else {
            commentLoadingTip.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    commentLoadingTip.post { commentLoadingTip.setLoadingTip(LoadingTipState.Loading) }
                }
            })
        }

        val nav = CommonNavigator(activity)
        nav.setAdjustMode(false)
        nav.leftPadding = 0
        nav.isFollowTouch = true
        val containerHelper = TabSelectHelper()
        val horizontalPadding = DisplayUnits.dp(10)
        val verticalPadding = DisplayUnits.dp(6)
        nav.setAdapter(CommentTabAdapter(horizontalPadding, verticalPadding, containerHelper, this, 4))
        commentTabLayout.setNavigator(nav)
        containerHelper.attach(commentTabLayout)
        // tab 0 is the hot list, tab 1 the list by time
        containerHelper.selectTab(if (hotOrderEnabled) 0 else 1, false)

        // The header shows zero until a drama state with a count arrives.
        refreshCommentHeaderCount(0)
        // Any value that is not a Boolean counts as not loading.
        commentViewModel.mLoadingLiveData.observe(activity) { loading ->
            loadingFlag = (loading as? Boolean) == true
        }
        // Hot and time results share one handler, and so do their errors. The active order is read
        // from hotOrderEnabled, not from which LiveData fired.
        commentViewModel.mBookHotCommentsLiveData.observe(activity, ::setCommentListData)
        commentViewModel.mBookCommentsLiveData.observe(activity, ::setCommentListData)
        commentViewModel.mBookHotCommentsErrorLiveData.observe(activity, ::handleCommentError)
        commentViewModel.mBookCommentsErrorLiveData.observe(activity, ::handleCommentError)
        // Collects for the life of the activity's lifecycleScope and renders only the entry for
        // the current stream's chapter; if that chapter has no entry, the emission is ignored.
        activity.lifecycleScope.launch {
            dramaViewModel.chapterCommentStateMap.collect { state ->
                updateCommentState(state[chapterId])
            }
        }
        // Runs with the initial empty chapter, so the title and hint are filled before any real
        // chapter is bound.
        bindChapter(sourceIndex, chapterId, chapterTitle)
    }

    private fun handleCommentError(error: BlErrorResult?) {
        // The load-more flag travels in error.obj; anything that is not a Boolean counts as a
        // first-page failure.
        val loadMore = (error?.obj as? Boolean) ?: false
        // The drama view model hears about the failure for the bound chapter in both cases.
        dramaViewModel.setCommentError(chapterId)
        // A failed load-more keeps the current list visible and leaves the loading tip untouched.
        if (loadMore) {
            if (pendingPageAdvance) {
                commentPage--
                pendingPageAdvance = false
            }
            loadMoreState = true
            binding.dramaCommentRightContent.refreshLayout.finishLoadMore(false)
            return
        }
        val commentList = binding.dramaCommentRightContent.refreshLayout
        commentList.finishRefresh(0, false, null)
        commentList.setEnableLoadMore(false)
        commentList.visibility = View.GONE
        val commentLoadingTip = binding.dramaCommentRightContent.commentLoadingTip
        // A null error hides the list but leaves the tip as it was.
        if (error != null) {
            // Code -100002 maps to the network error tip and every other code to the server error
            // tip; the retry button shows either way.
            if (error.errorCode == -100002) commentLoadingTip.setLoadingTip(LoadingTipState.NetworkError)
            else commentLoadingTip.setLoadingTip(LoadingTipState.ServerError)
            commentLoadingTip.getButtonOperate().visibility = View.VISIBLE
            // The server message replaces the tip text only when it is shorter than 20 characters
            // and the other check on it passes.
            if (!com.facebook.appevents.internal.d_2.D(error.errorMsg) && (error.errorMsg?.length ?: 0) < 20) {
                commentLoadingTip.setTips(TextLocalizer.localize(error.errorMsg))
            }
        }
    }

    private fun setCommentListData(comments: List<BlComment>?) {
        loadMoreState = false
        pendingPageAdvance = false
        binding.dramaCommentRightContent.refreshLayout.finishRefresh()
        val sheet = binding.dramaCommentRightContent
        val commentLoadingTip = sheet.commentLoadingTip
        val commentList = sheet.refreshLayout
        commentList.finishLoadMore(true)
        commentList.setNoMoreData(false)
        // first page: hot list at page 0, or time list without an anchor
        val firstPage = if (hotOrderEnabled) commentPage == 0 else lastCreatedOn == null
        if (!comments.isNullOrEmpty()) {
            commentList.visibility = View.VISIBLE
            commentList.setEnableLoadMore(true)
            // In time order the last item's createdOn becomes the anchor. For example, a first
            // page of 20 comments stores the 20th item's value, and the next load-more sends it as
            // lastCreatedOn and is treated as a later page.
            if (!hotOrderEnabled) {
                lastCreatedOn = comments.last().createdOn
            }
            // Passes !firstPage so the view model can tell a later page from a first page.
            dramaViewModel.updateChapterCommentList(chapterId, comments, !firstPage)
            if (firstPage) {
                sheet.commentRecyclerView.scrollToPosition(0)
            }
            commentLoadingTip.setLoadingTip(LoadingTipState.Finish)
            return
        }
        // An empty response still goes through the view model, and the state it then holds decides
        // what is shown.
        dramaViewModel.updateChapterCommentList(chapterId, emptyList(), !firstPage)
        val state = dramaViewModel.getChapterCommentState(chapterId)
        commentState = state
        val hasCache = state?.commentItems?.isNotEmpty() == true
        // An empty first page with nothing cached shows the empty tip. An empty later page keeps
        // the list visible.
        if (firstPage && !hasCache) {
            commentList.visibility = View.GONE
            showEmptyTip()
            return
        }
        if (!firstPage) {
            commentList.visibility = View.VISIBLE
            commentList.finishLoadMoreWithNoMoreData()
            commentLoadingTip.setLoadingTip(LoadingTipState.Finish)
            return
        }
        // An empty first page that still has cached items leaves the list as it is.
        commentLoadingTip.setLoadingTip(LoadingTipState.Finish)
    }

    /**
     * Returns true when the sheet was not in state 5 and has now been asked to hide. A null
     * behavior also yields a non-5 state, so the end action is hidden and true is returned even
     * without a sheet.
     */
    fun dismissSheet(): Boolean {
        val behavior = commentSheetBehavior
        if (behavior?.state != 5) {
            hidePlaybackEndAction()
            commentSheetBehavior?.state = 5
            onEnableSensorOrientation()
            return true
        }
        return false
    }

    /**
     * reset false starts over from the first page (page 0 or no anchor), while reset true
     * continues from the current page or anchor. For example, after two hot-order load-mores
     * commentPage is 2, and a call with reset false sends page 0 again.
     */
    fun requestComments(reset: Boolean, showRefresh: Boolean) {
        val drama = uiState.drama
        // Values from uiState.drama win; the getters only fill a null field.
        val sourceName = drama?.sourceName ?: getCommentSourceName()
        val sourceId = drama?.sourceId ?: getCommentSourceId()
        // Without a chapter or a source, no request is sent and the empty tip replaces the list.
        if (chapterId.isBlank() || sourceName.isNullOrBlank() || sourceId.isNullOrBlank()) {
            binding.dramaCommentRightContent.refreshLayout.visibility = View.GONE
            showEmptyTip()
            return
        }
        val currentChapter = chapterId
        // The drama view model decides per chapter whether a request may start. If it refuses, the
        // method returns before any loading state is set.
        if (!dramaViewModel.canRequestCommentList(currentChapter, reset)) {
            if (pendingPageAdvance) {
                commentPage--
                pendingPageAdvance = false
            }
            return
        }
        dramaViewModel.setCommentLoading(chapterId, showRefresh)
        if (hotOrderEnabled) {
            if (!reset) {
                commentPage = 0
                pendingPageAdvance = false
            }
            commentViewModel.getHotBookCommentList(
                BlGetCommentByScoreParams().apply {
                    type = 2
                    this.sourceName = sourceName
                    this.sourceId = sourceId
                    page = commentPage
                    chapterId = this@DramaCommentHelper.chapterId
                },
                reset,
                showRefresh
            )
            return
        }
        if (!reset) {
            lastCreatedOn = null
        }
        commentViewModel.getBookCommentList(
            BlGetCommentByTimeParams().apply {
                type = 2
                this.sourceName = sourceName
                this.sourceId = sourceId
                chapterId = this@DramaCommentHelper.chapterId
                lastCreatedOn = this@DramaCommentHelper.lastCreatedOn
            },
            reset,
            showRefresh
        )
    }

    fun reloadComments(reset: Boolean) {
        // The refresh indicator is requested only when the adapter holds no items; with no adapter
        // yet, the count counts as 0.
        val hasCache = (commentAdapter?.itemCount ?: 0) > 0
        requestComments(reset, showRefresh = !hasCache)
    }

    /**
     * Empty items hide the list and pick the loading, empty or finished tip. Items present show
     * the list and feed the adapter.
     */
    fun updateCommentState(state: DramaChapterCommentState?) {
        val binding = binding
        if (state == null) {
            return
        }
        refreshCommentHeaderCount(state.commentCount)
        val items = state.commentItems
        if (items.isEmpty()) {
            if (state.isLoading) {
                binding.dramaCommentRightContent.refreshLayout.visibility = View.GONE
                binding.dramaCommentRightContent.commentLoadingTip.setLoadingTip(LoadingTipState.Loading)
            } else if (state.commentCount <= 0) {
                binding.dramaCommentRightContent.refreshLayout.visibility = View.GONE
                showEmptyTip()
            } else {
                binding.dramaCommentRightContent.refreshLayout.visibility = View.GONE
                binding.dramaCommentRightContent.commentLoadingTip.setLoadingTip(LoadingTipState.Finish)
            }
            return
        }
        val list = binding.dramaCommentRightContent.refreshLayout
        binding.dramaCommentRightContent.commentLoadingTip.setLoadingTip(LoadingTipState.Finish)
        list.visibility = View.VISIBLE
        list.setEnableLoadMore(true)
        val adapter = commentAdapter
        // The adapter is built lazily on the first non-empty list, themed and attached to the
        // RecyclerView once; later updates go through setItems.
        if (adapter != null) {
            adapter.setItems(items.toMutableList())
        } else {
            val createdAdapter = ChapterCommentAdapter(
                commentViewModel,
                CommentSourceType.TYPE_CHAPTER
            )
            createdAdapter.theme = ThemeManager.currentTheme()
            binding.dramaCommentRightContent.commentRecyclerView.adapter = createdAdapter
            commentAdapter = createdAdapter
            createdAdapter.insertItems(-1, items.toMutableList())
        }
    }

    /**
     * Only stores the chapter and refreshes the localized title and input hint; it sends no
     * request.
     */
    fun bindChapter(sourceIndex: Int, chapterId: String, chapterTitle: String) {
        this.chapterId = chapterId
        this.chapterTitle = chapterTitle
        this.sourceIndex = sourceIndex
        val binding = binding
        binding.dramaCommentRightContent.titleText.text = TextLocalizer.localize("$chapterTitle·评论")
        binding.dramaCommentRightContent.chapterCommentPostHint.text = TextLocalizer.localize("写下对本剧的看法…")
    }

    fun hidePlaybackEndAction() {
        binding.dramaCommentRightContent.playbackEndActionView.visibility = View.GONE
    }

    fun showEmptyTip() {
        // The empty text is set before the state switches to Empty.
        binding.dramaCommentRightContent.commentLoadingTip.setEmptyTip(TextLocalizer.localize("暂无评论"))
        binding.dramaCommentRightContent.commentLoadingTip.setLoadingTip(LoadingTipState.Empty)
    }

    fun refreshCommentHeaderCount(count: Int) {
        // Wraps the count in brackets with a suffix before localizing it.
        binding.dramaCommentRightContent.chapterCommentNumber.text = TextLocalizer.localize("($count" + "条)")
    }

}
