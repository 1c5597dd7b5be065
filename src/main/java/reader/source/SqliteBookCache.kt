/*
 * Caches book sources on the device: chapter catalogs and chapter contents go to SQLite stores
 * that subclasses supply per source, and each book's metadata is written as JSON to a file under
 * external storage named after its source name and id. saveChapters replaces the catalog and then
 * writes that file, isDownloaded compares the file with a book's last chapter, and cancelSource
 * and clearSource delete the stores and file. Book rows are looked up through getCatalog(), with
 * books of another class converted by copyBook first. Readers and writers of a content or list
 * type synchronize on that type's class, so all instances of one type share a single lock.
 */
package reader.source

import android.content.Context
import android.database.sqlite.SQLiteException
import cache.ChapterDatabase
import app.chapter.ChapterTable
import com.teltavik.reader.libraries.model.data.MiChapterList
import com.teltavik.reader.libraries.model.data.Source
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.libraries.model.data.abs.Chapter
import com.teltavik.reader.libraries.model.data.abs.ChapterContent
import com.teltavik.reader.libraries.model.data.abs.ChapterList
import com.teltavik.reader.libraries.quaravio.response.TFChapterContent
import com.teltavik.reader.libraries.model.manager.MiBookManager
import com.teltavik.reader.main.application.ResultCallback
import database.AppGlobals
import database.CursorWrapper
import database.DatabaseOpenHelper
import data.store.BaseEntityStore
import app.zenvitra.NavHelper
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * 基于sqlite 缓存的book source
 */
abstract class SqliteBookCache(app: MiBookManager) : BookSourceBase(app) {

    /**
     * The content takes the chapter's source link before it is saved; an SQLiteException from
     * opening or writing is swallowed, so a failed save only shows later, when isChapterReady or
     * getChapterContent find nothing.
     */
    fun saveChapterContent(bean: SourceInfo, chapter: Chapter, chapterContent: TFChapterContent) {
        try {
            val db = getDatabase(bean)
            chapterContent.setSrcLink(chapter.getSrcLink())
            val manager = db.getEntityStore()
            synchronized(chapterContent.javaClass) { manager.helper.saveContent(chapterContent) }
        } catch (e: SQLiteException) {
            // write failures are ignored
        }
    }

    /**
     * copy book's extra infos to another
     * @param origin original book
     * @param real book that receives the infos
     */
    open fun copyBookFields(origin: Book, real: Book) {
        if (origin === real) {
            return
        }

        // The update time is copied only when origin has one, so real keeps its own otherwise;
        // word count, status and last chapter are always overwritten, even with null.
        if (origin.lastUpdated != null) {
            real.setLatestChapterUpdateTime(origin.lastUpdated.time)
        }
        real.setAllWords(origin.allWords)
        real.setBookStatus(origin.status)
        real.setLastChapter(origin.lastChapter)
    }

    /**
     * Deletes the whole content database for the source by its helper's name; the JSON file and
     * the catalog are left in place.
     */
    final override fun cancelSource(bean: SourceInfo) {
        val helper: DatabaseOpenHelper = getDatabase(bean).getEntityStore().helper
        helper.context.deleteDatabase(helper.name)
    }

    /**
     * Removes the cached JSON file, but only when it is a regular file, and deletes the catalog
     * database; chapter contents are kept.
     */
    final override fun clearSource(bean: SourceInfo) {
        val filePath = buildCachePath(bean)
        val file = File(filePath)
        if (file.exists() && file.isFile) {
            file.delete()
        }
        val helper: DatabaseOpenHelper = getCatalog(bean).helper
        helper.context.deleteDatabase(helper.name)
    }

