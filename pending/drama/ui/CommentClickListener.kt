/*
 * Routes clicks on the drama comment sheet by mode: 0 dismisses the sheet, 1 opens the comment
 * composer for the panel's current chapter, and any other value hides the end-of-playback action
 * and notifies the view model.
 */
package drama.ui

import android.view.View
import app.barcode.BarcodeWriter
import com.facebook.appevents.internal.StringUtils
import com.teltavik.reader.main.data.book.BlCommentCount

class CommentClickListener(
    private val panel: DramaCommentHelper,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> panel.dismissSheet()
            1 -> {
            if (panel.chapterId.isBlank()) {
                return
            }
            // Falls back to the panel's getters when the drama or its field is null.
            val commentSourceName = panel.uiState.drama?.sourceName ?: panel.getCommentSourceName()
            val commentSourceId = panel.uiState.drama?.sourceId ?: panel.getCommentSourceId()

            if (commentSourceName.isNullOrBlank() || commentSourceId.isNullOrBlank()) {
                return
            }
            val leadText = StringUtils.stripLineFeed(panel.uiState.drama?.shortIntro.orEmpty()).trim()
            val previewText = listOf(panel.uiState.currentChapterTitle, leadText)
                .filter { !it.isBlank() }
                .joinToString(" · ")
                .ifBlank { null }

            // The cached count is reused only for the same chapter; otherwise a zero-count
            // placeholder of type 2 is used.
            val commentItem = panel.viewModel.getChapterCommentCount(panel.chapterId)?.takeIf { it.chapterId == panel.chapterId }
                ?: BlCommentCount().apply {
                    type = 2
                    chapterId = panel.chapterId
                    nComments = 0
                }

            // Unlike the panel's own handler, this passes lastCommentId and a
            // SearchListenerAdapter wrapping the panel.
            BarcodeWriter.showCommentSheet(
                panel.activity,
                commentItem,
                commentSourceName,
                commentSourceId,
                panel.lastCommentId,
                previewText,
                null,
                false,
                SearchListenerAdapter(panel),
            )
        }
            else -> {
                panel.hidePlaybackEndAction()
                panel.viewModel.onPlaybackEnded()
            }
        }
    }
}
