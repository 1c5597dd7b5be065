/*
 * Builds the reading-theme picker: a scrollable row of round swatches, one per default theme, plus
 * a separate VIP swatch and a day/night settings entry. updateTabWidget reads the theme manager
 * and restyles every swatch each time the view is attached to a window and whenever the app view
 * model's reader-theme LiveData emits. A swatch tap applies that theme and then calls back through
 * the ReadMenuHost given to attachReadMenuHost. VIP and day/night taps only forward to that host,
 * so they do nothing until a host is attached.
 */
package com.teltavik.reader.main.mvvm.read.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v4.media.session.b_2
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.theme2.ReaderTheme
import app.theme2.ThemeRegistry
import app.theme3.CustomTheme
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlReaderDayNightLayoutBinding
import com.teltavik.reader.main.data.theme.BlReaderThemeType
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel

/**
 * 阅读日夜模式 / 主题切换控件。
 */
class BlReadingDayNightLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ReadMenuHostAttachable {

    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child during
     * construction, before init runs.
     */
    private val mViewBinding: BlReaderDayNightLayoutBinding =
        BlReaderDayNightLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null when the context is not a ComponentActivity. Then `isPortrait() == false` compares null
     * and is false, so the 14dp portrait margins are used.
     */
    private val mViewModel: BlReadingViewModel? by lazy {
        (context as? ComponentActivity)?.let {
            ViewModelProvider(it)[BlReadingViewModel::class.java]
        }
    }

    private val activity: FragmentActivity? by lazy { context as? FragmentActivity }

    /** 通过 attachReadMenuHost 注入的菜单回调宿主。 */
    private var readMenuHost: ReadMenuHost? = null

    /**
     * Runs after the property initializers above, so the binding already exists.
     */
    init {
        initListener()
    }

    override fun attachReadMenuHost(host: ReadMenuHost) {
        readMenuHost = host
    }

