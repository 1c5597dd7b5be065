/*
 * Drives the drama detail bottom sheet. At construction it binds the drama's metadata, links an
 * episode pager to a horizontal range strip, sets up the intro and episode tabs, and attaches a
 * staggered book-mall list with a load-more footer. That list is fed by a lazily obtained view
 * model whose LiveData is observed on the activity. expandSheet acts only on a hidden sheet: it
 * requests a book-mall page, sizes the container from the video size and the available height,
 * expands the sheet and calls the disable-orientation callback. collapseSheet hides the sheet and
 * calls the enable-orientation callback. sheetHeight, isLandscapeVideo and tabIndex carry state
 * between these calls.
 */
package drama.ui

import app.drama.ui.DramaAdCallback
import android.graphics.Typeface
import android.view.View
import androidx.activity.f0_2
import androidx.compose.runtime.w
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.VideoSize
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.adapter.f_2
import talvetix.adapter.TalveTixAdapter
import app.messaging.CallbackAdapter
import app.ralbera.recharge.ClickHandler
import com.facebook.appevents.internal.d_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.h_2
import com.gyf.immersionbar.a_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.FragmentDramaBinding
import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel
import com.teltavik.reader.main.mvvm.drama.data.BlDramaUiState
import com.teltavik.reader.main.mvvm.homepage.fragment.SpacingItemDecoration
import com.teltavik.reader.main.mvvm.net.request.BlYWTalveTixParams
import app.drama.EpisodeListAdapter
import app.drama.RangeAdapter
import id.StringUtils
import kotlin.random.Random
import app.reading.menu.FunctionObserver
import drama.preload.DramaPlayer
import app.ui.callbacks.TaskDispatcher
import app.ui.ThemeTintView
import util.DimenUtils

