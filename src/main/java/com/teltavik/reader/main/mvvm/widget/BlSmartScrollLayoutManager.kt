/*
 * Vertical linear layout manager whose smooth scroll to a distant item first jumps instantly to
 * within maxJump items of it and then animates only the last stretch.
 */
package com.teltavik.reader.main.mvvm.widget

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.datepicker.y_2

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class BlSmartScrollLayoutManager(context: Context) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
    // Farther targets are first approached by an instant jump, then scrolled to smoothly
    private val maxJump: Int = 20

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val firstPos = findFirstVisibleItemPosition()
        val distance: Int = abs(position - firstPos)
        // Example: first visible 0 and target 100 give a distance of 100. The list jumps to 80,
        // and after the post the distance is 20, which is not over maxJump, so the smooth branch
        // runs. Going backward from 150 to 10 jumps to 30. With no visible item, firstPos is -1.
        if (distance > maxJump) {
            val targetPosition = if (position > firstPos) {
                max(position - maxJump, firstPos)
            } else {
                min(position + maxJump, firstPos)
            }
            scrollToPositionWithOffset(targetPosition, 0)
            // Posted so the jump is laid out before the first visible position is read again; the
            // state passed is null, which this override never reads.
            recyclerView.post { smoothScrollToPosition(recyclerView, null, position) }
        } else {
            y_2(recyclerView.context, 2).apply {
                targetPosition = position
                startSmoothScroll(this)
            }
        }
    }
}
