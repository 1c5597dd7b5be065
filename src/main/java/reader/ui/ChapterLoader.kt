/*
 * Callback of loading or buying one chapter for the reader: it knows the page content waiting for
 * the chapter and the reader controller; a failure shows the reader's failure page for it.
 */
package reader.ui

import com.teltavik.reader.main.data.book.BlMiReadingContent

open class ChapterLoader(
    @JvmField val controller: ReadingController,
    @JvmField val content: BlMiReadingContent?
) {
    open fun onError(message: String?) {
        controller.handleLoadFailure(content)
    }
}
