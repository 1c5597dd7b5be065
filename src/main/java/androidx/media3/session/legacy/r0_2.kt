/*
 * Hears a book fetched for an archived item (ArchiveItemClickListener's restore, kind 4): the book
 * that arrives goes back on the bookshelf through the archive adapter; an error leaves the item
 * archived.
 */
package androidx.media3.session.legacy

import app.adapter.BookArchiveAdapter
import com.teltavik.reader.libraries.model.data.MiArchiveBookItem
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import reader.callback.BookReceiveCallback

class r0_2(@JvmField val kind: Int, @JvmField val adapter: BookArchiveAdapter, @JvmField val item: MiArchiveBookItem) : BookReceiveCallback {

    override fun onLoading(loading: Boolean) {
    }

    override fun onBookReceived(book: Book?) {
        if (book != null) adapter.restoreBook(item, book)
    }

    override fun onResultError(error: BlErrorResult?) {
    }
}
