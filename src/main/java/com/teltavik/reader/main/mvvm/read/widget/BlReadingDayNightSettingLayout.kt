/*
 * Builds the reader's day/night settings panel, which sits inside a bottom sheet. It has switches
 * for following the system theme, timed switching and applying the reader night theme app-wide,
 * two time labels that open a 24-hour picker, and a three-tab eye-protection selector. Every value
 * is read from and written back to the theme manager from AppProvider: initView pulls current
 * state into the views, and each listener pushes changes out. refreshDayNightSwitchScheduledView
 * alone derives dimmed and enabled states from the two mode flags, and the time-label handlers
 * read its 0.4 alpha as a disabled marker.
 */
package com.teltavik.reader.main.mvvm.read.widget

import android.app.TimePickerDialog
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TimePicker
import androidx.fragment.app.FragmentActivity
import com.facebook.appevents.m_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlReaderDayNightSettingLayoutBinding
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import app.theme2.ThemeRegistry
import app.ui.common.TipDialog
import id.localized
import ui.navigator.ArcProgressView
import ui.navigator.CommonIndicator
import ui.navigator.CommonNavigator
import ui.navigator.CommonNavigatorAdapter
import ui.navigator.PagerIndicator
import ui.navigator.PagerTitleView
import ui.navigator.SimplePagerTitleView2
import java.util.Locale

/**
 * Implements ReadMenuHostAttachable so the close button can reopen the panel the user came from.
 * Until attachReadMenuHost is called, closing only hides the sheet.
 */
class BlReadingDayNightSettingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), ReadMenuHostAttachable {
    private val mViewBinding =
        BlReaderDayNightSettingLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null when the context is not a FragmentActivity; initListener then registers no theme
     * observer.
     */
    private val activity by lazy { context as? FragmentActivity }

    /**
     * Tab labels indexed 0 to 2, the same index the theme manager stores as the eye-protection
     * mode and setEyeProtectionTips switches on; they pass through localized() when shown.
     */
    private val eyeProtectionStrings = arrayListOf(
        "关闭",
        "阅读页",
        "全局",
    )

    /**
     * initView runs before initListener, so setting the switches' initial checked state fires no
     * listener and writes nothing back to the theme manager.
     */
    init {
        initView()
        initListener()
    }

