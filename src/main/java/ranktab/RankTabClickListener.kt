/*
 * What the rank tab list (the tab adapter, which keeps this in its listener) tells its page when a
 * tab is tapped: the tab's ranking becomes the page's, the parent rank screen's title follows it,
 * and the first page of that ranking is loaded.
 */
package ranktab

import app.ui.listener.PaymentMethodAdapter
import com.teltavik.reader.main.data.BlBookRankTab
import com.teltavik.reader.main.mvvm.homepage.fragment.BookRankFragment
import ranklist.RankListFragment

class RankTabClickListener(val fragment: RankListFragment) {

    /** The adapter's selected tab has changed. */
    fun onTabSelected(adapter: PaymentMethodAdapter) {
        @Suppress("UNCHECKED_CAST")
        val brtype = (adapter.items as List<BlBookRankTab>?)?.getOrNull(adapter.selectedPosition)?.brtype
        fragment.page = 0
        fragment.nextCursor = null
        fragment.mViewModel.brtype = brtype
        (fragment.parentFragment as? BookRankFragment)?.updateRankTitle(brtype)
        fragment.refresh()
    }
}
