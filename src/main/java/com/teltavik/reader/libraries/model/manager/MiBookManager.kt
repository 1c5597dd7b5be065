/*
 * Manages the reader's library by registering book sources under short names, resolving a
 * SourceInfo or URI to its source, and handing chapter loading, lookup and cache clearing to that
 * source. Shelf data comes from a lazily created BookshelfManager, whose bookList is filtered,
 * searched and reordered here; several methods lock this manager or the bookshelf. A
 * recent-reading list is loaded from a JSON file at construction, updated by saveReadingProgress
 * with the newest record moved to the front, and written back capped at 50 entries. Sync entries
 * live in syncStore and are serialized to "booksync.json", and the companion's syncStoreItem
 * merges a synced shelf item into a local store item.
 */
package com.teltavik.reader.libraries.model.manager

import action.ChapterListAction
import android.content.Context
import android.text.TextUtils
import reader.source.BookSourceBase
import reader.source.SourceInfo
import com.bumptech.glide.c_2
import com.facebook.appevents.internal.d_2
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.model.data.BookSyncInfo
import com.teltavik.reader.libraries.model.data.BookSyncList
import com.teltavik.reader.libraries.model.data.BookWrapper
import com.teltavik.reader.libraries.model.data.BookrackCategoryManager
import com.teltavik.reader.libraries.model.data.MiBookShelfItem
import com.teltavik.reader.libraries.model.data.MiBookStoreItem
import com.teltavik.reader.libraries.model.data.MiCacheItem
import com.teltavik.reader.libraries.model.data.MiReadingRecord
import com.teltavik.reader.libraries.model.data.MiReadingRecordList
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.main.application.AppBookManager
import com.teltavik.reader.main.data.BlYWFreeType
import com.teltavik.reader.main.mvvm.talvetix.model.BlYWTalveTix
import app.async.DramaSource
import app.tint.MultiListener
import json.GsonFactory
import app.dispatch.ContentLoader
import app.network4.ApiComponent
import app.util2.DispatchAdapter
import data.store.ArchiveBookDatabase
import up.BookNavigator
import java.io.File
import java.io.IOException
import java.util.LinkedList

/**
 * Construction and sourceOf both cast this to AppBookManager, so the cast throws
 * ClassCastException unless the concrete subclass is an AppBookManager.
 */
abstract class MiBookManager(val context: Context) {
    /**
     * Locally registered sources keyed by source name; sourceOf checks this map before asking the
     * application's listener.
     */
    val sources: HashMap<String, BookSourceBase> = HashMap()
    /**
     * Stays null until the first bookshelf() call creates it.
     */
    var bookshelfManager: BookshelfManager? = null

    /** Set once the reader has been shown its first recommended book (showBookPromoteDialog). */
    var initialized = false
    /**
     * Recent reading records with the newest at index 0; loadRecentRecords replaces it with an
     * empty list when the file is blank or unreadable.
     */
    var recentRecords: MiReadingRecordList? = null

    /** The mall's tags and free-type category lists, kept after a sync of all categories. */
    var tyTagList: List<String>? = null
    var freeTypeList: List<BlYWFreeType>? = null
    /** The last book mall data for the male and female tabs, read from cache when a request fails. */
    var maleTalveTix: BlYWTalveTix? = null
    var femaleTalveTix: BlYWTalveTix? = null

    fun updateFreeTypeList(list: List<BlYWFreeType>) {
        freeTypeList = list
    }

    /** The cached free type of a channel: channel 1 takes the first list, any other the second. */
    fun getFreeType(cType: Int): BlYWFreeType? = freeTypeList?.getOrNull(if (cType == 1) 0 else 1)

    /** The cached categories of a channel's free type; the category rows carry no tag, so tag narrows nothing here. */
    fun getCategoriesByTag(cType: Int, tag: String?): List<com.teltavik.reader.main.data.book.BlTYTag> =
        getFreeType(cType)?.categoryList.orEmpty().map { com.teltavik.reader.main.data.book.BlTYTag().apply { categoryName = it.category } }
    val recordStore: ReadingRecordStore
    /**
     * Holds sync entries in memory; clearSyncInfo, saveSyncFile and syncInfoJson all work on its
     * entries map and its context.
     */
    val syncStore: PaidEventLogger
    val chapterListAction: ChapterListAction
    val archiveDatabase: ArchiveBookDatabase

