/*
 * Resolves a book, loading it by bookId on the IO dispatcher when none is given. It then runs
 * RecommendBooksLoader on the main thread with both the given and the resolved book. Finally it
 * stores in flag the Boolean result of ErrorLogMessage, run in the caller's scope.
 */
package app.media

import com.teltavik.reader.libraries.model.data.abs.Book
import app.reader.tasks.RecommendBooksLoader
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class BookPreloadTask(
    val book: Book?,
    val flag: AtomicBoolean,
    val bookId: String,
    val startIndex: Int,
    val endIndex: Int
) {
    suspend fun run(scope: CoroutineScope) {
        val resolvedBook = book ?: withContext(Dispatchers.IO) { TtsLogTask(0, bookId).run() } as Book?
        withContext(Dispatchers.Main) { RecommendBooksLoader(1, startIndex, endIndex, bookId, book, resolvedBook).invoke() }
        flag.set(
            (scope.async { resolvedBook?.let { PlaybackState2.loadChapterList(it, bookId, startIndex, endIndex) } ?: false }).await()
        )
    }
}
