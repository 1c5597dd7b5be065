/*
 * Builds the reading screen's overlay menu: a top bar and a bottom bar that slide in and out
 * together, plus bottom sheets for the directory, day/night and settings panels, and a
 * second-level container for further panels created on demand. The panel layouts come from view
 * stubs, which are inflated only the first time each panel is opened. The second-level panels are
 * built by reflection from a view class and cached by class name. Opening any sheet hides the
 * other sheets and either shows or hides the top bar. Sheet callbacks reset the icons and bring
 * the top bar back when a sheet is hidden. User actions go to the hosting activity through
 * BlReadActivityCallback, and reading state is read from the shared BlReadingViewModel.
 */
package com.teltavik.reader.main.mvvm.read.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.get
import androidx.core.view.updatePadding
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlReaderMenuBackgroundEditorLayoutBinding
import com.teltavik.reader.databinding.BlReaderMenuDayNightLayoutBinding
import com.teltavik.reader.databinding.BlReaderMenuDirLayoutBinding
import com.teltavik.reader.databinding.BlReaderMenuSecondLevelLayoutBinding
import com.teltavik.reader.databinding.BlReaderMenuSettingLayoutBinding
import com.teltavik.reader.databinding.BlReadingAddShelfViewBinding
import com.teltavik.reader.databinding.BlViewReadMenuBinding
import com.teltavik.reader.libraries.model.data.abs.ChapterList
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import appconfig.AppConfigManagerImpl
import dimen.dp
import text.StringUtils
import app.ui.common.TipDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Panels get this view as their ReadMenuHost, so they can open and close each other and the menu
 * through it.
 */
class BlReadMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ReadMenuHost {

    /**
     * Holds one second-level panel per view class, keyed by the class name. Each value was added
     * to the second-level container with a BottomSheetBehavior. Its tag is true only while it was
     * opened by switchSecondLevelLayout. That tag decides whether its hidden callback brings the
     * top bar back.
     */
    private val secondLayoutContainerMap: MutableMap<String, View> = mutableMapOf()
    /**
     * Can be null, so every read below falls back to a default. An absent view model counts as
     * portrait, as an offline book and as already on the shelf.
     */
    private val mViewModel: BlReadingViewModel? by activityViewModel<BlReadingViewModel>()
    private val binding = BlViewReadMenuBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The panel bindings below stay null until their view stub is inflated on first use. Every
     * access therefore goes through ?. and does nothing before then.
     */
    private var secondLevelLayoutBinding: BlReaderMenuSecondLevelLayoutBinding? = null
    private var dirLayoutBinding: BlReaderMenuDirLayoutBinding? = null
    private var dayNightLayoutBinding: BlReaderMenuDayNightLayoutBinding? = null
    private var settingLayoutBinding: BlReaderMenuSettingLayoutBinding? = null
    private var backgroundEditorLayoutBinding: BlReaderMenuBackgroundEditorLayoutBinding? = null
    /**
     * Set when a menu opens. It is cleared only when that same menu type is closed.
     */
    private var currentMenu: MenuType? = null
    internal var addShelfViewBinding: BlReadingAddShelfViewBinding? = null
    /**
     * True when the book is not on the shelf, so the add-to-shelf view should follow the top bar
     * in and out.
     */
    private var showAddShelfView = false
    /**
     * Records which bottom panel is open: 0 none, 1 directory, 2 settings, 3 day/night. The
     * switch*Icon methods write it.
     */
    private var showBottomLayoutStatus = 0
    /**
     * Chapter count from the last setOnChapterSeekBarMax call. Both the seek-bar clamping and the
     * cover/end page checks depend on it.
     */
    private var chapterSize = 0
    /**
     * Only the latest callback passed to runMenuOut is kept. It is invoked when the bottom-out
     * animation ends.
     */
    private var onMenuOutEnd: (() -> Unit)? = null
    private var onUpdatePullDownBookMark: (() -> Unit)? = null
    /**
     * Resolves to null when the hosting context is not a BlReadActivityCallback, and then every
     * click forwarded through it does nothing.
     */
    private val readActivityCallback: BlReadActivityCallback?
        get() = context as? BlReadActivityCallback

    private val isOnlineBook: Boolean
        get() = mViewModel?.isOnlineBook == true

    var showMenu = false

    val bookFriendsView: View
        get() = binding.bookFriendRecommendIcon