    /** The bookmarks of every book. */
    val store by lazy { ArchiveBookDatabase(CommonProvider.getAppContext(), "mibookmarks.db", 1, com.teltavik.reader.libraries.model.data.MiBookMark::class.java, 3) }

    init {
        // The archive database is a process-wide singleton, created by the first instance and
        // reused by every later one.
        if (ArchiveBookDatabase.instance == null) {
            ArchiveBookDatabase.instance = ArchiveBookDatabase(
                CommonProvider.getAppContext(),
                "micaches.db",
                2,
                MiCacheItem::class.java, 2
            )
        }
        archiveDatabase = ArchiveBookDatabase.instance!!
        val appManager = this as AppBookManager
        // The keys "tf" and "dr" are the values SourceInfo.sourceName must have for sourceOf to
        // find these sources without the listener.
        sources["tf"] = ApiComponent(appManager)
        val dramaSource = DramaSource(appManager)
        dramaSource.database = null
        sources["dr"] = dramaSource
        recordStore = ReadingRecordStore()
        syncStore = PaidEventLogger(context)
        chapterListAction = ChapterListAction(18)
        // Runs last, after every field is assigned, so recentRecords is non-null once construction
        // finishes.
        loadRecentRecords()
    }

    /**
     * Because && binds tighter than ||, forceLoad alone is enough to load the single chapter;
     * otherwise a chapter is loaded only when CommonProvider.getNetworkManager().c() is false and
     * the source reports the book downloaded. If neither holds and shouldLoad is true, the source
     * starts a full load; if shouldLoad is false, nothing happens. The book is unwrapped with !!,
     * so null throws.
     */
    fun loadBookChapter(
        book: Book?,
        chapterIndex: Int,
        forceLoad: Boolean,
        shouldLoad: Boolean,
        contentLoaderListener: ContentLoader?
    ) {
        if (forceLoad || CommonProvider.getNetworkManager().isNetworkNotValidated() && sourceOf(book!!)!!.isDownloaded(book)) {
            sourceOf(book!!)?.loadChapter(book, chapterIndex, contentLoaderListener, true)
        } else if (shouldLoad) {
             sourceOf(book!!)!!.startLoad(book, contentLoaderListener, true)
        }
    }

    /**
     * Cancels and then pauses the source's work for this book before deleting its cache row. The
     * row is matched by a MiCacheItem carrying only the source string built from the name and id,
     * and the delete runs while holding this manager's lock.
     */
    fun clearSourceCache(sourceInfo: SourceInfo) {
        sourceOf(sourceInfo)!!.cancelSource(sourceInfo)
        sourceOf(sourceInfo)!!.clearSource(sourceInfo)
        synchronized(this) {
            val item = MiCacheItem()
            item.sourceStr = BookNavigator.buildSourceString(
                sourceInfo.sourceName,
                sourceInfo.sourceId
            )
            archiveDatabase.delete(item)
        }
    }

    /**
     * Deletes the persisted sync file and empties the in-memory entries if they are loaded, so
     * later saves start from an empty set.
     */
    fun clearSyncInfo() {
        syncStore.context.deleteFile("booksync.json")
        if (syncStore.entries != null) {
            syncStore.entries!!.clear()
        }
    }

    /**
     * Copies allWrappers first so the loop does not depend on later changes to bookList. Null
     * entries are dropped, non-book items are kept only when includeSpecialItems is true, and
     * books whose dirName equals SECRETE_CATEGORY, ignoring case, are always left out.
     */
    @Synchronized
    fun visibleBooks(includeSpecialItems: Boolean): ArrayList<BookWrapper> {
        val list = ArrayList<BookWrapper>()
        val bookList = ArrayList(allWrappers())
        val size = bookList.size
        var index = 0
        while (index < size) {
            val bookWrapper = bookList[index]
            index = index + 1
            if (bookWrapper != null) {
                if (bookWrapper.notBookItem()) {
                    if (includeSpecialItems) {
                        list.add(bookWrapper)
                    }
                } else if (!BookrackCategoryManager.SECRETE_CATEGORY.equals(
                        bookWrapper.item.dirName,
                        ignoreCase = true
                    )
                ) {
                    list.add(bookWrapper)
                }
            }
        }
        return list
    }