    /**
     * Hides the enclosing sheet by setting its BottomSheetBehavior to STATE_HIDDEN, after storing
     * the tag on that parent view (false by default). BottomSheetBehavior.from throws unless the
     * parent carries such a behavior. Nothing happens when there is no parent.
     */
    private fun dismiss(tag: Boolean? = false) {
        val viewParent = mViewBinding.root.parent
        val parent = viewParent as? View
        parent?.let {
            it.tag = tag
            val from = BottomSheetBehavior.from(it)
            from.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * Set by the caller: 1 makes the close button reopen the more-settings panel, and null or any
     * other value reopens the day/night panel.
     */
    var from: Int? = null
    private var readMenuHost: ReadMenuHost? = null

    override fun attachReadMenuHost(host: ReadMenuHost) {
        readMenuHost = host
    }

    private fun initListener() {
        val baseActivity = activity as? BlBaseMVVMActivity<*, *>
        // Rebuilds the eye-protection tabs whenever the app theme changes, so colours read from
        // the theme manager are refreshed; observation follows the activity's lifecycle.
        baseActivity?.appViewModel?.mUpdateReaderThemeViewLiveData?.observe(baseActivity) {
            // 重新初始化护眼效果样式
            initNightModeEyeProtection()
        }

        mViewBinding.ivClose.setOnClickListener {
            dismiss()
            if (from == 1) {
                readMenuHost?.showMoreSettingLayout()
            } else {
                readMenuHost?.showDayNightLayout()
            }
        }

        // When following the system is turned on while timing is checked, the refresh unchecks the
        // timing switch, which fires its listener and turns scheduling off in the theme manager.
        mViewBinding.switchNightModeFollowSystem.setOnCheckedChangeListener { _, isChecked ->
            AppProvider.getThemeManager().setFollowSystem(activity, isChecked)
            refreshDayNightSwitchScheduledView(isChecked, mViewBinding.switchTiming.isChecked)
        }

        mViewBinding.switchTiming.setOnCheckedChangeListener { _, isChecked ->
            AppProvider.getThemeManager().setDayNightScheduled(isChecked)
            // Passes the current follow-system state, since the refresh may uncheck this switch
            // while following the system is being turned on.
            refreshDayNightSwitchScheduledView(mViewBinding.switchNightModeFollowSystem.isChecked, isChecked)
        }

        mViewBinding.tvDayTime.setOnClickListener {
            // Alpha below 1 is the disabled marker from refreshDayNightSwitchScheduledView, so
            // taps do nothing while this row or the timing row is dimmed. The picker opens preset
            // to the stored day time.
            if (mViewBinding.clDayMode.alpha < 1f
                || mViewBinding.llSwitchTiming.alpha < 1f
            ) return@setOnClickListener
            val time = AppProvider.getThemeManager().getDaySwitchTime()
            selectTime(false, time.first, time.second)
        }

        mViewBinding.tvNightTime.setOnClickListener {
            // Same guard as the day label, but flagged as the night selection, so setTimeView
            // checks it against the day time and writes the night fields.
            if (mViewBinding.clNightMode.alpha < 1f
                || mViewBinding.llSwitchTiming.alpha < 1f
            ) return@setOnClickListener
            val time = AppProvider.getThemeManager().getNightSwitchTime()
            selectTime(true, time.first, time.second)
        }

        // Updates the manager field, the preference key and ThemeRegistry with the same value,
        // then asks the app view model to re-apply day/night mode.
        mViewBinding.switchAppFollow.setOnCheckedChangeListener(SwitchCheckedListener(0))
    }

    private fun initNightModeEyeProtection() {
        // A new navigator is built on every call and replaces the old one, which lets the theme
        // observer call this again to pick up new colours.
        val navigator = CommonNavigator(context)
        navigator.isAdjustMode = false
        navigator.itemOffset = -CommonProvider.getDisplayMetricsManager().dp2px(2.0f)
        navigator.useItemOffset = true
        // helper drives tab selection: a title click selects with animation, and the stored mode
        // is selected without animation.
        val helper = ArcProgressView()
        val padding = CommonProvider.getDisplayMetricsManager().dp2px(12f)
        val verticalPadding = CommonProvider.getDisplayMetricsManager().dp2px(8f)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return eyeProtectionStrings.size
            }

            override fun getIndicator(context: Context): PagerIndicator {
                val indicator = CommonIndicator(context)
                indicator.setLineHeight(CommonProvider.getDisplayMetricsManager().dp2px(2.0f))
                indicator.lineWidth = CommonProvider.getDisplayMetricsManager().dp2px(16.0f)
                indicator.setIndicatorColor(AppProvider.getThemeManager().thumbBackgroundColor)
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): PagerTitleView {
                val pagerTitleView = SimplePagerTitleView2(context)
                pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                pagerTitleView.setPadding(padding, verticalPadding, padding, verticalPadding)
                pagerTitleView.text = eyeProtectionStrings[index].localized()
                val primaryColor = AppProvider.getThemeManager().getTextPrimaryColor(null)
                pagerTitleView.setTextStyleMode(Typeface.BOLD)
                pagerTitleView.setNormalColor(primaryColor)
                // Normal and selected colours are equal, so only the indicator marks the chosen
                // tab.
                pagerTitleView.setSelectedColor(primaryColor)
                // Moves the indicator first, then updates the tip text and stores the index
                // through onEyeProtectionClick.
                pagerTitleView.setOnClickListener {
                    helper.selectPage(index, true)
                    onEyeProtectionClick(index)
                }
                return pagerTitleView
            }

            override fun isUseCustomFont(): Boolean {
                return true
            }
        }
        mViewBinding.magicEyeProtection.navigator = navigator
        helper.attach(mViewBinding.magicEyeProtection)
        val eyeProtection = AppProvider.getThemeManager().getEyeProtection()
        // The stored mode is selected only after helper is attached to the configured view, and
        // the tip text is set to match it.
        helper.selectPage(eyeProtection, false)
        setEyeProtectionTips(eyeProtection)
    }

    /**
     * Shared by every tab click; the tab index is stored unchanged as the eye-protection mode.
     */
    private fun onEyeProtectionClick(index: Int) {
        setEyeProtectionTips(index)
        AppProvider.getThemeManager().setEyeProtection(index)
    }

    /**
     * Also used by refreshView. Because the listeners exist by then, any switch whose checked
     * state differs from the stored value fires its listener, which writes that same stored value
     * back.
     */
    private fun initView() {
        var isFollowSystemDayNightMode = AppProvider.getThemeManager().isFollowSystem()
        mViewBinding.switchNightModeFollowSystem.isChecked = isFollowSystemDayNightMode
        var isDayNightSwitchScheduled = AppProvider.getThemeManager().isScheduled()
        mViewBinding.switchTiming.isChecked = isDayNightSwitchScheduled
        refreshDayNightSwitchScheduledView(isFollowSystemDayNightMode, isDayNightSwitchScheduled)

        val applyReaderAppTheme = AppProvider.getThemeManager().isApplyReaderNightTheme()
        mViewBinding.switchAppFollow.isChecked = applyReaderAppTheme
        initNightModeEyeProtection()
    }

