/*
 * Keeps the in-memory bookshelf in step with the store database that holds one row per shelved
 * book. The shelf list is loaded lazily from that database, each row joined with a book fetched
 * through bookManager or built fresh, and with its saved reading position. A source-string index
 * and a category manager are derived from the list and rebuilt or patched whenever books are
 * added, replaced, pinned or removed. Writes go to the database first; the list, index and
 * categories are changed only after the row operation succeeds, and deletions are queued for sync.
 */
package com.teltavik.reader.libraries.model.manager

import android.app.Activity
import android.text.TextUtils
import com.facebook.appevents.internal.d_2
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.model.data.BookSyncInfo
import com.teltavik.reader.libraries.model.data.BookWrapper
import com.teltavik.reader.libraries.model.data.BookrackCategoryManager
import com.teltavik.reader.libraries.model.data.MiArchiveBookItem
import com.teltavik.reader.libraries.model.data.MiBookStoreItem
import com.teltavik.reader.libraries.model.data.MiReadingRecord
import com.teltavik.reader.libraries.model.data.Source
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.libraries.model.data.abs.Book
import data.store.ArchiveBookDatabase
import data.store.ChapterDatabaseHelper
import up.BookNavigator

/**
 * Wraps the shared store database and the optional bookManager, which supplies book objects,
 * reading records and sync.
 */
class BookshelfManager(bookManager: MiBookManager?) {
    @JvmField
    val bookStoreDatabase: ChapterDatabaseHelper
    @JvmField
    var bookList: MutableList<BookWrapper?>? = null
    @JvmField
    var sourceMap: HashMap<String?, BookWrapper?>? = null
    @JvmField
    val bookManager: MiBookManager?
    @JvmField
    var archiveDatabase: ArchiveBookDatabase? = null
    @JvmField
    var categoryManager: BookrackCategoryManager? = null

    @Synchronized
    fun getBookList(): MutableList<BookWrapper?> {
        // bookList is assigned before loading because rebuildSourceMap calls getBookList again,
        // which would recurse without end while the field was still null.
        if (bookList == null) {
            val list = ArrayList<BookWrapper?>()
            bookList = list
            loadBooks(list)
            rebuildSourceMap()
        }
        return bookList!!
    }

    fun getSourceMap(): HashMap<String?, BookWrapper?>? {
        // The first call builds both list and map; the second check covers a list that exists
        // while the map does not.
        if (sourceMap == null) {
            getBookList()
        }
        if (sourceMap == null) rebuildSourceMap()
        return sourceMap
    }

    fun loadBooks(bookList: ArrayList<BookWrapper?>) {
        val items = ArrayList<MiBookStoreItem>()
        // Loads every stored shelf row with no filter, pinned rows first (setBookTop keeps them on
        // top while the app runs; their stored flag keeps them there on the next start).
        bookStoreDatabase.helper.queryInto(items, null, null, "IFNULL(flagTop, 0) DESC, _id", null)
        val sourceStrings = ArrayList<String>()
        val sources = ArrayList<Source>()
        for (bookStoreItem in items) {
            // A null or zero chapter count is stored as -1 on the item.
            if (bookStoreItem.chapterSize == null || bookStoreItem.chapterSize == 0) {
                bookStoreItem.chapterSize = -1
            }
            val sourceString = bookStoreItem.sourceString
            // Rows whose source string does not resolve are left out of the bulk book and record
            // queries.
            val source: Source = BookNavigator.findSource(bookStoreItem.sourceString) ?: continue
            sources.add(source)
            sourceStrings.add(sourceString)
        }
        val tmpMap = HashMap<String?, Book?>()
        // Any failure here leaves tmpMap empty, so every row falls through to building a fresh
        // book below.
        try {
            val books = bookManager!!.booksForSources(sources)
            for (b in books) {
                val mb = b as Book?
                if (mb != null) tmpMap[mb.sourceString] = mb
            }
        } catch (e: Exception) {
        }
        val tmpRecordMap = HashMap<String?, MiReadingRecord?>()
        try {
            val archiveBookDatabase =
                bookManager!!.recordStore.dbName as ArchiveBookDatabase
            val records = archiveBookDatabase.queryRecords(
                archiveBookDatabase.readDb(),
                sourceStrings
            )
            for (r in records) {
                val mr = r as MiReadingRecord
                // Records whose lastReadingTime is -1 are skipped, so no reading position is
                // copied for them.
                if (mr.lastReadingTime == -1L) continue
                tmpRecordMap[mr.sourceString] = mr
            }
        } catch (e: Exception) {
        }
        for (item in items) {
            val sourceString = item.sourceString
            var book = tmpMap[sourceString]
            // With no queried book, one is created by reflection from the source's chapterType and
            // given the row's name, source id and cover.
            if (book == null && !TextUtils.isEmpty(sourceString)) {
                val sourceInfo = BookNavigator.findSource(sourceString) ?: continue
                val source = bookManager?.sourceOf(sourceInfo)
                if (source != null) {
                    book = null
                    try {
                        book = source.chapterType.newInstance() as Book
                    } catch (e: IllegalAccessException) {
                    } catch (e: InstantiationException) {
                    }
                    book!!.bookName = item.bookName
                    book.sourceId = sourceInfo.sourceId
                    book.cover = item.coverUrl
                }
            }
            // Rows with no book from either path are dropped from the shelf.
            if (book == null) continue
            if (item.bookName == null) {
                item.bookName = book.bookName
            }
            book.shortIntro = null
            val mr = tmpRecordMap[sourceString]
            if (mr != null) {
                // The record's position overrides the one stored on the shelf row.
                item.readingContentPos = mr.contentPos
                item.readingChapterIndex = mr.chapterIndex
                item.readingContentLength = mr.contentLength
            }
            bookList.add(BookWrapper(item, book))
        }
    }

