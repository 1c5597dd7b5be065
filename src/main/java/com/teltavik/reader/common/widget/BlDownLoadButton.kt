/*
 * The themed download button of the chapter lists; its label and colours come from the layout and
 * the theme helpers of BlThemeTextView, and it is clickable.
 */
package com.teltavik.reader.common.widget

import android.content.Context
import android.util.AttributeSet
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView

class BlDownLoadButton(context: Context, attrs: AttributeSet?) :
    BlThemeTextView(context, attrs, android.R.attr.textViewStyle) {

    init {
        isClickable = true
    }
}
