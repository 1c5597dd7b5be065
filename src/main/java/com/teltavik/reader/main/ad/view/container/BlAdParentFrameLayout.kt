package com.teltavik.reader.main.ad.view.container

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The frame a mixed banner or audio ad view is placed in. */
open class BlAdParentFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