    private fun initListener() {
        // In Android, setting even a null listener makes the root clickable, so taps on the panel
        // are consumed here rather than passing to views behind it.
        mViewBinding.root.setOnClickListener(null)

        activity?.let { act ->
            val baseActivity = act as? BlBaseMVVMActivity<*, *>
            // Observation is tied to the activity's lifecycle and only happens when it is a
            // BlBaseMVVMActivity. The emitted value is ignored and only triggers a refresh.
            baseActivity?.appViewModel?.mUpdateReaderThemeViewLiveData?.let {
                it.observe(act) { that -> updateTabWidget() }
            }
        }

        mViewBinding.ccvVip.setOnClickListener {
            readMenuHost?.showVipThemeLayout(1)
        }

        mViewBinding.llDayNightSetting.setOnClickListener {
            readMenuHost?.showDayNightSettingLayout(0)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateTabWidget()
    }

    /**
     * A value of -1 means no tab. An index with no child gives null and is skipped.
     */
    private fun setThemeViewSelected(oldTabIndex: Int, tabIndex: Int) {
        if (oldTabIndex != -1) {
            val child = mViewBinding.mtbReadingTheme.tabContainer.getChildAt(oldTabIndex)
            if (child != null) child.isSelected = false
        }
        if (tabIndex != -1) {
            val child = mViewBinding.mtbReadingTheme.tabContainer.getChildAt(tabIndex)
            if (child != null) child.isSelected = true
        }
    }

    private fun updateTabWidget() {
        val themes = ThemeRegistry.getDefaultThemes()
        val curTheme = AppProvider.getThemeManager().getCurrentTheme()

        // The result is -1 when the current theme is not a default one, for example a VIP or
        // custom theme. In that case the VIP swatch shows that theme and is marked selected.
        val index = themes.indexOf(curTheme)
        val curThemeBorderColor = AppProvider.getThemeManager().getBorderColor(null)
        val curThemeTextColor = AppProvider.getThemeManager().getThemeColor(null)
        if (index == -1) {
            if (curTheme.isVipDownloaded() || curTheme.isCustom()) {
                // Only a CustomTheme with a preview image shows that image. Other VIP themes get a
                // plain circle in the theme color.
                if (curTheme is CustomTheme && curTheme.getImagePath() != null) {
                    mViewBinding.ccvVip.setCircleBackgroundDrawable(
                        curTheme.loadPreview(context)
                    )
                } else {
                    mViewBinding.ccvVip.setCircleBackgroundDrawable(ColorDrawable(curThemeTextColor))
                }
                mViewBinding.ccvVip.setBorderColor(
                    ContextCompat.getColor(context, R.color.day_color_vip_before_button_start)
                )
            } else {
                mViewBinding.ccvVip.setBorderColor(curThemeBorderColor)
                mViewBinding.ccvVip.setCircleBackgroundResource(curTheme.getBadgeType())
            }
            mViewBinding.ccvVip.isSelected = true
        } else {
            mViewBinding.ccvVip.isSelected = false
            // While a default theme is active, the VIP swatch shows the badge of a random theme
            // with the same dark mode. It can change on every refresh.
            val randomTheme = ThemeRegistry.pickRandomTheme(curTheme.darkMode)
            mViewBinding.ccvVip.setCircleBackgroundResource(randomTheme.getBadgeType())
        }

        // Swatches are found by their Int tag, so refreshes reuse them. With five themes, the
        // first call inflates and appends five views tagged 0 to 4, and later calls only restyle
        // them.
        var i = 0
        for (theme: ReaderTheme in themes) {
            var view = mViewBinding.mtbReadingTheme.findViewWithTag<View>(i)
            if (view == null) {
                view = LayoutInflater.from(context)
                    .inflate(R.layout.bl_reading_theme_view, mViewBinding.mtbReadingTheme, false)
                view.tag = i
                mViewBinding.mtbReadingTheme.tabContainer.addView(view)
            }
            val bgView = view.findViewById<BlReaderCircularContainerView>(R.id.circular_container)
            val lookView = view.findViewById<ImageView>(R.id.iv_theme_night)
            if (bgView != null) {
                bgView.setCircleBackgroundColor(AppProvider.getThemeManager().getThemeColor(theme))
                bgView.setBorderColor(
                    if (theme.darkMode)
                        AppProvider.getThemeManager().getNightBorderColor(theme)
                    else
                        AppProvider.getThemeManager().getBorderColor(theme)
                )
                bgView.isSelected = false
                val params = bgView.layoutParams
                // The first swatch keeps its margin. Each later one gets 40dp in landscape and
                // 14dp otherwise.
                if (params is ViewGroup.MarginLayoutParams && i != 0) {
                    if (mViewModel?.isPortrait() == false) {
                        params.leftMargin = CommonProvider.getDisplayMetricsManager().dp2px(40f)
                    } else {
                        params.leftMargin = CommonProvider.getDisplayMetricsManager().dp2px(14f)
                    }
                }
            }
            // The night icon marks dark themes.
            lookView.visibility = if (theme.darkMode) View.VISIBLE else View.GONE
            i++
        }

        val params = mViewBinding.mtbReadingTheme.layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            if (mViewModel?.isPortrait() == false) {
                params.leftMargin = CommonProvider.getDisplayMetricsManager().dp2px(40f)
            } else {
                params.leftMargin = CommonProvider.getDisplayMetricsManager().dp2px(14f)
            }
        }

        if (index != -1) {
            val child = mViewBinding.mtbReadingTheme.tabContainer.getChildAt(index)
            child?.isSelected = true
        }

        // Auto-scroll only runs for THEME_DEFAULT themes. It is posted so it runs after layout,
        // and it scrolls to the right end for a dark theme and the left end for a light one.
        if (curTheme.getThemeType() == BlReaderThemeType.THEME_DEFAULT) {
            // tag 为 false 表示刚由用户点选切换，此时不自动滚动
            if (mViewBinding.mtbReadingTheme.tag != false) {
                mViewBinding.mtbReadingTheme.post {
                    if (curTheme.darkMode) {
                        mViewBinding.mtbReadingTheme.fullScroll(View.FOCUS_RIGHT)
                    } else {
                        mViewBinding.mtbReadingTheme.fullScroll(View.FOCUS_LEFT)
                    }
                }
            }
            // Resetting the tag means a user pick suppresses only the next scroll.
            mViewBinding.mtbReadingTheme.tag = null
        }

        // The listener is replaced on every refresh and captures this refresh's themes, index and
        // curTheme. Positions outside the list are ignored.
        mViewBinding.mtbReadingTheme.setTabSelectionListener { position, _ ->
            if (position >= 0 && position < themes.size) {
                val selectedTheme = themes[position]
                // When a pick crosses between dark and light while auto night mode is on, the work
                // goes as the third lambda to b_2.z. That work turns auto night mode off before
                // applying the theme.
                if (selectedTheme.darkMode != curTheme.darkMode && AppProvider.getThemeManager().isFollowSystem()) {
                    b_2.z(this@BlReadingDayNightLayout, {}, {
                        mViewBinding.mtbReadingTheme.tag = false
                        setThemeViewSelected(index, position)
                        AppProvider.getThemeManager().setFollowSystem(activity, false)
                        AppProvider.getThemeManager().applyTheme(selectedTheme, activity) {
                            readMenuHost?.updateBrightnessViewStatus()
                        }
                    })
                    return@setTabSelectionListener
                }
                mViewBinding.mtbReadingTheme.tag = false
                // Selection moves at once, before the theme is applied. For example, with theme 2
                // current and a tap on 4, child 2 is deselected and child 4 is selected.
                setThemeViewSelected(index, position)
                AppProvider.getThemeManager().applyTheme(selectedTheme, activity) {
                    readMenuHost?.updateBrightnessViewStatus()
                }
            }
        }

        // This runs last, so it overrides any VIP swatch state set above.
        val isAdComplianceRequired = CommonProvider.getAppConfigManager().isAdComplianceRequired
        mViewBinding.ccvVip.visibility = if (isAdComplianceRequired) View.GONE else View.VISIBLE
    }
}
