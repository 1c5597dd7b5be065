/*
 * App-wide display facts that the reader's banner managers ask about.
 */
package com.teltavik.reader.main.application

import android.content.Context
import android.content.res.Configuration

class AppConfig private constructor() {

    /** True while the screen is in landscape, so a banner spans the screen's other side. */
    fun isScreenOrientationPref(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    companion object {
        private val instance = AppConfig()

        @JvmStatic
        fun getInstance(): AppConfig = instance
    }
}