    /**
     * Builds the sourceMap key from "txt" and the path, so only wrappers registered under that
     * source name match. The path must be in the exact form used as the key, which isNotOnShelf
     * ensures by canonicalizing it first.
     */
    @Synchronized
    fun findStoreItem(filePath: String): MiBookStoreItem? {
        val bookWrapper = bookshelf().getSourceMap()!![BookNavigator.buildSourceString("txt", filePath)]
        return if (bookWrapper != null) bookWrapper.item else null
    }

    /**
     * Returns null when d_2.D(bookUri) is true or the URI does not parse. Once it parses, the
     * resolved source is unwrapped with !!, so an unknown source name throws.
     */
    fun findBook(bookUri: String): Book? {
        if (!d_2.D(bookUri)) {
            val source = BookNavigator.parseSource(bookUri)
            if (source != null) {
                return sourceOf(source)!!.getBook(source)
            }
        }
        return null
    }

    /** The shelf book with this bookId: its loaded book, else the one its source string opens. */
    fun getBookByBookId(bookId: String): Book? = allWrappers().firstOrNull { it?.item?.bookId == bookId }
        ?.let { w -> w.book ?: w.item?.sourceString?.let { findBook(it) } }

    /**
     * Serializes the current entries with a plain Gson and passes the JSON to c_2.K under
     * "booksync.json". Every exception is swallowed, so a failed save leaves no trace.
     */
    fun saveSyncFile() {
        try {
            c_2.K(
                syncStore.context,
                "booksync.json",
                Gson().toJson(syncStore.entries)
            )
        } catch (ignored: Exception) {
        }
    }

    /**
     * Resolves in this order: an empty name gives null, then the local sources map is checked,
     * then the application's MultiListener is asked with the same key. When the listener is null,
     * an unregistered name still yields null.
     */
    fun sourceOf(sourceInfo: SourceInfo): BookSourceBase? {
        val sourceName = sourceInfo.sourceName
        val appManager = this as AppBookManager
        if (TextUtils.isEmpty(sourceName)) {
            return null
        }
        val source = sources[sourceName]
        // Sources not registered locally are looked up through the application's listener.
        if (source == null) {
            val manager: MultiListener? = appManager.multiListener
            if (manager != null) {
                return manager.getByExtension(sourceName)
            }
        }
        return source
    }

    /** The name of the rank that a book's brType points at, from the options' rank tabs; empty when none matches. */
    fun getRankTypeName(brType: Int, context: Context?): String =
        com.teltavik.reader.main.di.AppProvider.getMiOptionManager().getOptions().bookRankTabs?.firstOrNull { it.brtype == brType }?.name ?: ""

    /** The source a book or source info is read from; null for null. */
    fun getBookSource(sourceInfo: SourceInfo?): BookSourceBase? = if (sourceInfo == null) null else sourceOf(sourceInfo)

    /**
     * Loads the entries on first use, then wraps a copy of their values in a BookSyncList and
     * returns that as JSON.
     */
    fun syncInfoJson(): String {
        if (syncStore.entries == null) {
            syncStore.load()
        }
        val list = LinkedList(syncStore.entries!!.values)
        return Gson().toJson(BookSyncList(list))
    }

