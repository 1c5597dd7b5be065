/*
 * Builds the reader's bottom-sheet settings panel: a brightness slider with an auto toggle,
 * font-size step buttons, a row of theme tabs with a VIP theme chip, and entries that open
 * sub-panels. The constructor inflates the binding and wires the click listeners. Each attach to
 * the window calls refreshData, which sets up the slider, labels and compliance visibility,
 * rebuilds the theme tabs and updates the typeface label. Values are read from and written to
 * ReadingPreferences, with day or night slots chosen by the theme manager's night mode. Sub-panel
 * clicks go through a ReadMenuHost given by attachReadMenuHost, and window brightness is set by
 * companion helpers that other code can also call statically.
 */
package com.teltavik.reader.main.mvvm.read.widget

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.support.v4.media.session.b_2
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.core.AppEnvironment
import app.core.ThemeManager
import app.theme2.ThemeRegistry
import app.theme3.CustomTheme
import color.ColorResolver
import com.facebook.appevents.m_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlReaderSettingLayoutBinding
import com.teltavik.reader.main.application.ReadingPreferences
import com.teltavik.reader.main.data.theme.BlReaderThemeType
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import ads.util.logDebugInt

/**
 * FrameLayout that holds the inflated settings layout as its child and implements
 * ReadMenuHostAttachable, so a host can receive its sub-panel requests.
 */
class BlReadingSettingLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ReadMenuHostAttachable {

    /**
     * Inflated with attachToParent true, so the layout becomes this frame's child. It is declared
     * above the init block, so it already exists when initListener runs.
     */
    private val mViewBinding: BlReaderSettingLayoutBinding =
        BlReaderSettingLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null when the context is not a FragmentActivity; the brightness and theme calls then receive
     * a null activity.
     */
    private val activity by lazy {
        context as? FragmentActivity
    }

    /**
     * Recomputed on every access and null unless the hosting context implements
     * BlReadActivityCallback, so font and auto-slide notifications are then dropped.
     */
    private val readActivityCallback: BlReadActivityCallback?
        get() = context as? BlReadActivityCallback

    /**
     * Scoped to the activity, so it is the same instance the reading screen uses. When it is null,
     * the `isPortrait() != false` checks below fall back to the portrait margins.
     */
    private val mViewModel: BlReadingViewModel? by lazy {
        (context as? ComponentActivity)?.let { ViewModelProvider(it)[BlReadingViewModel::class.java] }
    }

    /**
     * Stays null until attachReadMenuHost is called, and every sub-panel click is a no-op until
     * then.
     */
    private var readMenuHost: ReadMenuHost? = null

    init {
        initListener()
    }

