/*
 * Drives the right-hand episode drawer of the drama screen. The constructor finds the container's
 * BlDrawerSheetBehavior, starts it hidden and attaches a DramaSheetCallback, then fills a
 * four-column episode grid and wires the close button. closeSheetIfOpen hides the drawer and hands
 * orientation back to the sensor. updateOriginBookVisibility reads the held uiState to show or
 * hide the related-book row. Both public methods act on the behavior captured during construction.
 */
package drama.ui

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.talvetix.DispatchClickListener
import app.dispatch2.SwitchLambda
import app.drama.EpisodeAdapter
import app.drama.ui.DramaAdCallback
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.FragmentDramaBinding
import com.teltavik.reader.main.mvvm.drama.data.BlDramaUiState
import com.teltavik.reader.main.mvvm.drama.helper.BlDrawerSheetBehavior
import drama.preload.DramaPlayer
import id.toTypeSafeStringNullable

class DramaRightSheet(
    val activity: FragmentActivity,
    val onDisableSensorOrientation: () -> Unit,
    private val onEnableSensorOrientation: () -> Unit,
    val binding: FragmentDramaBinding,
    var uiState: BlDramaUiState,
    val playerAccessor: DramaPlayer,
    val dataSource: DramaAdCallback?
) {
    var sheetBehavior: BlDrawerSheetBehavior<*>? = null
    val adapter: EpisodeAdapter
    var isSheetDraggable = false
    var pendingSheetState: Int = 0

    /**
     * Returns true when it moved the sheet to hidden and ran onEnableSensorOrientation, and false
     * when the sheet was already hidden. With no behavior found, null never equals 5, so the call
     * still reports true and runs the callback.
     */
    fun closeSheetIfOpen(): Boolean {
        // 5 = hidden
        if (sheetBehavior?.state != 5) {
            sheetBehavior?.state = 5
            onEnableSensorOrientation()
            return true
        }
        return false
    }

    fun updateOriginBookVisibility() {
        // With no drama loaded, the row keeps whatever visibility it already had.
        val drama = uiState.drama ?: return
        val relatedBook = uiState.withRelatedBook
        if (relatedBook) {
            binding.dramaBottomRightContent.originBookButton.visibility = View.VISIBLE
            binding.dramaBottomRightContent.originBookName.text =
                "原著《${drama.relatedTitle}》".toTypeSafeStringNullable()
            binding.dramaBottomRightContent.originBookButton.setOnClickListener(
                DramaRelatedClickListener(
                    drama,
                    1
                )
            )
        } else {
            binding.dramaBottomRightContent.originBookButton.visibility = View.GONE
        }
    }

    init {
        // A missing container is tolerated and leaves sheetBehavior null. A container under the
        // wrong parent, or with the wrong behavior, throws instead.
        val container = binding.root.findViewById<View>(R.id.drama_right_sheet_container)
        if (container != null) {
            val params = container.layoutParams
            if (params is CoordinatorLayout.LayoutParams) {
                val behavior = params.behavior
                if (behavior is BlDrawerSheetBehavior<*>) {
                    sheetBehavior = behavior
                    // Starting hidden keeps the drawer off screen until something else changes its
                    // state.
                    behavior.state = 5
                    behavior.viewDragCallback = DramaSheetCallback(this, 0)
                } else {
                    throw IllegalArgumentException("The view is not associated with BlDrawerSheetBehavior")
                }
            } else {
                throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            }

        }
        updateOriginBookVisibility()
        // adapter is a val, so it must be assigned in this block before construction finishes.
        adapter = EpisodeAdapter(true, onClick = SwitchLambda(this, 14) as (Int) -> Unit)

        val dirSheet = binding.dramaBottomRightContent
        val recyclerView = dirSheet.episodes
        recyclerView.layoutManager = GridLayoutManager(activity, 4)
        recyclerView.adapter = adapter
        val closeButton = dirSheet.closeButton
        closeButton.setOnClickListener(DispatchClickListener(this, 21))
    }
}
