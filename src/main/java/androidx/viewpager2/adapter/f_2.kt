/*
 * The app's page-change callback for its ViewPager2 pages (not part of the viewpager2 library);
 * target is the screen that owns the pager and kind names that screen. The tab strips of the
 * bookshelf (3), book mall (5), category (6), book scan (7) and typeface scan (8) screens follow
 * their pager through MagicIndicatorBinder, so those kinds take no action of their own. On the
 * drama sheet (10) the range strip above the episode pages selects and scrolls to the new page.
 */
package androidx.viewpager2.adapter

import androidx.viewpager2.widget.ViewPager2
import drama.ui.DramaBottomSheetController

class f_2(@JvmField val target: Any?, @JvmField val kind: Int) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        when (kind) {
            10 -> (target as DramaBottomSheetController).run {
                dirListAdapter.selectPosition(position)
                scrollToEpisode(position)
            }
        }
    }
}
