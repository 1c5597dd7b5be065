/*
 * Extends StateListDrawable so that every drawable selection also applies a color filter looked up
 * by index, and counts addState calls; selections made before colorFilters is assigned apply no filter.
 */
package app.ui.drawable

import android.graphics.ColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.SparseArray

class TintStateListDrawable : StateListDrawable() {

    var addStateCount = 0

    override fun addState(stateSet: IntArray, drawable: Drawable) {
        super.addState(stateSet, drawable)
        addStateCount++
    }

    var currentState = 0
    lateinit var colorFilters: SparseArray<ColorFilter>

    override fun selectDrawable(index: Int): Boolean {
        val selectedState = super.selectDrawable(index)
        // 选中失败时沿用上一次的状态
        currentState = if (selectedState) index else currentState
        // If selection fails, the filter for the last successful index is applied again; an index
        // missing from colorFilters gives a null filter.
        if (::colorFilters.isInitialized) {
            colorFilter = colorFilters[currentState]
        }
        return selectedState
    }
}
