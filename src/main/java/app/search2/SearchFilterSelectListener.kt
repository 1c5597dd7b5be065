/*
 * Stores a tag pick on the activity. Type 0 uses the picked text as the keyword and searches at
 * once. Types 1, 2 and any other save only the position, for word number, status or channel.
 */
package app.search2

import com.teltavik.reader.main.mvvm.book.activity.BlNewSearchBookActivity

class SearchFilterSelectListener(
    val activity: BlNewSearchBookActivity,
    val type: Int
) : (String, Int) -> Unit {
    override fun invoke(p1: String, p2: Int) {
        when (type) {
            0 -> {
                activity.setKeywordText(p1)
                BlNewSearchBookActivity.doSearch(activity, 3)
            }
            1 -> {
                activity.wordNumberPosition = p2
            }
            2 -> {
                activity.statusPosition = p2
            }
            else -> {
                activity.channelPosition = p2
            }
        }
    }
}