    /**
     * Time labels are always reformatted from the manager; for example, hour 7 and minute 5 show
     * as 07:05. Following the system dims and disables timing but leaves both time rows opaque.
     * Otherwise the rows are opaque only while scheduling is on.
     */
    private fun refreshDayNightSwitchScheduledView(
        isFollowSystemDayNightMode: Boolean,
        isDayNightSwitchScheduled: Boolean,
    ) {
        var time = AppProvider.getThemeManager().getDaySwitchTime()
        mViewBinding.tvDayTime.text = String.format(
            Locale.getDefault(),
            "%02d:%02d",
            time.first, time.second
        )

        time = AppProvider.getThemeManager().getNightSwitchTime()
        mViewBinding.tvNightTime.text = String.format(
            Locale.getDefault(),
            "%02d:%02d",
            time.first, time.second
        )

        if (isFollowSystemDayNightMode) {
            mViewBinding.llSwitchTiming.alpha = 0.4f
            mViewBinding.switchTiming.isEnabled = false
            mViewBinding.clDayMode.alpha = 1f
            mViewBinding.clNightMode.alpha = 1f
            if (isDayNightSwitchScheduled) {
                mViewBinding.switchTiming.isChecked = false
            }
        } else {
            mViewBinding.llSwitchTiming.alpha = 1f
            mViewBinding.switchTiming.isEnabled = true
            mViewBinding.clDayMode.alpha = if (isDayNightSwitchScheduled) 1f else 0.4f
            mViewBinding.clNightMode.alpha = if (isDayNightSwitchScheduled) 1f else 0.4f
        }
    }

    /**
     * A 24-hour picker (last argument true) seeded with the stored time, which outside touches
     * don't close. A chosen time goes to setTimeView, and cancelling changes nothing.
     */
    private fun selectTime(nightModeTimeSelect: Boolean, hour: Int, minute: Int) {
        val timePickerDialog = TimePickerDialog(activity, { _, hourOfDay, minute ->
            setTimeView(nightModeTimeSelect, hourOfDay, minute)
        }, hour, minute, true)
        timePickerDialog.setCanceledOnTouchOutside(false)
        timePickerDialog.show()
    }

    /**
     * An index outside 0 to 2 leaves the previous tip text unchanged.
     */
    private fun setEyeProtectionTips(index: Int) {
        when (index) {
            0 -> mViewBinding.tvEyeProtectionTips.text = "保持原始显示效果".localized()
            1 -> mViewBinding.tvEyeProtectionTips.text = "仅在阅读界面开启护眼".localized()
            2 -> mViewBinding.tvEyeProtectionTips.text = "非阅读界面也开启护眼".localized()
        }
    }

    /**
     * Rejects a time equal to the other mode's stored time, showing a tip and saving nothing. For
     * example, choosing 22:00 for night while day is 22:00 is refused.
     */
    private fun setTimeView(nightModeTimeSelect: Boolean, hourOfDay: Int, minute: Int) {
        val str = String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minute)
        if (nightModeTimeSelect) {
            val time = AppProvider.getThemeManager().getDaySwitchTime()
            if (hourOfDay == time.first && minute == time.second) {
                TipDialog.showSuccessTip(activity, "日间和夜间模式不能设置为同一个时间".localized())
                return
            }
        } else {
            val time = AppProvider.getThemeManager().getNightSwitchTime()
            if (hourOfDay == time.first && minute == time.second) {
                TipDialog.showSuccessTip(activity, "日间和夜间模式不能设置为同一个时间".localized())
                return
            }
        }

        // Saved as hour * 100 + minute, so 21:30 becomes 2130. The label and the manager's Pair
        // are updated with it.
        if (nightModeTimeSelect) {
            mViewBinding.tvNightTime.text = str
            val themeManager = AppProvider.getThemeManager()
            themeManager.nightTime = Pair(hourOfDay, minute)
            m_2.u(themeManager.preferences, hourOfDay * 100 + minute, "pref_switch_night_time")
        } else {
            mViewBinding.tvDayTime.text = str
            val themeManager = AppProvider.getThemeManager()
            themeManager.dayTime = Pair(hourOfDay, minute)
            m_2.u(themeManager.preferences, hourOfDay * 100 + minute, "pref_switch_day_time")
        }

        // 定时开关打开时重新调度切换
        if (mViewBinding.switchTiming.isChecked) {
            AppProvider.getThemeManager().scheduleSwitchAlarms()
        }
    }

    /**
     * Public way to reload every switch, time label and eye-protection tab from the theme manager;
     * it re-runs initView.
     */
    fun refreshView() {
        initView()
    }

    companion object {
        @JvmStatic
        fun onNightThemeChanged(button: CompoundButton, isChecked: Boolean) {
            val themeManager = AppProvider.getThemeManager()
            themeManager.applyReaderNightTheme = isChecked
            m_2.x(themeManager.preferences, "pref_app_apply_reader_night_theme", isChecked)
            ThemeRegistry.nightModeEnabled = isChecked
            AppProvider.getAppViewModel()?.notifyDayNightMode(false)
        }

        /** A time chosen in this layout's picker. */
        @JvmStatic
        fun onTimeSet(layout: BlReadingDayNightSettingLayout, isNight: Boolean, picker: TimePicker, hour: Int, minute: Int) {
            layout.setTimeView(isNight, hour, minute)
        }
    }
}