    /**
     * Hides the bottom sheet that directly contains this panel, writing isShouldHide into that
     * parent's tag before the state change. BottomSheetBehavior.from throws if the parent is not a
     * CoordinatorLayout child with a bottom-sheet behavior.
     */
    private fun dismiss(isShouldHide: Boolean? = false) {
        (mViewBinding.root.parent as? View)?.let {
            it.tag = isShouldHide
            val bottomSheetBehavior = BottomSheetBehavior.from(it)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * Runs once from init. The theme observer is bound to the activity's lifecycle and rebuilds
     * the tabs and typeface label each time the LiveData emits.
     */
    private fun initListener() {
        (activity as? BlBaseMVVMActivity<*, *>)?.let {
            it.appViewModel?.mUpdateReaderThemeViewLiveData?.observe(it) {
                updateTabWidget()
                updateTypeFaceView()
            }
        }

        mViewBinding.cbAutoBrightnessView.setOnClickListener {
            // Inverts the stored auto-brightness flag, which setAutoSystemBrightnessStatus then
            // saves and applies.
            val isAutoBrightness = !ReadingPreferences.getInstance().isClickScrollEnabledForTheme
            setAutoSystemBrightnessStatus(isAutoBrightness)
        }

        mViewBinding.llFontDown.setOnClickListener {
            val viewPreferences = ReadingPreferences.getInstance()

            val currentSize = viewPreferences.getFontSize(context)
            // Step sizes for shrinking: 24 → 23 (step 1), 30 → 26 (step 4), 28 → 26 and 16 → 14
            // (step 2). At 14 or below the size is left as it is.
            val newSize = if (currentSize > 14) {
                val decrement = when {
                    currentSize >= 21 && currentSize <= 26 -> 1
                    currentSize > 28 -> 4
                    else -> 2
                }
                currentSize - decrement
            } else {
                currentSize // Already at minimum size
            }

            // Saves and notifies only when the size changed, and the label is re-read from
            // preferences rather than taken from newSize.
            if (newSize != currentSize) {
                m_2.u(context, newSize, "pref_fontsize")
                viewPreferences.fontSizeCache = newSize
                mViewBinding.tvTextSize.text =
                    ReadingPreferences.getInstance().getFontSize(context).toString()
                readActivityCallback?.notifyFontSizeChanged()
            }
        }

        mViewBinding.llFontUp.setOnClickListener {
            val viewPreferences = ReadingPreferences.getInstance()

            val currentSize = viewPreferences.getFontSize(context)
            // Step sizes for growing: 24 → 25 (step 1), 30 → 34 (step 4), 26 → 28 (step 2). Sizes
            // of 40 and above are left unchanged.
            if (currentSize < 40) {
                val increment = when {
                    currentSize in 20..25 -> 1
                    currentSize >= 28 -> 4
                    else -> 2
                }
                val newSize = currentSize + increment

                if (newSize != currentSize) {
                    m_2.u(context, newSize, "pref_fontsize")
                    viewPreferences.fontSizeCache = newSize
                    mViewBinding.tvTextSize.text =
                        ReadingPreferences.getInstance().getFontSize(context).toString()
                    readActivityCallback?.notifyFontSizeChanged()
                }
            }
        }

        // These entries only forward to the attached host, which decides which sub-panel to show.
        mViewBinding.ivTypefaceView.setOnClickListener {
            readMenuHost?.showTypeFaceLayout()
        }

        mViewBinding.lineSpaceSetting.setOnClickListener {
            readMenuHost?.showLineSpaceSettingLayout()
        }

        mViewBinding.slideModeSetting.setOnClickListener {
            readMenuHost?.showSlideModeSettingLayout()
        }

        mViewBinding.llMinimalistMode.setOnClickListener {
            context
            readMenuHost?.showMinimalistModeLayout()
        }

        mViewBinding.llStartAutoSlide.setOnClickListener {
            // Auto-slide goes to the activity callback rather than the menu host.
            readActivityCallback?.startAutoSlideClick()
        }

        mViewBinding.llMore.setOnClickListener {
            context
            readMenuHost?.showMoreSettingLayout()
        }

        mViewBinding.ccvVip.setOnClickListener {
            readMenuHost?.showVipThemeLayout(0)
        }

        CommonProvider.appConfigManager
    }

    /**
     * Runs on every refreshData, so the seek listener is replaced each time. The slider range
     * 0..250 maps to brightness 5..255 by adding MIN_BRIGHTNESS.
     */
    private fun initView() {
        mViewBinding.sbBrightness.max = 255 - MIN_BRIGHTNESS
        mViewBinding.sbBrightness.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags change the window brightness, and only while auto mode is off.
                // Setting the progress from code in setBrightnessProgress does not reach this
                // path.
                if (fromUser) {
                    val autoBrightness = ReadingPreferences.getInstance().isClickScrollEnabledForTheme
                    if (!autoBrightness) {
                        setBrightness(activity, progress + MIN_BRIGHTNESS)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            // On release, saves the value to the night or day slot and then clears the auto flag.
            // That call re-applies brightness from preferences and re-syncs the slider.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val viewPreferences = ReadingPreferences.getInstance()
                val value = seekBar.progress + MIN_BRIGHTNESS
                if ((CommonProvider.themeManager as ThemeManager).isNightMode) {
                    viewPreferences.fontSizeNight = value
                } else {
                    viewPreferences.fontSizeDay = value
                }
                setAutoSystemBrightnessStatus(false)
            }
        })

        // Re-applies the saved auto state on every refresh, which also sets the window brightness
        // and the slider position.
        setAutoSystemBrightnessStatus(ReadingPreferences.getInstance().isClickScrollEnabledForTheme)

        mViewBinding.tvTextSize.text =
            ReadingPreferences.getInstance().getFontSize(context).toString()

        // When ad compliance is required, the spacing, more-settings, VIP and typeface entries are
        // hidden.
        val isCompliance = (CommonProvider.appConfigManager as AppEnvironment).isAdComplianceRequired
        mViewBinding.spaceSettingView.isVisible = !isCompliance
        mViewBinding.moreSettingView.isVisible = !isCompliance
        mViewBinding.ccvVip.isVisible = !isCompliance
        mViewBinding.ivTypefaceView.isVisible = !isCompliance
    }

    /**
     * Saves the flag to the night or day slot, then sets the window: auto hands brightness back to
     * the system, while manual applies the fontSizeForTheme preference through setBrightness. It
     * then refreshes the checkmark and slider.
     */
    private fun setAutoSystemBrightnessStatus(isAuto: Boolean) {
        val viewPreferences = ReadingPreferences.getInstance()
        if ((CommonProvider.themeManager as ThemeManager).isNightMode) {
            viewPreferences.scrollNight = isAuto
        } else {
            viewPreferences.scrollDay = isAuto
        }
        if (isAuto) {
            enableAutoBrightnessMode(activity)
        } else {
            setBrightness(
                activity,
                ReadingPreferences.getInstance().fontSizeForTheme
            )
        }
        updateBrightnessViewStatus()
    }

    /**
     * Inverse of the slider mapping: brightness 100 gives progress 95, anything below 5 gives 0,
     * and 300 is cut to the max of 250.
     */
    private fun setBrightnessProgress(currentBrightness: Int) {
        logDebugInt(currentBrightness, "currentBrightness: ", "currentBrightness")
        val progress = if (currentBrightness >= MIN_BRIGHTNESS) {
            (currentBrightness - MIN_BRIGHTNESS)
        } else {
            0
        }
        mViewBinding.sbBrightness.progress = progress.coerceIn(0, mViewBinding.sbBrightness.max)
    }

    /**
     * -1 means no tab. getChildAt returns null for an index out of range, so `?.` skips it.
     */
    private fun setThemeViewSelected(currentIndex: Int, newIndex: Int) {
        if (currentIndex != -1) {
            mViewBinding.mtbReadingTheme.tabContainer.getChildAt(currentIndex)?.isSelected = false
        }
        if (newIndex != -1) {
            mViewBinding.mtbReadingTheme.tabContainer.getChildAt(newIndex)?.isSelected = true
        }
    }

    /**
     * Tab views are found by their index tag and inflated only when missing, so repeated calls
     * reuse the same views instead of adding duplicates.
     */
    private fun updateTabWidget(smoothScroll: Boolean = true) {
        val themes = ThemeRegistry.getDefaultThemes()
        val currentTheme = AppProvider.themeManager.getCurrentTheme()
        // -1 means the current theme is not one of the defaults. It is then shown on the VIP chip
        // instead of a tab.
        val selectedTabIndex = themes.indexOf(currentTheme)


        val colorPrimary = AppProvider.themeManager.getItemPrimaryColor(null)
        val colorBackground = AppProvider.themeManager.getBackgroundColor(null)

        //vip主题
        if (selectedTabIndex == -1) {
            // Custom themes show their image preview or plain background color with the VIP
            // selector border. Other non-default themes show their badge with the primary-color
            // border.
            if (currentTheme.isCustom()) {
                if (currentTheme is CustomTheme && currentTheme.getImagePath() != null) {
                    mViewBinding.ccvVip.setCircleBackgroundDrawable(
                        currentTheme.loadPreview(
                            context
                        )
                    )
                } else {
                    mViewBinding.ccvVip.setCircleBackgroundDrawable(ColorDrawable(colorBackground))
                }
                mViewBinding.ccvVip.setBorderColor(
                    ColorResolver.resolveColor(context, R.color.vip_selector_color)
                )
            } else {
                mViewBinding.ccvVip.setBorderColor(colorPrimary)
                mViewBinding.ccvVip.setCircleBackgroundResource(currentTheme.getBadgeType())
            }
            mViewBinding.ccvVip.isSelected = true
        } else {
            // While a default theme is active, the VIP chip is unselected and shows the badge of a
            // random theme with the same dark mode.
            mViewBinding.ccvVip.isSelected = false
            mViewBinding.ccvVip.setCircleBackgroundResource(
                ThemeRegistry.pickRandomTheme(
                    currentTheme.darkMode
                ).getBadgeType()
            )
        }


        for (themeEntry in themes.withIndex()) {
            val index = themeEntry.index
            val theme = themeEntry.value
            var themeView = mViewBinding.mtbReadingTheme.findViewWithTag<View>(index)
            if (themeView == null) {
                themeView = LayoutInflater.from(context).inflate(
                    R.layout.bl_reading_theme_view, mViewBinding.mtbReadingTheme, false
                )
                themeView.tag = index
                mViewBinding.mtbReadingTheme.tabContainer.addView(themeView)
            }
            val circularContainerView: BlReaderCircularContainerView? =
                themeView.findViewById(R.id.circular_container)
            val themeNight: ImageView = themeView.findViewById(R.id.iv_theme_night)
            if (circularContainerView != null) {
                circularContainerView.setCircleBackgroundColor(
                    AppProvider.themeManager.getBackgroundColor(theme)
                )
                val borderColor =
                    if (theme.darkMode) AppProvider.themeManager.getTextPrimaryColor(theme) else AppProvider.themeManager.getItemPrimaryColor(
                        theme
                    )
                circularContainerView.setBorderColor(borderColor)
                // Every tab is cleared here, and only the current theme's tab is reselected after
                // the loop.
                circularContainerView.isSelected = false

                (circularContainerView.layoutParams as? MarginLayoutParams)?.let { lp ->
                    if (index != 0) {

                        // Every tab except the first gets a left margin of 14dp in portrait (or
                        // when there is no view model) and 40dp otherwise.
                        if (mViewModel?.isPortrait() != false) {
                            lp.leftMargin = CommonProvider.displayMetricsManager.dpToPx(14f)
                        } else {
                            lp.leftMargin = CommonProvider.displayMetricsManager.dpToPx(40f)
                        }
                    }
                }
            }
            // The night icon marks dark themes only.
            themeNight.isVisible = theme.darkMode
        }

        (mViewBinding.mtbReadingTheme.layoutParams as? MarginLayoutParams)?.let {
            if (mViewModel?.isPortrait() != false) {
                it.leftMargin = CommonProvider.displayMetricsManager.dpToPx(14f)
            } else {
                it.leftMargin = CommonProvider.displayMetricsManager.dpToPx(40f)
            }
        }
        if (selectedTabIndex != -1) {
            mViewBinding.mtbReadingTheme.tabContainer.getChildAt(selectedTabIndex)?.isSelected =
                true
        }

        // Jumps the row to its end, right for a dark default theme and left for a light one. The
        // tab listener sets the tag to false before applying a theme, so the next call skips the
        // jump once, and the tag is then cleared.
        if (smoothScroll && currentTheme.getThemeType() == BlReaderThemeType.THEME_DEFAULT) {
            if (mViewBinding.mtbReadingTheme.tag != false) {
                // Posted so the scroll runs after layout, when the tab widths are known.
                mViewBinding.mtbReadingTheme.post {
                    if (currentTheme.darkMode) {
                        mViewBinding.mtbReadingTheme.fullScroll(View.FOCUS_RIGHT)
                    } else {
                        mViewBinding.mtbReadingTheme.fullScroll(View.FOCUS_LEFT)
                    }
                }
            }
            mViewBinding.mtbReadingTheme.tag = null

        }
        // Re-registered on every call, capturing this pass's currentTheme and selectedTabIndex as
        // the previous selection.
        mViewBinding.mtbReadingTheme.setTabSelectionListener { newIndex, _ ->
            if (newIndex in themes.indices) {
                val newTheme = themes[newIndex]
                // A light/dark switch while following the system turns following off before
                // applying. Its completion also dismisses this panel and opens the day/night
                // layout, and the return keeps the plain path below from also running.
                if (newTheme.darkMode != currentTheme.darkMode) {
                    if (AppProvider.themeManager.isFollowSystem()) {
                        b_2.z(this, {}) {
                            mViewBinding.mtbReadingTheme.tag = false
                            setThemeViewSelected(selectedTabIndex, newIndex)
                            AppProvider.themeManager.setFollowSystem(activity, false)
                            AppProvider.themeManager.applyTheme(newTheme, activity) {
                                readMenuHost?.updateBrightnessViewStatus()
                                dismiss()
                                readMenuHost?.showDayNightLayout()
                            }
                        }

                        return@setTabSelectionListener
                    }
                }
                // Same-mode switches, or any switch when not following the system, select the tab
                // and apply the theme, refreshing only the brightness view afterwards.
                mViewBinding.mtbReadingTheme.tag = false
                setThemeViewSelected(selectedTabIndex, newIndex)
                AppProvider.themeManager.applyTheme(newTheme, activity) {
                    readMenuHost?.updateBrightnessViewStatus()
                }
            }
        }
        CommonProvider.appConfigManager
    }

    private fun updateTypeFaceView() {
        val typefaceManager = AppProvider.readerTypefaceManager
        // A null default flag counts as the default typeface.
        val isDefault = typefaceManager.isDefaultTypeface ?: true

        // Falls back to the select_font string when the default is active, the path is null, or no
        // custom font has that path.
        val finalFontName = if (isDefault) {
            null
        } else {
            typefaceManager.currentTypefacePath?.let { path ->
                AppProvider.readerTypefaceManager.customFonts.find { it.filePath == path }?.name
            }
        }
        mViewBinding.tvTypeface.text =
            finalFontName ?: context.getString(R.string.select_font)
    }

    override fun attachReadMenuHost(host: ReadMenuHost) {
        readMenuHost = host
    }

    /**
     * Refreshing on each attach makes the panel show preferences changed while it was detached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshData()
    }

    /**
     * Public so the host can force a full redraw of the slider, tabs and typeface label.
     */
    fun refreshData() {
        initView()
        updateTabWidget()
        updateTypeFaceView()
    }

    fun updateBrightnessViewStatus() {
        val fontSizeForTheme = ReadingPreferences.getInstance().fontSizeForTheme
        // In auto mode the checkmark is opaque and the slider shows the system brightness, falling
        // back to fontSizeForTheme. In manual mode the checkmark is dimmed and the slider shows
        // the stored value.
        val currentBrightness = if (ReadingPreferences.getInstance().isClickScrollEnabledForTheme) {
            mViewBinding.cbAutoBrightness.alpha = 1F
            getSystemBrightness(context, fontSizeForTheme)
        } else {
            mViewBinding.cbAutoBrightness.alpha = 0.2F
            fontSizeForTheme
        }
        setBrightnessProgress(currentBrightness)
    }

    companion object {
        /**
         * Lowest window brightness on the 0–255 scale and the offset between slider progress and
         * brightness.
         */
        const val MIN_BRIGHTNESS = 5

        @JvmStatic
        fun setBrightness(activity: Activity?, brightness: Int) {
            // Values below 5 become 5. The result is scaled to the window's 0..1 range, so 128
            // becomes about 0.502.
            val proBrightness = if (brightness < MIN_BRIGHTNESS) {
                MIN_BRIGHTNESS
            } else {
                brightness
            }
            val mWindowLayoutParams = activity?.window?.attributes
            val newBrightness = proBrightness / 255f
            // Window attributes are reassigned only when the value differs. A null activity or
            // window makes this a no-op.
            if (newBrightness != mWindowLayoutParams?.screenBrightness) {
                mWindowLayoutParams?.screenBrightness = newBrightness
                mWindowLayoutParams?.let { activity?.window?.attributes = it }
            }
        }

        @JvmStatic
        fun initBrightness(activity: Activity?) {
            // Applies the stored auto or manual brightness to a window, for use outside this
            // panel.
            if (ReadingPreferences.getInstance().isClickScrollEnabledForTheme) {
                enableAutoBrightnessMode(activity)
            } else {
                setBrightness(activity, ReadingPreferences.getInstance().fontSizeForTheme)
            }
        }

        @JvmStatic
        fun enableAutoBrightnessMode(activity: Activity?) {
            val window = activity?.window ?: return
            val attr = window.attributes ?: return
            // -1f is WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, which hands brightness
            // back to the system. It returns early if that is already set.
            if (attr.screenBrightness == -1f) return
            attr.screenBrightness = -1f
            window.attributes = attr
        }

        /**
         * 获取系统亮度
         *
         * @return 返回系统亮度
         */
        @JvmStatic
        fun getSystemBrightness(context: Context, defaultValue: Int): Int {
            val contentResolver = context.contentResolver
            // A missing setting, or a stored value of 0 or less, yields defaultValue. For example,
            // 0 with a default of 120 returns 120.
            var brightness = try {
                Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS)
            } catch (e: Settings.SettingNotFoundException) {
                defaultValue
            }
            return if (brightness > 0) brightness else defaultValue
        }
    }
}
