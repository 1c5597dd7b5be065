/*
 * Supplies the tab strip for comment sorting and for a settings choice. type picks the host held
 * in fragment and the branch every override takes: 0 book comments, 1 reader comments, 2 settings,
 * 3 and above the drama screens. getCount sizes the strip, getIndicator builds the underline, and
 * getTitleView builds one labelled tab per index and wires its click back to the host along with
 * clickListener. The host is cast inside each branch, so a host that does not match type throws a
 * ClassCastException when a tab is built.
 */
package com.teltavik.reader.main.mvvm.book.fragment

import android.content.Context
import android.util.TypedValue
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.fragment.BlReaderCommentFragment
import com.teltavik.reader.main.mvvm.setting.activity.BlSettingActivity
import app.ui.listener.SwitchClickListener
import app.drawable.TintManager
import app.core.ThemeManager
import app.text.toDisplayText
import drama.ui.DramaCommentHelper
import drama.ui.DramaCommentPanel
import ui.navigator.ArcProgressView
import ui.navigator.CommonIndicator
import ui.navigator.CommonNavigatorAdapter
import ui.navigator.PagerIndicator
import ui.navigator.PagerTitleView
import ui.navigator.SimplePagerTitleView2
import com.facebook.appevents.internal.d_2
import app.color.ColorResolver

/**
 * paddingH and paddingV become every tab's horizontal and vertical padding. clickListener is never
 * used by the adapter itself and is only handed on to each tab's click listener.
 */
