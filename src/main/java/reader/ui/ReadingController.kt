/*
 * The reader's page engine and the sliding layout's adapter. It loads chapters through the
 * book's source, splits each into pages (androidx.media3.session.s1_2 with the reading
 * preferences' page layout), keeps the previous, current and next chapter, and hands the
 * BlSlidingLayout the views of the pages around the reading position (bl_reading_layout, its
 * BlReaderPageView drawing the page's text). Turning a page moves the position and updates the
 * reading record, and moves the page ads' cursors (BlPageAdManager, which asks for a page ad as
 * the pages between ads run out). A paid chapter that the user has neither bought nor unlocked, while not VIP,
 * shows the purchase view instead of its text; unlocking goes through coins, a rewarded video or
 * VIP, and those checks stay in force.
 */
package reader.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.viewModelScope
import app.network4.ApiComponent
import app.network4.HttpRequestTask
import app.ralbera.recharge.RalbeRaRechargeFragment
import app.reader.tasks.TaskStatus
import app.scope.GroupScopes
import app.state.MiTaskState
import app.zenvitra.NavHelper
import app.ui.common.TipDialog
import chapter.ChapterContentView
import com.facebook.appevents.m_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlLoadingFailureBinding
import com.teltavik.reader.databinding.BlLoadingPurchaseBinding
import com.teltavik.reader.databinding.BlReadingBottomStatusBinding
import com.teltavik.reader.databinding.BlReadingLayoutBinding
import com.teltavik.reader.libraries.model.data.ChapterPrice
import com.teltavik.reader.libraries.model.data.abs.Chapter
import com.teltavik.reader.libraries.model.data.abs.ChapterContent
import com.teltavik.reader.libraries.model.data.abs.ChapterList
import com.teltavik.reader.libraries.quaravio.response.TFChapter
import com.teltavik.reader.libraries.slider.BlSlidingLayout
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.application.ReadingCommentCache
import com.teltavik.reader.main.application.ReadingPreferences
import com.teltavik.reader.main.data.book.BlCommentCount
import com.teltavik.reader.main.data.book.BlMiReadingContent
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import com.teltavik.reader.main.mvvm.read.ad.BlPageAdManager
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import kotlinx.coroutines.Job
import reader.SelectionHelper
import util.DimenUtils
import app.dialog.ActionClickListener
import app.search2.MultiActionClickListener

class ReadingController(@JvmField val activity: BlReadingNewActivity) : BlSlidingLayout.Adapter() {

    /** The chapter being read and the chapter list it belongs to. */
    inner class ReadingState {
        fun getChapter(): BlMiReadingContent? = currentContent
        fun getChapterList(): ChapterList? = viewModel().chapterList
    }

    /**
     * Chapters unlocked by watching videos: each video unlocks [getQuota] chapters from the one
     * being read; the unlocked indices are kept per book.
     */
    inner class QuotaManager {
        private var quota = 1
        fun getQuota(): Int = quota
        fun setQuota(value: Int) {
            if (value > 0) quota = value
        }

        fun setDialogShownTime() =
            m_2.v(activity, "PREF_QUOTA_DIALOG_TIME", System.currentTimeMillis())

        private fun key() = "PREF_VIDEO_UNLOCK_" + viewModel().sourceString

        fun isUnlocked(chapterIndex: Int): Boolean {
            val range = m_2.p(activity, key())?.split("-") ?: return false
            val from = range.getOrNull(0)?.toIntOrNull() ?: return false
            val to = range.getOrNull(1)?.toIntOrNull() ?: return false
            return chapterIndex in from..to
        }

        /** The video was watched: the chapters from [chapterIndex] on are unlocked. */
        fun videoBonusComplete(chapterIndex: Int, title: String?) {
            m_2.w(activity, key(), chapterIndex.toString() + "-" + (chapterIndex + quota - 1))
            reloadContent()
        }
    }

    /** The ad settings of the rewarded video that unlocks a chapter. */
    class AdConfig(@JvmField val adInstanceId: String)

    @JvmField val readingActivity: BlReadingNewActivity = activity
    val readingState = ReadingState()
    private val quotaManager = QuotaManager()
    private var pageAdManager: BlPageAdManager? = ReadingTaskProvider(this, 0)() as BlPageAdManager
    var commentCache: ReadingCommentCache? = null
        private set

