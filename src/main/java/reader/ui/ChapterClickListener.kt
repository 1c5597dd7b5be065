/*
 * A click on the chapter list's header (kind 1) or footer (kind 0): like a chapter row, it goes to
 * the list's chapter click listener, with -1 for the header and the chapter count for the footer.
 */
package reader.ui

import android.view.View

class ChapterClickListener(
    private val adapter: ChapterListAdapter,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.chapterClickListener?.m(if (kind == 1) -1 else adapter.chapters.size)
    }
}