    companion object {
        // Copies the synced shelf state into the local store item; returns true when anything changed.
        fun syncStoreItem(
            miBookStoreItem: MiBookStoreItem,
            miBookShelfItem: MiBookShelfItem
        ): Boolean {
            var isSync = false
            miBookStoreItem.sourceString = miBookShelfItem.sourceString
            val source = BookNavigator.parseSource(miBookShelfItem.sourceString)
                ?: return false
            // Joins the source name and id with an underscore; for example, name "tf" and id "123"
            // give "tf_123", and any difference from bookId counts as a change.
            val bookUniqueId = source.sourceName + "_" + source.sourceId
            if (bookUniqueId != miBookStoreItem.bookId) {
                isSync = true
                miBookStoreItem.bookId = bookUniqueId
            }
            // A null top leaves the pin flag untouched; 1 pins the book and any other value unpins
            // it.
            if (miBookShelfItem.top != null) {
                val flagTop = miBookShelfItem.top == 1
                if (miBookStoreItem.isFlagTop != flagTop) {
                    isSync = true
                    miBookStoreItem.isFlagTop = flagTop
                }
            }
            // A store item with no stored pin flag gets false, and this does not count as a
            // change.
            if (miBookStoreItem.rawFlagTop == null) {
                miBookStoreItem.isFlagTop = false
            }
            if (miBookShelfItem.cidx != null && miBookShelfItem.cidx != miBookStoreItem.readingChapterIndex) {
                isSync = true
                miBookStoreItem.readingChapterIndex = miBookShelfItem.cidx
            }
            if (miBookShelfItem.contentLength != null && miBookShelfItem.contentLength != miBookStoreItem.readingContentLength) {
                isSync = true
                miBookStoreItem.readingContentLength = miBookShelfItem.contentLength
            }
            if (miBookShelfItem.contentPosition != null && miBookShelfItem.contentPosition != miBookStoreItem.readingContentPos) {
                isSync = true
                miBookStoreItem.readingContentPos = miBookShelfItem.contentPosition
            }
            // A nonzero date only moves lastReadingTime forward: with a stored 500, a date of 300
            // keeps 500, while a date of 700 stores 700 and marks a change. Filling a missing
            // addTime in this branch does not mark a change.
            if (miBookShelfItem.date != null && miBookShelfItem.date != 0L) {
                if (miBookStoreItem.addTime == null) {
                    miBookStoreItem.addTime = miBookShelfItem.date
                }
                if (miBookStoreItem.lastReadingTime == null || miBookStoreItem.lastReadingTime!! < miBookShelfItem.date!!) {
                    isSync = true
                    miBookStoreItem.lastReadingTime = miBookShelfItem.date
                }
            } else {
                // Without a usable date, missing times are filled with the current time, and each
                // fill counts as a change.
                if (miBookStoreItem.addTime == null) {
                    isSync = true
                    miBookStoreItem.addTime = System.currentTimeMillis()
                }
                if (miBookStoreItem.lastReadingTime == null) {
                    isSync = true
                    miBookStoreItem.lastReadingTime = System.currentTimeMillis()
                }
            }
            // The category is copied only when d_2.D(ca) is false and ca differs from the current
            // dirName.
            if (!d_2.D(miBookShelfItem.ca) && miBookShelfItem.ca != miBookStoreItem.dirName) {
                miBookStoreItem.dirName = miBookShelfItem.ca
                isSync = true
            }
            return isSync
        }
    }

    /**
     * Returns the shelf's live bookList rather than a copy, so callers see and affect later
     * changes.
     */
    fun allWrappers(): List<BookWrapper?> {
        return bookshelf().getBookList()
    }

    fun bookshelf(): BookshelfManager {
        if (bookshelfManager == null) {
            bookshelfManager = BookshelfManager(this)
        }
        return bookshelfManager!!
    }

    /**
     * Loads the records if they are absent and returns index 0, where saveReadingProgress keeps
     * the most recent record. Returns null when the list or its records are null or empty.
     */
    /** Puts a book-mall book on the shelf; a null book changes nothing. */
    fun addToBookshelf(activity: android.app.Activity?, book: com.teltavik.reader.libraries.model.data.TYBookItem?): BookWrapper? =
        if (book == null) null else bookshelf().addTyBook(activity, MiBookStoreItem().apply { bookId = book.bookId }, book)

    fun latestRecord(): MiReadingRecord? {
        if (recentRecords == null) {
            loadRecentRecords()
        }
        return if (recentRecords != null && recentRecords!!.miReadingRecords != null && recentRecords!!.miReadingRecords!!.isNotEmpty()) {
            recentRecords!!.miReadingRecords!![0]
        } else null
    }

    @Synchronized
    fun readingRecordList(): MiReadingRecordList? {
        if (recentRecords == null) {
            loadRecentRecords()
        }
        return recentRecords
    }