    var previousContent: BlMiReadingContent? = null
        private set
    var currentContent: BlMiReadingContent? = null
        private set
    var nextContent: BlMiReadingContent? = null
        private set
    private val pagesOf = HashMap<BlMiReadingContent, List<SelectionHelper>>()
    private val purchaseViews = HashMap<BlReadingLayoutBinding, BlLoadingPurchaseBinding>()
    private val failureViews = HashMap<BlReadingLayoutBinding, BlLoadingFailureBinding>()
    /** The position to open a chapter at once its text has come in. */
    private val pendingPositions = HashMap<BlMiReadingContent, Int>()

    /** Index of the current page within the current chapter. */
    var pageIndex = 0
    /** A global page count, moved by each turn (the vertical slider reads it). */
    var position = 0
        private set
    var isLoading = false
    var unlocked = false
    var lastReloadTime = 0L
    /** Set while a chapter purchase is on its way (ActionClickListener kind 11 shows a wait toast). */
    var isBuying = false
    var rangeStart = 0
    var rangeEnd = 0
    var recommendStage = 0
    var recommendRetryCount = 0
    var taskJob: Job? = null
    val cid: Int? get() = currentContent?.chapterId?.toIntOrNull()
    val pendingRecords = ArrayList<Any?>()
    val pendingReports = ArrayList<Any?>()

    var curPage: BlReadingLayoutBinding? = null
        private set
    var prevPage: BlReadingLayoutBinding? = null
        private set
    var nextPage: BlReadingLayoutBinding? = null
        private set
    var bottomStatusBinding: BlReadingBottomStatusBinding? = null

    val currentChapter: BlMiReadingContent get() = currentContent ?: BlMiReadingContent()
    val chapter: BlMiReadingContent get() = currentChapter

    /** The cursor of the current page (a MiContentCursor for a page of text). */
    val cursor: BlMiReadingContent.MiCursor? get() = cursorAt(currentContent, pageIndex)
    override val currentPage: Any? get() = cursor

    val viewModel: BlReadingViewModel get() = activity.mViewModel
    fun viewModel(): BlReadingViewModel = activity.mViewModel
    val readingViewModel: BlReadingViewModel get() = activity.mViewModel
    fun readingViewModel(): BlReadingViewModel = activity.mViewModel
    fun getReadingInfo(): ReadingState = readingState
    fun getQuotaManager(): QuotaManager = quotaManager
    fun getQuotaHolder(): QuotaManager = quotaManager
    fun getPageAdManager(): BlPageAdManager? = pageAdManager
    fun adConfig(): AdConfig = AdConfig(viewModel().adInstanceId)
    fun commentCountHelper(): ReadingCommentCache? = commentCache
    fun currentChapterIndex(): Int = currentContent?.chapterIndex ?: viewModel().chapterIndex
    fun currentCursor(): BlMiReadingContent.MiCursor? = cursor

    // ---------------------------------------------------------------- chapters and pages

    fun chapterAt(index: Int): Chapter? = viewModel().chapterList?.let { if (index in 0 until it.count) it.getItem(index) else null }

    /** Chapters bought while this reader is open (the list's rows are read afresh, so their unlocked flag is not kept). */
    private val bought = HashSet<Int>()

    /** A paid chapter stays locked until bought (the server's unlocked), unlocked by video, or read as VIP. */
    fun isLocked(index: Int): Boolean {
        val c = chapterAt(index) ?: return false
        return isPaidAndNotUnlocked(c) && index !in bought && !viewModel().isVip && !unlocked && !quotaManager.isUnlocked(index)
    }

    private fun newContent(index: Int): BlMiReadingContent {
        val content = BlMiReadingContent()
        content.chapterIndex = index
        chapterAt(index)?.let {
            content.chapterId = it.chapterId
            content.title = it.title
        }
        return content
    }

