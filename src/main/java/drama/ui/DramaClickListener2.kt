/*
 * A single click handler whose behavior actionType selects for the comment panel. 0 closes the
 * panel, 1 opens the chapter comment sheet, and any other value hides the playback-end action and
 * reports playback ended to the view model.
 */
package drama.ui

import android.view.View
import app.barcode.BarcodeWriter
import app.gatekeeper.CallbackDispatcher
import com.facebook.appevents.internal.d_2
import com.teltavik.reader.main.data.book.BlCommentCount

class DramaClickListener2(val panel: DramaCommentPanel, val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> panel.close()
            1 -> {
                // Does nothing when there is no chapter id, or no source name and id.
                if (panel.chapterId.isBlank()) return

                val sourceName = panel.uiState.drama?.sourceName
                val sourceId = panel.uiState.drama?.sourceId
                if (sourceName.isNullOrBlank() || sourceId.isNullOrBlank()) return

                val intro = d_2.stripLineFeed(panel.uiState.drama?.shortIntro ?: "").trim()
                // Blank parts are dropped. For example, title "Ep 3" with an empty intro gives "Ep
                // 3", and the result is null when both parts are blank.
                val subtitle = listOf(panel.uiState.currentChapterTitle, intro)
                    .filter { !it.isBlank() }
                    .joinToString(" · ")
                    .let { if (it.isBlank()) null else it }

                // A cached count is used only if it belongs to this chapter. Otherwise a new count
                // with type 2 and zero comments is built for this chapter.
                val commentCount = panel.dramaViewModel.getChapterCommentCount(panel.chapterId)
                    ?.takeIf { it.chapterId == panel.chapterId }
                    ?: BlCommentCount().apply {
                        type = 2
                        chapterId = panel.chapterId
                        nComments = 0
                    }

                BarcodeWriter.showCommentSheet(
                    panel.activity,
                    commentCount,
                    sourceName,
                    sourceId,
                    panel.commentSource,
                    subtitle,
                    null,
                    false,
                    CallbackDispatcher(panel, 20)
                )
            }
            else -> {
                panel.hidePlaybackEndAction()
                panel.dramaViewModel.onPlaybackEnded()
            }
        }
    }
}