    @Synchronized
    fun replaceBookList(newList: MutableList<BookWrapper?>?): Boolean {
        // Null or empty input returns false and leaves the database, list and categories
        // untouched.
        if (newList.isNullOrEmpty()) return false
        // Every stored row is cleared and each entry is reinserted below.
        bookStoreDatabase.helper.clear()
        categoryManager = null
        if (bookList == null) {
            bookList = newList
        } else {
            // The existing list object is reused so references already handed out stay valid.
            bookList!!.clear()
            bookList!!.addAll(newList)
        }
        for (bw in newList) {
            if (bw == null || bw.notBookItem()) continue
            val book = bw.book
            if (book != null) {
                bookManager!!.sourceOf(book)?.isCached(book)

                // restore the reading record from the shelf item when the record store has none
                if (bookManager.recordStore.findRecord(bw.book) == null && bw.item.lastReadingTime != null && bw.item.isReaded && bw.item.readingContentLength != null && bw.item.readingContentPos != null) {
                    val record = MiReadingRecord()
                    record.chapterIndex = bw.item.readingChapterIndex
                    record.contentPos = bw.item.readingContentPos
                    record.contentLength = bw.item.readingContentLength
                    record.sourceString = bw.item.sourceString
                    record.bookName = bw.item.bookName
                    bookManager.recordStore.saveRecord(record, true)
                }
            }
            bookStoreDatabase.insertRecord(bw.item)
            bw.resetTempInfo()
        }
        rebuildSourceMap()
        return true
    }

    fun rebuildSourceMap() {
        // A fresh map replaces the old one, so entries for books no longer in the list disappear.
        sourceMap = HashMap<String?, BookWrapper?>(getBookList().size)
        for (bw in getBookList()) {
            if (bw!!.item == null || bw.notBookItem()) continue
            sourceMap!![bw.item.sourceString] = bw
        }
    }

    fun getArchiveDatabase(): ArchiveBookDatabase {
        if (archiveDatabase == null) {
            if (ArchiveBookDatabase.archive == null) {
                ArchiveBookDatabase.archive = ArchiveBookDatabase(
                    CommonProvider.getAppContext(), "tfarchive_books.db", 1, MiArchiveBookItem::class.java, 0
                )
            }
            archiveDatabase = ArchiveBookDatabase.archive
        }
        return archiveDatabase!!
    }

    fun getBookBySource(sourceString: String?): BookWrapper? {
        return if (d_2.D(sourceString)) null else getSourceMap()!![sourceString]
    }

    fun containsSource(sourceString: String?): Boolean {
        // Reads the map under this object's lock, the same one held by getBookList and
        // replaceBookList.
        val b = synchronized(this) { getSourceMap()!![sourceString] }
        return b != null
    }

    fun getCategoryManager(): BookrackCategoryManager? {
        if (categoryManager == null) {
            categoryManager = BookrackCategoryManager()
            // Every item's dirName is registered before one final sort.
            for (bw in getBookList()) {
                if (bw!!.item == null) continue
                categoryManager!!.addBookCategory(bw.item.dirName)
            }
            categoryManager!!.sortCategories()
        }
        return categoryManager
    }

