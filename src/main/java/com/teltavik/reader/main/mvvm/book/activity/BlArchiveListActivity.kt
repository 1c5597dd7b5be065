/*
 * Shows archived books grouped by tag. initialize counts books per tag from the archive database,
 * picks the most used tag, writes its count into a toolbar header, and fills the list with that
 * tag's books through loadBooks. tagSums holds the counts and selectedTag the chosen tag, which
 * loadBooks uses as its query argument, so selectedTag must be set before loadBooks runs.
 * initToolBar must inflate the header before updateHeader can show anything. Tapping a book opens
 * it when its source can find it, and otherwise asks the book manager to fetch it.
 */
package com.teltavik.reader.main.mvvm.book.activity

import app.adapter.BookArchiveAdapter
import app.adapter.FileSelectAdapter
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import app.gatekeeper.CallbackDispatcher
import app.novel.click.ClickDispatcher
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlActivityArchiveListBinding
import com.teltavik.reader.databinding.BlBookArchiveHeaderBinding
import com.teltavik.reader.databinding.BlCommonToolbarBinding
import com.teltavik.reader.libraries.model.data.MiArchiveBookItem
import com.teltavik.reader.libraries.model.manager.BookshelfManager
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.base.BlDefaultViewModel
import database.KeyValueRow
import navigation.BookNavigator

