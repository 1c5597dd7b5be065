package com.teltavik.reader.main.ad.view.container

import android.content.Context
import android.util.AttributeSet

/** The frame the link ad under a reading page is placed in. */
class BlAdParentFrameLayoutLink @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BlAdParentFrameLayout(context, attrs, defStyleAttr)
