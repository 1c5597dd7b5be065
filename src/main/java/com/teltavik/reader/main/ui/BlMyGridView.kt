/*
 * A GridView that measures all of its rows instead of scrolling, so it can sit inside a scrolling
 * parent or a dialog and show every item.
 */
package com.teltavik.reader.main.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridView

class BlMyGridView(context: Context, attrs: AttributeSet?) : GridView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The largest AT_MOST height makes GridView lay out every row.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST))
    }
}
