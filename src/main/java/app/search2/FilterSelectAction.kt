/*
 * Handles a tag pick on the search screen: type 0 puts the tag in the search box and searches at
 * once, while the other types only store the picked position for a later search.
 */
package app.search2

import com.teltavik.reader.main.mvvm.book.activity.BlSearchBookActivity

class FilterSelectAction(
    private val type: Int,
    val activity: BlSearchBookActivity
) : (String, Int) -> Unit {


    override fun invoke(tag: String, position: Int) {
        when (type) {
            1 -> {
                activity.wordNumberPosition = position
            }

            2 -> {
                activity.statusPosition = position
            }

            0 -> {
                activity.setSearchText(tag)
                with(BlSearchBookActivity) { activity.performSearch(3) }
            }

            else -> {
                activity.channelPosition = position
            }
        }
    }
}
