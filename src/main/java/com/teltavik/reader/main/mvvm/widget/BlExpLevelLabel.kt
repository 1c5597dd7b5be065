/*
 * The themed label beside a user's name that shows the user's experience level; its text and
 * colours come from the layout and the theme helpers of BlThemeTextView.
 */
package com.teltavik.reader.main.mvvm.widget

import android.content.Context
import android.util.AttributeSet
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView

class BlExpLevelLabel(context: Context, attrs: AttributeSet?) :
    BlThemeTextView(context, attrs, android.R.attr.textViewStyle) {

    /** Shows the level as "Lv.N". */
    fun setLevel(level: Int) {
        text = "Lv.$level"
    }
}
