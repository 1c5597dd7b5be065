package com.teltavik.reader.main.ad.util

import android.view.View
import android.view.ViewGroup

object BlMaxAdUtils {
    /** Detaches an ad view from its current parent, so that it can be added to another container. */
    @JvmStatic
    fun removeSelfFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
