/*
 * The reader's gradient folding text: a BlThemeGradientExpandableTextView set in the reader's
 * current typeface, with font padding kept only for the default typeface, as
 * BlReaderFoldedTextView does.
 */
package com.teltavik.reader.main.ui.reader

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import com.teltavik.reader.common.ui.theme.BlThemeGradientExpandableTextView
import com.teltavik.reader.main.di.AppProvider

class BlReaderGradientExpandableTextView(context: Context, attrs: AttributeSet?) :
    BlThemeGradientExpandableTextView(context, attrs) {

    init {
        if (!isInEditMode) {
            val tf = AppProvider.getReaderTypefaceManager().currentTypeface()
            typeface = tf
            includeFontPadding = tf === Typeface.DEFAULT
        }
    }
}
