/*
 * Joins a BlMagicIndicator to a ViewPager2 with one tab per title: the indicator gets a
 * CommonNavigator fed by TabNavigatorAdapter, and the pager's scroll state, scroll and selection
 * are passed on to the indicator.
 */
package ui.navigator

import android.content.Context
import androidx.viewpager2.widget.ViewPager2
import com.teltavik.reader.common.utils.tablayout.BlMagicIndicator

object MagicIndicatorBinder {

    @JvmStatic
    fun bind(context: Context?, indicator: BlMagicIndicator, titles: List<String>?, pager: ViewPager2) {
        val navigator = CommonNavigator(context ?: indicator.context)
        navigator.isAdjustMode = false
        navigator.adapter = TabNavigatorAdapter(titles, pager, indicator)
        indicator.navigator = navigator
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                indicator.setScrollState(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                indicator.onPageScrolled(positionOffset, position, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                indicator.onPageSelected(position)
            }
        })
    }
}