    @Synchronized
    fun hasSource(sourceId: String): Boolean {
        return bookshelf().containsSource(sourceId)
    }

    /**
     * Groups the requests by resolved source and skips unresolved ones, so each source's database
     * gets one IN query on its primary column; for example, two "tf" infos and one "dr" info
     * produce two queries. A HashSet drops duplicate books and nameless books are skipped, so the
     * output order follows the hash structures, not the input.
     */
    fun booksForSources(list: ArrayList<out SourceInfo>): ArrayList<Book> {
        val groupedSources = HashMap<BookSourceBase, MutableList<SourceInfo>>()
        val size = list.size
        var i = 0
        while (i < size) {
            val sourceInfo = list[i]
            i++
            val source = sourceOf(sourceInfo)
            if (source != null) {
                var sourceList = groupedSources[source]
                if (sourceList == null) {
                    sourceList = ArrayList()
                    groupedSources[source] = sourceList
                }
                sourceList.add(sourceInfo)
            }
        }
        val allBooks = ArrayList<Book>()
        for ((baseSource, sources) in groupedSources) {
            if (sources.isEmpty()) {
                continue
            }
            val ids: MutableList<String> = ArrayList(sources.size)
            for (info in sources) {
                ids.add(info.sourceId)
            }
            val database = baseSource.getCatalog()
            val primaryColumn = baseSource.getCatalog().helper.primaryColumnName
            val books = database.helper.queryWhereIn<Book>(primaryColumn, ids)
            val booksSet = HashSet<Book>()
            booksSet.addAll(books)
            for (book in booksSet) {
                if (!TextUtils.isEmpty(book.bookName)) {
                    allBooks.add(book)
                }
            }
        }
        return allBooks
    }

    /**
     * Reads the content stored under "qplay_recent_books_json_file" through c_2.E and parses it
     * with the default Gson. Empty content, an IOException or malformed JSON all leave an empty
     * MiReadingRecordList, while other exceptions propagate.
     */
    fun loadRecentRecords() {
        try {
            val fileDescriptor = context
            val res = c_2.E(
                fileDescriptor,
                "qplay_recent_books_json_file"
            )
            if (!TextUtils.isEmpty(res)) {
                recentRecords = GsonFactory.createDefaultGson().fromJson(
                    res,
                    MiReadingRecordList::class.java
                )
                return
            }
            recentRecords = MiReadingRecordList()
        } catch (ex: IOException) {
            recentRecords = MiReadingRecordList()
        } catch (ex: JsonSyntaxException) {
            recentRecords = MiReadingRecordList()
        }
    }

    /**
     * Canonicalizes the path so that different spellings of the same file map to one key; on
     * IOException the raw path is used instead.
     */
    @Synchronized
    fun isNotOnShelf(filePath: String): Boolean {
        var fp = filePath
        try {
            fp = File(fp).canonicalPath
        } catch (ignored: IOException) {
        }
        return findStoreItem(fp) == null
    }

    /**
     * Clears the archive and saves the given books while holding both this manager's lock and the
     * bookshelf's lock. A null or empty list leaves the archive unchanged rather than clearing it.
     */
    @Synchronized
    fun replaceBooks(books: List<Book?>?) {
        val bookshelf = bookshelf()
        synchronized(bookshelf) {
            if (books != null && !books.isEmpty()) {
                bookshelf.getArchiveDatabase()!!.clearAll()
                bookshelf.getArchiveDatabase()!!.saveAll(books)
            }
        }
    }

