/*
 * Tells the reader, on the UI thread, how adding a book to the shelf went; kind 0: it could not be
 * stored.
 */
package com.teltavik.reader.libraries.model.manager

import android.app.Activity
import android.widget.Toast

class ShelfUiRunnable(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> Toast.makeText(activity, "加入书架失败", Toast.LENGTH_SHORT).show()
        }
    }
}
