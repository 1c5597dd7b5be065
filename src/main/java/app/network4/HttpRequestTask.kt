/*
 * Runs one book request synchronously: execute creates a BookService from the component's Retrofit
 * and blocks on the RtBonusReporter coroutine, which is built from the task's book, chapter,
 * source, token and page fields.
 */
package app.network4

import app.http.HttpCall
import app.reader.api.BookService
import app.reader.tasks.RtBonusReporter
import com.teltavik.reader.libraries.support.libcomm.parser.BlHttpResult
import kotlinx.coroutines.runBlocking

class HttpRequestTask(
    val component: ApiComponent,
    val bookId: String,
    val chapterId: String,
    val sourceId: String,
    val token: String,
    val pageIndex: Int
) : HttpCall {
    @Throws(InterruptedException::class)
    override fun execute(): BlHttpResult<*> {
        val bookService = component.apiManager.getRetrofit().create(BookService::class.java)
        // runBlocking holds the calling thread until the block ends, and a result that is not a
        // BlHttpResult makes the cast throw.
        return runBlocking {
            // Kind 1 buys a chapter: bookId, chapterId, sourceId, token, pageIndex are its source name, source id, chapter id, chapter name, price.
            RtBonusReporter(1, bookId, pageIndex, bookService, chapterId, sourceId, token).invoke()
        } as BlHttpResult<*>
    }
}