    fun setBookTop(bw: BookWrapper, top: Boolean) {
        for (i in getBookList().indices) {
            val bw1 = getBookList()[i]
            // Wrappers are matched by equality with bw; only the first match is changed, then the
            // loop breaks.
            if (bw1 == null || bw1.notBookItem() || bw1.item == null || bw1 != bw) continue
            bw1.item.setFlagTop(top)
            // The list is reordered only when the database row was actually updated.
            if (updateBookItem(bw1)) {
                bookStoreDatabase.ensureInserted(bw1.item)
                if (top) {
                    // Pinning moves the book to index 0.
                    getBookList().add(0, getBookList().removeAt(i))
                } else {
                    // find the first later entry that should sort after this book
                    var j = i + 1
                    while (j < getBookList().size) {
                        val bw2 = getBookList()[j]
                        if (bw2 != null && !bw2.isAdItem && (bw2.isAdderItem
                                    || !bw2.item.isFlagTop && (if (bw1.item.lastReadingTime == null)
                                bw1.item._id != null && (bw2.item._id == null || bw1.item._id > bw2.item._id)
                            else
                                bw2.item.lastReadingTime == null || bw1.item.lastReadingTime > bw2.item.lastReadingTime))
                        ) break
                        j++
                    }
                    // j - 1 because removing index i shifts later entries left by one. Example:
                    // [A, B pinned, C older]; unpinning A stops at j = 2, removal gives [B, C],
                    // and add(1) gives [B, A, C]. Reaching the end puts the book last.
                    getBookList().add(j - 1, getBookList().removeAt(i))
                }
                break
            }
        }
    }

    fun getInsertPosition(): Int {
        // Works on a copy of the list.
        val bookList = ArrayList<BookWrapper?>(
            getBookList()
        )
        var insertIndex = 0
        // Skips null and ad entries and pinned books, stopping at the first adder item, entry with
        // no item, or unpinned book. Example: [pinned, ad, pinned, unpinned] gives 3, so new books
        // land just after the pinned block.
        while (insertIndex < bookList.size) {
            val bw_ = bookList[insertIndex]
            if (bw_ != null && !bw_.isAdItem) {
                if (bw_.isAdderItem) break
                if (bw_.item == null || !bw_.item.isFlagTop) break
            }
            insertIndex++
        }
        return insertIndex
    }

    fun updateBookItem(bw: BookWrapper): Boolean {
        // A missing top flag is set to false before the row values are built.
        if (bw.item.rawFlagTop == null) bw.item.setFlagTop(false)
        val item = bw.item
        val helper = bookStoreDatabase.helper
        var updated = false
        // Locks the helper so concurrent updates to the same table do not interleave.
        synchronized(helper) {
            // update the row matched by the item's key
            val values = helper.toContentValues(item)
            val writableDatabase = helper.writableDatabase
            val whereClause = StringBuffer()
            val whereArgs = helper.buildWhereClause(item, whereClause)
            // The update counts as successful only when at least one row matched the key built
            // from the item.
            if (writableDatabase.update(helper.tableName, values, whereClause.toString(), whereArgs) > 0) {
                updated = true
            }
            writableDatabase.close()
        }
        if (updated) {
            // bookManager is told of the change only after a row was written.
            bookManager?.saveBookSync(bw, true)
        }
        return updated
    }

    fun addBookFromBook(activity: Activity?, book: Book, chapterIndex: Int?): BookWrapper? {
        val bi = MiBookStoreItem()
        bi.bookId = book.bookId
        bi.bookName = book.bookName
        bi.setFlagTop(false)
        // The same current time is used for when the book was added and when it was last read.
        bi.addTime = System.currentTimeMillis()
        bi.lastReadingTime = System.currentTimeMillis()
        bi.addFlag = 1
        bi.deleteFlag = 0
        bi.setHasUpdate(false)
        if (chapterIndex != null) {
            bi.readingChapterIndex = chapterIndex
        }
        bi.dirName = book.category
        // The shelf key is built from the book's source name and source id, matching what
        // BookNavigator.findSource resolves in loadBooks.
        bi.sourceString = BookNavigator.buildSourceString(book.sourceName, book.sourceId)
        bi.coverUrl = book.cover
        bi.chapterSize = book.chapterSize
        bi.lastReadChapterSize = book.chapterSize
        return addBook(activity, bi, book)
    }