    /** Loads the text of [content]'s chapter from the book's source, unless it is locked. */
    fun loadContent(content: BlMiReadingContent) {
        val book = viewModel().book
        val list = viewModel().chapterList
        if (book == null || list == null || isLocked(content.chapterIndex)) {
            paginate(content)
            notifyContentChanged()
            return
        }
        val source = AppProvider.getMiBookManager().sourceOf(book)
        if (source == null) {
            handleLoadFailure(content)
            return
        }
        isLoading = true
        source.downloadChapter(book, list, content.chapterIndex, object : ChapterContentView {
            override fun onLoading(loading: Boolean) {
                isLoading = loading
            }

            override fun showChapterContent(result: ChapterContent?) {
                isLoading = false
                content.isError = false
                content.content = result?.content ?: ""
                if (!result?.title.isNullOrEmpty()) content.title = result?.title
                paginate(content)
                pendingPositions.remove(content)?.let { if (content === currentContent) pageIndex = pageOfPosition(content, it) }
                notifyContentChanged()
                if (content === currentContent) activity.onChapterShown()
            }

            override fun onResultError(result: BlErrorResult?) {
                isLoading = false
                handleLoadFailure(content)
            }

            override fun showPurchase(chapter: Chapter?, result: ChapterContent?) {
                isLoading = false
                paginate(content)
                notifyContentChanged()
            }
        })
    }

    private fun pageWidth(): Int {
        val w = activity.slidingLayout.width.takeIf { it > 0 } ?: activity.resources.displayMetrics.widthPixels
        return w - 2 * DimenUtils.dp2px(20)
    }

    private fun pageHeight(): Int {
        val h = activity.slidingLayout.height.takeIf { it > 0 } ?: activity.resources.displayMetrics.heightPixels
        return h - DimenUtils.dp2px(100)
    }

    /** Splits the chapter into pages of the current page size and text settings. */
    private fun paginate(content: BlMiReadingContent) {
        if (content.content == null || isLocked(content.chapterIndex)) {
            pagesOf[content] = emptyList()
            return
        }
        val splitter = androidx.media3.session.s1_2(activity.resources)
        splitter.a = pageWidth()
        splitter.b = pageHeight()
        splitter.d = ReadingPreferences.getInstance().getPageLayout(activity)
        pagesOf[content] = splitter.a(content.title, content.content, commentCache?.getParagraphCounts(content))
    }

    private fun pageCount(content: BlMiReadingContent?): Int =
        if (content == null) 0 else pagesOf[content]?.size?.coerceAtLeast(1) ?: 1

    private fun cursorAt(content: BlMiReadingContent?, index: Int): BlMiReadingContent.MiCursor? {
        content ?: return null
        val page = pagesOf[content]?.getOrNull(index) ?: return BlMiReadingContent.MiCursor()
        return BlMiReadingContent.MiContentCursor(content, page.startOffset, page.endOffset)
    }

    /** Opens the chapter at [index], at the page holding [contentPos]. */
    fun openChapter(index: Int, contentPos: Int) {
        val content = newContent(index)
        currentContent = content
        previousContent = null
        nextContent = null
        pageIndex = 0
        pendingPositions[content] = contentPos
        loadContent(content)
        if (content.content != null) pendingPositions.remove(content)?.let { pageIndex = pageOfPosition(content, it) }
        loadNeighbours()
        onPositionChanged()
        refresh()
    }

    fun openChapter(content: BlMiReadingContent) {
        currentContent = content
        pageIndex = if (content.isStartFromFirstPage) 0 else pageIndex
        loadContent(content)
        loadNeighbours()
        refresh()
    }

    fun showChapter(content: BlMiReadingContent) = openChapter(content)

    fun showContent(content: BlMiReadingContent) {
        if (content === currentContent || content === nextContent || content === previousContent) {
            paginate(content)
            refresh()
        } else openChapter(content)
    }

    private fun pageOfPosition(content: BlMiReadingContent, contentPos: Int): Int {
        val pages = pagesOf[content] ?: return 0
        val i = pages.indexOfFirst { contentPos < it.endOffset }
        return if (i < 0) (pages.size - 1).coerceAtLeast(0) else i
    }

    private fun loadNeighbours() {
        val index = currentContent?.chapterIndex ?: return
        val count = viewModel().chapterList?.count ?: 0
        if (previousContent?.chapterIndex != index - 1) previousContent = if (index > 0) newContent(index - 1).also { loadContent(it) } else null
        if (nextContent?.chapterIndex != index + 1) nextContent = if (index + 1 < count) newContent(index + 1).also { loadContent(it) } else null
    }

    /** Loads the current chapter again (after a purchase, an unlock or a failure). */
    fun reloadContent() {
        currentContent?.let { reloadContent(it) }
    }

    fun reloadContent(content: BlMiReadingContent) {
        content.isError = false
        loadContent(content)
        refresh()
    }

