/*
 * The search screen's result list (BlNewSearchBookActivity.historyAdapter, BlSearchBookActivity
 * .searchAdapter): on the first page the books of the matching category come first, then the
 * books the search found; later pages append. A row shows cover, name, category and score, and a
 * tap opens the book's detail page.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.navigation.BookNavigator
import app.util.TextViewUtils
import com.teltavik.reader.common.widget.BlBookCoverImageView
import com.teltavik.reader.databinding.BlItemCategoryTagBookBinding
import com.teltavik.reader.libraries.model.data.TYBookItem

class BookListAdapter : RecyclerView.Adapter<BookListAdapter.BookRowHolder>() {

    val items = ArrayList<TYBookItem>()

    /** The searched tags and the category filters of the request that produced the first page. */
    var searchTags: String? = null
    var categoryTag: String? = null
    var freeType: Int? = null
    var category: String? = null

    fun setSearchResult(
        tags: String?,
        categoryBooks: List<TYBookItem>?,
        searchBooks: List<TYBookItem>?,
        categoryTag: String?,
        freeType: Int?,
        category: String?
    ) {
        searchTags = tags
        this.categoryTag = categoryTag
        this.freeType = freeType
        this.category = category
        items.clear()
        categoryBooks?.let { items.addAll(it) }
        searchBooks?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    fun appendItems(books: List<TYBookItem>) {
        val start = items.size
        items.addAll(books)
        notifyItemRangeInserted(start, books.size)
    }

    fun clearData() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BookRowHolder(BlItemCategoryTagBookBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BookRowHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        BlBookCoverImageView.loadCover(binding.bookCover, item.coverUrl ?: "")
        binding.bookName.text = item.bookName ?: item.title
        binding.category.text = item.category
        TextViewUtils.bindScore(binding.score, item.score)
        binding.root.setOnClickListener { BookNavigator.openBookDetail(it.context, item) }
    }

    class BookRowHolder(val binding: BlItemCategoryTagBookBinding) : RecyclerView.ViewHolder(binding.root)
}
