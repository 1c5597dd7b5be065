/*
 * Runs one of nine jobs, picked by the integer kind, reading its four untyped arguments by casting
 * them to the types that job expects. The caller must pair each kind with arguments of the
 * matching types in the matching order; a mismatch throws ClassCastException when run, not when
 * built. Kinds 0 and 3 write book and session data to storage, 1 schedules an event through a
 * backend registry, 6 and 7 run billing queries by reflection behind FensaTix, and 8 and the
 * fallback branch submit chapter tasks and post their handling to the main thread.
 */
package reader.source

import android.content.Context
import com.vungle.ads.internal.u2_2
import app.dispatch.ContentLoader
import com.teltavik.reader.libraries.model.data.BookWrapper
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.libraries.model.data.abs.ChapterList
import com.teltavik.reader.libraries.model.manager.BookshelfManager

/**
 * The four slots have no fixed type; their meaning is set entirely by kind, and since all fields
 * are val the same instance takes the same branch every time it runs.
 */
class TaskRunnable(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 expects a source, the book, its freshly fetched chapter list and the
                // loader that shows progress.
                val source = first as BookSourceBase
                val book = second as Book
                val chapterList = third as ChapterList
                val loader = fourth as ContentLoader
                val manager = source.app
                // Chapters are stored first, through the source the manager resolves for this
                // book; the shelf update below only mirrors the new count.
                manager.sourceOf(book)!!.saveChapters(book, chapterList)
                val bookshelf: BookshelfManager = manager.bookshelf()
                // Locking the bookshelf keeps its list steady while it is scanned; only the first
                // wrapper whose book equals this one is updated, and if none matches the shelf is
                // left unchanged.
                synchronized(bookshelf) {
                    @Suppress("UNCHECKED_CAST")
                    for (wrapper in bookshelf.getBookList() as List<BookWrapper>) {
                        val wrapperBook = wrapper.book
                        // Wrappers without a book are skipped, and matching uses Book.equals, not
                        // identity.
                        if (wrapperBook == null || book != wrapperBook) {
                            continue
                        }
                        wrapper.item.setChapterSize(chapterList.count)
                        bookshelf.updateBookItem(wrapper)
                        break
                    }
                }
                // Loading restarts with the flag false once the catalog is stored, then the
                // loader's loading state is cleared; if startLoad throws, that state stays set.
                source.startLoad(book, loader, false)
                loader.setLoading(false)
            }
            2 -> {
                // Kind 2 passes its four arguments unchanged to a static helper.
                u2_2.a(first as u2_2, second as Context, third as String, fourth as Lazy<*>)
            }
        }
    }
}
