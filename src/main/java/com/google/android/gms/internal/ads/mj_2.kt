/*
 * Hands a chapter-caching run's events (BookChapterLoader) to the listeners BookLoadManager keeps
 * for the book, on the main thread, and drops the book's loader from the manager once the run has
 * ended, failed or been cancelled. kind is 25, the only value the app builds it with.
 */
package com.google.android.gms.internal.ads

import app.scope.GroupScopes
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.application.BookLoadListener
import com.teltavik.reader.main.application.BookLoadManager

class mj_2(@JvmField val kind: Int, @JvmField val manager: BookLoadManager, @JvmField val book: Book) {

    private fun each(event: (BookLoadListener) -> Unit) {
        val listeners = manager.listeners[book]?.toList().orEmpty()
        GroupScopes.runOnMain { listeners.forEach(event) }
    }

    fun onChapterCached(book: Book, index: Int, total: Int) = each { it.onChapterLoaded(book, index, total) }

    /** All chapters cached (onLoadReset), or some skipped (onProgress with their number). */
    fun onFinished(skipped: Int) {
        each { if (skipped == 0) it.onLoadReset() else it.onProgress(skipped) }
        manager.removeLoader(book)
    }

    /** The run failed (the listeners' onLoadStart reports the failure). */
    fun onFailed(error: BlErrorResult) {
        each { it.onLoadStart() }
        manager.removeLoader(book)
    }

    fun onCancelled() {
        each { it.onLoadCancel() }
        manager.removeLoader(book)
    }
}
