/*
 * Runs a vertically paged short-drama player: a RecyclerView of episodes fed by BlDramaViewModel,
 * one ExoPlayer shared by every live instance of this fragment, and two bottom sheets, one for the
 * chapter picker and one for comments. initialize wires things in a fixed order: orientation, back
 * handling, the shared player, helpers, flow collectors, the intent from arguments, and then the
 * first fetch. onResume, onPause, onHiddenChanged and onDestroyView switch playWhenReady, the
 * keep-screen-on flag and the player listener through flags kept on DramaPlayerManager. Inside the
 * homepage activity, the overlay views are moved into the activity's overlay host and removed
 * again on destroy. Status-bar and bottom-bar styling depends on which host activity is present
 * and whether this fragment is its current one.
 */
package app.drama.ui

import action.ContinuePlayAction
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gyf.immersionbar.f_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlActivityHomeBinding
import com.teltavik.reader.databinding.FragmentDramaBinding
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.application.EventReporter
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMFragment
import com.teltavik.reader.main.mvvm.drama.activity.BlDramaActivity
import com.teltavik.reader.main.mvvm.drama.activity.BlDramaIntent
import com.teltavik.reader.main.mvvm.drama.viewmodel.BlDramaViewModel
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import ext.CommonExt
import drama.ui.DramaBottomSheetController as ChapterRangeHelper
import drama.ui.DramaSnapController as DramaAdapterHelper
import drama.ui.DramaScrollListener
import drama.ui.DramaTouchListener
import drama.ui.DramaRightSheet as EpisodeUnlockHelper
import drama.ui.DramaCommentPanel as LandscapeUnlockHelper
import drama.ui.DramaCommentHelper as PortraitUnlockHelper
import helper.ProgressHelper
import drama.ui.ScreenOrientationHelper
import kotlinx.coroutines.launch
import locale.TextConverter
import me.jessyan.autosize.internal.CustomAdapt
import drama.preload.DramaPlayer as DramaPlayerManager
import drama.preload.PreloadManager as DramaPreloadManager
import share.ShareHelper
import time.TimeUtils
import utils.DebugLog
import utils.ToastHelper

class DramaFragment : BlBaseMVVMFragment(), CustomAdapt {

    /**
     * Built in initialize only after playerManager exists, because it takes the manager.
     * onDestroyView cancels its progressJob, so it must already be initialized when the view is
     * destroyed.
     */
    lateinit var progressHelper: ProgressHelper
    /**
     * These are getters, not stored fields. Every access re-reads the base class's mViewModel or
     * mViewBinding and casts it.
     */
    override val mViewModel: BlDramaViewModel by lazy { ViewModelProvider(this)[BlDramaViewModel::class.java] }
    private val viewModel: BlDramaViewModel get() = mViewModel
    val binding: FragmentDramaBinding get() = mViewBinding as FragmentDramaBinding

    /**
     * Each panel helper is created on first access, which is the first UI state the collectors
     * receive in initialize, and then kept for the life of the fragment.
     */
    val chapterRangeHelper by lazy {
        DramaComponentFactory(this, 2)() as ChapterRangeHelper
    }

    val landscapeUnlockHelper by lazy {
        DramaComponentFactory(this, 3)() as LandscapeUnlockHelper
    }

    val portraitUnlockHelper by lazy {
        DramaComponentFactory(this, 4)() as PortraitUnlockHelper
    }

    val episodeUnlockHelper by lazy {
        DramaComponentFactory(this, 5)() as EpisodeUnlockHelper
    }

    /**
     * Both behaviors stay null until initialize. updateBottomSheetState counts a null behavior as
     * a hidden sheet.
     */
    var commentSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    var dramaSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    lateinit var playerManager: DramaPlayerManager
    lateinit var adapterHelper: DramaAdapterHelper
    lateinit var screenOrientationHelper: ScreenOrientationHelper

    /**
     * Holds the orientation last applied by applyStatusBarStyle. While it is null, the next
     * unforced call always restyles. onDestroyView resets it so a recreated view restyles too.
     */
    private var lastPortraitMode: Boolean? = null

    /**
     * A smallest width of at least 600dp is treated as a tablet and gets a 600dp design width.
     * Anything narrower gets 360dp.
     */
    override fun getSizeInDp(): Float {
        val isTablet = resources.configuration.smallestScreenWidthDp >= 600
        return if (isTablet) 600f else 360f
    }

    /**
     * True only when the fragment was not opened as landscape and the current configuration is not
     * landscape either. A landscape entry keeps width-based sizing off even after rotating to
     * portrait.
     */
    override fun isBaseOnWidth(): Boolean =
        arguments?.getBoolean(ARG_IS_LANDSCAPE, false) != true &&
                resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentDramaBinding.inflate(inflater, container, false)