    fun handleLoadFailure(content: BlMiReadingContent?) {
        isLoading = false
        content ?: return
        content.isError = true
        pagesOf[content] = emptyList()
        notifyContentChanged()
    }

    fun handleBuyFailure(content: BlMiReadingContent?) = handleLoadFailure(content)

    fun notifyContentChanged() {
        if (currentContent != null) pageIndex = pageIndex.coerceIn(0, pageCount(currentContent) - 1)
        refresh()
    }

    // ---------------------------------------------------------------- adapter

    private fun bindPage(slot: BlReadingLayoutBinding?, content: BlMiReadingContent?, index: Int): BlReadingLayoutBinding {
        val binding = slot ?: BlReadingLayoutBinding.inflate(LayoutInflater.from(activity), activity.slidingLayout, false)
        val page = content?.let { pagesOf[it]?.getOrNull(index) }
        val themes = AppProvider.getThemeManager()
        val theme = themes.getCurrentTheme()
        binding.root.setBackgroundColor(themes.getBackgroundColor(theme))
        val textColor = themes.getTextPrimaryColor(theme)
        page?.startLayout?.textPaint?.color = textColor
        page?.endLayout?.textPaint?.color = textColor
        binding.readingContent.pageView.setSelectionHelper(page)
        if (binding.readingContent.pageView.actionListener == null) binding.readingContent.pageView.actionListener = SelectionActionHandler(this)
        binding.readingContent.readingTitle.text = content?.title ?: ""
        binding.pbContentLoading.visibility = if (content != null && content.content == null && !content.isError && !isLocked(content.chapterIndex)) View.VISIBLE else View.GONE
        if (content?.isError == true) showFailureView(binding, content)
        else failureViews[binding]?.root?.visibility = View.GONE
        if (content != null && isLocked(content.chapterIndex)) showPurchaseView(binding, content)
        else purchaseViews[binding]?.root?.visibility = View.GONE
        binding.readingContent.pageView.tag = cursorAt(content, index)
        return binding
    }

    /** A chapter that failed to load: its title, a reload and a report of the chapter's error. */
    private fun showFailureView(page: BlReadingLayoutBinding, content: BlMiReadingContent) {
        val failure = failureViews.getOrPut(page) {
            page.loadFailViewStub.layoutResource = R.layout.bl_loading_failure
            BlLoadingFailureBinding.bind(page.loadFailViewStub.inflate())
        }
        failure.root.visibility = View.VISIBLE
        failure.tvFailingReadingTitle.text = content.title
        failure.tvFailBookName.text = viewModel().bookName
        failure.tvRefresh.setOnClickListener(MultiActionClickListener(6, this, content))
        failure.tvChapterFeedback.setOnClickListener(MultiActionClickListener(7, this, content.chapterId))
    }

    private fun showPurchaseView(page: BlReadingLayoutBinding, content: BlMiReadingContent) {
        val purchase = purchaseViews.getOrPut(page) {
            page.chapterPurchaseViewStub.layoutResource = R.layout.bl_loading_purchase
            BlLoadingPurchaseBinding.bind(page.chapterPurchaseViewStub.inflate())
        }
        purchase.root.visibility = View.VISIBLE
        purchase.tvBuyReadingTitle.text = content.title
        purchase.tvBuyReadingBookName.text = viewModel().bookName
        purchase.tvBuyReadingPrice.text = (chapterAt(content.chapterIndex)?.price ?: 0).toString()
        purchase.tvBuyReadingPurchase.setOnClickListener { purchaseChapter(true) }
        purchase.tvBuyReadingPurchaseVideo.setOnClickListener(MultiActionClickListener(5, this, null))
        purchase.llBuyVip.setOnClickListener { openMemberUnlock("会员解锁") }
    }

    /** Content and page index of the page [step] pages away from the current one, or null. */
    private fun neighbour(step: Int): Pair<BlMiReadingContent, Int>? {
        val content = currentContent ?: return null
        val i = pageIndex + step
        if (i in 0 until pageCount(content)) return content to i
        val other = (if (step > 0) nextContent else previousContent) ?: return null
        return other to if (step > 0) 0 else pageCount(other) - 1
    }

