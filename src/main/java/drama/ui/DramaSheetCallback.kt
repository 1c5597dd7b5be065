/*
 * Handles sheet callbacks for two owners chosen by mode: 0 casts owner to DramaRightSheet, and any
 * other value casts it to DramaCommentHelper. Both branches compute visibility the same way. C
 * derives how far the sheet has been revealed, caches the sheet width in an owner field and, when
 * the owner's flag allows, scales and shifts the owner's recycler view in proportion. D compares
 * the new state against BottomSheetBehavior constants: expanded hides the touch overlay and hidden
 * resets the list transform.
 */
package drama.ui

import android.view.View
import com.bumptech.glide.c_2
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Drama 侧滑弹窗回调
 * 处理弹窗状态变化，并在拖拽时缩放、平移列表
 */
class DramaSheetCallback(
    private val owner: Any,
    private val mode: Int
) : c_2() {

    /**
     * Progress is the revealed width over the cached sheet width, clamped to 0..1. Example: parent
     * 1080, left 780 and width 600 give 300 / 600 = 0.5.
     */
    override fun C(bottomSheet: View) {
        when (mode) {
            0 -> { // DramaRightSheet
                val sheet = owner as DramaRightSheet
                val binding = sheet.binding
                val parentWidth = (bottomSheet.parent as View).width
                val visibleWidth = (parentWidth - bottomSheet.left).coerceAtLeast(0)
                // pendingSheetState holds the sheet width, updated only once the sheet has been
                // laid out, so a zero width keeps the previous value.
                if (bottomSheet.width > 0) sheet.pendingSheetState = bottomSheet.width
                val sw = sheet.pendingSheetState
                val progress =
                    if (sw > 0) (visibleWidth.toFloat() / sw).coerceIn(0f, 1f) else 0f

                // When the flag is off, the list is returned to scale 1 with no offset.
                if (!sheet.isSheetDraggable) {
                    val listEl = binding.recyclerView
                    val overlay = binding.recyclerView
                    listEl.setScaleX(1f)
                    overlay.setScaleY(1f)
                    overlay.setTranslationX(0f)
                } else {
                    val listEl = binding.recyclerView
                    val screenW = sheet.activity.resources.displayMetrics.widthPixels
                    val visW = sheet.pendingSheetState
                    if (visW > 0) {
                        // The scale runs from 1 at progress 0 down to (screen − sheet) / screen at
                        // progress 1. Example: screen 1080 and sheet 600 give 0.444 at full reveal
                        // and 0.722 at half, with a shift of −300 × progress.
                        val scale = ((screenW - visW).toFloat() / screenW - 1f) * progress + 1f
                        listEl.setScaleX(scale)
                        listEl.setScaleY(scale)
                        listEl.setTranslationX(-visW / 2f * progress)
                    }
                }
            }
            else -> { // DramaCommentHelper
                val helper = owner as DramaCommentHelper
                val binding = helper.binding
                val parentWidth = (bottomSheet.parent as View).width
                val visibleWidth = (parentWidth - bottomSheet.left).coerceAtLeast(0)
                // helper.tabIndex is reused here to hold the cached sheet width.
                if (bottomSheet.width > 0) helper.tabIndex = bottomSheet.width
                val sw = helper.tabIndex
                val progress =
                    if (sw > 0) (visibleWidth.toFloat() / sw).coerceIn(0f, 1f) else 0f

                // loadingFlag decides whether the list follows the slide or stays untransformed.
                if (!helper.loadingFlag) {
                    val listEl = binding.recyclerView
                    val overlay = binding.recyclerView
                    listEl.setScaleX(1f)
                    overlay.setScaleY(1f)
                    overlay.setTranslationX(0f)
                } else {
                    val listEl = binding.recyclerView
                    val screenW = helper.activity.resources.displayMetrics.widthPixels
                    val visW = helper.tabIndex
                    if (visW > 0) {
                        val scale = ((screenW - visW).toFloat() / screenW - 1f) * progress + 1f
                        listEl.setScaleX(scale)
                        listEl.setScaleY(scale)
                        listEl.setTranslationX(-visW / 2f * progress)
                    }
                }
            }
        }
    }

    override fun D(bottomSheet: View, newState: Int) {
        when (mode) {
            0 -> { // DramaRightSheet
                val binding = (owner as DramaRightSheet).binding
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> binding.touchOverlay.visibility =
                        View.GONE

                    BottomSheetBehavior.STATE_HIDDEN -> {
                        val listEl = binding.recyclerView
                        val overlay = binding.recyclerView
                        listEl.setScaleX(1f)
                        overlay.setScaleY(1f)
                        overlay.setTranslationX(0f)
                    }
                }
            }
            else -> { // DramaCommentHelper
                val helper = owner as DramaCommentHelper
                val binding = helper.binding
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        binding.touchOverlay.visibility = View.GONE
                    }

                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // The comment helper hides its playback-end action before the list
                        // transform is reset.
                        helper.hidePlaybackEndAction()
                        val listEl = binding.recyclerView
                        val overlay = binding.recyclerView
                        listEl.setScaleX(1f)
                        overlay.setScaleY(1f)
                        overlay.setTranslationX(0f)
                    }
                }
            }
        }
    }
}
