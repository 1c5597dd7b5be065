/*
 * The ListView of a popup list: it wraps its items but never grows taller than half the screen,
 * scrolling beyond that.
 */
package com.teltavik.reader.main.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ListView

class BlPopListView(context: Context, attrs: AttributeSet?) : ListView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxHeight = resources.displayMetrics.heightPixels / 2
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST))
    }
}
