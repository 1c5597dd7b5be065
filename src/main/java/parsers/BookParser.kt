/*
 * The local text book source, registered as "txt" (MultiListener kind 7): a book is the file whose
 * path is its source id. Its chapters are found once, by the block parse of f_2 kinds 26 and 25 that
 * splits the file at title lines, and kept as byte ranges in the book's TxtChapterDatabase; a
 * chapter's text is read from its range of the file.
 */
package parsers

import android.text.TextUtils
import androidx.media3.session.f_2
import app.bridge2.TxtBookDatabase
import app.bridge2.TxtChapterDatabase
import app.dispatch.ContentLoader
import app.scope.GroupScopes
import app.util2.DispatchAdapter
import chapter.ChapterContentView
import com.teltavik.reader.libraries.local.txt.data.TXTBlock
import com.teltavik.reader.libraries.local.txt.data.TXTBook
import com.teltavik.reader.libraries.local.txt.data.TXTChapter
import com.teltavik.reader.libraries.model.data.MiChapterList
import com.teltavik.reader.libraries.model.data.Source
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.libraries.model.data.abs.Chapter
import com.teltavik.reader.libraries.model.data.abs.ChapterContent
import com.teltavik.reader.libraries.model.data.abs.ChapterList
import com.teltavik.reader.libraries.model.manager.MiBookManager
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.application.ExceptionLogAction
import data.store.BaseEntityStore
import reader.callback.BookReceiveCallback
import reader.request.ChapterRequest
import reader.source.BookSourceBase
import reader.source.SourceInfo
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.charset.Charset

class BookParser(app: MiBookManager?) : BookSourceBase(app) {

    /** The txt book of the file at the source id, with its detected charset (DispatchAdapter.parseTxtBook); null when there is none. */
    override fun getBook(source: SourceInfo): Book? = DispatchAdapter.parseTxtBook(source.sourceId)

    /** Reads the book in the background; f_2 kind 27 keeps it in the catalog and hands it to the callback. */
    override fun readSource(source: SourceInfo, callback: BookReceiveCallback) {
        GroupScopes.runInDefaultGroup { GroupScopes.runOnMain(f_2(27, this, callback, getBook(source), source)) }
    }

    override fun getChapterList(source: SourceInfo): MiChapterList? = try {
        MiChapterList(TXTChapter::class.java, TxtChapterDatabase(source).helper.queryChapters())
    } catch (e: Exception) {
        null
    }

    override fun saveChapters(book: Book, chapters: ChapterList) {
        val helper = TxtChapterDatabase(book).helper
        helper.clearChapters()
        helper.insertChapters(chapters.getChapters())
    }

    /**
     * Cuts the file into blocks in the background (f_2 kind 26); each block's chapters are found
     * by a task of its own (e_2 kind 9, e0_2 kind 20) and joined by f_2 kind 25, which hands them
     * to preloadChapters.
     */
    override fun loadChapter(book: Book, chapterIndex: Int, callback: ContentLoader, tryNext: Boolean) {
        val txtBook = getBook(book) as TXTBook?
        if (txtBook != null) GroupScopes.runInDefaultGroup(f_2(26, this, txtBook, callback, book))
        else GroupScopes.runOnMain {
            callback.setLoading(false)
            callback.onError(BlErrorResult(-1, "Failed to parse local book: " + book.sourceId))
        }
    }

    /** What finds a block's chapters (e0_2 kind 20): this source. */
    val repository: BookParser get() = this

    /**
     * A block's chapters: one starts at each title line. Text before the block's first title (or
     * the whole block, when it has neither) is a chapter without a title, which f_2 kind 25 joins
     * to the previous block's last chapter or names.
     */
    @Throws(IOException::class)
    fun splitBlock(block: TXTBlock): List<TXTChapter> {
        val bytes = RandomAccessFile(File(block.filepath), "r").use { f ->
            ByteArray((block.endOffset - block.startOffset).toInt()).also { f.seek(block.startOffset); f.readFully(it) }
        }
        val chapters = ArrayList<TXTChapter>()
        var lineStart = 0
        while (lineStart < bytes.size) {
            var lineEnd = lineStart
            while (lineEnd < bytes.size && bytes[lineEnd] != '\n'.code.toByte()) lineEnd++
            val line = String(bytes, lineStart, lineEnd - lineStart, Charset.forName(block.charset)).trim()
            val next = minOf(lineEnd + 1, bytes.size)
            val titled = TITLE.matches(line)
            if (titled || chapters.isEmpty() && line.isNotEmpty()) {
                chapters.lastOrNull()?.endOffset = block.startOffset + lineStart
                chapters.add(TXTChapter().apply {
                    if (titled) title = line
                    startOffset = block.startOffset + if (titled) next else lineStart
                })
            }
            lineStart = next
        }
        if (chapters.isEmpty()) chapters.add(TXTChapter().apply { startOffset = block.startOffset })
        chapters.last().endOffset = block.endOffset
        return chapters
    }

    private fun read(book: Book, chapter: TXTChapter): String = RandomAccessFile(File(book.sourceId), "r").use { f ->
        val buffer = ByteArray((chapter.endOffset - chapter.startOffset).toInt())
        f.seek(chapter.startOffset)
        f.readFully(buffer)
        String(buffer, Charset.forName((book as TXTBook).charset)).trim()
    }

    override fun downloadChapter(book: Book, chapterList: ChapterList, index: Int, view: ChapterContentView) {
        val chapter = chapterList.getItem(index) as TXTChapter
        view.onLoading(true)
        GroupScopes.runInDefaultGroup {
            val content = object : ChapterContent() {}.apply { title = chapter.title; content = read(book, chapter) }
            GroupScopes.runOnMain {
                view.onLoading(false)
                view.showChapterContent(content)
            }
        }
    }

    /** The text is on the device already: every chapter counts as loaded. */
    override fun fetchChapters(source: SourceInfo, chapterList: ChapterList, index: Int, request: ChapterRequest) =
        (request as fetch.ChapterRequest).onChapterLoaded(index)

    override fun cancelSource(source: SourceInfo) {}

    override fun clearSource(source: SourceInfo) {
        val helper = TxtChapterDatabase(source).helper
        helper.context.deleteDatabase(helper.name)
    }

    override fun getCatalog(): BaseEntityStore = TxtBookDatabase.getInstance()

    override fun getChapterType(): Class<*> = TXTBook::class.java

    override fun isCached(book: Book): Boolean = true

    override fun isChapterReady(source: Source, chapter: Chapter): Boolean = true

    override fun isDownloaded(book: Book): Boolean = File(book.sourceId).isFile

    override fun isSameBook(before: Book, now: Book): Boolean = TextUtils.equals(before.sourceId, now.sourceId)

    override fun startDownloadTask(keyword: String, page: Int, logAction: ExceptionLogAction, isFori: Int, isForMe: Int, orderIndex: String, sortNo: String) {}

    override fun totalSize(books: List<*>): Long = getCatalog().countAll(books)

    companion object {
        private val TITLE = Regex("(第[0-9零一二三四五六七八九十百千万]+[章节回卷].*|(Chapter|CHAPTER) +[0-9IVXLC]+\\b.*)")
    }
}
