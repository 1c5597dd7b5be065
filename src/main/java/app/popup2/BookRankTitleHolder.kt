/*
 * Holds the rank list header: a tab strip that BookRankAdapter builds on bind, and a word-count
 * filter label. onTitleSelected closes the given popup, updates the label, and passes the chosen
 * index to the ranking fragment reached through the adapter's items, which then reloads.
 */
package app.popup2

import android.content.Context
import android.widget.PopupWindow

import androidx.recyclerview.widget.RecyclerView

import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlItemBookRankTitleBinding

import app.util2.DispatchAdapter

import ranklist.RankListFragment

import ui.navigator.ArcProgressView
import ui.navigator.CommonNavigator

class BookRankTitleHolder(
    val adapter: BookRankAdapter,
    val binding: BlItemBookRankTitleBinding
)

    : RecyclerView.ViewHolder(binding.root) {

    val context: Context = binding.root.context

    /**
     * Both are replaced on every bind of the header row and stay null until the first bind.
     */
    var navigator: CommonNavigator? = null
    var pagerHelper: ArcProgressView? = null

    /**
     * Tab labels read by RankTabAdapter; cleared and refilled on each bind.
     */
    val titles = ArrayList<String>()

    companion object {
        @JvmStatic
        fun onTitleSelected(
            window: PopupWindow,
            holder: BookRankTitleHolder,
            adapter: BookRankAdapter,
            index: Int
        ) {
            window.dismiss()
            holder.showSelectedCount(index)
            // items must be null or a DispatchAdapter or this cast throws; when it is null the
            // label still changes but no refresh happens.
            val dispatch = adapter.items as DispatchAdapter?
            if (dispatch != null) {
                val fragment = dispatch.target as RankListFragment
                fragment.wordCountIndex = index
                fragment.refresh()
            }
        }
    }

    /**
     * null gives the generic word-count label, 1 to 3 their own labels, and any other value, 0
     * included, the all label.
     */
    fun showSelectedCount(index: Int?) {
        binding.selectTab.text = when (index) {
            null -> context.getString(R.string.word_number)
            1 -> context.getString(R.string.number_word1)
            2 -> context.getString(R.string.number_word2)
            3 -> context.getString(R.string.number_word_3)
            else -> context.getString(R.string.number_word_all)
        }
    }

}
