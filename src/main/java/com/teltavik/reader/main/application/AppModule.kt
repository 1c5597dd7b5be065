package com.teltavik.reader.main.application

import android.os.AsyncTask

/** Keeps the folder scans a screen has started, so that changing folder or leaving cancels them. */
class AppModule {
    var tasks: ArrayList<AsyncTask<*, *, *>>? = null

    fun cancelAll() {
        tasks?.forEach { it.cancel(true) }
        tasks?.clear()
    }
}
