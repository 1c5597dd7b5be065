/*
 * Bottom-sheet state callback; kind picks the owner: 3 is the drama episode sheet, which gives
 * sensor rotation back and undoes the player view's scaling once the sheet is hidden or collapsed.
 */
package com.google.android.material.bottomsheet

import android.view.View
import drama.ui.DramaBottomSheetController

class h_2(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (kind) {
            3 -> {
                val controller = target as DramaBottomSheetController
                if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    controller.onEnableSensorOrientation.invoke()
                    controller.currentPlayerView?.let { controller.resetPlayerView(it) }
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