    override fun getCurrentView(): View? = curPage?.root
    override fun getPreviousView(): View? = prevPage?.root
    override fun getNextView(): View? = nextPage?.root
    override fun obtainCurrentView(): View = bindPage(curPage, currentContent, pageIndex).also { curPage = it }.root
    override fun obtainPreviousView(): View =
        (neighbour(-1)?.let { bindPage(prevPage, it.first, it.second) } ?: bindPage(prevPage, null, 0)).also { prevPage = it }.root
    override fun obtainNextView(): View =
        (neighbour(1)?.let { bindPage(nextPage, it.first, it.second) } ?: bindPage(nextPage, null, 0)).also { nextPage = it }.root
    override fun hasPrevious(): Boolean = neighbour(-1) != null
    override fun hasNext(): Boolean = neighbour(1) != null
    fun isHasNextPage(): Boolean = hasNext()
    /** Off while speech or auto reading holds the reader's bottom bar (ReadingModeHandler). */
    var autoScrollEnabled = true

    override fun moveToNext() {
        val (content, index) = neighbour(1) ?: return
        if (content !== currentContent) {
            previousContent = currentContent
            currentContent = content
            nextContent = null
            loadNeighbours()
        }
        pageIndex = index
        position++
        // the old current view becomes the previous one
        val old = prevPage
        prevPage = curPage
        curPage = nextPage
        nextPage = old
        pageAdManager?.let { it.computeNext(!it.isTtsAdBlock(), index == pageCount(content) - 1) }
        onPositionChanged()
    }

    override fun moveToPrevious() {
        val (content, index) = neighbour(-1) ?: return
        if (content !== currentContent) {
            nextContent = currentContent
            currentContent = content
            previousContent = null
            loadNeighbours()
        }
        pageIndex = index
        position--
        val old = nextPage
        nextPage = curPage
        curPage = prevPage
        prevPage = old
        pageAdManager?.computePrevious()
        onPositionChanged()
    }

    override fun shiftPages() = moveToNext()
    override fun rewind() = moveToPrevious()

    fun turnToNextPage(animate: Boolean) {
        if (!hasNext()) return
        if (animate) activity.slidingLayout.slideNext() else {
            moveToNext()
            refresh()
        }
    }

    /** Keeps the reading record at the page being read. */
    private fun onPositionChanged() {
        val vm = viewModel()
        val content = currentContent ?: return
        if (vm.chapterIndex != content.chapterIndex) vm.mChapterIndexLiveData.value = content.chapterIndex
        vm.chapterIndex = content.chapterIndex
        vm.pageIndex = pageIndex
        vm.record?.let { r ->
            r.chapterIndex = content.chapterIndex
            r.chapterTitle = content.title
            val c = cursor as? BlMiReadingContent.MiContentCursor
            r.contentPos = c?.contentPos ?: 0
            r.contentLength = content.content?.length ?: 0
        }
        activity.onReadingPageChanged()
    }

    /** Rebinds the three pages around the position and redraws. */
    fun refresh() {
        curPage?.let { bindPage(it, currentContent, pageIndex) }
        neighbour(-1)?.let { n -> prevPage?.let { bindPage(it, n.first, n.second) } }
        neighbour(1)?.let { n -> nextPage?.let { bindPage(it, n.first, n.second) } }
        activity.slidingLayout.refreshPages()
    }

    fun refreshPage() = refresh()

    /** Text size, spacing or page size changed: split the loaded chapters again. */
    fun applySetting(setting: Int, repaginate: Boolean) {
        if (repaginate) listOfNotNull(previousContent, currentContent, nextContent).forEach { paginate(it) }
        notifyContentChanged()
    }

    /** Reports chapter [chapterId] as faulty, from the failure page's confirmed report (AdDeferredAction kind 13). */
    fun applySetting(chapterId: String, showSuccess: Boolean) =
        viewModel().feedbackError(1, 0, "章节错误", chapterId, showSuccess)

    fun applyRange() {
        currentContent?.let { content ->
            val pages = pagesOf[content] ?: return
            val i = pages.indexOfFirst { rangeStart < it.endOffset }
            if (i >= 0) pageIndex = i
        }
        refresh()
    }

    fun clearPageAds() {
        pageAdManager?.destroyPageAdCursors()
    }

    fun onBookRemoved() {
        unlocked = false
        refresh()
    }

    fun onMinuteTick() {
        if (isLocked(currentChapterIndex())) refresh()
    }

