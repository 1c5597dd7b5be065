/*
 * Supplies the tabs and underline indicator for a rank header's CommonNavigator, taking its tab
 * labels from the BookRankTitleHolder it is given. BookRankAdapter fills the holder's titles
 * before creating this adapter, so the count and each title view reflect that list. Each tab's
 * click goes to a BookFragmentClickListener that carries the tab index and the rank type.
 */
package app.popup2

import android.content.Context
import android.util.TypedValue

import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.book.fragment.BookFragmentClickListener

import app.core.ThemeManager
import app.drawable.TintManager
import text.StringUtils

import ui.navigator.CommonIndicator
import ui.navigator.CommonNavigatorAdapter
import ui.navigator.PagerIndicator
import ui.navigator.PagerTitleView
import ui.navigator.SimplePagerTitleView2

class RankTabAdapter(
    val holder: BookRankTitleHolder,
    val padding: Int,
    val paddingVertical: Int,
    val adapter: BookRankAdapter,
    val rankType: Int?
) : CommonNavigatorAdapter() {

    /**
     * Reads the holder's list live, so the list must be filled before the navigator asks; with
     * bookType 110 there are two tabs, otherwise three.
     */
    override fun getCount(): Int {
        return holder.titles.size
    }

    override fun getIndicator(context: Context): PagerIndicator {
        val indicator = CommonIndicator(context)
        indicator.setLineHeight(
            CommonProvider.getDisplayMetricsManager().dpToPx(2.0f)
        )
        // The line is a fixed 100 dp wide whatever the tab width, 2 dp high, in the theme thumb
        // colour.
        indicator.lineWidth =
            CommonProvider.getDisplayMetricsManager().dpToPx(100.0f)
        indicator.setColors(
            TintManager.getColor(
                R.color.theme_color_thumb_bg,
                (CommonProvider.getThemeManager() as ThemeManager).context
            )
        )
        return indicator
    }

    override fun getTitleView(context: Context, index: Int): PagerTitleView {
        val titleView = SimplePagerTitleView2(context)
        titleView.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            12.0f
        )
        titleView.setPadding(
            padding, paddingVertical,
            padding, paddingVertical
        )
        titleView.text = StringUtils.convert(
            holder.titles[index]
        )
        val normalColor =
            AppProvider.getThemeManager().getThemeTextPrimary()
        // Normal and selected colours are the same, so text colour does not mark the chosen tab.
        val selectedColor = normalColor
        titleView.setTextStyleMode(1)
        titleView.setNormalColor(normalColor)
        titleView.setSelectedColor(selectedColor)
        // Each tab gets its own listener carrying its index, the header holder, the shared adapter
        // and the rank type.
        titleView.setOnClickListener(
            BookFragmentClickListener(
                holder,
                index,
                adapter,
                rankType,
                2
            )
        )
        return titleView
    }
}