    /**
     * Updates progress in three places: recordCache receives the record through m, the matching
     * shelf wrapper gets new times and positions and is moved, and the recent list gets the record
     * at its front.
     */
    fun saveReadingProgress(book: Book, miReadingRecord: MiReadingRecord) {
        miReadingRecord.cover = book.cover
        // A drama's record says so, so its history row and continue-reading notification reopen the drama, not the reader.
        miReadingRecord.isDrama = book is com.teltavik.reader.libraries.drama.response.Drama
        recordStore.saveRecord(miReadingRecord, true)
        val bookshelf = bookshelf()
        synchronized(bookshelf) {
            if (!d_2.D(miReadingRecord.sourceString)) {
                var index = 0
                while (index < bookshelf.getBookList().size) {
                    val bookWrapper = bookshelf.getBookList()[index]
                    if (bookWrapper != null && !bookWrapper.notBookItem() && bookWrapper.book == book) {
                        bookWrapper.item.lastReadingTime = System.currentTimeMillis()
                        bookWrapper.item.readingChapterIndex = miReadingRecord.chapterIndex
                        bookWrapper.item.readingContentLength = miReadingRecord.contentLength
                        bookWrapper.item.readingContentPos = miReadingRecord.contentPos
                        bookshelf.updateBookItem(bookWrapper)
                        // removeAt is evaluated before add, so index 0 or insertPosition applies
                        // to the list without the moved wrapper; pinned books go to the front.
                        if (bookWrapper.item.isFlagTop) {
                            bookshelf.getBookList().add(0, bookshelf.getBookList().removeAt(index))
                        } else {
                            bookshelf.getBookList()
                                .add(bookshelf.getInsertPosition(), bookshelf.getBookList().removeAt(index))
                        }
                        // Stops at the first wrapper whose book equals the given book, so at most
                        // one shelf entry is updated and moved.
                        break
                    }
                    index++
                }
            }
        }
        // Records for which d_2.D(sourceString) is true update the cache and nothing else, and
        // never enter the recent list.
        if (d_2.D(miReadingRecord.sourceString)) {
            return
        }
        if (recentRecords == null) {
            recentRecords = MiReadingRecordList()
        }
        val miReadingRecordList = recentRecords
        // An existing record with the same source string, ignoring case, is updated in place and
        // moved to the front instead of being duplicated; contentPos and cover are overwritten
        // only by non-null or non-empty values. The remove and add are followed at once by a
        // return, so the loop never continues over the changed list.
        for (miReadingRecord2 in miReadingRecordList!!.miReadingRecords!!) {
            if (miReadingRecord2 != null && !d_2.D(miReadingRecord2.sourceString) && miReadingRecord2.sourceString.equals(
                    miReadingRecord.sourceString,
                    ignoreCase = true
                )
            ) {
                miReadingRecord2.lastReadingTime = System.currentTimeMillis()
                miReadingRecord2.chapterTitle = miReadingRecord.chapterTitle
                miReadingRecord2.chapterIndex = miReadingRecord.chapterIndex
                if (miReadingRecord.contentPos != null) {
                    miReadingRecord2.contentPos = miReadingRecord.contentPos
                }
                miReadingRecord2.audiobook = miReadingRecord.audiobook
                if (!TextUtils.isEmpty(miReadingRecord.cover)) {
                    miReadingRecord2.cover = miReadingRecord.cover
                }
                miReadingRecordList.miReadingRecords!!.remove(miReadingRecord2)
                miReadingRecordList.miReadingRecords!!.add(0, miReadingRecord2)
                persistRecentRecords()
                return
            }
        }
        // New records go to the front; the in-memory list is never trimmed, only the persisted
        // copy is.
        miReadingRecordList.miReadingRecords!!.add(0, miReadingRecord)
        persistRecentRecords()
    }

    /**
     * Copies the list and keeps its first 50 entries, so 60 records write the newest 50 and leave
     * memory untouched. An IOException is ignored, and nothing is written while the records are
     * null.
     */
    fun persistRecentRecords() {
        if (recentRecords != null && recentRecords!!.miReadingRecords != null) {
            try {
                var recList: MutableList<MiReadingRecord> = ArrayList(recentRecords!!.miReadingRecords!!)
                if (recList.size > 50) {
                    val subList = recList.subList(0, 50)
                    recList = subList
                }
                val recordList = MiReadingRecordList()
                recordList.miReadingRecords = recList
                c_2.K(
                    context,
                    "qplay_recent_books_json_file",
                    GsonFactory.createDefaultGson().toJson(recordList)
                )
            } catch (ignored: IOException) {
            }
        }
    }