    fun addBook(activity: Activity?, bi: MiBookStoreItem, book: Book?): BookWrapper? {
        // A book without an id is never stored and yields null.
        if (TextUtils.isEmpty(bi.bookId)) return null
        val bw = BookWrapper(bi, book)
        // Loaded before the insert, so a first load does not bring the new row in a second time.
        getBookList()
        val res = bookStoreDatabase.tryInsert(bw.item)
        // -1 from tryInsert leads to updating the existing row; on success the wrapper already on
        // the shelf with the same bookId (ignoring case) gets the new item and is returned.
        if (res == -1L) {
            if (updateBookItem(bw)) {
                bookStoreDatabase.ensureInserted(bw.item)
                for (_bw in getBookList()) {
                    val existingItem = _bw!!.item
                    if (existingItem != null && existingItem.bookId.equals(bi.bookId, ignoreCase = true)) {
                        _bw.item = bw.item
                        return _bw
                    }
                }
            }
        } else if (res == -2L) {
            if (activity != null && !activity.isFinishing) {
                activity.runOnUiThread(ShelfUiRunnable(activity, 0))
            }
        } else {
            bookStoreDatabase.ensureInserted(bw.item)
            // A new book goes right after the pinned books.
            getBookList().add(getInsertPosition(), bw)
            // Categories are patched only if they have been built; otherwise they are built later
            // with this book included.
            if (categoryManager != null) {
                categoryManager!!.addBookCategory(bi.dirName)
                categoryManager!!.sortCategories()
            }
            // bookManager is not updated when readingChapterIndex is exactly -1000.
            if (bi.readingChapterIndex == null || bi.readingChapterIndex != -1000)
                bookManager?.saveBookSync(bw, true)
            getSourceMap()!![bw.item.sourceString] = bw
            return bw
        }
        return null
    }

    fun removeBook(bw: BookWrapper): Boolean {
        var success = false
        val item = bw.item
        // Deletion is keyed on bookId alone and runs under the database object's lock; an empty id
        // deletes nothing and the method returns false.
        val deleted = synchronized(bookStoreDatabase) {
            if (TextUtils.isEmpty(item.bookId)) {
                false
            } else {
                val key = MiBookStoreItem()
                key.bookId = item.bookId
                bookStoreDatabase.helper.delete(key)
            }
        }
        if (deleted) success =
            true
        // Category removal, book deletion and sync happen only after the row was deleted.
        if (success) {
            if (categoryManager != null) categoryManager!!.removeCategoryBook(bw.item.dirName)
            val manager = bookManager
            if (manager != null) {
                val book = bw.book
                if (book != null) {
                    manager.clearSourceCache(book)
                }
                val info = BookSyncInfo()
                // The sync entry takes its source string from the book when present, else from the
                // shelf item.
                val syncBook = bw.book
                if (syncBook != null) {
                    info.setSourceString(syncBook.sourceString)
                } else {
                    val syncItem = bw.item
                    if (syncItem != null) {
                        info.setSourceString(syncItem.sourceString)
                    }
                }
                info.setOpt(System.currentTimeMillis())
                // The delete is queued with the current time and a sync is requested right away.
                info.setOp(BookSyncInfo.OP_DELETE)
                manager.syncStore.add(info)
                manager.saveSyncFile()
            }
        }
        return success
    }

    companion object {
        @JvmField
        val GENRES = arrayOf(
            "玄幻",
            "言情",
            "都市",
            "历史",
            "校园",
            "武侠",
            "科幻",
            "灵异",
            "耽美",
            "军事",
            "其他"
        )
    }

    init {
        // shared store database, created once under the class lock
        val lock = ChapterDatabaseHelper.Companion
        // Double-checked creation: the instance is read again inside the lock so only one helper
        // is created and stored as the shared instance.
        var database = ChapterDatabaseHelper.instance
        if (database == null) {
            synchronized(lock) {
                database = ChapterDatabaseHelper.instance
                if (database == null) {
                    database = ChapterDatabaseHelper("mibookstore.db", 2, MiBookStoreItem::class.java, 1)
                    ChapterDatabaseHelper.instance = database
                }
            }
        }
        this.bookStoreDatabase = database!!
        this.bookManager = bookManager
    }

    /**
     * Only fills source, category, cover, name and flags; top flag, times and reading position
     * stay as the caller set them on bi.
     */
    fun addTyBook(activity: Activity?, bi: MiBookStoreItem, book: TYBookItem): BookWrapper? {
        bi.setHasUpdate(false)
        bi.addFlag = 1
        bi.deleteFlag = 0
        bi.dirName = book.category
        bi.sourceString = BookNavigator.buildSourceString(
            book.sourceName,
            book.sourceId
        )
        bi.coverUrl = book.cover
        bi.bookName = book.bookName
        return addBook(activity, bi, book)
    }
}
