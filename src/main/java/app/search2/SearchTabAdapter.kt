/*
 * Supplies the tab titles for a pager navigator on either search screen. Type 0 reads
 * BlNewSearchBookActivity's order labels, and any other type reads BlSearchBookActivity's sort
 * options. Each title's click goes to MultiClickListener along with its index. The count and every
 * title come from the same list, so the indexes the navigator asks for line up with that list.
 */
package app.search2

import android.content.Context
import android.util.TypedValue
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.book.activity.BlNewSearchBookActivity
import com.teltavik.reader.main.mvvm.book.activity.BlSearchBookActivity
import com.teltavik.reader.main.mvvm.read.widget.MultiClickListener
import ui.navigator.CommonNavigatorAdapter
import ui.navigator.PagerIndicator
import ui.navigator.PagerTitleView
import ui.navigator.SimplePagerTitleView
import text.StringUtils

class SearchTabAdapter(val activity: BlBaseMVVMActivity<*, *>, val paddingLeft: Int, val paddingTop: Int, val type: Int) :
    CommonNavigatorAdapter() {
    override fun getCount(): Int {
        // The activity must be the class matching type, or the cast throws.
        return when(type) {
            0 -> (activity as BlNewSearchBookActivity).orderLabels.size
            else -> (activity as BlSearchBookActivity).sortOptions.size
        }
    }

    override fun getTitleView(context: Context, index: Int): PagerTitleView? {
        return when(type) {
            0 -> SimplePagerTitleView(context).also { titleView ->
                val a = activity as BlNewSearchBookActivity
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                titleView.setPadding(paddingLeft, paddingTop, paddingLeft, paddingLeft)
                titleView.text = StringUtils.format(a.orderLabels[index])
                val colorValue = AppProvider.themeManager.getCurrentTextColor()
                titleView.setTextStyleMode(1)
                titleView.setNormalColor(colorValue)
                // Normal and selected colors are both the current theme text color, read when the
                // title is built.
                titleView.setSelectedColor(colorValue)
                // The listener gets the tab index and the activity, so a click can be tied to that
                // tab. The other screen uses the same setup with a different code.
                titleView.setOnClickListener(MultiClickListener(index, 6, a))
            }
            else -> SimplePagerTitleView(context).also { titleView ->
                val a = activity as BlSearchBookActivity
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                titleView.setPadding(paddingLeft, paddingTop, paddingLeft, paddingLeft)
                titleView.text = StringUtils.format(a.sortOptions[index])
                val colorValue = AppProvider.themeManager.getCurrentTextColor()
                titleView.setTextStyleMode(1)
                titleView.setNormalColor(colorValue)
                titleView.setSelectedColor(colorValue)
                titleView.setOnClickListener(MultiClickListener(index, 7, a))
            }
        }
    }

    override fun getIndicator(context: Context): PagerIndicator? {
        return null
    }
}