    /**
     * Builds a blank book of the subclass's type that carries only the source id, and returns it
     * when the DAO says it exists, with its stored row read into it; reflection failures print and
     * yield null.
     */
    final override fun getBook(bean: SourceInfo): Book? {
        try {
            val book = getChapterType().newInstance() as Book
            book.setSourceId(bean.sourceId)
            if (getCatalog().exists(book)) {
                return book
            }
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Ready means a content record exists, as reported by hasRecord.
     */
    final override fun isChapterReady(bean: Source, chapter: Chapter): Boolean {
        val db = getDatabase(bean)
        val chapterContent = db.getChapterContent(chapter)
        val manager = db.getEntityStore()
        synchronized(chapterContent.javaClass) { return manager.hasRecord(chapterContent) }
    }

    /**
     * Returns true when the cached JSON is missing or unreadable, or its last chapter is null or
     * differs from book.lastChapter; it returns false only when both name the same last chapter.
     * For example, a cached last chapter of "Ch 10" against a book's "Ch 11" gives true.
     */
    final override fun isDownloaded(book: Book): Boolean {
        var tempBook: Book? = null
        try {
            val path = buildCachePath(book)
            val file = File(path)
            val fis = FileInputStream(file)
            val result = com.bumptech.glide.c_2.l(fis)
            fis.close()

            val gson = NavHelper.createIsoGson()
            tempBook = gson.fromJson(result, getChapterType()) as Book
        } catch (e: Exception) {
        }

        try {
            return (tempBook == null || tempBook.lastChapter == null
                    || tempBook.lastChapter != book.lastChapter)
        } catch (e: Exception) {
        }

        return false
    }

    /**
     * A book of another class is converted first, and a failed conversion gives false; only
     * exactly one matching row counts, so zero or duplicate rows give false.
     */
    final override fun isCached(book: Book): Boolean {
        var target: Book = book
        if (target.javaClass != getChapterType()) {
            target = copyBook(target) ?: return false
        }
        return getCatalog().count(target) == 1L
    }

    final override fun totalSize(book: List<*>): Long {
        return getCatalog().countAll(book)
    }

    /**
     * Any exception is turned into null; on success the catalog cursor is wrapped as a chapter
     * list of the subclass's chapter type.
     */
    final override fun getChapterList(bean: SourceInfo): MiChapterList? {
        try {
            val store: BaseEntityStore = getCatalog(bean)
            val chapterClass = getChapterClass()
            val cursor: CursorWrapper = store.helper.queryChapters()
            return MiChapterList(chapterClass, cursor)
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * The lock on the list's class serializes catalog rewrites for that list type. The catalog is
     * cleared and then refilled, so a failure between the two leaves it empty; the JSON snapshot
     * is written only after the inserts, and an IOException there keeps the new catalog.
     */
    final override fun saveChapters(bean: Book, chapterList: ChapterList) {
        synchronized(chapterList.javaClass) {
            try {
                val store: BaseEntityStore = getCatalog(bean)
                store.helper.clearChapters()
                val chapters = chapterList.getChapters() as List<*>
                store.helper.insertChapters(chapters)

                val gson = NavHelper.createIsoGson()
                val json = gson.toJson(bean)
                try {
                    com.bumptech.glide.c_2.J(buildCachePath(bean), json)
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            } catch (e: SQLiteException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * orderIndex is not passed on; all other arguments go to the subclass's search.
     */
    final override fun startDownloadTask(keyword: String, page: Int, callback: ResultCallback,
                                       isFori: Int, isForMe: Int, orderIndex: String, sortNo: String) {
        fetchSearchResults(keyword, page, callback, isFori, isForMe, sortNo)
    }

    /**
     * Books with different source ids are never the same, and book2 is left as it is. Otherwise
     * book2 takes book1's extra fields before the lookup. Unlike isCached, a failed conversion
     * falls back to book1 itself, and one or more matching rows count as the same book.
     */
    final override fun isSameBook(book1: Book, book2: Book): Boolean {
        if (book1.sourceId != book2.sourceId) return false
        copyBookFields(book1, book2)
        var target: Book = book1
        if (target.javaClass != getChapterType()) {
            val tempBook: Book? = copyBook(target)
            if (tempBook != null) {
                target = tempBook
            }
        }
        return getCatalog().count(target) >= 1L
    }

    /**
     * Returns the content only when loadContent reports success; any exception is printed and
     * yields null, the same as a miss.
     */
    fun getChapterContent(bean: SourceInfo, chapter: Chapter): ChapterContent? {
        try {
            val db = getDatabase(bean)
            val chapterContent = db.getChapterContent(chapter)
            val manager = db.getEntityStore()
            val loaded = synchronized(chapterContent.javaClass) {
                manager.helper.loadContent(chapterContent)
            }
            if (loaded) {
                return chapterContent
            }
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Copies display and status fields into a new instance of the subclass's book type so the DAO
     * can match it; reflection failures return null.
     */
    fun copyBook(book: Book): Book? {
        try {
            val keyValueBook = getChapterType().newInstance() as Book
            keyValueBook.setBookName(book.bookName)
            keyValueBook.setCover(book.cover)
            keyValueBook.setAuthor(book.author)
            keyValueBook.setSourceId(book.sourceId)
            keyValueBook.setLastChapter(book.lastChapter)
            keyValueBook.setAllWords(book.allWords)
            keyValueBook.setBookStatus(book.status)
            keyValueBook.setLastChapter(book.lastChapter)
            keyValueBook.setCategory(book.category)
            if (book.lastUpdated != null) {
                keyValueBook.setLatestChapterUpdateTime(book.lastUpdated.time)
            }
            keyValueBook.setShortIntro(book.shortIntro)
            return keyValueBook
        } catch (e: InstantiationException) {
        } catch (e: IllegalAccessException) {
        }

        return null
    }

    abstract fun fetchSearchResults(keyword: String, page: Int, callback: ResultCallback, isFori: Int, isForMe: Int, sortNo: String)

    abstract fun getChapterClass(): Class<*>

    /**
     * Every content read and write above goes through this store, and cancelSource deletes the
     * database its helper names.
     */
    abstract fun getDatabase(bean: SourceInfo): ChapterDatabase

    abstract fun getCatalog(bean: SourceInfo): ChapterTable

    companion object {
        /**
         * get path to store the cached book info.
         */
        @JvmStatic
        fun buildCachePath(bean: SourceInfo): String {
            // The path is the external files dir followed by chapter_book/<sourceName>_<sourceId>,
            // so source name "abc" and id 42 give .../chapter_book/abc_42. When the external dir
            // is null, the prefix becomes the literal text null followed by the separator.
            val stringBuilder = StringBuilder()
            val context: Context = AppGlobals.applicationContext
            val externalFilesDir = context.getExternalFilesDir(AppGlobals.externalDirName)
            return stringBuilder.append(externalFilesDir?.path + File.separator)
                    .append("chapter_book/").append(bean.sourceName).append("_")
                    .append(bean.sourceId)
                    .toString()
        }
    }
}
