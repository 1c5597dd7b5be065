/*
 * A list of books. Mode 1 shows store rows (cover, name, author, intro, score) that open the book
 * page, with an optional footer line (footerText) after the last book; any other mode shows the
 * recommended-book rows of BookFriendsRecommendHolder, whose shelf buttons go to binder with
 * style. Books on screen are reported once as exposed.
 */
package bookfriends

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.common.widget.BlBookCoverImageView
import com.teltavik.reader.databinding.BlItemBookFriendsRecommendBinding
import com.teltavik.reader.databinding.BlItemBookStoreBinding
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.main.application.AppChapterLog
import exposure.BookShelfAdapterHost
import exposure.ExposureTracker
import id.StringUtils
import reader.ui.BookFriendsRecommendHolder
import reader.ui.BookItemStyle
import up.BookNavigator
import java.util.Locale

class BookFriendsAdapter(val mode: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), BookShelfAdapterHost {

    var items: List<TYBookItem>? = null

    var books: List<TYBookItem>?
        get() = items
        set(value) {
            items = value
        }

    var style: BookItemStyle? = null

    var viewType: BookItemStyle?
        get() = style
        set(value) {
            style = value
        }

    /** Adds a book to the shelf when a row's shelf button is tapped (a BookItemBinder). */
    var binder: Any? = null

    /** The host's click handler, kept for the host. */
    var onClickListener: Any? = null

    var exposureTracker: ExposureTracker? = null

    var footerText: String? = null

    fun updateData(list: List<TYBookItem>?) {
        // Copies the caller's list with toList, so later changes the caller makes to its own list
        // do not alter the rows. It then rebinds every row; a null list shows no rows.
        items = list?.toList()
        notifyDataSetChanged()
    }

    fun addData(list: List<TYBookItem>) {
        // Builds a new list instead of mutating the old one, treating null as empty. So a first
        // call with [a, b] gives [a, b], and a second call with [c] gives [a, b, c]. Every row is
        // then rebound.
        items = (items ?: emptyList()) + list
        notifyDataSetChanged()
    }

    fun appendData(list: List<TYBookItem>) = addData(list)

    fun b(list: List<TYBookItem>) = addData(list)

    /**
     * A footer needs store mode 1, a non-empty footerText and at least one book, so an empty list
     * never shows a lone footer line.
     */
    private fun hasFooter(): Boolean = mode == 1 && !footerText.isNullOrEmpty() && !items.isNullOrEmpty()

    /**
     * With 10 books and a footer this gives 11 positions: books at 0 to 9 and the footer at 10.
     */
    override fun getItemCount(): Int = (items?.size ?: 0) + if (hasFooter()) 1 else 0

    /**
     * hasFooter has already required a non-empty list, so items is non-null here. The footer takes
     * index items.size, one past the last book. Every book row uses mode as its view type.
     */
    override fun getItemViewType(position: Int): Int =
        if (hasFooter() && position == items!!.size) TYPE_FOOTER else mode

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_FOOTER -> {
                val text = TextView(parent.context)
                text.gravity = Gravity.CENTER
                // The footer is a full-width text view, 48 dp tall, with its text centred.
                text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dimen.DimenUtils.dp(48))
                object : RecyclerView.ViewHolder(text) {}
            }
            // View type 1 comes from mode 1. Any other mode value falls to the recommended-book
            // holder.
            1 -> StoreBookHolder(BlItemBookStoreBinding.inflate(inflater, parent, false))
            else -> BookFriendsRecommendHolder(this, BlItemBookFriendsRecommendBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer is checked first because items has no entry at the footer position.
        if (getItemViewType(position) == TYPE_FOOTER) {
            (holder.itemView as TextView).text = StringUtils.convert(footerText)
            return
        }
        // If the position is past the current list, the row is left unbound.
        val book = items?.getOrNull(position) ?: return
        when (holder) {
            is StoreBookHolder -> {
                val binding = holder.binding
                binding.bookName.text = StringUtils.convert(book.bookName)
                binding.authorName.text = StringUtils.convert(book.author)
                binding.shortContent.text = StringUtils.convert(book.intro)
                // Books whose score is invalid show an empty score. Other scores get one decimal
                // with a dot separator under Locale.US, so 7.46 shows as "7.5".
                binding.score.text = if (book.invalidScore()) "" else String.format(Locale.US, "%.1f", book.score)
                BlBookCoverImageView.loadCover(binding.bookCover, book.coverUrl ?: "")
                binding.root.setOnClickListener { BookNavigator.openBookDetail(it.context, book) }
            }
            is BookFriendsRecommendHolder -> {
                holder.binding.bookName.text = StringUtils.convert(book.bookName)
                BlBookCoverImageView.loadCover(holder.binding.bookCover, book.coverUrl ?: "")
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // A tracker is made only when none is set, and it gets this adapter as its host. Through
        // that host it calls onItemViewVisible for rows on screen.
        if (exposureTracker == null) {
            exposureTracker = ExposureTracker().apply { attach(recyclerView, this@BookFriendsAdapter) }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Detaching and clearing the tracker lets the next attach build a fresh one for the new
        // RecyclerView.
        exposureTracker?.detach()
        exposureTracker = null
    }

    override fun onItemViewVisible(position: Int, recyclerView: RecyclerView?) {
        val book = items?.getOrNull(position) ?: return
        // Books already flagged isExposed are skipped, so only unflagged books are logged.
        if (!book.isExposed) {
            AppChapterLog.logExposure(book)
        }
    }

    class StoreBookHolder(val binding: BlItemBookStoreBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * The value is negative, so it cannot clash with store view type 1.
         */
        private const val TYPE_FOOTER = -1
    }
}