class CommentTabAdapter(
    val paddingH: Int,
    val paddingV: Int,
    val clickListener: ArcProgressView,
    val fragment: Any?,
    val type: Int,
) : CommonNavigatorAdapter() {

    /** The settings page's eye-protection tabs (type 2), as BlSettingActivity builds them. */
    constructor(activity: Any?, paddingH: Int, paddingV: Int, clickListener: ArcProgressView) :
        this(paddingH, paddingV, clickListener, activity, 2)
    /**
     * Builds the settings variant by fixing type at 2, so the activity is read as the host in
     * getCount and getTitleView.
     */
    constructor(activity: BlSettingActivity, paddingH: Int, paddingV: Int, clickListener: ArcProgressView):
            this(paddingH, paddingV, clickListener, activity, 2)
     /**
      * Every comment variant has exactly two tabs. Only settings takes its count from the
      * activity's eyeProtectionOptions, so an empty list there gives no tabs.
      */
     override fun getCount(): Int {
        return when (type) {
            0 -> { //商城评论
                2
            }
            1 -> { //阅读页评论
                2
            }
            2 -> { //设置页面
                (fragment as BlSettingActivity).eyeProtectionOptions.size
            }
            3 -> { //短剧评论
                2
            }
            else -> { //短剧评论
                2
            }
        }
    }

    /**
     * Each variant draws an underline of height 2 and width 16, or 100 for settings. Types 1 and 2
     * pass these sizes through dpToPx, while the other types pass them through d_2.t.
     */
    override fun getIndicator(context: Context): PagerIndicator? {
        return when (type) {
            0 -> { //商城评论
                val indicator = CommonIndicator(context)
                indicator.setLineHeight(d_2.t(2f).toInt())
                indicator.lineWidth = d_2.t(16f).toInt()
                indicator.setColors(
                    TintManager.getColor(
                        R.color.theme_color_thumb_bg,
                        (CommonProvider.getThemeManager() as ThemeManager).context
                    )
                )
                indicator
            }
            1 -> { //阅读页评论
                val indicator = CommonIndicator(context)
                indicator.setLineHeight(CommonProvider.getDisplayMetricsManager().dpToPx(2f))
                indicator.lineWidth = CommonProvider.getDisplayMetricsManager().dpToPx(16f)
                // Spreads the theme's thumb background colors into setColors, so this variant can
                // set several colors where the others set one.
                indicator.setColors(*ThemeManager.thumbBackgroundColor(
                    AppProvider.getThemeManager()
                ))
                indicator
            }
            2 -> { //设置页面
                val indicator = CommonIndicator(context)
                indicator.setLineHeight(CommonProvider.getDisplayMetricsManager().dpToPx(2f))
                indicator.lineWidth = CommonProvider.getDisplayMetricsManager().dpToPx(100f)
                indicator.setColors(
                    TintManager.getColor(
                        R.color.theme_color_thumb_bg,
                        AppProvider.getThemeManager().context
                    )
                )
                indicator
            }
            3 -> { //短剧评论
                val indicator = CommonIndicator(context)
                indicator.setLineHeight(d_2.t(2f).toInt())
                indicator.lineWidth = d_2.t(16f).toInt()
                indicator.setColors(
                    TintManager.getColor(
                        R.color.theme_color_thumb_bg,
                        AppProvider.getThemeManager().context
                    )
                )
                indicator
            }
            else -> { //短剧评论
                val indicator = CommonIndicator(context)
                indicator.setLineHeight(d_2.t(2f).toInt())
                indicator.lineWidth = d_2.t(16f).toInt()
                // Reads the night color resource directly, so this variant keeps the same
                // underline color whatever theme is active.
                indicator.setColors(ColorResolver.getColor(context, R.color.night_color_thumb_bg))
                indicator
            }
        }
    }

    /**
     * Any index other than 0 is titled 最新, so the comment variants rely on getCount returning 2.
     * Normal and selected colors are always equal, so a selected tab does not stand out by color.
     */
    override fun getTitleView(context: Context, index: Int): PagerTitleView? {
        return when (type) {
            0 -> { //商城评论
                val colorTransitionPagerTitleView = SimplePagerTitleView2(context)
                val f = fragment as BookCommentFragment
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                colorTransitionPagerTitleView.setPadding(paddingH, paddingV, paddingH, paddingV)
                colorTransitionPagerTitleView.text = (if (index == 0) "最热" else "最新").toDisplayText()
                val textPrimary = AppProvider.getThemeManager().getThemeTextPrimary()
                colorTransitionPagerTitleView.setTextStyleMode(1)
                colorTransitionPagerTitleView.setNormalColor(textPrimary)
                colorTransitionPagerTitleView.setSelectedColor(textPrimary)
                // The last number given to the listener marks the variant: 0 here, 1 for the
                // reader, 3 for the panel and 4 for the helper. Settings also passes 4, but to a
                // SwitchClickListener, which takes no title view.
                colorTransitionPagerTitleView.setOnClickListener(
                    BookFragmentClickListener(
                        clickListener,
                        index,
                        colorTransitionPagerTitleView,
                        f,
                        0,
                    )
                )
                colorTransitionPagerTitleView
            }
            1 -> { //阅读页评论
                val colorTransitionPagerTitleView = SimplePagerTitleView2(context)
                val f = fragment as BlReaderCommentFragment
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                colorTransitionPagerTitleView.setPadding(paddingH, paddingV, paddingH, paddingV)
                colorTransitionPagerTitleView.text = (if (index == 0) "最热" else "最新").toDisplayText()
                // The reader variant gets its text color from getTextPrimaryColor(null), while
                // types 0, 2 and 3 use getThemeTextPrimary.
                val textPrimary = AppProvider.getThemeManager().getTextPrimaryColor(null)
                colorTransitionPagerTitleView.setTextStyleMode(1)
                colorTransitionPagerTitleView.setNormalColor(textPrimary)
                colorTransitionPagerTitleView.setSelectedColor(textPrimary)
                colorTransitionPagerTitleView.setOnClickListener(
                    BookFragmentClickListener(
                        clickListener,
                        index,
                        colorTransitionPagerTitleView,
                        f,
                        1,
                    )
                )
                colorTransitionPagerTitleView
            }
            2 -> { //设置页面
                val colorTransitionPagerTitleView = SimplePagerTitleView2(context)
                val f = fragment as BlSettingActivity
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                colorTransitionPagerTitleView.setPadding(paddingH, paddingV, paddingH, paddingV)
                // Titles come from eyeProtectionOptions by index. That list also sets getCount, so
                // every index asked for is in range.
                colorTransitionPagerTitleView.text = (f.eyeProtectionOptions.get(index)).toDisplayText()
                val textPrimary = AppProvider.getThemeManager().getThemeTextPrimary()
                colorTransitionPagerTitleView.setTextStyleMode(1)
                colorTransitionPagerTitleView.setNormalColor(textPrimary)
                colorTransitionPagerTitleView.setSelectedColor(textPrimary)
                colorTransitionPagerTitleView.setOnClickListener(
                    SwitchClickListener(
                        clickListener,
                        index,
                        f,
                        4,
                    )
                )
                colorTransitionPagerTitleView
            }
            3 -> { //短剧评论
                val colorTransitionPagerTitleView = SimplePagerTitleView2(context)
                val f = fragment as DramaCommentPanel
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                colorTransitionPagerTitleView.setPadding(paddingH, paddingV, paddingH, paddingV)
                colorTransitionPagerTitleView.text = (if (index == 0) "最热" else "最新").toDisplayText()
                val textPrimary = AppProvider.getThemeManager().getThemeTextPrimary()
                colorTransitionPagerTitleView.setTextStyleMode(1)
                colorTransitionPagerTitleView.setNormalColor(textPrimary)
                colorTransitionPagerTitleView.setSelectedColor(textPrimary)
                colorTransitionPagerTitleView.setOnClickListener(
                    BookFragmentClickListener(
                        clickListener,
                        index,
                        colorTransitionPagerTitleView,
                        f,
                        3,
                    )
                )
                colorTransitionPagerTitleView
            }
            else -> { //短剧评论
                val colorTransitionPagerTitleView = SimplePagerTitleView2(context)
                val f = fragment as DramaCommentHelper
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                colorTransitionPagerTitleView.setPadding(paddingH, paddingV, paddingH, paddingV)
                colorTransitionPagerTitleView.text = (if (index == 0) "最热" else "最新").toDisplayText()
                // Fixed to the night primary text resource, which matches this variant's night
                // underline color.
                val colorTextPro = ColorResolver.getColor(context, R.color.night_color_text_primary)
                colorTransitionPagerTitleView.setTextStyleMode(1)
                colorTransitionPagerTitleView.setNormalColor(colorTextPro)
                colorTransitionPagerTitleView.setSelectedColor(colorTextPro)
                colorTransitionPagerTitleView.setOnClickListener(
                    BookFragmentClickListener(
                        clickListener,
                        index,
                        colorTransitionPagerTitleView,
                        f,
                        4,
                    )
                )
                colorTransitionPagerTitleView
            }
        }
    }

    /**
     * Only the reader variant forces the custom font. Every other type keeps the base adapter's
     * default.
     */
    override fun isUseCustomFont(): Boolean {
        return when (type) {
            1 -> { //阅读页排序
                true
            }
            else -> {
                super.isUseCustomFont()
            }
        }
    }

}