    fun refreshUnlockState() = reloadContent()

    fun refreshChargeState(showToast: Boolean) {
        if (!isLocked(currentChapterIndex())) reloadContent()
    }

    fun refreshRecommend() {
        viewModel().getExitReadingRecommendBookList(3)
    }

    fun flushPending(list: MutableList<Any?>) {
        list.clear()
    }

    fun handleTaskStatus(status: TaskStatus) {
        when (status) {
            TaskStatus.REWARDED_FAIL -> TipDialog.showSystemToast(activity, "解锁失败")
            else -> refresh()
        }
    }

    // ---------------------------------------------------------------- unlocking

    fun showRewardedAd(entryPoint: BlRewardedAdManager.VideoEntryPoint) =
        BlRewardedAdManager.getInstance().showAd(activity, entryPoint, viewModel().adInstanceId)

    /** Buys the current chapter with book coins: ActionClickListener kind 11 on the current content. */
    fun purchaseChapter(auto: Boolean) {
        val content = currentContent ?: return
        ActionClickListener(11, content, this, AppProvider.getUserManager().getRpAccount()).onClick(activity.window.decorView)
    }

    fun buyChapter(adapter: Any?, chapter: Chapter?, auto: Boolean) {
        val tf = chapter as? TFChapter ?: return
        val book = viewModel().book ?: return
        val source = AppProvider.getMiBookManager().sourceOf(book) as? ApiComponent ?: return
        isBuying = true
        GroupScopes.runInDefaultGroup {
            val result = NavHelper.executeAsResult(HttpRequestTask(source, book.sourceName, book.sourceId, tf.cid, tf.title ?: "", tf.price ?: 0))
            GroupScopes.runOnMain {
                isBuying = false
                if (result.isSuccess) {
                    // As DispatchRunnable kind 3: the price leaves the cached balance.
                    bought.add(tf.chapterIndex)
                    MiTaskState.instance?.let { s -> s.getRpAccount()?.let { it.bookCoins = (it.bookCoins ?: 0) - (result.data as ChapterPrice).price; s.saveAccount(it) } }
                }
                ReadingCallback(this, if (result.isSuccess) 3 else 4)(if (result.isSuccess) result.data else result.error)
            }
        }
    }

    fun showRechargeDialog() = RalbeRaRechargeFragment.show(activity, viewModel().sourceName ?: "", viewModel().sourceId ?: "")

    fun showUnlockDialog(scene: String) = showRewardedAd(BlRewardedAdManager.VideoEntryPoint.UNLOCK_CHAPTER)

    fun startVipPurchase(scene: String) = openMemberUnlock(scene)

    fun openMemberUnlock(scene: String) = activity.onVipMemberClick(scene)

    /** Unlock type 4 (MultiActionClickListener kind 5): the chapter is unlocked for the quota without a video. */
    fun unlockChapter(fromVideo: Boolean) {
        quotaManager.videoBonusComplete(currentChapterIndex(), currentContent?.title)
    }

    // ---------------------------------------------------------------- comments

    fun openCommentList(count: BlCommentCount?, text: String?, paragraph: Boolean) =
        activity.openChapterComments(currentContent, count, text)

    fun showChapterComments(count: BlCommentCount?, text: String?) =
        activity.openChapterComments(currentContent, count, text)

    /** Redraws the pages around the position in the current day or night theme. */
    fun switchNightMode() = refresh()

    companion object {
        /** A chapter that costs coins (price or charge type) and that the chapter list does not mark unlocked. */
        @JvmStatic
        fun isPaidAndNotUnlocked(c: Chapter): Boolean =
            ((c.price ?: 0) > 0 || (c.chargeType ?: 0) > 0) && (c as? TFChapter)?.isUnlocked != true

        /** Clears the selection and the highlight shown on [page]. */
        @JvmStatic
        fun clearSelection(page: BlReadingLayoutBinding?, highlight: Int, start: Int, end: Int) {
            page?.readingContent?.pageView?.let {
                it.resetSelection()
                it.selectionHelper?.startLayout?.clearHighlight()
                it.selectionHelper?.endLayout?.clearHighlight()
                it.invalidate()
            }
        }

        /** Shows the purchase state again after a failed purchase. */
        @JvmStatic
        fun refreshBuyState(controller: ReadingController) = controller.refresh()
    }
}