class DramaBottomSheetController(
    val activity: FragmentActivity,
    val onDisableSensorOrientation: f0_2,
    val onEnableSensorOrientation: f0_2,
    val binding: FragmentDramaBinding,
    val bottomSheetBehavior: BottomSheetBehavior<*>?,
    var uiState: BlDramaUiState,
    val playerAccessor: DramaPlayer,
    val listener: DramaAdCallback?,
) {

    /**
     * Last height written to the sheet container's layout params; it starts at 0, so the first
     * expand with a non-zero result always applies a height.
     */
    var sheetHeight = 0
    /**
     * expandSheet sets this to true whenever the player reports a positive width and height,
     * whatever the orientation; it selects the video-based height branch.
     */
    var isLandscapeVideo = false
    /**
     * resetPlayerView clears this only when it is handed this same view.
     */
    var currentPlayerView: PlayerView? = null

    var pagerAdapter: DramaTouchInterceptor? = null
    /** The system touch slop, in pixels, past which DramaTouchInterceptor treats a move as a drag. */
    val touchSlop = android.view.ViewConfiguration.get(activity).scaledTouchSlop
    var recyclerView: RecyclerView? = null

    private val talveTixViewModel = lazy(DramaLazyFactory(this, 0))
    /**
     * Share of the computed player height deducted from the sheet when the video is at least as
     * tall as it is wide.
     */
    val portraitRatio = 0.4f
    val expandDelayMs = 30
    /**
     * 0 shows the intro content and any other value shows the episode content; it starts at 1, so
     * the sheet opens on episodes.
     */
    var tabIndex = 1

    /** Episodes per range page of the episode grid, which also labels the range strip. */
    val pageSize = 30

    val dramaAdapter = lazy(DramaLazyFactory(this, 1))
    val episodeAdapter: EpisodeListAdapter
    val dirListAdapter: RangeAdapter
    var pageChangeCallback: f_2? = null
    val talveTixAdapter: TalveTixAdapter?

    init {
        bottomSheetBehavior?.addBottomSheetCallback(h_2(this, 3))
        bindDrama()

        episodeAdapter = EpisodeListAdapter(DramaTalveTixCallback(this, 1))
        val sheet = binding.dramaBottomSheetContent
        val rangesRecyclerView = sheet.rangesRecyclerView
        val episodePages = sheet.episodePages
        episodePages.adapter = episodeAdapter
        episodePages.post(TaskDispatcher(this, 26))
        dirListAdapter = RangeAdapter(w(this, 14), false)
        rangesRecyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        rangesRecyclerView.adapter = dirListAdapter
        rangesRecyclerView.itemAnimator = null
        // pageChangeCallback is still null during construction, so nothing is unregistered before
        // the new callback is stored.
        pageChangeCallback?.let { episodePages.unregisterOnPageChangeCallback(it) }
        val pageCallback = f_2(this, 10)
        pageChangeCallback = pageCallback
        episodePages.registerOnPageChangeCallback(pageCallback)
        sheet.introTab.setOnClickListener(DramaClickListener(this, 1))
        sheet.episodeTab.setOnClickListener(DramaClickListener(this, 0))
        // force is true because tabIndex already equals 1, and without it the early return would
        // skip applying colours and visibility.
        updateTabSelection(tabIndex, true)

        val talveTixSheet = binding.dramaBottomSheetContent
        val refreshLayout = talveTixSheet.refreshLayout
        val talveTixList = talveTixSheet.recyclerView
        talveTixList.itemAnimator = null
        talveTixList.setHasFixedSize(true)
        // Keeps up to six off-screen item views cached so they can be shown again without
        // rebinding.
        talveTixList.setItemViewCacheSize(6)
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        manager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        talveTixList.layoutManager = manager
        talveTixList.addItemDecoration(SpacingItemDecoration(1))
        // This first access creates the view model through the lazy delegate.
        val model = getTalveTixViewModel()
        talveTixAdapter = TalveTixAdapter(model, activity)
        talveTixList.adapter = talveTixAdapter

        // 书城列表底部加载提示
        val footer = ThemeTintView(activity)
        footer.backgroundType = 0
        val typeface = Typeface.DEFAULT
        footer.backgroundType = -1
        footer.tint()
        footer.progressView.layoutParams.height = DimenUtils.dpToPx(18)
        footer.progressView.layoutParams.width = DimenUtils.dpToPx(15)
        footer.loadingText = StringUtils.localize("加载中…")
        footer.endText = StringUtils.localize("- 到底了 -")
        footer.hintText = ""
        // Alpha 0 hides the footer's arrow and progress views while leaving them in the layout.
        footer.progressView.alpha = 0f
        footer.endView.alpha = 0f
        footer.threshold = 50
        refreshLayout.setRefreshFooter(footer)
        refreshLayout.setOnLoadMoreListener(CallbackAdapter(this, 5))
        // Observing with the activity as lifecycle owner ties delivery of book-mall results to the
        // activity's lifecycle.
        getTalveTixViewModel().mYWTalveTixLiveData.observe(
            activity,
            FunctionObserver(DramaTalveTixCallback(this, 0))
        )
    }


    /**
     * Returns false and does nothing when the state is already 5
     * (BottomSheetBehavior.STATE_HIDDEN). With no behavior the check fails, so the callback still
     * runs and true is returned.
     */
    fun collapseSheet(): Boolean {
        if (bottomSheetBehavior?.state == 5) return false
        bottomSheetBehavior?.state = 5
        onEnableSensorOrientation.invoke()
        return true
    }

    fun getTalveTixViewModel(): BlTalveTixViewModel = talveTixViewModel.value as BlTalveTixViewModel

    /**
     * 计算播放器区域的有效高度
     * 优先使用传入的 playerView，否则通过当前 holder 获取
     */
    fun computeSheetHeight(defaultHeight: Int, playerView: PlayerView?): Int {
        // Falls back to the player view of the current holder when none is passed.
        val view = playerView ?: playerAccessor.currentHolder?.binding?.playerView
        // An unmeasured view (height 0) uses defaultHeight instead.
        val playerViewHeight = view?.measuredHeight?.takeIf { it > 0 } ?: defaultHeight
        (view?.parent as? View)?.parent
            ?.let { it as? View }
            ?.findViewById<View>(R.id.dramaDirView)
            ?.takeIf { h -> h.height > 0 && playerViewHeight > defaultHeight * 0.9 }
            ?.let { playerViewHeight - it.height - DimenUtils.dpToPx(16) }
            ?.let { return it }
        return playerViewHeight
    }

    // ═══════════════════ 书城数据加载 ═══════════════════

    fun loadTalveTixPage() {
        // Each call sets tid and draws a new seed in 0..9999 before the params are built.
        getTalveTixViewModel().apply {
            tid = 7
            seed = Random.nextInt(10000)
        }
        val viewModel = getTalveTixViewModel()
        val params = BlYWTalveTixParams(
            page = viewModel.pageIndex,
            count = viewModel.getCount(),
            seed = viewModel.seed,
            ctype = viewModel.getCType(),
            tid = viewModel.tid
        )
        // The second argument is true while the adapter is missing or empty, which marks the first
        // page.
        getTalveTixViewModel().getTalveTixData(params, (talveTixAdapter?.itemCount ?: 0) <= 0)
    }

    /**
     * 重置 PlayerView 的缩放与平移，并恢复返回按钮和播放按钮的透明度
     * 若传入的是 currentPlayerView，则同时清除该引用
     */
    fun resetPlayerView(view: PlayerView) {
        view.scaleX = 1f
        view.scaleY = 1f
        view.translationY = 0f
        // Drops the reference so later code does not treat the reset view as still transformed.
        if (view == currentPlayerView) currentPlayerView = null
        binding.portraitActionbarBack.alpha = 1f
        playerAccessor.currentHolder?.binding?.playButton?.alpha = 1f
    }

    /**
     * 滚动目录到指定位置
     * 目标项偏移 DimenUtils.dpToPx(8)
     */
    fun scrollToEpisode(dramaIndex: Int) {
        val lm = binding.dramaBottomSheetContent.rangesRecyclerView.layoutManager as? LinearLayoutManager

        if (lm != null) {
            // Puts the target item 8dp from the strip's start edge; other layout managers fall
            // back to a plain scroll.
            lm.scrollToPositionWithOffset(dramaIndex, DimenUtils.dpToPx(8))
        } else {
            binding.dramaBottomSheetContent.rangesRecyclerView.scrollToPosition(dramaIndex)
        }
    }

    /**
     * 绑定剧目数据到 UI
     * 填充封面、标题、状态标签、简介、分类标签、关联原著按钮等
     */
    fun bindDrama() {
        // With no drama in uiState, none of the views are touched.
        val drama = uiState.drama ?: return

        binding.dramaBottomSheetContent.apply {
            coverImage.loadCover(drama.cover)
            name.text = drama.bookName
            // The status line comes from uiState, not from the drama object.
            description.text = StringUtils.localize(uiState.status)

            introText.text = StringUtils.localize(d_2.O(drama.shortIntro))
            // No listener follows the intro's fade: CallbackAdapter has no behaviour for kind 4.
            introText.setOnClickListener(ClickHandler(23, this, this@DramaBottomSheetController))

            val category = StringUtils.localize(drama.category)
            // A blank localized category hides the tag.
            introTag.isVisible = category.isNotBlank()
            introTag.text = category

            if (drama.withRelatedBook()) {
                originBookButton.apply {
                    isVisible = true
                    originBookName.text = StringUtils.localize("原著《${drama.relatedTitle}》")
                    setOnClickListener(DramaRelatedClickListener(drama, 0))
                }
            } else {
                originBookButton.isVisible = false
            }
        }
    }

    /**
     * 展开底部弹窗（仅在弹窗隐藏时生效）
     * 有有效视频尺寸时按视频比例计算面板高度，否则取可用高度的 70%
     */
    fun expandSheet() {
        // A null behavior also returns here, because the null state differs from STATE_HIDDEN;
        // nothing is loaded or resized.
        if (bottomSheetBehavior?.state != BottomSheetBehavior.STATE_HIDDEN) {
            return
        }

        loadTalveTixPage()

        val videoSize: VideoSize? = playerAccessor.player?.videoSize
        isLandscapeVideo = videoSize != null && videoSize.width > 0 && videoSize.height > 0

        // 可用高度：容器父布局、根布局与屏幕高度中的最大值减去状态栏高度
        val baseSheetHeight =
            (binding.dramaBottomSheetContainer.parent as? View)?.height ?: 0
        // Example: parent 2200, root 2150, display 2340 and a status-bar value of 80 gives 2260. A
        // result of 0 or less falls back to the full display height.
        val availableHeight = maxOf(
            baseSheetHeight,
            binding.root.height,
            activity.resources.displayMetrics.heightPixels
        ).minus(a_2(activity).a).coerceAtLeast(0).let {
            if (it > 0) it else activity.resources.displayMetrics.heightPixels
        }
        // 70% of the available height is used when no video size is known.
        val baseExpandedHeight = (availableHeight * 0.7).toInt()
        // 有视频尺寸时，扣除视频显示区域的高度
        val expandedHeight = when {
            isLandscapeVideo && videoSize != null -> {
                val vw = videoSize.width
                val vh = videoSize.height
                val m = DimenUtils.dpToPx(6)

                // Wider video deducts its displayed height at screen width. Example: width 1080
                // and a 1920x1080 video give 1080 / 1.777 = 607, so 2260 - 607 - 18 (6dp at 3x) =
                // 1635. Otherwise the deduction is 40% of computeSheetHeight.
                val offset =
                    if (vh < vw) activity.resources.displayMetrics.widthPixels / (vw.toFloat() / vh)
                    else computeSheetHeight(availableHeight, null) * portraitRatio

                availableHeight - offset.toInt() - m
            }

            else -> baseExpandedHeight
        }

        // 只在高度真正变化时才重新设置
        if (sheetHeight != expandedHeight) {
            sheetHeight = expandedHeight
            binding.dramaBottomSheetContainer.updateLayoutParams {
                height = sheetHeight
            }
        }

        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        onDisableSensorOrientation.invoke()
    }


    /**
     * 选择分页
     * 当前项不同时切换 ViewPager，否则刷新目录选中状态并滚动到该位置
     */
    fun selectEpisode(index: Int, smoothScroll: Boolean) {
        // With no episode groups, nothing is selected.
        val size = episodeAdapter.episodeGroups.size
        if (size <= 0) return
        // Clamps into range; for example, index 9 with 5 groups becomes 4.
        val safeIndex = index.coerceIn(0, size - 1)
        if (binding.dramaBottomSheetContent.episodePages.currentItem != safeIndex) {
            binding.dramaBottomSheetContent.episodePages.setCurrentItem(safeIndex, smoothScroll)
        } else {
            // When the pager already shows that page, the range strip is selected and scrolled
            // here directly.
            dirListAdapter.selectPosition(safeIndex)
            scrollToEpisode(safeIndex)
        }
    }

    /**
     * 更新 Tab 选中状态（选集/简介）
     * 控制文字颜色加粗、内容显隐
     */
    fun updateTabSelection(tab: Int, force: Boolean) {
        // A repeat of the current tab is ignored unless forced.
        if (!force && tabIndex == tab) return
        tabIndex = tab
        val (introColor, episodeColor) = if (tab == 0) {
            R.color.theme_color_text_primary to R.color.theme_color_text_secondary
        } else {
            R.color.theme_color_text_secondary to R.color.theme_color_text_primary
        }
        val introSelected = tab == 0
        val episodeSelected = !introSelected
        binding.dramaBottomSheetContent.apply {
            introTab.apply {
                setTextColorById(introColor)
                paint.isFakeBoldText = introSelected
            }
            episodeTab.apply {
                setTextColorById(episodeColor)
                paint.isFakeBoldText = episodeSelected
            }
            introContent.isVisible = introSelected
            episodeContent.isVisible = episodeSelected
            // Stops any fling in the strip, the book-mall list and the pager's inner RecyclerView,
            // so hidden content does not keep scrolling after a tab switch.
            rangesRecyclerView.stopScroll()
            recyclerView.stopScroll()
            (binding.dramaBottomSheetContent.episodePages.getChildAt(0) as? RecyclerView)?.stopScroll()
            appbarContent.post(TaskDispatcher(this, 25))
        }
    }
}