    /**
     * Takes the source string from the item, or from the book when d_2.D is true for the item's
     * string; opt is lastReadingTime, falling back to addTime, and top becomes 1 or 0. The entry
     * is added to syncStore but written to the file only when saveNow is true, so batching callers
     * must call saveSyncFile afterwards.
     */
    fun saveBookSync(bookWrapper: BookWrapper, saveNow: Boolean) {
        val bookItem = bookWrapper.item ?: return
        val bookSyncInfo = BookSyncInfo()
        if (!d_2.D(bookItem.sourceString)) {
            bookSyncInfo.sourceString = bookItem.sourceString
        } else {
            val book: Book? = bookWrapper.book
            if (book != null) {
                bookSyncInfo.sourceString = book.sourceString
            }
        }
        bookSyncInfo.opt = if (bookItem.lastReadingTime == null) bookItem.addTime else bookItem.lastReadingTime
        bookSyncInfo.contentPosition = bookItem.readingContentPos
        bookSyncInfo.contentLength = bookItem.readingContentLength
        bookSyncInfo.cidx = bookItem.readingChapterIndex
        bookSyncInfo.op = BookSyncInfo.OP_UPDATE
        bookSyncInfo.category = bookItem.dirName
        bookSyncInfo.top = if (bookItem.isFlagTop) 1 else 0
        syncStore.add(bookSyncInfo)
        if (saveNow) {
            saveSyncFile()
        }
    }

    /** Reads the book from its source; the callback hears loading, the book or the error. */
    fun fetchBook(source: SourceInfo, callback: reader.callback.BookReceiveCallback) {
        sourceOf(source)?.readSource(source, callback)
    }

    /** Puts a fetched book on the shelf. */
    fun addToShelf(activity: android.app.Activity?, book: Book): BookWrapper? = bookshelf().addBookFromBook(activity, book, null)

    /** The reading history's add to the shelf (BookRankAdapter.openBook): the record's book goes on the shelf; no reader opens. */
    fun openBook(activity: android.app.Activity?, book: Book): BookWrapper? = addToShelf(activity, book)

    /** Loads a book's chapter list as loadBookChapter does; onResult gets the list, or null on an error. */
    fun loadChapterList(book: Book?, chapterIndex: Int, forceLoad: Boolean, shouldLoad: Boolean, onResult: (com.teltavik.reader.libraries.model.data.abs.ChapterList?) -> Unit) {
        loadBookChapter(book, chapterIndex, forceLoad, shouldLoad, object : ContentLoader() {
            override fun onChapterList(chapterList: com.teltavik.reader.libraries.model.data.abs.ChapterList?) = onResult(chapterList)
            override fun onError(error: com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult?) = onResult(null)
        })
    }

    /** Reads a drama (or any book) from its source; onResult gets the book, or null on an error. */
    fun loadDrama(source: SourceInfo, onResult: (Book?) -> Unit) = fetchBook(source, object : reader.callback.BookReceiveCallback {
        override fun onLoading(loading: Boolean) {}
        override fun onBookReceived(book: Book?) = onResult(book)
        override fun onResultError(error: com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult?) = onResult(null)
    })

    /** The source that keeps the book's chapter list; null when none is registered for it. */
    fun getChapterSource(book: Book?): BookSourceBase? = book?.let { sourceOf(it) }

    /** The source a shelf or archive item is read from; null when none is registered for it. */
    fun findSource(sourceInfo: SourceInfo): BookSourceBase? = sourceOf(sourceInfo)

    /** Runs a reading-record task on the calling (main) thread; it reads the records through this manager. */
    fun runTask(task: com.teltavik.reader.main.mvvm.homepage.fragment.ReadingRecordTask) = task.execute()

    /** The shelf's sync entries reached the server, so they are cleared here and from the sync file. */
    fun onSyncSuccess() = clearSyncInfo()

    /** The listeners a screen leaves with the manager for a local book's import; the screen clears them when it goes. */
    class ListenerHolder {
        var bookListener: com.teltavik.reader.main.application.BookWrapperListener? = null
        var progressListener: Any? = null
        var resultCallback: Any? = null
    }

    private val listenerHolder = ListenerHolder()

    fun getListenerHolder(): ListenerHolder = listenerHolder

