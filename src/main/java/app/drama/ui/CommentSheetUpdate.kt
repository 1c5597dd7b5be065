/*
 * Opens the comment bottom sheet for one chapter. It first makes the comment list match the
 * chapter: a new chapter drops the old adapter and reloads, while the same chapter reuses cached
 * or shown comments. Then, only if the sheet is hidden, it works out the sheet height from the
 * screen, status bar and video shape, resizes the container and expands the sheet.
 */
package app.drama.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltavik.reader.main.data.book.BlCommentCount
import drama.preload.DramaPlayer
import drama.ui.DramaCommentPanel
import kotlin.math.max
import util.DimenUtils

/** Opens the comment sheet for a chapter, reloading its comments when the chapter changed. */
internal class CommentSheetUpdate(
    private val owner: DramaFragment,
    private val chapterId: String,
    private val chapterTitle: String,
    private val position: Int,
    private val commentCount: BlCommentCount?
) : () -> Any? {

    override fun invoke(): Any? {
        val runtime = owner.landscapeUnlockHelper
        val playerAccessor = runtime.playerAccessor
        val behavior = runtime.bottomSheetBehavior
        val binding = runtime.dramaBinding

        // The comparison is taken before setBookInfo is called with the new chapter id.
        val isSameChapter = chapterId == runtime.chapterId
        runtime.setBookInfo(position, chapterId, chapterTitle)
        runtime.hidePlaybackEndAction()
        runtime.chapterCommentState = runtime.dramaViewModel.getChapterCommentState(chapterId)

        // The count given by the caller wins, then the cached state's count, then 0; for example,
        // null given and cached 5 gives 5.
        val finalCommentCount = commentCount?.nComments ?: runtime.chapterCommentState?.commentCount ?: 0
        runtime.setCommentCount(finalCommentCount)

        // For a new chapter the old adapter is dropped and detached from the list, sorting resets
        // to hot order, and comments are reloaded.
        if (!isSameChapter) {
            runtime.commentAdapter = null
            binding.dramaCommentBottomSheetContent.commentRecyclerView.adapter = null
            runtime.isHotOrder = true
            runtime.loadComments(false)
        } else {
            val adapterCount = runtime.commentAdapter?.itemCount ?: 0
            // For the same chapter with an empty adapter, cached items are shown when present;
            // otherwise comments are reloaded in the current order.
            if (adapterCount <= 0) {
                val comments = runtime.chapterCommentState?.commentItems
                if (!comments.isNullOrEmpty()) {
                    runtime.renderCommentState(runtime.chapterCommentState)
                } else {
                    runtime.isHotOrder = runtime.isHotOrder
                    runtime.loadComments(false)
                }
            } else {
                runtime.renderCommentState(runtime.chapterCommentState)
            }
        }

        // Height is only recomputed and the sheet only expanded when it is hidden, so an already
        // open sheet is left as it is.
        if (behavior != null && behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            val player = playerAccessor as DramaPlayer
            val videoSize = DramaPlayer.exoPlayer?.videoSize
            // Fullscreen is true only when the player reports a video with positive width and
            // height.
            runtime.isFullscreen = videoSize != null && videoSize.width > 0 && videoSize.height > 0

            val activity = runtime.activity
            val rootHeight = binding.root.height
            val screenHeight = activity.resources.displayMetrics.heightPixels
            val containerHeight = (binding.dramaCommentBottomSheetContainer.parent as? View)?.height ?: 0
            // The sheet is sized from the largest of the container parent, root and screen
            // heights.
            val targetSheetHeight = max(containerHeight, max(rootHeight, screenHeight))
            val statusBarHeight = com.gyf.immersionbar.a_2(activity).a
            val visibleTop = (targetSheetHeight - statusBarHeight).coerceAtLeast(0)
            // The status bar height is taken off; if nothing remains, the screen height is used
            // instead.
            val effectiveSheetHeight = if (visibleTop > 0) visibleTop else screenHeight

            // By default comments take 70% of the height; for example, 2000 px gives 1400 px.
            var newTotal = (effectiveSheetHeight * 0.7).toInt()
            if (runtime.isFullscreen) {
                val effectiveVideoSize = DramaPlayer.exoPlayer?.videoSize
                if (effectiveVideoSize != null) {
                    val videoHeight = effectiveVideoSize.height
                    val videoWidth = effectiveVideoSize.width
                    if (videoWidth > 0 && videoHeight > 0) {
                        val offset = DimenUtils.dpToPx(6)
                        // A tall video uses calcCommentHeight times heightRatio. A wide one is
                        // fitted to the screen width: at 1080 px, a 1920x1080 video shows 607 px
                        // tall, leaving 2000 - 607 - the 6 dp offset for comments.
                        val videoDisplayHeight = if (videoHeight >= videoWidth) {
                            (runtime.calcCommentHeight(effectiveSheetHeight, null) * runtime.heightRatio).toInt()
                        } else {
                            (activity.resources.displayMetrics.widthPixels / (videoWidth.toFloat() / videoHeight.toFloat())).toInt()
                        }
                        newTotal = effectiveSheetHeight - videoDisplayHeight - offset
                    }
                }
            }

            // Layout params are only reassigned when the height changed, which avoids needless
            // relayout.
            if (runtime.commentTotal != newTotal) {
                runtime.commentTotal = newTotal
                val layoutParams = binding.dramaCommentBottomSheetContainer.layoutParams
                layoutParams.height = runtime.commentTotal
                binding.dramaCommentBottomSheetContainer.layoutParams = layoutParams
            }
            behavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
            // Sensor-driven orientation is turned off once the sheet is expanded.
            runtime.disableSensorOrientation.invoke()
        }

        return Unit
    }
}
