/*
 * Wraps the callback-based chapter loader in a suspending call. load suspends until
 * ChapterListCallback resumes the continuation with a Boolean. loadIfPresent returns false for a
 * null book and otherwise goes through PlaybackState2.loadChapterList, which adds a timeout.
 */
package app.media

import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.main.di.AppProvider
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Loads chapter list for the current book.
 */
internal class ChapterListTask(
    private val book: Book?,
    private val bookSource: String,
    private val chapterIndex: Int,
    private val chapterCount: Int,
) {
    /**
     * Stays suspended until ChapterListCallback, which is handed cont, resumes it with the result.
     */
    suspend fun load(): Boolean = suspendCancellableCoroutine { cont ->
        AppProvider.getMiBookManager().loadBookChapter(
            book,
            0,
            false,
            true,
            ChapterLoadCallback(book, bookSource, chapterIndex, chapterCount, cont)
        )
    }

    /**
     * Returns false when there is no book.
     */
    suspend fun loadIfPresent(): Boolean {
        if (book == null) return false
        return PlaybackState2.loadChapterList(book, bookSource, chapterIndex, chapterCount)
    }
}
