/*
 * A themed text view whose text is always drawn underlined.
 */
package com.teltavik.reader.main.mvvm.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView

class BlUnderLineTextView(context: Context, attrs: AttributeSet?) :
    BlThemeTextView(context, attrs, android.R.attr.textViewStyle) {

    init {
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
