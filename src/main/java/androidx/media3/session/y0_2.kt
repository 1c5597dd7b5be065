/*
 * Follow-up work posted to a view after a pick, with the picked position; kind picks the owner: 12 the
 * drama feed scrolls to the replayed item and plays it, 15 an episode grid reports the picked episode,
 * 5 and 6 the book and reader comment sheets, 17 and 18 the drama comment panels switch between hot
 * (tab 0) and new order and load from the start.
 */
package androidx.media3.session

import app.drama.EpisodeAdapter
import app.drama.ui.DramaFragment
import com.teltavik.reader.main.mvvm.book.fragment.BookCommentFragment
import com.teltavik.reader.main.mvvm.read.fragment.BlReaderCommentFragment
import drama.ui.DramaCommentHelper
import drama.ui.DramaCommentPanel

class y0_2(
    @JvmField val position: Int,
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            5 -> {
                val fragment = target as BookCommentFragment
                fragment.isHotOrder = position == 0
                fragment.loadComments(false, true)
            }
            6 -> {
                val fragment = target as BlReaderCommentFragment
                fragment.isHotOrder = position == 0
                fragment.loadComments(0)
            }
            12 -> (target as DramaFragment).scrollToChapter(position, true)
            15 -> (target as EpisodeAdapter).onClick(position)
            17 -> {
                val panel = target as DramaCommentPanel
                panel.isHotOrder = position == 0
                panel.loadComments(false)
            }
            18 -> {
                val helper = target as DramaCommentHelper
                helper.hotOrderEnabled = position == 0
                helper.reloadComments(false)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