    /**
     * The lazy animations are loaded on first start. That happens after construction, by which
     * time the listeners declared below the init block have been assigned.
     */
    private val menuTopIn: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_readbook_top_in)
    }
    private val menuTopOut: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_readbook_top_out)
    }
    /**
     * Only the bottom animations carry the in/out listeners. The top animation runs alongside and
     * needs no callback of its own.
     */
    private val menuBottomIn: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_readbook_bottom_in)
            .apply { setAnimationListener(menuInListener) }
    }
    private val menuBottomOut: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_readbook_bottom_out)
            .apply { setAnimationListener(menuOutListener) }
    }

    /**
     * Separate instances from menuTopIn/menuTopOut, so the top bar alone can be moved while a
     * sheet opens or closes, without running the full-menu listeners.
     */
    private val onlyMenuTopOut: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_readbook_top_out)
            .apply { setAnimationListener(onlyMenuTopOutListener) }
    }

    private val onlyMenuTopIn: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_readbook_top_in)
            .apply { setAnimationListener(onlyMenuTopInListener) }
    }

    /**
     * Makes the view visible at the start so the slide-in can be seen. The out animation below
     * sets it GONE only at the end, so the slide-out plays fully.
     */
    private val addBookShelfAnimationIn by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_readbook_right_in).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    addShelfViewBinding?.root?.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        }
    }

    private val addBookShelfAnimationOut by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_readbook_right_out).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    addShelfViewBinding?.root?.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        }
    }

    /**
     * Runs before the listener properties declared after it are initialized. initView and
     * setListener must therefore not start any of the lazy animations.
     */
    init {
        initView()
        setListener()
    }

    /**
     * Refreshes the system bars both when the slide-in starts and when it ends, and makes both
     * bars visible as soon as the animation starts.
     */
    private val menuInListener = object : Animation.AnimationListener {

        override fun onAnimationRepeat(animation: Animation) {

        }

        override fun onAnimationEnd(animation: Animation) {
            readActivityCallback?.upSystemUiVisibility()
        }

        override fun onAnimationStart(animation: Animation) {
            readActivityCallback?.upSystemUiVisibility()
            binding.topMenu.visibility = View.VISIBLE
            binding.bottomMenu.visibility = View.VISIBLE
        }

    }

    private val menuOutListener: Animation.AnimationListener = object : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {

        }

        // Finishes closing the whole menu: it hides the bars and the chapter seek panel, clears
        // the pull-down bookmark flag, and then runs the bookmark updater, the caller's callback
        // and the system UI refresh, in that order.
        override fun onAnimationEnd(animation: Animation) {
            visibility = View.INVISIBLE
            binding.topMenu.visibility = View.INVISIBLE
            binding.bottomMenu.visibility = View.INVISIBLE
            binding.chapterSeekBar.visibility = View.GONE
            mViewModel?.setPullDownMarkFlag(false, 3)
            onUpdatePullDownBookMark?.invoke()
            onMenuOutEnd?.invoke()
            readActivityCallback?.upSystemUiVisibility()
        }

        override fun onAnimationRepeat(animation: Animation) {}

    }

    private val onlyMenuTopOutListener = object : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {
        }

        // Makes the top bar INVISIBLE rather than GONE, so its space in the layout is kept.
        override fun onAnimationEnd(animation: Animation) {
            binding.topMenu.visibility = View.INVISIBLE
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }

    private val onlyMenuTopInListener = object : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {
            binding.topMenu.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation) {

        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }

    /**
     * Evaluated once, at construction. Later changes to the view model's readBooks do not update
     * the button.
     */
    private fun initView() {
        val readBooks = mViewModel?.tyBookTopUser?.readBooks
        if (!readBooks.isNullOrEmpty()) {
            binding.bookFriendRecommendIcon.visibility = View.VISIBLE
            return
        }
        binding.bookFriendRecommendIcon.visibility = View.GONE
    }

    /**
     * Landscape (isPortrait == false) gets 40dp of side padding and anything else gets 0. The
     * reset flag also re-attaches the panel children; see resetViewStubLayoutParams.
     */
    fun initLayoutPadding(isResetView: Boolean = false) {
        val padding = if (mViewModel?.isPortrait == false) {
            CommonProvider.getDisplayMetricsManager().dpToPx(40f)
        } else {
            0
        }
        binding.topView.updatePadding(left = padding, right = padding)
        binding.bottomView.updatePadding(left = padding, right = padding)
        binding.bottomTtsLayout.updatePadding(left = padding, right = padding)
        // Re-attaches each TTS child at its own index with its existing layout params, so the
        // order and params do not change.
        binding.bottomTtsLayout.apply {
            for (index in 0 until childCount) {
                val child = getChildAt(index)
                val layoutParams = child.layoutParams
                removeView(child)
                addView(child, index, layoutParams)
            }
        }
        binding.hideAdView.updatePadding(left = padding, right = padding)
        binding.chapterPosition.updatePadding(left = padding, right = padding)
        // Panels not yet inflated are skipped by the null check in setLayoutPadding. When inflated
        // later, they apply the same padding themselves.
        setLayoutPadding(secondLevelLayoutBinding?.rootView, padding)
        setLayoutPadding(dirLayoutBinding?.rootView, padding)
        setLayoutPadding(settingLayoutBinding?.rootView, padding)
        setLayoutPadding(backgroundEditorLayoutBinding?.rootView, padding)
        if (isResetView) {
            resetViewStubLayoutParams()
        }
    }

    fun setGetTempVipTitleText(text: String?) {
        binding.tempVipTitle.text = text
    }

    val statusView: View
        get() = binding.statusView

    val ttsFloatView: FrameLayout
        get() = binding.ttsFloatView

    /**
     * Hides the view at once, without the slide-out animation, and clears the flag so later menu
     * transitions no longer animate it.
     */
    private fun addToBookShelf() {
        readActivityCallback?.addToBookShelf("手动")
        addShelfViewBinding?.root?.visibility = View.GONE
        showAddShelfView = false
    }

    /**
     * Sets max before progress because the progress clamp reads chapterSize, which
     * setOnChapterSeekBarMax updates. The enable checks read the clamped progress. For example,
     * progress 0 disables "previous" and progress equal to max disables "next".
     */
    fun setChapterButtonStatus(chapterIndex: Int, chapterCount: Int?) {
        setOnChapterSeekBarMax(chapterCount)
        setOnChapterSeekBarProgress(chapterIndex)
        setChapterPreviousEnable(binding.chapterSeekBar.progress > 0)
        setChapterNextEnable(binding.chapterSeekBar.progress < binding.chapterSeekBar.max)
    }

    /**
     * A sheet is left open only if it is the same view as nonCloseSheet. When the target's stub is
     * still uninflated the argument is null, so every existing sheet is hidden.
     */
    private fun closeAllBottomSheets(nonCloseSheet: View? = null) {
        mutableListOf(
            dirLayoutBinding?.directoryLayout,
            dayNightLayoutBinding?.dayNightLayout,
            settingLayoutBinding?.settingLayout,
        ).apply {
            forEach { bottomSheet ->
                bottomSheet?.takeIf{
                    it != nonCloseSheet
                }?.also {
                    BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
        }
        // The second-level sheets keep their tag here. If one was opened by
        // switchSecondLevelLayout, its hidden callback calls
        // syncMenuStatusWhenSwitchLayout(false), and that calls runTopMenuIn.
        secondLayoutContainerMap.forEach { entry ->
            val behavior = BottomSheetBehavior.from(entry.value)
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * An online book adds a cover slot at 0 and an end slot after the last chapter. For 10
     * chapters online, index 3 becomes 4 and is clamped to 0..11. Offline, index 3 stays 3 and is
     * clamped to 0..9.
     */
    private fun getCompliantSeekbarProgress(chapterIndex: Int): Int {
        var index = chapterIndex
        var max = chapterSize
        if (isOnlineBook) {
            index++
            max += 2
        }
        max--
        return index.coerceIn(0, maxOf(max, 0))
    }

    /**
     * A disabled button is also dimmed to 40% alpha, so its state can be seen as well as its
     * clicks being ignored.
     */
    private fun setChapterNextEnable(isEnable: Boolean) {
        if (isEnable) {
            binding.chapterNext.isEnabled = true
            binding.chapterNext.alpha = 1.0f
        } else {
            binding.chapterNext.isEnabled = false
            binding.chapterNext.alpha = 0.4f
        }
    }

    private fun setChapterPreviousEnable(isEnable: Boolean) {
        if (isEnable) {
            binding.chapterPrevious.isEnabled = true
            binding.chapterPrevious.alpha = 1.0f
        } else {
            binding.chapterPrevious.isEnabled = false
            binding.chapterPrevious.alpha = 0.4f
        }
    }

    /**
     * Inverse of the online shift in getCompliantSeekbarProgress. Online progress 4 gives chapter
     * index 3; offline progress maps unchanged.
     */
    fun getChapterIndex(progress: Int): Int = progress - if (isOnlineBook) 1 else 0

    /**
     * VIP users get an expiry label; other users get the ad countdown title. The countdown itself
     * is run by startHideAdCountDown.
     */
    fun setReadingHideAdView(withTitle: Boolean) {
        if (withTitle) {
            binding.hideAdView.visibility = View.VISIBLE
            binding.hideAdTitle.visibility = View.VISIBLE
            if (AppProvider.getUserManager().isVip()) {
                binding.hideAdTitle.text = StringUtils.convert("会员到期:")
            } else {
                binding.hideAdTitle.text = context.getString(R.string.hide_ad_countdown)
            }
        } else {
            binding.hideAdView.visibility = View.GONE
            binding.hideAdTitle.visibility = View.GONE
        }
    }

    /**
     * position is in seek-bar units. Online with 10 chapters, 0 shows the cover tip, 11 or more
     * shows the end tip, and 1..10 show chapter position-1 numbered "position/count". Offline,
     * position 0 shows chapter 0 as "1/count".
     */
    fun setReadingChapterTitleAndNumberText(position: Int, chapterList: ChapterList) {
        val isOnline = isOnlineBook
        val isBookCoverPage = if (position <= 0 && isOnline) true else false
        val isEndOfBookPage = if (position >= chapterSize + (if (isOnline) 1 else 0) && isOnline) true else false
        if (isOnline && (isBookCoverPage || isEndOfBookPage)) {
            binding.extraPageTip.text = StringUtils.convert(if (isBookCoverPage) "书封页" else "书末页")
            binding.chapterTitle.visibility = View.INVISIBLE
            binding.chapterNumber.visibility = View.INVISIBLE
            binding.extraPageTip.visibility = View.VISIBLE
        } else {
            val item = chapterList.getItem(if (isOnline) position - 1 else position)
            binding.chapterTitle.text = StringUtils.convert(item.title)
            binding.chapterNumber.text = "${if (isOnline) position else position + 1}/${chapterList.count}"
            binding.extraPageTip.visibility = View.INVISIBLE
            binding.chapterTitle.visibility = View.VISIBLE
            binding.chapterNumber.visibility = View.VISIBLE
        }
    }

    fun setVisibleReadingChapterSeek(visibility: Int) {
        binding.chapterSeekBar.visibility = visibility
    }

    fun isVisibleReadingChapterSeek() = binding.chapterSeekBar.visibility == View.VISIBLE

    fun setVisibleTtsIcon(visibility: Int) {
        binding.ttsIcon.visibility = visibility
    }

    /**
     * When a cover or end tip is showing, hides the chapter seek panel after DELAY. The delay runs
     * in viewModelScope, so it is cancelled with the view model, and the view change is made on
     * the main thread.
     */
    fun refreshReadingChapterSeekTipStatus() {
        if (binding.extraPageTip.visibility == View.VISIBLE) {
            mViewModel?.viewModelScope?.launch(Dispatchers.Default) {
                delay(DELAY)
                withContext(Dispatchers.Main) {
                    binding.chapterSeekBar.visibility = View.GONE
                }
            }
        }
    }

    /**
     * In night mode the button offers a switch to day mode, and the reverse in day mode, so icon
     * and title show the mode a tap would switch to.
     */
    fun setNightModeStatus(isNightMode: Boolean) {
        if (isNightMode) {
            binding.lightSettingIcon.setImageResource(R.drawable.bl_reader_day_moded_icon)
            binding.lightTitle.text = context.getString(R.string.day_mode)
        } else {
            binding.lightSettingIcon.setImageResource(R.drawable.bl_reader_night_mode_icon)
            binding.lightTitle.text = context.getString(R.string.night_mode)
        }
    }

    /**
     * 设置章节条拖动事件监听
     * @param onChapterSeekBarChangeListener 章节条拖动事件监听器
     */
    fun setOnChapterSeekBarChangeListener(onChapterSeekBarChangeListener: SeekBar.OnSeekBarChangeListener) {
        binding.chapterSeekBar.setOnSeekBarChangeListener(onChapterSeekBarChangeListener)
    }

    /**
     * 根据章节数设置章节条最大值
     * @param chapterCount 章节数
     */
    fun setOnChapterSeekBarMax(chapterCount: Int?) {
        // A null count is treated as 0 chapters and gives max 0. Otherwise the max is
        // chapterSize-1, plus 2 for the online cover and end slots; 10 chapters online gives 11.
        chapterSize = chapterCount ?: 0
        if (chapterSize == 0) {
            binding.chapterSeekBar.max = 0
        } else{
            val newMax = chapterSize - 1 + if (isOnlineBook) 2 else 0
            binding.chapterSeekBar.max = newMax
        }
    }

    /**
     * 设置章节条当前值
     * @param chapterIndex 章节索引
     */
    fun setOnChapterSeekBarProgress(chapterIndex: Int) {
        val progress = getCompliantSeekbarProgress(chapterIndex)
        binding.chapterSeekBar.progress = progress
    }

    /**
     * 设置更新下拉书签函数
     * @param onUpdatePullDownBookMark 更新函数
     */
    fun setOnUpdatePullDownBookMark(onUpdatePullDownBookMark: (() -> Unit)? = null) {
        this.onUpdatePullDownBookMark = onUpdatePullDownBookMark
    }

    /**
     * showMenu makes repeated calls do nothing until runMenuOut. The pull-down bookmark flag is
     * set before the updater runs, so the updater sees the menu as open.
     */
    fun runMenuIn() {
        if (showMenu) return
        showMenu = true
        visibility = View.VISIBLE
        binding.topMenu.visibility = View.VISIBLE
        mViewModel?.setPullDownMarkFlag(true, 3)
        onUpdatePullDownBookMark?.invoke()
        binding.bottomMenu.visibility = View.VISIBLE
        binding.topMenu.startAnimation(menuTopIn)
        binding.bottomMenu.startAnimation(menuBottomIn)
        refreshAddShelfView()
    }

    /**
     * Every open sheet and panel is closed while the bars slide out. Final hiding and the callback
     * happen in menuOutListener when the bottom animation ends. Nothing is animated if this view
     * is not VISIBLE.
     */
    fun runMenuOut(onMenuOutEnd: (() -> Unit)? = null) {
        if (!showMenu) return
        showMenu = false
        this.onMenuOutEnd = onMenuOutEnd
        if (visibility == VISIBLE) {
            if (binding.topMenu.visibility == View.VISIBLE) binding.topMenu.startAnimation(menuTopOut)
            secondLayoutContainerMap.forEach {
                // The tag is cleared before hiding, so the panels' hidden callbacks do not bring
                // the top bar back in while the menu is closing.
                it.value.tag = false
                val behavior = BottomSheetBehavior.from(it.value)
                behavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
            switchDirIcon(false)
            switchDirLayout(false)
            switchSettingIcon(false)
            switchSettingLayout(false)
            switchDayNightIcon(false)
            switchDayNightLayout(false)
            binding.bottomMenu.startAnimation(menuBottomOut)
            if (showAddShelfView && addShelfViewBinding?.root?.visibility == View.VISIBLE) {
                addShelfViewBinding?.root?.startAnimation(addBookShelfAnimationOut)
            }
        }
    }

    /**
     * Does nothing while the top bar is already visible. The add-shelf view slides back in with it
     * only when it is pending and currently GONE.
     */
    fun runTopMenuIn() {
        if (binding.topMenu.visibility == View.INVISIBLE || binding.topMenu.visibility == View.GONE) {
            binding.topMenu.startAnimation(onlyMenuTopIn)
            if (showAddShelfView && addShelfViewBinding?.root?.visibility == View.GONE) {
                addShelfViewBinding?.root?.startAnimation(addBookShelfAnimationIn)
            }
        }
    }

    private fun onPageDirectoryClick(isSelected: Boolean) {
        toggleMenu(MenuType.Directory, isSelected)
    }

    fun onPageDayNightClick(isSelected: Boolean) {
        toggleMenu(MenuType.DayNight, isSelected)
    }

    fun onPageSettingClick(isSelected: Boolean) {
        toggleMenu(MenuType.Setting, isSelected)
    }

    /**
     * Closes one layer per call, in priority order: background editor, directory, day/night,
     * settings, then the first expanded second-level panel. It returns false when nothing was
     * open, so the caller can handle back itself.
     */
    fun onBackPressed(): Boolean {
        if (backgroundEditorLayoutBinding?.rootView?.visibility == View.VISIBLE) {
            closeCustomBackgroundEditorLayout()
            // Leaving the background editor reopens the VIP theme panel, with no source value.
            showVipThemeLayout(null)
            return true
        }
        val directoryLayout = dirLayoutBinding?.directoryLayout
        if (directoryLayout != null &&
            BottomSheetBehavior.from(directoryLayout).state == BottomSheetBehavior.STATE_EXPANDED
        ) {
            onPageDirectoryClick(false)
            return true
        }
        val dayNightLayout = dayNightLayoutBinding?.dayNightLayout
        if (dayNightLayout != null &&
            BottomSheetBehavior.from(dayNightLayout).state == BottomSheetBehavior.STATE_EXPANDED
        ) {
            onPageDayNightClick(false)
            return true
        }
        val settingLayout = settingLayoutBinding?.settingLayout
        if (settingLayout != null &&
            BottomSheetBehavior.from(settingLayout).state == BottomSheetBehavior.STATE_EXPANDED
        ) {
            onPageSettingClick(false)
            return true
        }
        for (entry in secondLayoutContainerMap.entries) {
            val view = entry.value
            // Every panel checked has its tag cleared. Hiding then leaves the top bar where it is,
            // and the loop stops at the first expanded panel.
            view.tag = false
            val behavior = BottomSheetBehavior.from(view)
            if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.state = BottomSheetBehavior.STATE_HIDDEN
                return true
            }
        }
        return false
    }

    /**
     * The cast is unchecked, so T must match the view class whose name is the key. Returns null
     * when that panel has never been created.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getSecondLevelLayout(clazz: Class<T>): T? {
        return secondLayoutContainerMap[clazz.name] as T?
    }

    /**
     * Hides the panel and drops its map entry. The next switchSecondLevelLayout for this class
     * then builds a new instance through makeSecondLevelLayout.
     */
    fun removeSecondLevelLayout(clazz: Class<out View>) {
        val key = clazz.name
        if (secondLayoutContainerMap[key] != null) {
            switchSecondLevelLayout(clazz, false)
            secondLayoutContainerMap.remove(key)
        }
    }

    /**
     * Inflates the shared second-level container on first use and reuses the cached panel for the
     * class, creating it otherwise. If creation fails, it returns before anything changes. Other
     * sheets are closed and the top bar hidden before the panel expands.
     */
    fun switchSecondLevelLayout(clazz: Class<out View>, isSelected: Boolean) {
        val key = clazz.name
        if (isSelected) {
            if (secondLevelLayoutBinding == null) {
                binding.secondLevelLayoutStub.setLayoutResource(R.layout.bl_reader_menu_second_level_layout)
                secondLevelLayoutBinding = BlReaderMenuSecondLevelLayoutBinding.bind(binding.secondLevelLayoutStub.inflate())
            }
            val oldView = secondLayoutContainerMap[key]
            val view = oldView ?: makeSecondLevelLayout(clazz) ?: return
            // A newly created panel waits 100ms before expanding, while a cached one expands on
            // the next message loop pass. The delay gives a fresh view time to be laid out under
            // its BottomSheetBehavior.
            var delayed = 0L
            if (secondLayoutContainerMap[key] == null) {
                delayed = 100L
            }
            secondLayoutContainerMap[key] = view
            syncMenuStatusWhenSwitchLayout(true)
            view.postDelayed({
                val behavior = BottomSheetBehavior.from(view)
                // Marks the panel as opened here, so its hidden callback in makeSecondLevelLayout
                // brings the top bar back in.
                view.tag = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }, delayed)
        } else {
            val oldView = secondLayoutContainerMap[key]
            if (oldView != null) {
                val behavior = BottomSheetBehavior.from(oldView)
                behavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    // Pads the single child of every bottom sheet container, keeping this menu's vertical padding
    private fun setLayoutPadding(rootView: ViewGroup?, horizontalPadding: Int) {
        // Only children that are ViewGroups under a BottomSheetBehavior and have exactly one child
        // get the padding. Other children are left alone.
        if (rootView == null) return
        for (index in 0 until rootView.childCount) {
            val child = rootView.getChildAt(index)
            val layoutParams = child.layoutParams
            if (child is ViewGroup && layoutParams is CoordinatorLayout.LayoutParams &&
                layoutParams.behavior is BottomSheetBehavior<*>
            ) {
                if (child.childCount == 1) {
                    child[0].setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)
                }
            }
        }
    }

    /**
     * The class needs a public constructor taking a Context. Any exception during setup is
     * swallowed, and a failed constructor lookup returns null. The panel is added with full width,
     * wrap-content height and a hideable BottomSheetBehavior with no peek height that starts
     * hidden.
     */
    private fun makeSecondLevelLayout(clazz: Class<out View>): View? {
        var view: View? = null
        try {
            val constructor = clazz.getConstructor(Context::class.java)
            val newView = constructor.newInstance(context)
            view = newView
            if (newView is ReadMenuHostAttachable) newView.attachReadMenuHost(this)
            newView.id = View.generateViewId()
            val layoutParams = CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.behavior = BottomSheetBehavior<View>()
            secondLevelLayoutBinding?.rootView?.addView(newView, layoutParams)
            // The padding is reapplied to the whole container on every creation, so the new panel
            // gets the same orientation-based side padding as the existing ones.
            setLayoutPadding(
                secondLevelLayoutBinding?.rootView,
                if (mViewModel?.isPortrait == false) CommonProvider.getDisplayMetricsManager().dpToPx(40f) else 0
            )
            val behavior = BottomSheetBehavior.from(newView)
            behavior.apply {
                isHideable = true
                skipCollapsed = true
                peekHeight = 0
                state = BottomSheetBehavior.STATE_HIDDEN
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // The top bar is restored only for panels hidden while their tag is true.
                        // Callers that clear the tag first close them without moving the top bar.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN && newView.tag == true) {
                            syncMenuStatusWhenSwitchLayout(false)
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                })
            }
        } catch (_: Exception) {
        }
        return view
    }

    override fun closeCustomBackgroundEditorLayout() {
        backgroundEditorLayoutBinding?.rootView?.closeBackgroundEditor()
    }

    override fun doCloseReadMenu(onMenuOutEnd: (() -> Unit)?) {
        runMenuOut(onMenuOutEnd)
    }

    override fun showDayNightLayout() {
        onPageDayNightClick(true)
    }

    /**
     * On first open the refresh finds no panel and is skipped. setFrom runs after the switch, so
     * it also reaches a newly created panel, because creation is synchronous and only the
     * expansion is delayed.
     */
    override fun showDayNightSettingLayout(from: Int?) {
        getSecondLevelLayout(BlReadingDayNightSettingLayout::class.java)?.refreshView()
        switchSecondLevelLayout(BlReadingDayNightSettingLayout::class.java, true)
        getSecondLevelLayout(BlReadingDayNightSettingLayout::class.java)?.from = from
    }

    override fun showDirectoryLayout() {
        onPageDirectoryClick(true)
    }

    override fun showLineSpaceSettingLayout() {
        switchSecondLevelLayout(BlReadingSpaceSettingLayout::class.java, true)
    }

    /**
     * Refreshes the minimalist-mode button on an existing panel before showing it. A new panel
     * builds its own initial state.
     */
    override fun showMinimalistModeLayout() {
        getSecondLevelLayout(BlReaderMinimalistModeLayout::class.java)?.updateMinimalistModeButton()
        switchSecondLevelLayout(BlReaderMinimalistModeLayout::class.java, true)

    }

    override fun showMoreSettingLayout() {
        switchSecondLevelLayout(BlReadingMoreSettingLayout::class.java, true)
    }

    override fun showSettingLayout() {
        onPageSettingClick(true)
    }

    override fun showSlideModeSettingLayout() {
        switchSecondLevelLayout(BlReadingSlideModeSettingLayout::class.java, true)
    }

    override fun showTypeFaceLayout() {
        switchSecondLevelLayout(BlReadingTypeFaceLayout::class.java, true)
    }

    override fun showTypeFaceSettingLayout() {
        switchSecondLevelLayout(BlReadingTypeFaceSettingLayout::class.java, true)
    }

    override fun showVipThemeLayout(from: Int?) {
        switchSecondLevelLayout(BlReaderVipThemeLayout::class.java, true)
        getSecondLevelLayout(BlReaderVipThemeLayout::class.java)?.setFrom(from)
    }

    /**
     * The sheet starts hidden and skips the collapsed state, so it moves only between hidden and
     * expanded. Only those two states are passed to sheetStatus and toggle the optional dimming
     * background.
     */
    private fun setupBottomSheetBehavior(
        view: View?,
        bottomSheetBg: View?,
        sheetStatus: BottomSheetStatus
    ) {
        view?.apply {
            if (this is ReadMenuHostAttachable) attachReadMenuHost(this@BlReadMenu)
            val behavior = BottomSheetBehavior.from(this)
            behavior.apply {
                isDraggable = true
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_HIDDEN
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            BottomSheetBehavior.STATE_EXPANDED -> {
                                bottomSheetBg?.visibility = View.VISIBLE
                                sheetStatus.onExpanded(true)
                            }

                            BottomSheetBehavior.STATE_HIDDEN -> {
                                bottomSheetBg?.visibility = View.GONE
                                sheetStatus.onExpanded(false)
                            }
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                })
            }
            bottomSheetBg?.setOnClickListener {
                sheetStatus.onBottomSheetBgClick()
            }
        }
    }

    /**
     * Expansion waits for the next pre-draw pass, so a sheet inflated in the same call has been
     * measured before its behavior expands it.
     */
    private fun showBottomSheet(view: View?) {
        view?.apply {
            doOnPreDraw {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private fun hideBottomSheet(view: View?) {
        view?.apply {
            val behavior = BottomSheetBehavior.from(this)
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * The stub is inflated and set up only once. The directory data is refreshed on every expand,
     * and hiding the sheet resets the icon and brings the top bar back.
     */
    private fun switchDirLayout(isSelected: Boolean) {
        if (isSelected) {
            if (dirLayoutBinding == null) {
                binding.dirStub.setLayoutResource(R.layout.bl_reader_menu_dir_layout)
                dirLayoutBinding = BlReaderMenuDirLayoutBinding.bind(binding.dirStub.inflate())
                setLayoutPadding(
                    dirLayoutBinding?.rootView,
                    if (mViewModel?.isPortrait == false) 40.dp else 0
                )
                setupBottomSheetBehavior(
                    dirLayoutBinding?.directoryLayout,
                    dirLayoutBinding?.bottomSheetBg,
                    object : BottomSheetStatus {
                        override fun onExpanded(expand: Boolean) {
                            if (expand) {
                                dirLayoutBinding?.directoryLayout?.updateCurrentIndex()
                                dirLayoutBinding?.directoryLayout?.updateBookMarkList()
                            } else {
                                switchDirIcon(false)
                                runTopMenuIn()
                            }
                        }

                        override fun onBottomSheetBgClick() {
                            onPageDirectoryClick(false)
                        }
                    }
                )
            }
            showBottomSheet(dirLayoutBinding?.directoryLayout)
        } else {
            hideBottomSheet(dirLayoutBinding?.directoryLayout)
        }
    }

    private fun switchDirIcon(isSelected: Boolean) {
        if (isSelected) {
            showBottomLayoutStatus = 1
        } else {
            showBottomLayoutStatus = 0
        }
        binding.dirIcon.isSelected = isSelected
    }

    /**
     * The day/night sheet has no background view; closing it resets its icon through the hidden
     * callback.
     */
    private fun switchDayNightLayout(isSelected: Boolean) {
        if (isSelected) {
            if (dayNightLayoutBinding == null) {
                binding.dayNightStub.setLayoutResource(R.layout.bl_reader_menu_day_night_layout)
                dayNightLayoutBinding = BlReaderMenuDayNightLayoutBinding.bind(binding.dayNightStub.inflate())
                setLayoutPadding(
                    dayNightLayoutBinding?.rootView,
                    if (mViewModel?.isPortrait == false) 40.dp else 0
                )
                setupBottomSheetBehavior(
                    dayNightLayoutBinding?.dayNightLayout,
                    null,
                    object : BottomSheetStatus {
                        override fun onExpanded(expand: Boolean) {
                            if (!expand) {
                                switchDayNightIcon(false)
                            }
                        }

                        override fun onBottomSheetBgClick() {
                            onPageDayNightClick(false)
                        }

                    }
                )
            }
            showBottomSheet(dayNightLayoutBinding?.dayNightLayout)
        } else {
            hideBottomSheet(dayNightLayoutBinding?.dayNightLayout)
        }
    }

    /**
     * While the day/night sheet is open, the night-mode button is swapped for a fold button that
     * closes the sheet.
     */
    private fun switchDayNightIcon(isSelected: Boolean) {
        if (isSelected) {
            showBottomLayoutStatus = 3
            binding.nightModeContainer.visibility = View.GONE
            binding.foldContainer.visibility = View.VISIBLE
        } else {
            showBottomLayoutStatus = 0
            binding.foldContainer.visibility = View.GONE
            binding.nightModeContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Every expansion reloads the settings panel's data. Its background-click handler does
     * nothing, since no background view is passed.
     */
    private fun switchSettingLayout(isSelected: Boolean) {
        if (isSelected) {
            if (settingLayoutBinding == null) {
                binding.settingStub.setLayoutResource(R.layout.bl_reader_menu_setting_layout)
                settingLayoutBinding = BlReaderMenuSettingLayoutBinding.bind(binding.settingStub.inflate())
                setLayoutPadding(
                    settingLayoutBinding?.rootView,
                    if (mViewModel?.isPortrait == false) 40.dp else 0
                )
                setupBottomSheetBehavior(
                    settingLayoutBinding?.settingLayout,
                    null,
                    object : BottomSheetStatus {
                        override fun onExpanded(expand: Boolean) {
                            if (expand) {
                                settingLayoutBinding?.settingLayout?.refreshData()
                            } else {
                                switchSettingIcon(false)
                            }
                        }

                        override fun onBottomSheetBgClick() {

                        }
                    }
                )
            }
            showBottomSheet(settingLayoutBinding?.settingLayout)
        } else {
            hideBottomSheet(settingLayoutBinding?.settingLayout)
        }
    }

    private fun switchSettingIcon(isSelected: Boolean) {
        if (isSelected) {
            showBottomLayoutStatus = 2
        } else {
            showBottomLayoutStatus = 0
        }
        binding.settingIcon.isSelected = isSelected
    }

    /**
     * Called with true when a second-level panel opens: it hides the top bar and closes the
     * directory, day/night and settings sheets. Called with false from a panel's hidden callback,
     * it only brings the top bar back.
     */
    internal fun syncMenuStatusWhenSwitchLayout(isSelected: Boolean) {
        if (isSelected) {
            runTopMenuOut()
            switchDirIcon(false)
            switchSettingIcon(false)
            switchDayNightLayout(false)
            dirLayoutBinding?.directoryLayout?.also {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_HIDDEN
            }
            dayNightLayoutBinding?.dayNightLayout?.also {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_HIDDEN
            }
            settingLayoutBinding?.settingLayout?.also {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_HIDDEN
            }
        } else {
            runTopMenuIn()
        }
    }

    /**
     * Opening the directory hides the top bar, while day/night and settings keep it shown. Closing
     * the directory is the only close path that brings the top bar back here.
     */
    private fun toggleMenu(menu: MenuType, isSelected: Boolean) {
        if (isSelected) { // 如果选中，则打开菜单
            currentMenu = menu // 更新当前打开的菜单
            when (menu) {
                MenuType.Directory -> {
                    runTopMenuOut() // 隐藏上方菜单
                    switchDirIcon(true) // 切换目录图标
                    closeAllBottomSheets(dirLayoutBinding?.directoryLayout) // 关闭所有其他 BottomSheet
                    switchDirLayout(true) // 显示目录布局
                }

                MenuType.DayNight -> {
                    runTopMenuIn() // 显示上方菜单
                    switchDayNightIcon(true) // 切换日夜模式图标
                    closeAllBottomSheets(dayNightLayoutBinding?.dayNightLayout) // 关闭其他 BottomSheet
                    switchDayNightLayout(true) // 显示日夜模式布局
                }

                MenuType.Setting -> {
                    runTopMenuIn() // 显示上方菜单
                    switchSettingIcon(true) // 切换设置图标
                    closeAllBottomSheets(settingLayoutBinding?.settingLayout) // 关闭其他 BottomSheet
                    switchSettingLayout(true) // 显示设置布局
                }
            }
        } else { // 如果取消选中，则关闭菜单
            if (currentMenu == menu) {
                currentMenu = null // 清空当前菜单
            }
            when (menu) {
                MenuType.Directory -> {
                    runTopMenuIn() // 显示上方菜单
                    switchDirIcon(false) // 取消选中目录图标
                    switchDirLayout(false) // 隐藏目录布局
                }

                MenuType.DayNight -> {
                    switchDayNightIcon(false) // 还原日夜模式图标
                    switchDayNightLayout(false) // 隐藏日夜模式布局
                }

                MenuType.Setting -> {
                    switchSettingIcon(false) // 取消选中设置图标
                    switchSettingLayout(false) // 隐藏设置布局
                }
            }
        }
    }

    /**
     * Back and book-friend clicks close the menu first and forward the click only after the
     * slide-out has finished.
     */
    private fun setListener() {
        binding.backIcon.setOnClickListener {
            runMenuOut {
                readActivityCallback?.onBackClick(it)
            }
        }
        binding.vipContainer.setOnClickListener {
            readActivityCallback?.onVipMemberClick("阅读页顶部")
        }
        binding.cacheModeContainer.setOnClickListener {
            readActivityCallback?.onCacheClick()
        }
        // The more-item button is hidden when the app config reports that ad compliance is
        // required. This is checked once, when the listeners are set up.
        binding.moreItemView.visibility =
            if ((CommonProvider.getAppConfigManager() as AppConfigManagerImpl).isAdComplianceRequired) View.GONE else View.VISIBLE
        binding.moreItemView.setOnClickListener { readActivityCallback?.onMoreItemClick(it) }
        binding.bookFriendRecommendIcon.setOnClickListener {
            runMenuOut {
                readActivityCallback?.onBookFriendRecommendClick()
            }
        }
        binding.ttsIcon.setOnClickListener {
            readActivityCallback?.onStartTtsClick()
        }
        binding.tempVipView.setOnClickListener {
            readActivityCallback?.onBlockAdClick()
        }
        binding.previousSeekContainer.setOnClickListener {
            readActivityCallback?.onPreviousSeekClick()
        }
        binding.chapterPrevious.setOnClickListener {
            readActivityCallback?.onPreviousChapterClick()
        }
        binding.chapterNext.setOnClickListener {
            readActivityCallback?.onNextChapterClick()
        }
        // The directory and settings buttons toggle by their icon's selected state, so a second
        // tap closes the panel they opened.
        binding.dirContainer.setOnClickListener {
            onPageDirectoryClick(!binding.dirIcon.isSelected)
        }
        binding.nightModeContainer.setOnClickListener {
            readActivityCallback?.onNightModeClick()
        }
        binding.foldContainer.setOnClickListener {
            onPageDayNightClick(false)
        }
        binding.pageSettingContainer.setOnClickListener {
            onPageSettingClick(!binding.settingIcon.isSelected)
        }
    }

    /**
     * Only the cache-mode layout's visibility changes; its click handler is set up in setListener.
     */
    fun setCacheModeVisible(visibility: Int) {
        binding.cacheModeLayout.visibility = visibility
    }

    /**
     * Status 0 shows the in-progress label and 2 shows the view model's cache percentage, or 0%
     * without one. Statuses 1 and 3 to 6 show the plain download label, and any other value leaves
     * the text unchanged.
     */
    fun setBottomCacheStatus(status: Int) {
        when (status) {
            0 -> {
                binding.downloadText.text = StringUtils.convert("下载中")
            }

            1, 3, 4, 5, 6 -> {
                binding.downloadText.text = StringUtils.convert("下载")
            }

            2 -> {
                binding.downloadText.text = "${mViewModel?.getCacheProgress() ?: 0}%"
            }
        }
    }

    /**
     * Without a view model the book is treated as already shelved, and the view stays hidden. The
     * stub and its click handler are set up once. The slide-in starts only when the view is GONE,
     * so a visible view is not animated again.
     */
    private fun refreshAddShelfView() {
        val notInBookShelf = !(mViewModel?.isInBookStore ?: true)
        showAddShelfView = notInBookShelf
        if (notInBookShelf) {
            if (addShelfViewBinding == null) {
                binding.addShelfStub.setLayoutResource(R.layout.bl_reading_add_shelf_view)
                addShelfViewBinding = BlReadingAddShelfViewBinding.bind(binding.addShelfStub.inflate())
                addShelfViewBinding?.addShelfLayout?.setOnClickListener {
                    addToBookShelf()
                }
            }

            if (addShelfViewBinding?.root?.visibility == View.GONE) {
                addShelfViewBinding?.root?.startAnimation(addBookShelfAnimationIn)
            }
        } else {
            addShelfViewBinding?.root?.visibility = View.GONE
        }
    }

    override fun updateBrightnessViewStatus() {
        settingLayoutBinding?.settingLayout?.updateBrightnessViewStatus()
    }

    override fun updateSliderScrollModeButton() {
        getSecondLevelLayout(BlReadingMoreSettingLayout::class.java)?.updateSliderScrollModeButton()
    }

    /**
     * Mirror of runTopMenuIn: runs only while the top bar is visible, and the add-shelf view
     * slides out with it only when pending and visible.
     */
    private fun runTopMenuOut() {
        if (binding.topMenu.visibility == View.VISIBLE) {
            binding.topMenu.startAnimation(onlyMenuTopOut)
            if (showAddShelfView && addShelfViewBinding?.root?.visibility == View.VISIBLE) {
                addShelfViewBinding?.root?.startAnimation(addBookShelfAnimationOut)
            }
        }
    }

    /**
     * Re-attaches each panel container's children at their own index with their layout params.
     * Open second-level panels are hidden first, with the tag cleared, so they do not call back to
     * restore the top bar.
     */
    private fun resetViewStubLayoutParams() {
        settingLayoutBinding?.root?.apply {
            for (index in 0 until childCount) {
                val child = getChildAt(index)
                val layoutParams = child.layoutParams
                removeView(child)
                addView(child, index, layoutParams)
            }
        }
        dayNightLayoutBinding?.root?.apply {
            for (index in 0 until childCount) {
                val child = getChildAt(index)
                val layoutParams = child.layoutParams
                removeView(child)
                addView(child, index, layoutParams)
            }
        }
        secondLevelLayoutBinding?.rootView?.apply {
            for (index in 0 until childCount) {
                val child = getChildAt(index)
                val layoutParams = child.layoutParams
                if (layoutParams is CoordinatorLayout.LayoutParams) {
                    val behavior = BottomSheetBehavior.from(child)
                    if (behavior.state != BottomSheetBehavior.STATE_HIDDEN) {
                        child.tag = false
                        behavior.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                }
                removeView(child)
                addView(child, index, layoutParams)
            }
        }
        dirLayoutBinding?.root?.apply {
            for (index in 0 until childCount) {
                val child = getChildAt(index)
                val layoutParams = child.layoutParams
                removeView(child)
                addView(child, index, layoutParams)
            }
        }
    }

    /**
     * Only asks the activity to pick an image. The editor opens later through the overload below,
     * once a file path is available.
     */
    override fun showCustomBackgroundEditorLayout(isCustomNightTheme: Boolean) {
        readActivityCallback?.openPhotoLibrary(isCustomNightTheme)
    }

    /**
     * The path must name an existing regular file; otherwise a toast is shown and the editor stays
     * closed. The editor stub is inflated, padded and attached to this host only once.
     */
    fun showCustomBackgroundEditorLayout(isNightTheme: Boolean, filepath: String) {
        val file = File(filepath)
        if (file.exists() && file.isFile) {
            if (backgroundEditorLayoutBinding == null) {
                binding.customStub.setLayoutResource(R.layout.bl_reader_menu_background_editor_layout)
                backgroundEditorLayoutBinding = BlReaderMenuBackgroundEditorLayoutBinding.bind(
                    binding.customStub.inflate()
                )
                setLayoutPadding(
                    backgroundEditorLayoutBinding?.rootView,
                    if (mViewModel?.isPortrait == false) 40.dp else 0
                )
                backgroundEditorLayoutBinding?.rootView?.attachReadMenuHost(this)
            }
            backgroundEditorLayoutBinding?.rootView?.showBackgroundEditor(isNightTheme, filepath)
        } else {
            TipDialog.showSystemToast(context, StringUtils.convert("自定义背景图片不存在"))
        }
    }

    /**
     * 启动隐藏广告倒计时
     * @param targetTime 隐藏广告倒计时终点时间戳
     */
    fun startHideAdCountDown(targetTime: Long, onCountDownFinish: (() -> Unit)? = null) {
        // Removing the pending runnable before posting leaves a single countdown loop running,
        // even when this is called repeatedly. Each call replaces the finish listener.
        val countdownView = binding.hideAdCountdown
        countdownView.endTime = targetTime
        val countdownRunnable = countdownView.countdownRunnable
        countdownView.removeCallbacks(countdownRunnable)
        countdownView.post(countdownRunnable)
        binding.hideAdCountdown.setOnCountDownFinishListener {
            onCountDownFinish?.invoke()
        }
    }

    /**
     * 停止隐藏广告倒计时
     */
    fun stopHideAdCountDown() {
        // Removes the pending countdown runnable, so the countdown stops where it is. The end time
        // and finish listener are left unchanged.
        val countdownView = binding.hideAdCountdown
        val countdownRunnable = countdownView.countdownRunnable
        if (countdownRunnable != null) {
            countdownView.removeCallbacks(countdownRunnable)
        }
    }

    companion object {
        /**
         * Wait, in milliseconds, before refreshReadingChapterSeekTipStatus hides the chapter seek
         * panel.
         */
        private const val DELAY = 2_000L
    }

    /**
     * The three first-level bottom panels that toggleMenu can open and close.
     */
    enum class MenuType {
        Directory,
        DayNight,
        Setting
    }

    /**
     * Lets setupBottomSheetBehavior pass a sheet's expanded or hidden state, and taps on its
     * background, back to the panel that owns the sheet.
     */
    interface BottomSheetStatus {
        fun onExpanded(expand: Boolean)
        fun onBottomSheetBgClick()
    }
}
