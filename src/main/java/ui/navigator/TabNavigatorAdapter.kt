/*
 * Builds the tab strip for a ViewPager2 pager. The tab count comes from the title list, there is
 * one rounded slider indicator, and each tab gets a title view that scales and changes colour.
 * Every title view gets a click listener built from the same pager and indicator held here, so
 * tapping a tab is routed through the shared pager. Titles, pager and indicator are fixed at
 * construction and read by every call.
 */
package ui.navigator

import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2
import colors.ColorResolver
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.common.utils.tablayout.BlMagicIndicator
import dimens.DimenUtils
import id.StringUtils
import app.ui.listener.SwitchClickListener
import app.core.ThemeManager

class TabNavigatorAdapter : CommonNavigatorAdapter {

    val titles: List<String>?
    val pager: ViewPager2
    val indicator: BlMagicIndicator


    constructor(titles: List<String>?, pager: ViewPager2, indicator: BlMagicIndicator) : super() {
        this.titles = titles
        this.pager = pager
        this.indicator = indicator
    }

    override fun getCount(): Int {
        // A null title list still yields one tab, and that tab's title view then receives a null
        // title through getOrNull.
        return if (titles != null) titles.size else 1
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val commonIndicator = CommonIndicator(context)
        commonIndicator.mode = 2
        commonIndicator.yOffset = DimenUtils.getDimen(10)
        // The negative value shifts the slider left by the 7-unit dimension.
        commonIndicator.setXOffset(-DimenUtils.getDimen(7).toFloat())
        commonIndicator.sliderHeight = DimenUtils.getDimen(8)
        commonIndicator.sliderWidth = DimenUtils.getDimen(29)
        commonIndicator.roundRadius = DimenUtils.getDimen(4)
        commonIndicator.startInterpolator = AccelerateInterpolator()
        commonIndicator.endInterpolator = DecelerateInterpolator(2.0f)
        commonIndicator.color = ColorResolver.getColor(context, R.color.theme_color_primary)
        commonIndicator.selfAdapt = true
        commonIndicator.drawEnabled = true
        return commonIndicator
    }

    /**
     * Called once for each index from 0 until getCount(). The theme manager is read on every call
     * rather than cached, for both the normal and the selected colour.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val colorTransitionPagerTitleView = TabTitleTextView(context)
        colorTransitionPagerTitleView.selectedScale = 1.2f
        colorTransitionPagerTitleView.normalScale = 0.89f
        colorTransitionPagerTitleView.scaleEnabled = true
        colorTransitionPagerTitleView.setNormalColor(
            (CommonProvider.getThemeManager() as ThemeManager).getThemeTextThirdly()
        )
        colorTransitionPagerTitleView.setSelectedColor(
            (CommonProvider.getThemeManager() as ThemeManager).getThemeTextPrimary()
        )
        // getOrNull keeps an index past the end of the list from throwing, and safeText receives
        // null in that case.
        colorTransitionPagerTitleView.setText(StringUtils.safeText(titles?.getOrNull(index)))
        colorTransitionPagerTitleView.setTextSize(16f)
        colorTransitionPagerTitleView.setMaxScale(1.25f)
        // The listener is given this tab's own index together with the shared pager and indicator.
        colorTransitionPagerTitleView.setOnClickListener(
            SwitchClickListener(
                pager,
                index,
                indicator,
                5
            )
        )
        return colorTransitionPagerTitleView
    }
}
