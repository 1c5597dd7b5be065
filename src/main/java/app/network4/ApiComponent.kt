/*
 * The online novel source, registered as "tf". A book's info, its chapter list and each chapter's
 * text come from the backend through the app's Retrofit interfaces (ReaderApi, BookService), each
 * call run on the default group and turned into an AdClient by NavHelper.executeAsResult. What
 * arrives is kept as SqliteBookCache keeps it: QuaraVio books in the "tfbooks.db" catalog, the
 * chapter list in a TFChapter table per book, and chapter texts in the book's TFChapterContent store.
 */
package app.network4

import app.api2.ReaderApi
import app.async.DelayedFlagTask
import app.async.LoadingTask
import app.async.SearchTask
import app.chapter.ChapterContentStore
import app.chapter.ChapterTable
import app.dispatch.ContentLoader
import app.dispatch.LoadingStartAction
import app.http.HttpCall
import app.network2.ApiClient
import app.reader.api.BookService
import app.result.AdClient
import app.scope.GroupScopes
import app.zenvitra.NavHelper
import cache.ChapterDatabase
import chapter.ChapterContentView
import com.google.gson.Gson
import com.teltavik.reader.libraries.model.data.Source
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.libraries.model.data.abs.ChapterList
import com.teltavik.reader.libraries.model.manager.MiBookManager
import com.teltavik.reader.libraries.quaravio.response.QuaraVio
import com.teltavik.reader.libraries.quaravio.response.TFChapter
import com.teltavik.reader.libraries.quaravio.response.TFChapterContent
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.libraries.support.libcomm.parser.BlHttpResult
import com.teltavik.reader.main.application.ResultCallback
import data.store.BaseEntityStore
import kotlinx.coroutines.runBlocking
import reader.callback.BookReceiveCallback
import reader.request.ChapterRequest
import reader.source.SourceInfo
import reader.source.SqliteBookCache

class ApiComponent(app: MiBookManager) : SqliteBookCache(app) {

    /** The client whose Retrofit reaches the backend, taken on first use rather than while the book manager is built. */
    val apiManager: ApiClient by lazy { ApiClient.getInstance() }

    /** The books catalog, created on the first getCatalog call. */
    private var database: BaseEntityStore? = null

    private fun readerApi(): ReaderApi = apiManager.getRetrofit().create(ReaderApi::class.java)

    private fun bookService(): BookService = apiManager.getRetrofit().create(BookService::class.java)

    /** Runs one backend call on the calling thread. */
    private fun call(request: suspend () -> BlHttpResult<*>?): AdClient =
        NavHelper.executeAsResult(HttpCall { runBlocking { request() } })

    /** The text of one chapter, keyed for the book's content store; taked, since the server handed it out. */
    private fun fetchContent(source: SourceInfo, chapter: TFChapter): AdClient = call {
        readerApi().getChapterContent(source.sourceName, source.sourceId, chapter.cid).let { r ->
            val content = getDatabase(source).getChapterContent(chapter) as TFChapterContent
            r.data?.let {
                content.content = it.content
                if (it.title != null) content.title = it.title
                content.setTaked(true)
            }
            BlHttpResult(if (r.data == null) null else content, r.errorCode, r.errorMsg)
        }
    }

    fun storeChapterContent(source: SourceInfo, chapter: TFChapter, content: TFChapterContent) =
        saveChapterContent(source, chapter, content)

    /** The book from ty/books, stored in the catalog before the callback hears of it on the main thread. */
    override fun readSource(source: SourceInfo, callback: BookReceiveCallback) {
        GroupScopes.runOnMain(LoadingTask(callback, 0))
        GroupScopes.runInDefaultGroup {
            val result = call { readerApi().getTyBooks(Source(source.sourceName, source.sourceId).sourceString) }
            val gson = Gson()
            val book = (result.data as? List<*>)?.firstOrNull()?.let { gson.fromJson(gson.toJsonTree(it), QuaraVio::class.java) }
            if (book != null) getCatalog().ensureInserted(book)
            GroupScopes.runOnMain {
                callback.onLoading(false)
                if (book != null) callback.onBookReceived(book)
                else callback.onResultError(result.error as? BlErrorResult ?: BlErrorResult(10004, source.sourceId))
            }
        }
    }

    /** The chapter list from the backend; preloadChapters saves it and loads it again from the cache. */
    override fun loadChapter(book: Book, chapterIndex: Int, callback: ContentLoader, tryNext: Boolean) {
        GroupScopes.runOnMain(DelayedFlagTask(callback, 0))
        GroupScopes.runInDefaultGroup {
            val result = call { bookService().getChapterList(book.sourceName, book.sourceId) }
            val chapters = result.data as? ChapterList
            if (chapters != null) {
                preloadChapters(book, chapters, callback)
            } else {
                GroupScopes.runOnMain {
                    callback.setLoading(false)
                    callback.onError(result.error as? BlErrorResult ?: BlErrorResult(10004, book.sourceId))
                }
            }
        }
    }

    /** A cached text is shown at once; otherwise the text is fetched and e_2 saves and shows it on the main thread. */
    override fun downloadChapter(book: Book, chapterList: ChapterList, index: Int, view: ChapterContentView) {
        val chapter = chapterList.getItem(index) as TFChapter
        view.onLoading(true)
        GroupScopes.runInDefaultGroup {
            val cached = getChapterContent(book, chapter)
            if (cached != null) {
                GroupScopes.runOnMain {
                    view.onLoading(false)
                    view.showChapterContent(cached)
                }
            } else {
                GroupScopes.runOnMain(androidx.media3.session.e_2(this, book, fetchContent(book, chapter), chapter, view, 12))
            }
        }
    }

    /**
     * Caches one chapter's text for the chapter loader: a chapter already cached counts as loaded, and
     * one the server refuses (a locked chapter, a network failure) is counted in attempts and skipped.
     */
    override fun fetchChapters(source: SourceInfo, chapterList: ChapterList, index: Int, request: ChapterRequest) {
        val loaderRequest = request as fetch.ChapterRequest
        val chapter = chapterList.getItem(index) as TFChapter
        GroupScopes.runInDefaultGroup {
            if (!isChapterReady(Source(source.sourceName, source.sourceId), chapter)) {
                val result = fetchContent(source, chapter)
                if (result.isSuccess) saveChapterContent(source, chapter, result.data as TFChapterContent)
                else loaderRequest.attempts++
            }
            loaderRequest.onChapterLoaded(index)
        }
    }

    /** A page of 10 books matching the keywords, in isFori's channel (ctype); the callback hears it on the main thread. */
    override fun fetchSearchResults(keyword: String, page: Int, callback: ResultCallback, isFori: Int, isForMe: Int, sortNo: String) {
        GroupScopes.runOnMain(LoadingStartAction(callback))
        GroupScopes.runInDefaultGroup(SearchTask(this, sortNo, keyword, isFori, 10, page, callback, 1))
    }

    override fun getCatalog(): BaseEntityStore =
        database ?: ChapterTable("tfbooks.db", 1, QuaraVio::class.java, 1).also { database = it }

    override fun getChapterType(): Class<*> = QuaraVio::class.java

    override fun getChapterClass(): Class<*> = TFChapter::class.java

    override fun getDatabase(bean: SourceInfo): ChapterDatabase = ChapterContentStore(bean.sourceId, 0)

    override fun getCatalog(bean: SourceInfo): ChapterTable = ChapterTable("${bean.sourceId}_tfchapter.db", 1, TFChapter::class.java, 0)
}
