/*
 * Order of a special book-mall channel's sub-tabs (BookChannelViewHolder.bind): the tab that came
 * first stays first; when some tab has a channelTitle, titled tabs come before untitled ones. The
 * sort is stable, so tabs otherwise keep the server's order.
 */
package app.sort

import com.teltavik.reader.main.mvvm.talvetix.model.BlYWBookChannel

class SubTabComparator(
    private val hasTitle: Boolean,
    private val firstTab: BlYWBookChannel.SubTab
) : Comparator<BlYWBookChannel.SubTab> {
    override fun compare(a: BlYWBookChannel.SubTab, b: BlYWBookChannel.SubTab): Int = rank(a) - rank(b)

    private fun rank(tab: BlYWBookChannel.SubTab): Int = when {
        tab === firstTab -> 0
        hasTitle && tab.channelTitle.isNullOrEmpty() -> 2
        else -> 1
    }
}
