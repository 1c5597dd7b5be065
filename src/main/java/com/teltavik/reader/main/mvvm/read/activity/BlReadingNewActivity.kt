/*
 * The reading screen (route /mibook/ReadingNewActivity). It takes the book from the intent
 * ("intent_book", with "intent_chapter_index", -1 meaning the reading record's chapter, and
 * "intent_content_index"), loads its chapter list through BlReadingViewModel and shows the pages
 * of the chapter at the record through the ReadingController in the sliding layout. A tap in the
 * middle third opens the read menu (from its stub), the sides turn pages; each turn updates the
 * reading record, which is saved when the screen pauses. The menu, its panels and the sheets
 * reach the screen through BlReadActivityCallback. Loading, error and offline states use the
 * stubs of bl_activity_reading_new. Rewarded videos and the VIP page stay the only ways to lift
 * the ad and lock limits.
 */
package com.teltavik.reader.main.mvvm.read.activity

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.callbacks.SuspendActionLambda
import app.reader.tasks.ReaderSlidingCallback
import app.reader.tasks.ReadingLiveDataResetAction
import app.reader.tasks.RtBonusReporter
import app.reader.tts.AutoReadState
import app.reader.tts.ReadBottomControlHelper
import app.reader.ui.ReadingEventHandler
import app.reader.ui.ReadingModeHandler
import app.reader.ui.ReadingResultCallback
import app.reader.ui.ReadingStateObserver
import app.reader.ui.observeReadingPrimary
import app.reader.ui.observeReadingSecondary
import app.reading.menu.ReadingPopupMenu
import app.ui.common.TipDialog
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlActivityReadingNewBinding
import com.teltavik.reader.databinding.BlReadingErrorViewBinding
import com.teltavik.reader.databinding.BlReadingNetworkOfflineBinding
import com.teltavik.reader.databinding.BlReadingReadMenuBinding
import com.teltavik.reader.databinding.BlScrollReadingFirstGuideBinding
import com.teltavik.reader.libraries.model.data.MiBookMark
import com.teltavik.reader.libraries.model.data.MiReadingRecord
import com.teltavik.reader.libraries.model.data.Source
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.libraries.model.data.abs.ChapterList
import com.teltavik.reader.libraries.slider.BlSlidingLayout
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.ad.BlBannerAdManager
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.application.ReadingPreferences
import com.teltavik.reader.main.data.book.BlCommentCount
import com.teltavik.reader.main.data.book.BlMiReadingContent
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.read.dialog.BlBookFriendsRecommendDialogFragment
import com.teltavik.reader.main.mvvm.read.dialog.BlReadingAddShelfRecommendBooksDialogFragment
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import com.teltavik.reader.main.mvvm.read.widget.BlReadActivityCallback
import com.teltavik.reader.main.mvvm.read.widget.BlReadMenu
import kotlinx.coroutines.launch
import kotlin.math.abs
import reader.callback.BookReceiveCallback
import reader.ui.ReadingController
import reader.ui.ReadingTaskProvider
import reward.ad.tts.RewardPromptObserver
import up.BookNavigator

