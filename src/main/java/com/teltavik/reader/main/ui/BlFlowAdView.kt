/*
 * The container that an ad layout marks as its flow (mis-click) area: a FrameLayout that holds
 * whatever ad content the layout puts in it.
 */
package com.teltavik.reader.main.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class BlFlowAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