    /**
     * Puts a local text file on the shelf as a txt book (DispatchAdapter.parseTxtBook: a .txt or .ttb file, its charset
     * detected), or finds it there by its canonical path, and tells the held book listener: onBookUpdated with the shelf
     * entry, or onRefresh when the file can't be read or stored.
     */
    fun openLocalBook(activity: android.app.Activity?, filePath: String?, fromShelf: Boolean, listener: com.teltavik.reader.main.application.BookWrapperListener) {
        listenerHolder.bookListener = listener
        val book = DispatchAdapter.parseTxtBook(filePath)
        var wrapper: BookWrapper? = null
        if (book != null) {
            val item = findStoreItem(book.filePath)
            wrapper = allWrappers().firstOrNull { item != null && it?.item === item } ?: bookshelf().addBookFromBook(activity, book, null)
            if (wrapper != null && wrapper.book == null) wrapper.book = book
        }
        if (wrapper == null) listenerHolder.bookListener?.onRefresh() else listenerHolder.bookListener?.onBookUpdated(wrapper)
    }

    /** The source string of the book read last (the latest reading record); null before any reading. */
    val currentSourceString: String? get() = latestRecord()?.sourceString

    /** The first promoted book that is not on the shelf yet; null when every one is. */
    fun pickPromoteBook(activity: android.app.Activity?, books: List<com.teltavik.reader.main.data.BlTYInitialBook>): com.teltavik.reader.main.data.BlTYInitialBook? =
        books.firstOrNull { !bookshelf().containsSource(it.sourceString) }

    /** Searches the online source ("tf") for books by keyword; the callback gets the books found (t) or the error (u). */
    fun searchBooks(keyword: String, page: Int, isFori: Int, callback: android.support.v4.media.session.b_2, orderIndex: String, sortNo: String) {
        sources["tf"]?.startDownloadTask(keyword, page, object : com.teltavik.reader.main.application.ExceptionLogAction {
            override fun onResult(books: List<*>) = callback.t(books)
            override fun onError(error: com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult?) = callback.u(error)
        }, isFori, 0, orderIndex, sortNo)
    }

    /** Books the book mall may promote when no promoted book arrives; null until loadInitialBooks runs. */
    var initialBooks: MutableList<Any?>? = null

    /** A promotion window was asked for in this run. */
    var promoteShown = false

    /** Promoting a book at start is off in the options, or a promotion was already shown in this run. */
    val promoteDisabled: Boolean
        get() = !com.teltavik.reader.main.di.AppProvider.getMiOptionManager().getOptions().promoteBookOnStart || promoteShown

    /** Fetches the initial books (book_mall/initial_books; a reader without a reading record is new); an error leaves none. */
    suspend fun loadInitialBooks() {
        initialBooks = try {
            com.teltavik.reader.main.mvvm.yuewen.repository.BlTalvetixMainRepository()
                .getInitialBooks(latestRecord() == null).books?.toMutableList<Any?>()
        } catch (e: Exception) {
            null
        } ?: ArrayList()
    }

    /** The initial books on the shelf whose rows were not seen yet, by source string; null until loadPendingBooks. */
    var pendingBooks: HashMap<String?, com.teltavik.reader.main.data.BlTYInitialBook>? = null

    /** A pending initial book was seen on the shelf in this run. */
    var pendingFlag = false

    fun loadPendingBooks() {
        pendingBooks = (initialBooks ?: ArrayList()).filterIsInstance<com.teltavik.reader.main.data.BlTYInitialBook>()
            .filter { bookshelf().containsSource(it.sourceString) }.associateByTo(HashMap()) { it.sourceString }
    }

    /**
     * The books of [author]: the online source ("tf") searched by the author's name, [type] as the
     * search type, page by page; [callback] gets the books found, or none after an error.
     */
    fun loadBookList(author: String?, type: Int, page: Int, callback: (List<com.teltavik.reader.libraries.model.data.TYBookItem>) -> Unit, sourceName: String?, sourceId: String?) {
        sources["tf"]?.startDownloadTask(author ?: "", page, object : com.teltavik.reader.main.application.ExceptionLogAction {
            override fun onResult(books: List<*>) = callback(books.filterIsInstance<com.teltavik.reader.libraries.model.data.TYBookItem>())
            override fun onError(error: com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult?) = callback(emptyList())
        }, 0, 0, "", type.toString())
    }
}
