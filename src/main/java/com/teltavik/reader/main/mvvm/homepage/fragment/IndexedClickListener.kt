/*
 * Header clicks of the home tabs, by index: 1 (the book mall's history entry) opens the reading
 * history screen.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import android.view.View
import app.zenvitra.NavHelper

class IndexedClickListener(private val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            1 -> NavHelper.openReadingRecordActivity()
        }
    }
}
