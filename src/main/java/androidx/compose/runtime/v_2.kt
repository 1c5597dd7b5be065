/*
 * Item clicks of a word list, given the clicked word and its index; kind picks the list: 2 is the search
 * screen's hot words, which put the word in the search box and search for it at once.
 */
package androidx.compose.runtime

import com.teltavik.reader.main.mvvm.book.activity.BlSearchBookActivity

class v_2(
    @JvmField val kind: Int,
    @JvmField val words: Any?,
    @JvmField val target: Any?,
) : (String, Int) -> Unit {

    override fun invoke(word: String, index: Int) {
        when (kind) {
            2 -> {
                val activity = target as BlSearchBookActivity
                activity.setSearchText(word)
                with(BlSearchBookActivity) { activity.performSearch(3) }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
