/*
 * Supplies a tab navigator with one bold title per sub-tab in subTabs and returns no indicator.
 * Each title is built on demand, styled from the theme and given a MultiClickListener that holds
 * its index and this adapter. subTabs must be assigned before the navigator asks for getCount or a
 * title, or the lateinit access throws.
 */
package app.popup2

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.talvetix.model.BlYWBookChannel
import com.teltavik.reader.main.mvvm.read.widget.MultiClickListener
import dimen.DimenUtils
import text.StringUtils
import ui.navigator.ColorTitleView
import ui.navigator.NavigatorAdapter
import ui.navigator.PagerIndicator
import ui.navigator.PagerTitleView

class ChannelTabAdapter : NavigatorAdapter() {

    /**
     * Gives both the tab count and each tab's title. getTitleView indexes it directly, so the
     * requested index must be below its size.
     */
    lateinit var subTabs: List<BlYWBookChannel.SubTab>

    lateinit var navigator: (Int) -> Unit

    override fun getCount() = subTabs.size

    override fun getIndicator(context: Context): PagerIndicator? =  null

    override fun getTitleView(context: Context, index: Int): PagerTitleView {
        val simplePagerTitleView = ColorTitleView(context)
        simplePagerTitleView.selectedScale = 1.2f
        simplePagerTitleView.normalScale = 0.89f
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        simplePagerTitleView.text = StringUtils.convert(subTabs[index].title)
        simplePagerTitleView.setTextStyleMode(Typeface.BOLD)
        simplePagerTitleView.setMaxScale(1.125f)
        // only the first tab gets a left padding
        simplePagerTitleView.setPadding(
            if (index == 0) DimenUtils.dp(4) else 0,
            DimenUtils.dp(4),
            DimenUtils.dp(20),
            0
        )
        // Both state colors are read from the theme manager once, when the title is built.
        simplePagerTitleView.setNormalColor(AppProvider.getThemeManager().getThemeTextThirdly())
        simplePagerTitleView.setSelectedColor(AppProvider.getThemeManager().getThemeTextPrimary())

        // Each title gets its own listener with its position and this adapter, so a click can be
        // traced back to its tab index.
        simplePagerTitleView.setOnClickListener(MultiClickListener(index, 4, this))
        return simplePagerTitleView
    }

}