class BlArchiveListActivity : BlBaseMVVMActivity<BlActivityArchiveListBinding, BlDefaultViewModel>(),
    AdapterView.OnItemClickListener {

    /**
     * Tag counts ordered by count, highest first, so index INITIAL_INDEX is the tag with the most
     * books.
     */
    var tagSums: List<KeyValueRow> = emptyList()
    var selectedTag: String? = null
    var tagAdapter: FileSelectAdapter? = null
    var headerBinding: BlBookArchiveHeaderBinding? = null
    var bookAdapter: BookArchiveAdapter? = null

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun initToolBar(commonToolbarBinding: BlCommonToolbarBinding?) {
        super.initToolBar(commonToolbarBinding)
        commonToolbarBinding?.apply {
            actionbarContainer.apply {
                actionbarDivider.visibility = View.VISIBLE
                titleView.visibility = View.GONE
                // The stub is inflated with the header layout. headerBinding stays null until this
                // runs, and until then updateHeader does nothing.
                layoutResource = R.layout.bl_book_archive_header
                val bindView = this.inflate()
                headerBinding = BlBookArchiveHeaderBinding.bind(bindView)
                this.visibility = View.VISIBLE
                headerBinding?.root?.setOnClickListener(
                    ClickDispatcher(
                        this@BlArchiveListActivity,
                        3
                    )
                )
            }
        }
    }

    override fun initialize(savedInstanceState: Bundle?) {
        val archiveDatabase =
            AppProvider.getMiBookManager().bookshelf().getArchiveDatabase()
        // Count archived books per tag, most used tags first
        val bookArchiveSummary = synchronized(archiveDatabase) {
            // Locking on the archive database object serializes this read with any other code that
            // locks the same object.
            val readableDatabase: SQLiteDatabase = archiveDatabase.readableDatabase
            val sql =
                "SELECT tag, COUNT(*) AS gsum FROM " + archiveDatabase.tableName + " GROUP BY tag ORDER BY gsum  DESC"
            // rows stays null when the query returns no rows, so the block then yields a new empty
            // list.
            var rows: ArrayList<KeyValueRow>? = null
            val cursor: Cursor = readableDatabase.rawQuery(sql, null)
            if (cursor.moveToFirst()) {
                val count = cursor.count
                rows = ArrayList(count)
                do {
                    val row = KeyValueRow()
                    row.key = cursor.getString(0)
                    row.value = cursor.getLong(1)
                    rows.add(row)
                } while (cursor.moveToNext())
            }
            cursor.close()
            readableDatabase.close()
            rows ?: ArrayList()
        }
        // With no archived books, needLength is 6, and six placeholder tags with a count of 0 are
        // added so the header and the query still have a tag.
        if (bookArchiveSummary.isEmpty()) {
            val needLength = 6 - bookArchiveSummary.size
            val tags = arrayOfNulls<String>(needLength)
            // Pick needLength distinct genres at random, keeping their order
            var picked = 0
            var i = 0
            while (i < 11 && picked < needLength) {
                // Index i is taken with probability (still needed)/(indices left). Once the
                // indices left equal the ones still needed, every remaining one is taken: for
                // example, at i = 5 with picked = 0, random()*6 < 6 always holds, so exactly
                // needLength tags are picked.
                if (Math.random() * (11 - i) < needLength - picked) {
                    tags[picked] = BookshelfManager.GENRES[i]
                    picked++
                }
                i++
            }
            for (tag in tags) {
                KeyValueRow().apply {
                    key = tag
                    value = 0L
                    bookArchiveSummary.add(this)
                }
            }
        }
        tagSums = bookArchiveSummary
        tagAdapter = FileSelectAdapter(this, tagSums)
        if (tagSums.isNotEmpty()) {
            // The top tag becomes the initial selection.
            selectedTag = tagSums[INITIAL_INDEX].key
            updateHeader(INITIAL_INDEX)
        }
        // The listener is registered before loading, so taps reach onItemClick as soon as rows
        // appear.
        mViewBinding.listArchiveBooks.onItemClickListener = this
        loadBooks()
    }

    fun loadBooks() {
        // selectedTag fills the tag = ? placeholder, so the query returns only books with that
        // tag.
        val selectionArgs = arrayOf(selectedTag ?: "")
        val archiveBooks = ArrayList<MiArchiveBookItem>()
        AppProvider.getMiBookManager().bookshelf().getArchiveDatabase()
            .queryArchiveBooks(archiveBooks, "tag = ?", selectionArgs)
        archiveBooks.apply {
            val adapter = bookAdapter
            // The first call creates the adapter and attaches it. Later calls replace its list and
            // notify it, so the same ListView refreshes.
            if (adapter == null) {
                val bindView = mViewBinding.emptyText
                bookAdapter = BookArchiveAdapter(this@BlArchiveListActivity, this)
                mViewBinding.listArchiveBooks.adapter = bookAdapter
            } else {
                adapter.archiveBooks = this
                adapter.notifyDataSetChanged()
            }
            mViewBinding.listArchiveBooks.emptyView = mViewBinding.emptyText
            // emptyText visibility is also set directly, so it matches the loaded list right away.
            if (isEmpty()) {
                mViewBinding.emptyText.visibility = View.VISIBLE
            } else {
                mViewBinding.emptyText.visibility = View.GONE
            }
        }
    }


    fun updateHeader(index: Int) {
        // Out-of-range indices are ignored. The header shows the tag and its count; for example, a
        // tag with 12 books reads name(12).
        if (index < tagSums.size) {
            val keyValueRow = tagSums[index]
            headerBinding?.apply {
                tagName.text = keyValueRow.key + "(" + keyValueRow.value + ")"
            }
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The as? cast yields null for other row types, and such taps are ignored.
        val miArchiveBookItem = parent?.getItemAtPosition(position) as? MiArchiveBookItem
        if (miArchiveBookItem != null) {
            // The book is first looked up through its source. Only when no source or no book is
            // found is it fetched through the book manager with a callback dispatcher.
            val bookSource = AppProvider.getMiBookManager().getBookSource(miArchiveBookItem)
            val bookItem = bookSource?.getBook(miArchiveBookItem)

            if (bookItem != null) {
                val nextBook = bookItem
                BookNavigator.openBook(this, nextBook)
            } else {
                AppProvider.getMiBookManager().fetchBook(miArchiveBookItem, CallbackDispatcher(
                    this,
                    27
                ))
            }
        }
    }

}
