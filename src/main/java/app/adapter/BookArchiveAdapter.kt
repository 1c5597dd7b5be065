/*
 * The archived books list of BlArchiveListActivity: one row per book (cover, name, author, last
 * chapter, archive date); a row's click opens its menu through ClickDispatcher, which reads the
 * row's position from its tag. source is the activity the list is shown in.
 */
package app.adapter

import android.app.Activity
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.callbacks.ClickDispatcher
import com.teltavik.reader.common.widget.BlBookCoverImageView
import com.teltavik.reader.databinding.BlArchiveListItemBinding
import com.teltavik.reader.libraries.model.data.MiArchiveBookItem
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.main.di.AppProvider

class BookArchiveAdapter() : BaseAdapter() {
    @JvmField
    var source: Any? = null
    var archiveBooks: List<MiArchiveBookItem> = ArrayList()

    constructor(source: Any?, archiveBooks: List<MiArchiveBookItem>) : this() {
        this.source = source
        this.archiveBooks = archiveBooks
    }

    val activity: Any?
        get() = source

    val items: List<MiArchiveBookItem>
        get() = archiveBooks

    override fun getCount(): Int = archiveBooks.size

    override fun getItem(position: Int): Any = archiveBooks[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = if (convertView == null) {
            BlArchiveListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        } else {
            BlArchiveListItemBinding.bind(convertView)
        }
        val book = archiveBooks[position]
        binding.tvBookname.text = book.bookName
        binding.tvAuthor.text = book.author
        binding.tvUrlOrChapter.text = book.lastChapter
        binding.tvArchiveDate.text = book.lastUpdated?.let { DateFormat.format("yyyy-MM-dd", it) }
        BlBookCoverImageView.loadCover(binding.ivCover, book.coverUrl ?: "")
        binding.root.tag = position
        binding.root.setOnClickListener(ClickDispatcher(this, 1))
        return binding.root
    }

    /** Puts the archived book back on the bookshelf. */
    fun restoreBook(item: MiArchiveBookItem, book: Book) {
        AppProvider.getMiBookManager().bookshelf().addBookFromBook(activity as Activity?, book, null)
        archiveBooks = archiveBooks - item
        notifyDataSetChanged()
    }
}
