/*
 * The background half of a book source's chapter-list load, picked by kind. Kind 12
 * (BookSourceBase.startLoad) reads the list the source keeps for the book; when none is kept and
 * tryNext is set, it asks the source to load it from the network (which saves it and starts this
 * again with tryNext off). Kind 11 (DramaSource.loadChapter) fetches a drama's episode list from
 * the backend and hands it to preloadChapters. Results and errors reach the loader on the main
 * thread.
 */
package androidx.media3.session

import app.dispatch.ContentLoader
import app.drama3.DramaApi
import app.http.HttpCall
import app.network2.ApiClient
import app.scope.GroupScopes
import app.zenvitra.NavHelper
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.libraries.model.data.abs.ChapterList
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import kotlinx.coroutines.runBlocking
import reader.source.BookSourceBase

class b2_2(
    @JvmField val source: BookSourceBase,
    @JvmField val book: Book,
    @JvmField val loader: ContentLoader,
    @JvmField val tryNext: Boolean,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            11 -> {
                val result = NavHelper.executeAsResult(HttpCall {
                    runBlocking { ApiClient.getInstance().getRetrofit().create(DramaApi::class.java).getDramaChapterList(book.sourceId) }
                })
                val chapters = result.data as? ChapterList
                if (chapters != null) source.preloadChapters(book, chapters, loader) else fail(result.error as BlErrorResult)
            }
            else -> {
                val chapters = source.getChapterList(book)
                if (chapters != null && chapters.count > 0) {
                    GroupScopes.runOnMain {
                        loader.setLoading(false)
                        loader.onChapterList(chapters)
                    }
                } else if (tryNext) {
                    source.loadChapter(book, 0, loader, false)
                } else {
                    fail(BlErrorResult(-1, "no chapters"))
                }
            }
        }
    }

    private fun fail(error: BlErrorResult) = GroupScopes.runOnMain {
        loader.setLoading(false)
        loader.onError(error)
    }
}