    @SuppressLint("ClickableViewAccessibility")
    override fun initialize(savedInstanceState: Bundle?) {
        // The landscape argument is read here once for the view model. isBaseOnWidth reads the
        // same argument again.
        val enterAsLandscape = arguments?.getBoolean(ARG_IS_LANDSCAPE, false) == true
        viewModel.setLandscapeEnter(enterAsLandscape)

        // On a landscape entry, landscape is requested at once, before any view is wired.
        screenOrientationHelper = ScreenOrientationHelper(requireActivity()).also {
            if (enterAsLandscape) it.lockOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, true)
        }
        (activity as? BlDramaActivity)?.let { dramaActivity ->
            dramaActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                // A back press first lets tryExitLandscape close a panel or return to portrait.
                // Only when it declines is this callback disabled and the press re-dispatched, so
                // the activity handles it normally. Disabling must come first, or onBackPressed
                // would run this same callback again.
                if (!tryExitLandscape()) {
                    isEnabled = false
                    dramaActivity.onBackPressedDispatcher.onBackPressed()
                }
            }
        }

        // The fragment is the manager's listener until onDestroyView clears it.
        val manager = DramaPlayerManager().also { it.playbackCallback = this }
        playerManager = manager
        // The ExoPlayer instance is shared between fragments and reference counted
        val player = synchronized(DramaPlayerManager::class.java) {
            if (DramaPlayerManager.exoPlayer == null) {
                val appContext = CommonProvider.getAppContext()
                // In the order min, max, buffer for playback, buffer for playback after rebuffer:
                // keep 2 to 10 seconds buffered, start once 500 ms are ready, and resume after a
                // stall once 1 second is ready.
                val loadControl = DefaultLoadControl.Builder()
                    .setBufferDurationsMs(2000, 10000, 500, 1000)
                    .build()
                // The player is built from the application context, not this fragment's activity,
                // because it can outlive any one fragment.
                DramaPlayerManager.exoPlayer = ExoPlayer.Builder(appContext)
                    .setLoadControl(loadControl)
                    .build()
            }
            val shared = DramaPlayerManager.exoPlayer
            manager.player = shared
            DramaPlayerManager.activeCount++
            shared
        }
        // Each fragment attaches its own manager's listener. onPause detaches it and
        // resumePlayback re-attaches it, so the listener is present only while this fragment is
        // active.
        player?.addListener(manager.listener)

        // The order matters here: ProgressHelper needs both viewModel and the playerManager
        // assigned above.
        progressHelper = ProgressHelper(viewModel, playerManager)
        viewModel.setStatusBarHeight(f_2.d(requireActivity()))

        // fragment_drama has no orientation button: the items switch orientation (RequestOrientationClick).
        binding.vipCountdownView.setOnClickListener { lockOrientation() }
        binding.portraitActionbarBack.setOnClickListener { tryExitLandscape() }
        (binding.portraitTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = viewModel.getStatusBarHeight()
        binding.portraitTitle.setOnClickListener { applyStatusBarStyle(isPortraitScreen = true, forceUpdate = false) }

        // Gives the view model the current orientation. onConfigurationChanged repeats this on
        // every rotation.
        viewModel.onConfigurationChanged(isPortrait())

        // A watch-video result from the VIP dialog re-derives VIP unlock status. A rewarded ad's
        // load status and verified result below go to DramaAdCallback, then episode unlock state
        // is re-derived.
        appViewModel?.mVipDialogWatchVideoLiveData?.observe(viewLifecycleOwner) {
            viewModel.updateVipUnlockStatus()
        }
        BlRewardedAdManager.getInstance().apply {
            mAdLoadLiveData.observe(viewLifecycleOwner) { DramaAdCallback(this@DramaFragment, DramaAdCallback.MODE_ON_REWARD_STATUS)(it) }
            mAdRewardedVerifyLiveData.observe(viewLifecycleOwner) {
                DramaAdCallback(this@DramaFragment, DramaAdCallback.MODE_ON_REWARD_VERIFY)(it)
                viewModel.refreshEpisodeUnlockState()
            }
        }

        // adapterHelper must exist before the collectors start, because collectChapterList and
        // scrollToChapter use its adapter.
        adapterHelper = DramaAdapterHelper(
            requireContext(),
            binding.recyclerView,
            viewModel,
            playerManager
        )
        // The layout manager, touch listener, snap helper and scroll listener all come from
        // adapterHelper. The adapter is attached last, after all of them are in place.
        binding.recyclerView.apply {
            layoutManager = adapterHelper.layoutManager
            setOnTouchListener(DramaTouchListener(adapterHelper, this))
            adapterHelper.snapHelper.attachToRecyclerView(this)
            itemAnimator = null
            addOnScrollListener(DramaScrollListener(adapterHelper))
            adapter = adapterHelper.adapter
        }

        // The sheet behaviors must exist before the collectors start too: the first UI state
        // builds the sheet helpers (DramaStateCollector), and each keeps the behavior it is given.
        (activity as? BlHomepageActivity)?.let { home ->
            val overlays = arrayOf(binding.touchOverlay, binding.dramaBottomSheetContainer, binding.dramaCommentBottomSheetContainer)
            // In the homepage, the touch overlay and both sheet containers are reparented into the
            // activity's overlay host. The parent check prevents adding a view that is already
            // there, and removeView detaches it from the fragment layout first, since a view can
            // have only one parent.
            val coordinator = (home.mViewBinding as BlActivityHomeBinding).dramaPopupOverlayHost

            overlays.forEach { overlay ->
                if (overlay.parent != coordinator) {
                    (overlay.parent as? ViewGroup)?.removeView(overlay)
                    coordinator.addView(overlay)
                }
            }
        }

        // Both sheets start hidden, can be hidden by dragging, and skip the collapsed state, so
        // they go straight between hidden and expanded. Every state change recomputes whether the
        // bottom bars show.
        dramaSheetBehavior = BottomSheetBehavior.from(binding.dramaBottomSheetContainer).apply {
            state = BottomSheetBehavior.STATE_HIDDEN
            isHideable = true
            skipCollapsed = true
            isDraggable = true
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    updateBottomSheetState()
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }
        // The comment sheet gets the same setup and callback as the chapter sheet.
        commentSheetBehavior = BottomSheetBehavior.from(binding.dramaCommentBottomSheetContainer).apply {
            state = BottomSheetBehavior.STATE_HIDDEN
            isHideable = true
            skipCollapsed = true
            isDraggable = true
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    updateBottomSheetState()
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }

        // collect suspends until its flow ends, so calling collectors one after another would
        // stall at the first. Each one gets its own child coroutine, and all of them are cancelled
        // with the view's lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch {
            launch { collectUiState() }
            launch { collectUiAction() }
            launch { collectEvents() }
            launch { collectPlayerControlState() }
            launch { collectPlayerProgressState() }
            launch { collectPlayerIdentityState() }
            launch { collectChapterList() }
            launch { collectDailyUnlockedCount() }
            launch { collectStatusState() }
        }

        // If the arguments or the parcelable are missing, a default BlDramaIntent is used, so
        // dramaIntent is never left unset.
        viewModel.dramaIntent = arguments?.let {
            CommonExt.getParcelableCompat(it, ARG_DRAMA_INTENT, BlDramaIntent::class.java)
        } ?: BlDramaIntent()

        // The entry event is reported only when an entry source is present. An empty or null
        // source reports nothing.
        if (!viewModel.dramaIntent.recommendId.isNullOrEmpty()) {
            EventReporter.report(
                2,
                0,
                viewModel.dramaIntent.sourceName,
                240,
                viewModel.dramaIntent.sourceId,
                viewModel.dramaIntent.recommendId,
            )
        }

        // These requests run after the collectors are launched and dramaIntent is set, so their
        // results reach the UI collectors.
        viewModel.fetchDrama()
        viewModel.updateVipUnlockStatus()
        viewModel.refreshEpisodeUnlockState()

        // Tapping the overlay acts like a back press, without falling through to the activity.
        binding.touchOverlay.setOnClickListener { tryExitLandscape() }
    }

    /**
     * Runs when the fragment becomes visible: from onResume when it is the shown page, and from
     * onHiddenChanged(false).
     */
    private fun resumePlayback() {
        viewModel.refreshEpisodeUnlockState()
        requireActivity().window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        applyStatusBarStyle(
            isPortraitScreen = viewModel.statusState.value.isPortraitScreen,
            forceUpdate = true,
        )

        val manager = playerManager
        // There are two cases. After an unhide with no app pause, playback resumes if there is a
        // current holder that has not ended and the user did not pause. After onPause, the pause
        // flag is cleared, the listener removed in onPause is re-attached, and the same checks
        // apply.
        manager.hostHidden = false
        if (!manager.initialized) {
            val holder = manager.currentHolder
            if (holder != null && !holder.needsVipUnlock() && !manager.pausedByUser) {
                if (DebugLog.isEnabled) {
                    Log.d("DramaTag", "onHostShown playWhenReady:true")
                }
                manager.player?.playWhenReady = true
            }
        }
        if (manager.initialized) {
            manager.initialized = false
            manager.player?.addListener(manager.listener)
            val holder = manager.currentHolder
            if (holder != null && !holder.needsVipUnlock() && !manager.pausedByUser && !manager.hostHidden) {
                if (DebugLog.isEnabled) {
                    Log.d("DramaTag", "onAppResume playWhenReady:true")
                }
                manager.player?.playWhenReady = true
            }
        }

        // A pending sync replay position takes priority over scrolling. Otherwise the list scrolls
        // back to the current item on the next message and autoplays.
        if (viewModel.hasPendingSyncReplayPosition()) return
        binding.recyclerView.post { scrollToChapter(viewModel.getCurrentPlayingPos(), true) }
    }

    override fun updateUiElements() {
        // Posting puts the restyle after any work already queued on the root view. It is forced,
        // so it applies even when the orientation has not changed.
        binding.root.post {
            applyStatusBarStyle(viewModel.statusState.value.isPortraitScreen, true)
        }
    }

    fun applyStatusBarStyle(
        isPortraitScreen: Boolean,
        forceUpdate: Boolean
    ) {
        // When the homepage shows another tab, the drama overlay is only hidden and nothing is
        // restyled.
        val home = activity as? BlHomepageActivity
        if (home != null && home.currentFragment != this) {
            home.setPopupOverlayShown(false)
            return
        }
        // An unforced call with an unchanged orientation only refreshes the bottom bars. Repeated
        // statusState emissions therefore do not restyle the system bars each time.
        if (!forceUpdate && lastPortraitMode == isPortraitScreen) {
            updateBottomSheetState(isPortraitScreen)
            return
        }
        lastPortraitMode = isPortraitScreen
        home?.setBottomNavVisible(isPortraitScreen)

        val host = activity ?: return
        // In portrait, the homepage tints its bottom navigation with drama colors and night text
        // selectors, and BlDramaActivity gets setDarkBars(false). Landscape takes the f_2 path
        // below.
        if (isPortraitScreen) {
            if (home != null) {
                home.setBottomNavVisible(true)
                val tabBar = (home.mViewBinding as BlActivityHomeBinding).bottomNavigation
                tabBar.setBackgroundTintList(R.color.drama_bg_color)
                tabBar.textSelectorRes = R.drawable.selector_main_tab_text_drama_night
                tabBar.nightTextSelectorRes = R.drawable.selector_main_tab_text_drama_night
                tabBar.tint()
                home.applyStatusBarStyle(false)
            } else if (host is BlDramaActivity) {
                host.applyImmersiveBar(false)
            } else {
                val isDarkTheme = AppProvider.getThemeManager().isNightMode()
                f_2.r(host).apply {
                    e(4)
                    p(false)
                    i(!isDarkTheme)
                    h(
                        (CommonProvider.getThemeManager() as app.core.ThemeManager)
                            .getBarColor(false),
                    )
                }.f()
            }
        } else {
            f_2.r(host).apply {
                e(1)
            }.f()
        }

        // Every path that restyles ends by syncing the bottom bars to the sheets.
        updateBottomSheetState(isPortraitScreen)
    }

    /**
     * The default arguments are worked out on each call. Bars show only in portrait while at least
     * one sheet is not hidden. For example, portrait with the chapter sheet expanded gives true,
     * while landscape gives false whatever the sheets' states.
     */
    fun updateBottomSheetState(
        isPortraitScreen: Boolean = viewModel.statusState.value.isPortraitScreen,
        showBottomBars: Boolean = isPortraitScreen && (
                dramaSheetBehavior.let { it != null && it.state != BottomSheetBehavior.STATE_HIDDEN } ||
                        commentSheetBehavior.let { it != null && it.state != BottomSheetBehavior.STATE_HIDDEN }
                ),
    ) {
        setBottomBarsVisible(showBottomBars)
    }

    /**
     * In the homepage, the overlay follows show only while this fragment is current and is hidden
     * otherwise. In BlDramaActivity, setDarkBars follows show.
     */
    private fun setBottomBarsVisible(show: Boolean) {
        (activity as? BlHomepageActivity)?.let {
            if (it.currentFragment != this) it.setPopupOverlayShown(false) else it.setPopupOverlayShown(show)
        }
        (activity as? BlDramaActivity)?.applyImmersiveBar(show)
    }

    private suspend fun collectUiState() {
        // Every uiState emission goes to the sheets and tips (DramaStateCollector's UI-state
        // branch) and re-checks the VIP countdown.
        viewModel.uiState.collect { DramaStateCollector(this, 7).emit(it); updateVipCountdown() }
    }

    private suspend fun collectUiAction() {
        viewModel.uiAction.collect(DramaEventCollector(this))
    }

    private suspend fun collectEvents() {
        viewModel.eventFlow.collect(DramaStateCollector(this, 2))
    }

    private suspend fun collectPlayerControlState() {
        // Each player control emission recomputes bottom-bar visibility from the sheet states.
        viewModel.playerControlState.collect { DramaStateCollector(this, 3).emit(it); updateBottomSheetState() }
    }

    private suspend fun collectPlayerProgressState() {
        viewModel.playerProgressState.collect(DramaStateCollector(this, 5))
    }

    private suspend fun collectPlayerIdentityState() {
        // This is called for its side effect: a VIP-locked chapter gets
        // updatePlayWhenReady(false). The returned flag is discarded.
        viewModel.playerIdentityState.collect { state -> DramaStateCollector(this, 4).emit(state); isChapterVipLocked(state.key) }
    }

    private suspend fun collectChapterList() {
        // Each list emission is submitted to the episode adapter (DramaStateCollector kind 0).
        viewModel.chapterItemUiList.collect(DramaStateCollector(this, 0))
    }

    private suspend fun collectDailyUnlockedCount() {
        // A change in the daily unlocked count re-derives episode unlock state.
        viewModel.dailyUnlockedCount.collect { DramaStateCollector(this, 1).emit(it); viewModel.refreshEpisodeUnlockState() }
    }

    private suspend fun collectStatusState() {
        // DramaStateCollector kind 6 restyles the bars with an unforced call, so only a real
        // orientation change restyles them, and hands the status to the episode adapter.
        viewModel.statusState.collect(DramaStateCollector(this, 6))
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Calls that arrive when the fragment is not added are ignored.
        if (!isAdded) return
        if (!hidden) {
            resumePlayback()
            return
        }
        // On hide, the current key's player and the managed surface are released, then the
        // lifecycle is paused. The homepage gets its normal navigation and status bar back.
        playerManager.captureFrame(viewModel.playerIdentityState.value.key)
        playerManager.releaseHolder()
        playerManager.onHostHidden()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        (activity as? BlHomepageActivity)?.let {
            it.setPopupOverlayShown(false)
            it.setBottomNavVisible(true)
            it.initStatusBar()
        }
    }

    /**
     * A preview item opens the drama through CommonExt.openDrama, using the current item's drama
     * source and falling back to the intent's. A full item is looked up in the loaded list, and a
     * negative position means it is not there, so the chapter layout fallback runs.
     */
    fun jumpToChapter(chapterIndex: Int, source: String) {
        if (source == ENTRY_SOURCE_PREVIEW) {
            val item = viewModel.chapterItemUiList.value.getOrNull(viewModel.getCurrentPlayingPos())
            val drama = item?.drama
            CommonExt.openDrama(
                this,
                drama?.sourceName ?: viewModel.dramaIntent.sourceName,
                drama?.sourceId ?: viewModel.dramaIntent.sourceId,
                viewModel.dramaIntent.recommendId,
                false,
                chapterIndex,
                0L,
                null,
                560,
            )
            return
        }

        val position = viewModel.getAbsolutePositionForCurrentDrama(chapterIndex)
        if (position >= 0) {
            scrollToChapter(position)
        } else {
            updateChapterLayout()
        }
    }

    fun getEntrySource(): String {
        val item = viewModel.chapterItemUiList.value.getOrNull(viewModel.getCurrentPlayingPos())
        return if (item?.isPreview == true) ENTRY_SOURCE_PREVIEW else ENTRY_SOURCE_FULL
    }

    /**
     * The key comes from the argument, else the current player key. With neither, the result is
     * false. A chapter is locked only when both the status-level needVipUnlock and the chapter's
     * own flag are true. A key that is not in the list gives a null chapter, which counts as
     * unlocked.
     */
    fun isChapterVipLocked(chapterKey: String? = null): Boolean {
        val key = chapterKey ?: viewModel.playerIdentityState.value.key ?: return false
        val chapter = viewModel.chapterItemUiList.value.firstOrNull { it.key == key }
        val locked = viewModel.statusState.value.needVipUnlock &&
                chapter?.needVipUnlockChapter == true
        if (locked) viewModel.updatePlayWhenReady(false)
        return locked
    }

    /**
     * An empty adapter does nothing. A position outside the items, for example 12 with 10 items,
     * goes to updateChapterLayout. A valid position is scrolled so its top sits at offset 0. The
     * play state is set from a later message than the scroll request.
     */
    fun scrollToChapter(position: Int, autoPlay: Boolean = false) {
        val itemCount = adapterHelper.adapter.itemCount
        if (DebugLog.isEnabled) {
            Log.d("DramaTag", "scrollToChapter position:$position autoPlay:$autoPlay itemCount:$itemCount")
        }
        if (itemCount <= 0) return
        if (position !in 0 until itemCount) {
            updateChapterLayout()
            return
        }
        val recyclerView = binding.recyclerView
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        layoutManager.scrollToPositionWithOffset(position, 0)
        recyclerView.post {
            viewModel.updatePlayWhenReady(autoPlay)
        }
    }

    /**
     * Requests the orientation the activity is already in, passing true.
     */
    private fun lockOrientation() {
        screenOrientationHelper.lockOrientation(
            if (screenOrientationHelper.activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
            true,
        )
    }

    /**
     * Once the adapter holds a new list, a pending replay position from a sync is scrolled to and
     * played (DramaComponentFactory's sync replay check, the mode none of its named modes takes).
     */
    fun onChapterListCommitted() {
        DramaComponentFactory(this, 6)()
    }

    /** While a sheet is open the sensor listener stops; closing the sheet starts it again. */
    fun disableSensorOrientation() { screenOrientationHelper.orientationListener?.disable() }

    fun enableSensorOrientation() { screenOrientationHelper.orientationListener?.enable() }

    /**
     * In landscape, the portrait-unlock helper and then the episode-unlock helper may consume the
     * press. Otherwise portrait is requested, so landscape always returns true. In portrait, the
     * landscape-unlock helper and then the chapter-range helper may consume it. Otherwise it
     * returns false and back proceeds.
     */
    private fun tryExitLandscape(): Boolean {
        if (!isPortrait()) {
            if (portraitUnlockHelper.dismissSheet()) {
                return true
            }
            if (episodeUnlockHelper.closeSheetIfOpen()) {
                return true
            }
            screenOrientationHelper.lockOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                true,
            )
            return true
        } else {
            if (landscapeUnlockHelper.close()) {
                return true
            }
            if (chapterRangeHelper.collapseSheet()) {
                return true
            }
        }
        return false
    }

    /**
     * For a target outside the loaded list, portrait opens the chapter range panel and landscape
     * shows the last-episode tip.
     */
    private fun updateChapterLayout() {
        if (DebugLog.isEnabled) {
            Log.d("DramaTag", "target chapter out of range")
        }
        if (isPortrait()) buildChapterRanges() else showLastEpisodeTip()
    }

    fun isPortrait(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    private fun resolvePlayingChapterIndex(): Int {
        // A negative chapter index is clamped to 0.
        return viewModel.getCurrentChapterIndex().coerceAtLeast(0)
    }

    /**
     * Splits chapterCount into pages of pageSize, labelled with 1-based ranges. For 25 chapters
     * and pageSize 10, the labels are 1-10, 11-20 and 21-25, each page listing its chapter
     * numbers. Zero chapters give no pages. pageSize must be positive for the loop to advance.
     */
    fun buildChapterRanges() {
        val activeIndex = resolvePlayingChapterIndex()
        val helper = chapterRangeHelper
        val panelBinding = helper.binding
        val chunkSize = helper.pageSize
        val ranges = ArrayList<String>()
        val chapterIndexPages = ArrayList<List<Int>>()
        val totalCount = helper.uiState.chapterCount

        var start = 1
        while (start <= totalCount) {
            val end = (start + chunkSize - 1).coerceAtMost(totalCount)
            ranges.add("$start-$end")
            chapterIndexPages.add((start..end).toList())
            start += chunkSize
        }

        // The range strip shows only when there is more than one page.
        panelBinding.dramaBottomSheetContent.rangesRecyclerView.visibility =
            if (ranges.size > 1) View.VISIBLE else View.GONE
        helper.dirListAdapter.let { rangeAdapter ->
            rangeAdapter.ranges = ranges
            // The earlier selection is kept but clamped. With no ranges, lastIndex is -1 and is
            // raised to 0, so the bounds are 0..0.
            rangeAdapter.selectedPosition = rangeAdapter.selectedPosition.coerceIn(
                0,
                ranges.lastIndex.coerceAtLeast(0),
            )
            rangeAdapter.notifyDataSetChanged()
        }
        // The pages list is replaced in place and only when it differs. Notifications are derived
        // from the sizes. For 2 old pages and 3 new, items 0 to 1 change and 1 is inserted at 2.
        // For 3 old pages and 1 new, item 0 changes and 2 are removed from 1.
        helper.episodeAdapter.let { chapterAdapter ->
            val oldPages = chapterAdapter.episodeGroups
            if (oldPages != chapterIndexPages) {
                val oldSize = oldPages.size
                val newSize = chapterIndexPages.size
                oldPages.clear()
                oldPages.addAll(chapterIndexPages)
                when {
                    oldSize == 0 && newSize > 0 ->
                        chapterAdapter.notifyItemRangeInserted(0, newSize)
                    newSize == 0 && oldSize > 0 ->
                        chapterAdapter.notifyItemRangeRemoved(0, oldSize)
                    oldSize == newSize ->
                        chapterAdapter.notifyItemRangeChanged(0, newSize)
                    oldSize < newSize -> {
                        chapterAdapter.notifyItemRangeChanged(0, oldSize)
                        chapterAdapter.notifyItemRangeInserted(oldSize, newSize - oldSize)
                    }
                    else -> {
                        chapterAdapter.notifyItemRangeChanged(0, newSize)
                        chapterAdapter.notifyItemRangeRemoved(newSize, oldSize - newSize)
                    }
                }
            }
        }
        // The range index is the 0-based chapter index divided by pageSize, and the chapter
        // adapter gets the 1-based number. For index 14 and pageSize 10, chapter 15 is selected in
        // range 1, which is 11-20.
        val chapterCount = helper.uiState.chapterCount
        if (chapterCount > 0) {
            val safeIndex = activeIndex.coerceIn(0, chapterCount - 1)
            val targetRangeIndex = safeIndex / chunkSize
            helper.episodeAdapter.setSelectedIndex(safeIndex + 1)
            helper.selectEpisode(targetRangeIndex, false)
            // Scrolling is posted so the strip has applied the new ranges first.
            panelBinding.dramaBottomSheetContent.rangesRecyclerView.post {
                helper.binding.dramaBottomSheetContent.rangesRecyclerView.scrollToPosition(targetRangeIndex)
            }
        }

        // Expands the chapter sheet once showBottomSheet decides it may be shown.
        showBottomSheet(binding.dramaBottomSheetContainer) {
            dramaSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * In the homepage with this fragment current, the bars show at once and onVisible is posted,
     * then skipped if the fragment was detached in between. Every other host, or a non-current
     * homepage tab, runs both steps immediately.
     */
    fun showBottomSheet(sheetLayout: FrameLayout, onVisible: () -> Any?) {
        val mainHost = activity as? BlHomepageActivity
        if (mainHost != null && mainHost.currentFragment == this) {
            setBottomBarsVisible(true)
            sheetLayout.post {
                if (isAdded) onVisible()
            }
            return
        }
        setBottomBarsVisible(true)
        onVisible()
    }

    fun shareDrama() {
        // The share uses the intent's source name and id, not the currently playing item's.
        ShareHelper.share(
            requireActivity(),
            "漫剧",
            viewModel.dramaIntent.sourceName,
            viewModel.dramaIntent.sourceId,
            false,
        )
    }

    /**
     * At most one tip every 1200 ms. With a tip at time t, a call at t+800 is dropped and a call
     * at t+1300 shows. The timestamp is kept on the view model.
     */
    fun showLastEpisodeTip() {
        val now = System.currentTimeMillis()
        if (now - viewModel.getLastTipTime() < 1200L) return
        viewModel.setLastTipTime(now)
        ToastHelper.show(context, TextConverter.convert("看到最后一集啦"))
    }

    /**
     * The countdown shows only when expiry is at least the user manager's minimum and still in the
     * future. Removing the tick before posting it keeps at most one queued. When the countdown
     * finishes, this method runs again and hides the view once expiry has passed.
     */
    private fun updateVipCountdown() {
        val expireTime = AppProvider.getUserManager().getVipEndTime()
        if (expireTime >= AppProvider.getUserManager().getMinExpireTime() &&
            expireTime > TimeUtils.currentTimeMillis()
        ) {
            binding.vipCountdownView.visibility = View.VISIBLE
            val countdown = binding.vipCountdownText
            countdown.endTime = expireTime
            val tick = countdown.tickRunnable
            countdown.removeCallbacks(tick)
            countdown.post(tick)
            binding.vipCountdownText.setOnCountDownFinishListener { updateVipCountdown() }
            return
        }
        binding.vipCountdownView.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        val homeHost = activity as? BlHomepageActivity
        // && binds tighter than ||, so this reads as a non-current homepage tab, or a hidden
        // fragment. Either way, playback pauses and the screen may sleep.
        if (homeHost != null && homeHost.currentFragment != this || isHidden) {
            playerManager.onHostHidden()
            homeHost?.setPopupOverlayShown(false)
            requireActivity().window.clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
            return
        }
        resumePlayback()
    }

    /**
     * Marking the app as paused makes the next resumePlayback take its resume branch. The listener
     * is removed here and re-added there. The playing position is saved on every pause.
     */
    override fun onPause() {
        super.onPause()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val manager = playerManager
        manager.initialized = true
        if (DebugLog.isEnabled) {
            Log.d("DramaTag", "onAppPause playWhenReady:false")
        }
        manager.player?.playWhenReady = false
        manager.player?.removeListener(manager.listener)
        viewModel.saveCurrentPlayingContentPos()
    }

    /**
     * Undoes initialize: stops playback, removes the reparented overlays, hides the overlay host
     * once it is empty, and restores host chrome.
     */
    override fun onDestroyView() {
        playerManager.stopForTeardown()
        lastPortraitMode = null

        val host = activity
        if (host != null) {
            when (host) {
                is BlHomepageActivity -> {
                    val overlays = arrayOf(binding.touchOverlay, binding.dramaBottomSheetContainer, binding.dramaCommentBottomSheetContainer)
                    val coordinator = (host.mViewBinding as BlActivityHomeBinding).dramaPopupOverlayHost
                    overlays.forEach { overlay ->
                        if (overlay.parent == coordinator) {
                            coordinator.removeView(overlay)
                        }
                    }
                    if (coordinator.childCount == 0) {
                        coordinator.visibility = View.GONE
                    }
                    host.setPopupOverlayShown(false)
                    host.setBottomNavVisible(true)
                    host.initStatusBar()
                }
                is BlDramaActivity -> host.applyImmersiveBar(false)
                else -> f_2.r(host).apply {
                    e(4)
                }.f()
            }
        }

        // After the preload cache is cleared, this manager stops, drops its surface and detaches
        // its listener before giving up its player reference.
        DramaPreloadManager.cancelAll()
        val manager = playerManager
        manager.stopForTeardown()
        manager.releaseHolder()
        manager.player?.removeListener(manager.listener)
        // Release the shared player once the last fragment using it is gone
        synchronized(DramaPlayerManager::class.java) {
            // Each destroyed view drops one reference. With two fragments the count is 2; the
            // first destroy leaves 1 and keeps the player, and the second reaches 0 and releases
            // it along with the cached item. Resetting to 0 keeps the count from going negative.
            if (--DramaPlayerManager.activeCount <= 0) {
                DramaPlayerManager.exoPlayer?.release()
                DramaPlayerManager.exoPlayer = null
                DramaPlayerManager.sharedPlayerView = null
                DramaPlayerManager.activeCount = 0
            }
        }
        // This manager's flags are reset and its references dropped, so it no longer points at the
        // shared player or this fragment.
        manager.player = null
        manager.pausedByUser = false
        manager.initialized = false
        manager.hostHidden = false
        manager.playbackCallback = null

        // Stops the progress updates started through ProgressHelper.
        progressHelper.progressJob?.cancel()
        progressHelper.progressJob = null
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            REQ_SYNC -> {
                // A sync result without a BlDramaIntent extra is ignored.
                val syncIntent = data?.extras?.let {
                    CommonExt.getParcelableCompat(it, "INTENT_DRAMA_EXTRA", BlDramaIntent::class.java)
                } ?: return
                viewModel.updateDataFromSync(syncIntent)
            }
            REQ_SYNC_CHAPTER -> {
                if (data == null) return
                // Without the continue-play flag, the list jumps to the returned chapter index,
                // defaulting to 0, as a full entry. With it, the current key continues playing,
                // and nothing happens if there is no current key.
                val isContinuePlay = data.getBooleanExtra("intent_drama_continue_play", false)
                if (!isContinuePlay) {
                    val chapterIndex = data.getIntExtra("INTENT_DRAMA_CHAPTER_INDEX", 0)
                    jumpToChapter(
                        chapterIndex = chapterIndex,
                        source = ENTRY_SOURCE_FULL,
                    )
                } else {
                    val key = viewModel.playerIdentityState.value.key ?: return
                    viewModel.dispatchUiAction(ContinuePlayAction(key, true))
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Keeps the view model's orientation in step with every configuration change.
        viewModel.onConfigurationChanged(isPortrait())
    }

    /** A back press on the homepage tab: true when a panel closed or landscape was left. */
    fun handleBackPressed(): Boolean = tryExitLandscape()

    companion object {
        private const val ARG_IS_LANDSCAPE = "arg_is_landscape"
        private const val ARG_DRAMA_INTENT = "arg_drama_intent"
        private const val ENTRY_SOURCE_PREVIEW = "drama_entry_page_preview"
        private const val ENTRY_SOURCE_FULL = "drama_entry_page_full"
        /**
         * These request codes pick the branch in onActivityResult.
         */
        private const val REQ_SYNC = 1001
        private const val REQ_SYNC_CHAPTER = 1002
    }
}