class BlReadingNewActivity : BlBaseMVVMActivity<BlActivityReadingNewBinding, BlReadingViewModel>(),
    BlReadActivityCallback, ReaderSlidingCallback {

    companion object {
        /** Request code of the reading screen when it is started for a result. */
        @JvmField
        var requestCode = 200

        /** The reading screen in front, if any. */
        @JvmStatic
        var currentState: BlReadingNewActivity? = null
            private set

        @JvmStatic
        fun createPageHelper(activity: BlReadingNewActivity): ReadingController = ReadingController(activity)

        @JvmStatic
        fun createMenuHelper(activity: BlReadingNewActivity): ReadBottomControlHelper {
            val container = activity.mViewBinding.readingScrollContainer
            return ReadBottomControlHelper(
                activity, activity.mViewModel,
                container.scrollReadingBottomStatus.ttsControlStub,
                container.readingTtsFastSetting,
                container.readingAutoSlideFastSetting,
                container.scrollReadingBottomStatus.autoReadProgress,
                ReadingModeHandler(activity)
            )
        }

        /** Work put off until the first page shows: the book's ad settings and the bookworm. */
        @JvmStatic
        fun handleDelayedInit(activity: BlReadingNewActivity) {
            activity.mViewModel.getBookAdsInfo()
            activity.mViewModel.getBookwormRecommend(false, false)
        }
    }

    val readingViewModel: BlReadingViewModel get() = mViewModel
    var readingController: ReadingController? = null
        private set
    val slidingLayout: BlSlidingLayout get() = mViewBinding.readingScrollContainer.slReadingContainer
    val currentBook: Book? get() = mViewModel.book

    var readMenuBinding: BlReadingReadMenuBinding? = null
        private set
    val menuBinding: BlReadingReadMenuBinding? get() = readMenuBinding
    var networkOfflineBinding: BlReadingNetworkOfflineBinding? = null
    var firstGuideBinding: BlScrollReadingFirstGuideBinding? = null
    private var errorBinding: BlReadingErrorViewBinding? = null
    var menuPopup: ReadingPopupMenu? = null
    var popupWindow: PopupWindow? = null
    var dialogHandle: AlertDialog? = null
    var bannerAdManager: BlBannerAdManager? = null
    @JvmField var recordHistory: ArrayList<MiReadingRecord>? = null

    var autoPaused = false
    var autoSlideRequested = false
    var autoSlideTriggered = false
    var backgroundEditorType = false

    val readBottomControlHelper: ReadBottomControlHelper by lazy { createMenuHelper(this) }
    fun bottomControlHelper(): ReadBottomControlHelper = readBottomControlHelper
    fun readControlHelper(): ReadBottomControlHelper = readBottomControlHelper

    val rewardPromptObserver: RewardPromptObserver by lazy { RewardPromptObserver(this, mViewModel.adInstanceId) }

    /** Picks a custom background image for the menu's background editor. */
    val result = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ReadingResultCallback(this, 0))

    override fun initialize(savedInstanceState: Bundle?) {
        // The continue-reading notification names its book by source string; a link (NavHelper.openReadingFromUri)
        // by its sourceName and sourceId, with the place, when it has one, in chapterIndex and contentPos.
        val book = intent.getSerializableExtra("intent_book") as? Book
            ?: intent.getStringExtra("NOTIFICATION_SOURCE_STRING")?.let { AppProvider.getMiBookManager().findBook(it) }
        val link = intent.getStringExtra("intent_deeplink_uri")?.let { Uri.parse(it) }
        mViewModel.initBook(book?.sourceName ?: link?.getQueryParameter("sourceName"), book?.sourceId ?: link?.getQueryParameter("sourceId"),
            intent.getStringExtra("intent_recommend_id"))
        if (mViewModel.book == null) mViewModel.book = book
        val chapterIndex = link?.getQueryParameter("chapterIndex")?.toIntOrNull() ?: intent.getIntExtra("intent_chapter_index", -1)
        if (chapterIndex >= 0) {
            mViewModel.record?.chapterIndex = chapterIndex
            mViewModel.record?.contentPos = link?.getQueryParameter("contentPos")?.toIntOrNull() ?: intent.getIntExtra("intent_content_index", 0)
            mViewModel.chapterIndex = chapterIndex
        }
        mViewModel.isPortrait = isPortrait

        val controller = createPageHelper(this)
        readingController = controller
        slidingLayout.setAdapter(controller)
        slidingLayout.setSlider(ReadingPreferences.getInstance().createSliderStyle(this))
        slidingLayout.setOnTouchListener { _, ev -> onPageTouch(ev) }

        observeViewModel()
        mViewModel.startBannerAdLoad()
        lifecycleScope.launch { observeReadingPrimary() }
        lifecycleScope.launch { observeReadingSecondary() }
        lifecycle.addObserver(rewardPromptObserver)

        when {
            mViewModel.book?.bookName != null -> mViewModel.fetchLocalChapterList()
            mViewModel.sourceName == null || mViewModel.sourceId == null -> loadChapters(true, BlErrorResult(-1, "信息获取失败"))
            // A book that no store holds, or known only by its source, is read from its source first, for its name too.
            else -> AppProvider.getMiBookManager().fetchBook(Source(mViewModel.sourceName, mViewModel.sourceId), object : BookReceiveCallback {
                override fun onLoading(loading: Boolean) {}
                override fun onBookReceived(received: Book) {
                    mViewModel.book = received
                    mViewModel.fetchLocalChapterList()
                }
                override fun onResultError(error: BlErrorResult?) {
                    if (book != null) mViewModel.fetchLocalChapterList() else loadChapters(true, error)
                }
            })
        }
    }

    private fun observeViewModel() {
        mViewModel.mLocalChapterListLiveData.observe(this, Observer(ReadingEventHandler(this, 0)))
        mViewModel._mAsyncChapterListLiveData.observe(this, Observer(ReadingEventHandler(this, 11)))
        mViewModel._mLoadBookErrorLiveData.observe(this, Observer(ReadingEventHandler(this, 26)))
        mViewModel._mNumberOfChaptersLiveData.observe(this, Observer(ReadingEventHandler(this, 27)))
        mViewModel.mLoadingLiveData.observe(this, Observer(ReadingEventHandler(this, 28)))
        mViewModel._mStartCacheBookLiveData.observe(this, Observer(ReadingEventHandler(this, 17)))
        mViewModel._mAddUnlockQuotaLiveData.observe(this, Observer(ReadingEventHandler(this, 5)))
        mViewModel.mDialogBookwormLiveData.observe(this, Observer(ReadingEventHandler(this, 21)))
        BlRewardedAdManager.getInstance().mAdLoadLiveData.observe(this, Observer(ReadingEventHandler(this, 23)))
        BlRewardedAdManager.getInstance().mAdDisplayLiveData.observe(this, Observer(ReadingEventHandler(this, 24)))
        BlRewardedAdManager.getInstance().mAdRewardedVerifyLiveData.observe(this, Observer(ReadingEventHandler(this, 25)))
        appViewModel?.mMiRpAccountLiveData?.observe(this, Observer(ReadingEventHandler(this, 7)))
        appViewModel?.mShowBookPromoteWindowLiveData?.observe(this, Observer(ReadingEventHandler(this, 12)))
        mViewModel._mProcessSecondsLiveData.observe(this, Observer(ReadingStateObserver(this, 0)))
        mViewModel._mRtBonusLiveData.observe(this, Observer(ReadingStateObserver(this, 1)))
        mViewModel._mBannerAdLoadLiveData.observe(this, Observer(ReadingStateObserver(this, 2)))
        // The pages repaint in the new colours when the night mode or the reader theme changes.
        appViewModel?.mUpdateNightModeLiveData?.observe(this) { refreshReadingPage() }
        appViewModel?.mUpdateReaderThemeViewLiveData?.observe(this) { refreshReadingPage() }
    }

    private var touchDownX = 0f
    private var touchDownY = 0f

    /** Taps: the middle third opens the menu, the left third turns back, the right third on. */
    private fun onPageTouch(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            touchDownX = ev.x
            touchDownY = ev.y
        }
        if (ev.action != MotionEvent.ACTION_UP) return false
        val slop = ViewConfiguration.get(this).scaledTouchSlop
        if (abs(ev.x - touchDownX) > slop || abs(ev.y - touchDownY) > slop) return false
        val w = slidingLayout.width.takeIf { it > 0 } ?: return false
        when {
            ev.x < w / 3f -> slidingLayout.slidePrevious()
            ev.x > w * 2 / 3f -> slidingLayout.slideNext()
            else -> showMenu(true)
        }
        return false
    }

    // ---------------------------------------------------------------- chapters

    fun setChapterList(chapterList: ChapterList?) {
        mViewModel.setChapterList(chapterList)
    }

    /** The list is in: the menu's chapter seek bar and the record are fitted to it. */
    fun initChapters() {
        val count = mViewModel.chapterList?.count ?: 0
        val record = mViewModel.record ?: return
        if ((record.chapterIndex ?: 0) >= count) record.chapterIndex = (count - 1).coerceAtLeast(0)
        if ((record.chapterIndex ?: 0) < 0) record.chapterIndex = 0
        readMenuBinding?.rootView?.let {
            it.setOnChapterSeekBarMax(count)
            it.setOnChapterSeekBarProgress(record.chapterIndex ?: 0)
            it.setChapterButtonStatus(record.chapterIndex ?: 0, count)
        }
    }

    /** Opens the record's chapter, or shows why the book could not be loaded. */
    fun loadChapters(error: Boolean, errorResult: BlErrorResult?) {
        if (error) {
            val stub = mViewBinding.readingErrorViewStub
            if (errorBinding == null) {
                stub.layoutResource = R.layout.bl_reading_error_view
                errorBinding = BlReadingErrorViewBinding.bind(stub.inflate())
                errorBinding?.readingErrorBack?.setOnClickListener { finish() }
            }
            errorBinding?.root?.visibility = View.VISIBLE
            errorBinding?.readerLoadingTip?.loadingTipError(errorResult)
            return
        }
        errorBinding?.root?.visibility = View.GONE
        val record = mViewModel.record
        readingController?.openChapter(record?.chapterIndex ?: 0, record?.contentPos ?: 0)
        lifecycleScope.launch { handleDelayedInit(this@BlReadingNewActivity) }
    }

    fun jumpToChapter(chapterIndex: Int, contentPos: Int) {
        readingController?.openChapter(chapterIndex, contentPos)
    }

    /** The chapter seek bar's jump; [type] is the record type of the jump. */
    fun jumpToChapter(type: Int, chapterIndex: Int, contentPos: Int) = jumpToChapter(chapterIndex, contentPos)

    fun jumpToReadingPosition(chapterIndex: Int, contentPos: Int) = jumpToChapter(chapterIndex, contentPos)

    override fun onReadingPositionSelected(chapterIndex: Int, contentPos: Int, contentEnd: Int) {
        doCloseReadMenu()
        jumpToChapter(chapterIndex, contentPos)
    }

    /** A turn settled: the time read since the last one is counted, the record follows and the menu's progress too. */
    fun onReadingPageChanged() {
        lifecycleScope.launch { SuspendActionLambda(mViewModel, this@BlReadingNewActivity, null, 25)(null) }
        updateReadProgress()
    }

    fun updateReadProgress() {
        readMenuBinding?.rootView?.let {
            val index = readingController?.currentChapterIndex() ?: 0
            it.setOnChapterSeekBarProgress(index)
            it.setChapterButtonStatus(index, mViewModel.chapterList?.count)
        }
    }

    fun refreshReadingPage() {
        readingController?.refresh()
    }

    fun refreshReadView() = refreshReadingPage()
    fun refreshPageState() = refreshReadingPage()
    fun restoreReadingState() {
        val record = mViewModel.record ?: return
        jumpToChapter(record.chapterIndex ?: 0, record.contentPos ?: 0)
    }

    fun updateReadingStatus() {
        mViewModel.saveReadingRecord()
        refreshReadingPage()
    }

    fun notifyFontChanged() {
        readingController?.applySetting(0, true)
    }

    override fun notifyFontSizeChanged() = notifyFontChanged()

    override fun onPause() {
        super.onPause()
        mViewModel.saveReadingRecord()
        // The exit recommendations' task (and the minute tick beside it) waits while the reader is away.
        readingController?.let { ReadingTaskProvider(it, 2)() }
    }

    override fun onResume() {
        super.onResume()
        currentState = this
        // Readies the books that leaving the reader offers (o_2 kind 24, prepareExitRecommend).
        readingController?.let { ReadingTaskProvider(it, 1)() }
    }

    override fun onDestroy() {
        if (currentState === this) currentState = null
        super.onDestroy()
    }

    // ---------------------------------------------------------------- bookmarks

    fun handlePageBookMark(add: Boolean) {
        if (add) onAddBookMark() else onRemoveBookMark()
    }

    /** Marks the page being read. */
    fun onAddBookMark() {
        val cursor = readingController?.cursor as? BlMiReadingContent.MiContentCursor ?: return
        val mark = MiBookMark()
        mark.sourceString = mViewModel.sourceString
        mark.chapterIndex = cursor.chapterIndex
        mark.chapterTitle = cursor.content.title
        mark.contentPos = cursor.contentPos
        mark.contentEnd = cursor.contentEnd
        mark.summary = cursor.content.content?.substring(cursor.contentPos, minOf(cursor.contentEnd, cursor.contentPos + 50))
        mark.markTime = System.currentTimeMillis()
        AppProvider.getMiBookManager().store.insert(mark)
        mViewModel.mCurrentViewBookMarkLiveData.postValue(false)
        mViewModel.loadMarkList()
        TipDialog.showSystemToast(this, getString(R.string.bookmark))
    }

    /** Removes the marks that fall in the page being read. */
    fun onRemoveBookMark() {
        val cursor = readingController?.cursor as? BlMiReadingContent.MiContentCursor ?: return
        mViewModel._mMarkListLiveData.value?.filterIsInstance<MiBookMark>()
            ?.filter { it.chapterIndex == cursor.chapterIndex && cursor.isRangeIn(it.contentPos ?: 0, it.contentPos ?: 0) }
            ?.forEach { AppProvider.getMiBookManager().store.delete(it) }
        mViewModel.mCurrentViewBookMarkLiveData.postValue(true)
        mViewModel.loadMarkList()
    }

    // ---------------------------------------------------------------- menu

    /** Shows (inflating it the first time) or hides the read menu. */
    fun showMenu(show: Boolean) {
        if (readMenuBinding == null) {
            if (!show) return
            val stub = mViewBinding.readMenuViewStub
            stub.layoutResource = R.layout.bl_reading_read_menu
            readMenuBinding = BlReadingReadMenuBinding(stub.inflate() as BlReadMenu)
            initChapters()
        }
        if (show) readMenuBinding?.rootView?.let {
            it.visibility = View.VISIBLE
            it.showMenu = true
            it.runMenuIn()
        } else doCloseReadMenu()
    }

    override fun doCloseReadMenu(onMenuOutEnd: (() -> Any?)?) {
        val menu = readMenuBinding?.rootView
        if (menu == null) {
            onMenuOutEnd?.invoke()
            return
        }
        menu.doCloseReadMenu { onMenuOutEnd?.invoke() }
    }

    override fun upSystemUiVisibility() {
        updateUiElements()
    }

    override fun onBackClick(view: View?) = onBackPressed()

    override fun onSuperFinish() {
        super.finish()
    }

    override fun addToBookShelf(source: String) {
        mViewModel.autoAddToBookStore(this)
    }

    override fun onCacheClick() {
        mViewModel.startCacheContents(this, mViewModel.record?.chapterIndex ?: 0)
    }

    override fun onMoreItemClick(view: View?) {
        val popup = menuPopup ?: ReadingPopupMenu(this).also { menuPopup = it }
        view?.let { popup.showAsDropDown(it) }
    }

    fun openBookDetail() = BookNavigator.openFromReading(this)

    /** The book-friends sheet: the book's top reader and the books they read. */
    override fun onBookFriendRecommendClick() {
        BlBookFriendsRecommendDialogFragment().show(supportFragmentManager, "TAG_BOOK_FRIENDS")
        mViewModel.getBookwormRecommend(true, false)
    }

    override fun onStartTtsClick() {
        mViewModel.isTtsMode = true
        readBottomControlHelper.callback.playCurrentPage()
    }

    /** The chapter being read has its text: a reader opened to listen (intent_start_tts) starts speaking there, once per intent. */
    fun onChapterShown() {
        if (!intent.getBooleanExtra("intent_start_tts", false)) return
        intent.removeExtra("intent_start_tts")
        onStartTtsClick()
    }

    override fun startAutoSlideClick() {
        mViewModel.autoReadMode = true
        readBottomControlHelper.resumeAutoRead(true)
    }

    fun onStopAutoSlidingClick() {
        readBottomControlHelper.stopAutoRead(true)
    }

    fun pauseAutoPlay(pause: Boolean) {
        autoPaused = pause
        if (pause) readBottomControlHelper.pauseAutoRead(AutoReadState.PAUSED_USER) else readBottomControlHelper.resumeAutoRead(false)
    }

    override fun onBlockAdClick() = onVipMemberClick("去广告")

    override fun onPreviousSeekClick() {
        val last = recordHistory?.firstOrNull() ?: return
        recordHistory?.removeAt(0)
        jumpToChapter(last.chapterIndex ?: 0, last.contentPos ?: 0)
    }

    override fun onPreviousChapterClick() {
        val index = readingController?.currentChapterIndex() ?: return
        if (index > 0) jumpToChapter(index - 1, 0)
    }

    override fun onNextChapterClick() {
        val index = readingController?.currentChapterIndex() ?: return
        val count = mViewModel.chapterList?.count ?: 0
        if (index + 1 < count) jumpToChapter(index + 1, 0)
    }

    override fun onNightModeClick() {
        AppProvider.getThemeManager().toggleNightMode()
        appViewModel?.notifyDayNightMode()
        refreshReadingPage()
    }

    override fun openPhotoLibrary(isNightTheme: Boolean) {
        backgroundEditorType = isNightTheme
        result.launch(Intent(Intent.ACTION_PICK).setType("image/*"))
    }

    // ---------------------------------------------------------------- VIP, rewards

    override fun onVipMemberClick(source: String) = onVipMemberClick(source, true)

    /** Opens the membership page; [reward] offers a rewarded video first when one is ready. */
    fun onVipMemberClick(source: String, reward: Boolean) {
        mViewModel.notCurrentlyOpenVip = false
        BookNavigator.openVipMember(this, source, mViewModel.sourceName, mViewModel.sourceId)
    }

    fun onGetVipClick(entryPoint: BlRewardedAdManager.VideoEntryPoint) = showRewardedVideo(entryPoint)

    fun showRewardedVideo(entryPoint: BlRewardedAdManager.VideoEntryPoint) =
        BlRewardedAdManager.getInstance().showAd(this, entryPoint, mViewModel.adInstanceId)

    fun playRewardedVideo(entryPoint: BlRewardedAdManager.VideoEntryPoint) = showRewardedVideo(entryPoint)
    fun watchRewardedVideo(entryPoint: BlRewardedAdManager.VideoEntryPoint) = showRewardedVideo(entryPoint)
    fun showRewardedAd(entryPoint: BlRewardedAdManager.VideoEntryPoint) = showRewardedVideo(entryPoint)
    fun handleRewardEntry(entryPoint: BlRewardedAdManager.VideoEntryPoint?) = refreshReadingPage()

    /** A rewarded video was watched: temporary VIP for [minutes] more minutes. */
    fun grantTempVip(entryPoint: BlRewardedAdManager.VideoEntryPoint, minutes: Int) {
        AppProvider.get_preferenceManager().extendTempVip(minutes)
        mViewModel.updateWaitingForTempVipExpire()
        refreshReadingPage()
    }

    fun handleTempVipExpire() {
        mViewModel.updateWaitingForTempVipExpire()
        refreshReadingPage()
    }

    /** Offers a rewarded video for a VIP feature ([title], [desc], [iconRes]); its button ([hint]) plays it. */
    fun showRewardedVideoDialog(entryPoint: BlRewardedAdManager.VideoEntryPoint, title: String, desc: String, iconRes: Int, hint: String) {
        dialogHandle?.dismiss()
        dialogHandle = AlertDialog.Builder(this).setTitle(title).setMessage(desc).setIcon(iconRes)
            .setPositiveButton(hint) { _, _ -> showRewardedVideo(entryPoint) }.show()
    }

    fun onRewardDialogClosed() {
        dialogHandle?.dismiss()
        dialogHandle = null
    }

    fun showFloatAdFree(show: Boolean) {
        mViewBinding.readingScrollContainer.readingBonus.root.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Reports the [seconds] read (rt.do's d) for the reading bonus; the reporter posts the bonus and
     * resets the seconds, and a failure resets them through ReadingLiveDataResetAction's last step.
     */
    fun onFullSecondsReached(seconds: Int) {
        mViewModel.launch({ RtBonusReporter(0, null, seconds, null, null, mViewModel, null)() }, { ReadingLiveDataResetAction(6, mViewModel)(it) })
    }

    fun onIntervalCountdown() = refreshReadingPage()

    // ---------------------------------------------------------------- guides, TTS, misc

    fun updateReadingGuide(done: Boolean) {
        firstGuideBinding?.root?.visibility = if (done) View.GONE else View.VISIBLE
    }

    fun finishGestureGuide(done: Boolean) = updateReadingGuide(done)

    fun setScreenOffTime(mode: Any?, keepOn: Boolean) {
        if (keepOn) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun onTtsStopped() {
        mViewModel.isTtsMode = false
        refreshReadingPage()
    }

    fun refreshTtsFloat() {
        readMenuBinding?.rootView?.ttsFloatView?.visibility = if (mViewModel.isTtsMode) View.VISIBLE else View.GONE
    }

    /** Highlights the text being read aloud and follows it to its page. */
    fun showTtsProgress(chapterIndex: Int, startPos: Int, endPos: Int) {
        mViewModel.ttsChapterIndex = chapterIndex
        mViewModel.ttsContentPos = startPos
        mViewModel.ttsEndPos = endPos
        if (readingController?.currentChapterIndex() != chapterIndex) jumpToChapter(chapterIndex, startPos)
        else refreshReadingPage()
    }

    fun optimizeSimSlider() {
        slidingLayout.useBitmaps = true
    }

    fun refreshComments() = refreshReadingPage()
    fun refreshCommentCount() = refreshReadingPage()

    /** Opens the comments of the chapter (or the paragraph) being read. */
    fun openChapterComments(content: BlMiReadingContent?, count: BlCommentCount?, text: String?) {
        BookNavigator.openBookDetail(this, mViewModel.sourceName, mViewModel.sourceId, null)
    }

    fun showNewUserBenefits(page: Int, pageSize: Int) {
        mViewModel.getExitReadingRecommendBookList(pageSize)
    }

    override fun onBackPressed() {
        if (readMenuBinding?.rootView?.showMenu == true) {
            doCloseReadMenu()
            return
        }
        mViewModel.saveReadingRecord()
        // An online book not on the shelf yet: the add-to-shelf sheet, with books to read next, before leaving.
        if (mViewModel.isOnlineBook && !mViewModel.isInBookStore && supportFragmentManager.findFragmentByTag("TAG_EXIT_ADD_SHELF") == null) {
            mViewModel.getExitReadingRecommendBookList(3)
            BlReadingAddShelfRecommendBooksDialogFragment().show(supportFragmentManager, "TAG_EXIT_ADD_SHELF")
            return
        }
        super.onBackPressed()
    }
}
