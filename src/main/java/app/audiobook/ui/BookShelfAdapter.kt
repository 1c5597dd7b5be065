/*
 * Adapts one RecyclerView adapter to three lists, picked by the constructor's viewType: audio
 * chapters (0), the book shelf (1) and book chapters (any other value). The chapter lists keep
 * their rows in an AsyncListDiffer and bind only titles, style and state. The shelf keeps a plain
 * ArrayList of BookWrapper: filterBooks builds such a list from the book manager using
 * categoryName and searchKey, and updateData replaces the adapter's list and redraws it. Binding
 * reads selectMode and each wrapper's isSelect flag, and toggleItemSelect keeps selectedCount in
 * step. While the shelf is attached to a RecyclerView, an ExposureTracker is installed, and
 * onItemViewVisible uses those sightings to clear pending initial books.
 */
package app.audiobook.ui

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.f_2
import androidx.compose.foundation.lazy.staggeredgrid.h_2
import androidx.compose.foundation.text.e1_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.bridge2.MultiHelper
import app.core.AppStateManager
import app.core.UserPreferences
import app.ralbera.recharge.ClickHandler
import app.search2.MultiActionClickListener
import app.reader.adapter.BookShelfViewHolder
import app.ui.holder.BookChapterViewHolder
import talvetix.adapter.MultiTypeDiffCallback
import com.facebook.appevents.internal.d_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.common.widget.BlBookCoverImageView
import com.teltavik.reader.databinding.BlItemAudioBookChapterBinding
import com.teltavik.reader.databinding.BlItemBookChapterBinding
import com.teltavik.reader.databinding.BlItemBookShelfGridAdderBinding
import com.teltavik.reader.databinding.BlItemBookShelfGridBinding
import com.teltavik.reader.databinding.BlItemBookShelfListAdderBinding
import com.teltavik.reader.databinding.BlItemBookShelfListBinding
import com.teltavik.reader.libraries.model.data.BookWrapper
import com.teltavik.reader.libraries.model.data.BookrackCategoryManager
import com.teltavik.reader.libraries.model.data.MiBookStoreItem
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.libraries.model.data.abs.Chapter
import com.teltavik.reader.main.application.AppChapterLog
import com.teltavik.reader.main.data.BlTYInitialBook
import com.teltavik.reader.main.di.AppProvider
import coroutine.AppCoroutineScopes
import exposure.BookShelfAdapterHost
import exposure.ExposureTracker
import id.StringUtils
import kotlinx.coroutines.CoroutineScope
import resource.ColorResolver
import text.StringConcat
import java.io.Serializable
import java.util.Locale

/**
 * Adapter shared by three lists, chosen by [viewType]:
 * 0 = audio book chapters, 1 = book shelf, 2 = book chapters.
 */
class BookShelfAdapter(val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), BookShelfAdapterHost {
    // Exposure tracker of the book shelf; a collection for the chapter lists
    var attachedHelper: Any? = null
    var placeholder: Any? = null
    // ArrayList of BookWrapper for the book shelf; AsyncListDiffer of chapters otherwise
    var items: Any? = null
    /**
     * Cast to String by filterBooks. It is compared case-insensitively with the all-books
     * category, and otherwise matched exactly against each book's dirName.
     */
    var categoryName: Serializable? = null
    /**
     * Cast to String by filterBooks. Null or empty means no name filter; otherwise a book is kept
     * only if its bookName contains this text.
     */
    var searchKey: Any? = null
    /**
     * Counts selected shelf books through toggleItemSelect. It starts at -1 in both chapter modes.
     */
    var selectedCount = 0
    /**
     * Read while binding shelf rows. It shows check marks, hides adder rows, fades the mark to
     * alpha 0 and, in grid rows, shows the category in place of reading progress.
     */
    var selectMode: Boolean = false

    /**
     * Shelf mode starts items as an empty ArrayList here. Every shelf method casts items to
     * ArrayList.
     */
    init {
        when (viewType) {
            1 -> items = ArrayList<BookWrapper>()
            2 -> {
                selectedCount = -1
                attachedHelper = f_2<Any, Any>(0)
                placeholder = f_2<Any, Any>(0)
                // Each chapter mode gets its own differ, built with a different
                // MultiTypeDiffCallback argument. getItemCount and the bind methods read the
                // differ's currentList.
                items = AsyncListDiffer(this, MultiTypeDiffCallback(12))
            }
            else -> {
                selectedCount = -1
                attachedHelper = f_2<Any, Any>(0)
                placeholder = f_2<Any, Any>(0)
                items = AsyncListDiffer(this, MultiTypeDiffCallback(5))
            }
        }
    }

    /**
     * Does nothing without a list view. Otherwise it passes the view owner's lifecycleScope, plus
     * a block built from delayMs, the list and this adapter, to MultiHelper.launch, so the work is
     * tied to that view lifecycle.
     */
    fun scheduleCoverLoad(viewLifecycleOwner: LifecycleOwner, listView: RecyclerView?, delayMs: Long) {
        if (listView == null) return
        // Fetched but not passed on; the launch uses the lifecycle scope instead.
        val scope: CoroutineScope = AppCoroutineScopes.defaultScope
        MultiHelper.newIoTask(viewLifecycleOwner.lifecycleScope, e1_2(delayMs, listView, this, null, 2), 14)
    }

    /**
     * Builds a new list in one of three ways. For the all-books category with no search key, the
     * manager's shelf list is returned directly. For all books with a key, the manager's books are
     * scanned. For any other category, the scan matches dirName. Both scans lock on the manager
     * and iterate over a copy of getBooks(), so the source list is not walked while it changes.
     */
    fun filterBooks(): ArrayList<BookWrapper> {
        val list: ArrayList<BookWrapper>
        if (BookrackCategoryManager.ALL_BOOK_CATEGORY.equals(categoryName as String?, ignoreCase = true)) {
            if (TextUtils.isEmpty(searchKey as String?)) {
                // This is the only branch that returns the manager's own list rather than one
                // built here.
                list = AppProvider.getMiBookManager().visibleBooks(true)
            } else {
                val manager = AppProvider.getMiBookManager()
                val key = searchKey as String?
                list = synchronized(manager) {
                    val result = ArrayList<BookWrapper>()
                    for (element in ArrayList(manager.allWrappers())) {
                        val bookWrapper = element as BookWrapper?
                        // Every real book except the secret category, filtered by the search key
                        if (bookWrapper != null && !bookWrapper.notBookItem()
                            && !BookrackCategoryManager.SECRETE_CATEGORY.equals(bookWrapper.item.dirName, ignoreCase = true)
                            && (d_2.D(key) || bookWrapper.bookName.contains(key!!))) {
                            // Non-book entries such as adders never get this far, so a search
                            // across all books returns only real books.
                            result.add(bookWrapper)
                        }
                    }
                    result
                }
            }
        } else {
            // Matches one category. Here, unlike the all-books search, non-book entries are always
            // kept, so adder rows stay in every category view.
            val manager = AppProvider.getMiBookManager()
            val category = categoryName as String?
            val key = searchKey as String?
            list = synchronized(manager) {
                val result = ArrayList<BookWrapper>()
                for (element in ArrayList(manager.allWrappers())) {
                    // Null entries are skipped instead of ending the scan.
                    val next = element as BookWrapper? ?: continue
                    if (next.notBookItem()) {
                        result.add(next)
                        continue
                    }
                    // A null dirName and a null category both become empty strings, so
                    // uncategorised books match when categoryName is null. The comparison is
                    // case-sensitive, unlike the all-books check.
                    val dirName = next.item.dirName ?: ""
                    val categoryKey = category ?: ""
                    if (dirName == categoryKey && (TextUtils.isEmpty(key) || next.bookName.contains(key!!))) {
                        result.add(next)
                    }
                }
                result
            }
        }
        return list
    }

    /**
     * Counts only real books, skipping adder and other non-book wrappers. Example: two books plus
     * one adder gives 2. The cast makes this valid only for the shelf list.
     */
    fun getBookCount(): Int {
        val items = items as ArrayList<*>
        var count = 0
        for (item in items) {
            if (!(item as BookWrapper).notBookItem()) {
                count++
            }
        }
        return count
    }

    /**
     * Flips one wrapper's isSelect and moves selectedCount the same way, so repeated taps on one
     * row cancel out. Only that row is rebound, which redraws its check icon and, in grid rows,
     * the darkened cover.
     */
    fun toggleItemSelect(bookWrapper: BookWrapper, position: Int) {
        bookWrapper.isSelect = !bookWrapper.isSelect
        if (bookWrapper.isSelect) selectedCount++ else selectedCount--
        notifyItemChanged(position)
    }

    /**
     * Sets isSelect on every real book and leaves non-book entries alone. Neither selectedCount
     * nor the views are updated here.
     */
    fun setAllSelected(selected: Boolean) {
        for (item in (items as ArrayList<*>)) {
            val bookWrapper = item as BookWrapper
            if (!bookWrapper.notBookItem()) bookWrapper.isSelect = selected
        }
    }

    /**
     * Both chapter modes count the differ's currentList. The shelf counts its ArrayList.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> (items as AsyncListDiffer<*>).currentList.size
            1 -> (items as ArrayList<*>).size
            else -> (items as AsyncListDiffer<*>).currentList.size
        }
    }

    /**
     * Only the shelf has several layouts. The chapter lists fall back to the base value, so
     * onCreateViewHolder ignores the incoming type for them.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            1 -> {
                val item = (items as ArrayList<*>)[position] as BookWrapper
                // 0/2: list layout, 1/3: grid layout; 2 and 3 are the adder items
                if ((CommonProvider.getPreferenceManager() as UserPreferences).bookViewMode == 0) {
                    if (item.isAdderItem()) 2 else 0
                } else {
                    if (item.isAdderItem()) 3 else 1
                }
            }
            else -> super.getItemViewType(position)
        }
    }

    /**
     * The parameter viewType is the row type from getItemViewType. this.viewType is the adapter's
     * mode, and the two must not be mixed up.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (this.viewType) {
            0 -> AudioBookChapterHolder(this, BlItemAudioBookChapterBinding.inflate(inflater, parent, false))
            1 -> {
                when (viewType) {
                    // Row types 0 and 2 are the list layouts, and 3 and any other value (1) are
                    // the grid layouts. These match the values getItemViewType returns.
                    0 -> BookShelfViewHolder(this, BlItemBookShelfListBinding.inflate(inflater, parent, false))
                    2 -> BookShelfViewHolder(this, BlItemBookShelfListAdderBinding.inflate(inflater, parent, false))
                    3 -> BookShelfViewHolder(this, BlItemBookShelfGridAdderBinding.inflate(inflater, parent, false))
                    else -> BookShelfViewHolder(this, BlItemBookShelfGridBinding.inflate(inflater, parent, false))
                }
            }
            else -> BookChapterViewHolder(this, BlItemBookChapterBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * For the chapter lists, a null chapter in the differ leaves the row as it was. Shelf rows are
     * bound by the holder's viewKind, not by the row type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val chapterHolder = holder as AudioBookChapterHolder
                val item = (items as AsyncListDiffer<*>).currentList[position] as Chapter?
                if (item != null) {
                    chapterHolder.binding.chapterTitle.setText(StringUtils.convert(item.title))
                    chapterHolder.updatePlayingState()
                    chapterHolder.updateLockState()
                }
            }
            1 -> {
                // Each shelf branch casts the holder's binding to one layout, so viewKind must
                // agree with the binding the holder was built with.
                val shelfHolder = holder as BookShelfViewHolder
                val bookWrapper = (items as ArrayList<*>)[position] as BookWrapper?
                when (shelfHolder.viewKind) {
                    0 -> {
                        // Adder rows are GONE (8) in select mode and VISIBLE (0) otherwise, so
                        // books cannot be added while selecting.
                        if (bookWrapper != null && bookWrapper.isAdderItem()) {
                            (shelfHolder.binding as BlItemBookShelfGridAdderBinding).rootView
                                .setVisibility(if (shelfHolder.adapter.selectMode) View.GONE else View.VISIBLE)
                        }
                    }
                    1 -> {
                        val adapter = shelfHolder.adapter
                        val context = shelfHolder.context
                        val binding = shelfHolder.binding as BlItemBookShelfGridBinding
                        // A null wrapper returns before any view is touched, so a recycled row
                        // keeps its old content.
                        if (bookWrapper == null) return
                        if (adapter.selectMode) {
                            // In select mode the check is shown. Outside it the check is INVISIBLE
                            // (4), not GONE, so the layout keeps its space.
                            binding.selectIcon.setVisibility(View.VISIBLE)
                            if (bookWrapper.isSelect) {
                                // Selected grid items get a dark overlay on the cover. Unselected
                                // ones have the filter cleared with 0, so recycled views do not
                                // keep an old tint.
                                binding.bookCover.setColorFilter(Color.parseColor("#4d000000"))
                                binding.selectIcon.setImageResource(R.drawable.bl_icon_check_selected)
                            } else {
                                binding.bookCover.setColorFilter(0)
                                binding.selectIcon.setImageResource(R.drawable.bl_icon_check_unselect_transparent)
                            }
                        } else {
                            binding.bookCover.setColorFilter(0)
                            binding.selectIcon.setVisibility(View.INVISIBLE)
                        }
                        val bookName = bookWrapper.bookName
                        val nameView = binding.bookName
                        val coverName = binding.titleName
                        val cover = binding.bookCover
                        val progress = binding.readingRecord
                        val mark = binding.sign
                        nameView.setText(StringUtils.convert(bookName))
                        val book: Book? = bookWrapper.book
                        // Without a Book, the row shows the default cover and hides the mark and
                        // progress, and the rest of the bind is skipped.
                        if (book == null) {
                            cover.setImageResource(R.drawable.bl_common_book_cover_default)
                            mark.setVisibility(View.GONE)
                            progress.setVisibility(View.INVISIBLE)
                            return
                        }
                        // Take the chapter count from the book when it is unknown
                        if (bookWrapper.item.chapterSize == null || bookWrapper.item.chapterSize == -1) {
                            // Writing the count back to the item means later binds skip this step.
                            // Falling back to 0 sends the row to the chapter-only text below.
                            bookWrapper.item.chapterSize = book.chapterSize
                            if (bookWrapper.item.chapterSize == null) bookWrapper.item.chapterSize = 0
                        }
                        // Local books without a cover show their name on the cover
                        if (book.isLocal() && d_2.D(bookWrapper.cover) && !d_2.D(bookName)) {
                            coverName.setVisibility(View.VISIBLE)
                            coverName.setText(StringUtils.convert(bookName))
                        } else {
                            coverName.setVisibility(View.GONE)
                        }
                        BlBookCoverImageView.loadCover(cover, book.cover, true)
                        progress.setVisibility(View.VISIBLE)
                        // Select mode shows the book's category folder in place of progress.
                        if (adapter.selectMode) {
                            progress.setText(StringUtils.convert(bookWrapper.item.dirName))
                        } else if (bookWrapper.item.isReaded()) {
                            // readingChapterIndex is zero-based, so index 9 is shown as chapter
                            // 10.
                            val readChapter = bookWrapper.item.readingChapterIndex + 1
                            if (bookWrapper.item.chapterSize > 0) {
                                val chapterSize = bookWrapper.item.chapterSize
                                if (chapterSize > 0) {
                                    // The percentage is worked out in float. Example: chapter 10
                                    // of 200 gives 5.0%.
                                    val percent = (readChapter * 100.0f / chapterSize).toDouble()
                                    // Never show 100% before the last chapter is reached
                                    val shownPercent = if (percent >= 99.94999694824219 && readChapter != chapterSize) 99.9 else percent
                                    val prefix = context.getString(R.string.reading_record_grid)
                                    progress.setText(prefix + h_2.r(arrayOf<Any>(shownPercent), 1, Locale.getDefault(),
                                        "%.1f", "format(...)") + "%")
                                } else {
                                    // Reached only with a non-positive count, which the outer
                                    // check already excludes.
                                    progress.setText(context.getString(R.string.reading_rate) + readChapter + StringUtils.convert("章"))
                                }
                            } else {
                                progress.setText(context.getString(R.string.reading_record_grid) + readChapter + StringUtils.convert("章"))
                            }
                        } else {
                            // Unread books show the book's category in the progress line.
                            progress.setText(StringUtils.convert(book.category))
                        }
                        // Only one mark is shown, in this order of priority: promoted (when the
                        // app state is below 3), recommended, updated, pinned. The first match
                        // returns, and if none match the mark is hidden. Its alpha is 0 in select
                        // mode, so it keeps its space but is not seen.
                        mark.setVisibility(View.VISIBLE)
                        mark.setAlpha(if (adapter.selectMode) 0.0f else 1.0f)
                        cover.setMaskDefaultDrawable(true)
                        if ((CommonProvider.getAppStateManager() as AppStateManager).runTimes < 3
                            && bookWrapper.item.isPromoteBook()) {
                            mark.setText(context.getString(R.string.recommend))
                            mark.setTextColor(ColorResolver.getColor(context, R.color.general_color_white))
                            mark.setBackgroundResource(R.drawable.bl_border_book_mark_recommend)
                            return
                        }
                        if (bookWrapper.item.isRecommendBook) {
                            mark.setText(context.getString(R.string.recommend))
                            mark.setTextColor(ColorResolver.getColor(context, R.color.general_color_white))
                            mark.setBackgroundResource(R.drawable.bl_border_book_mark_recommend)
                            return
                        }
                        if (bookWrapper.hasUpdate()) {
                            val updateChapterCount = bookWrapper.updateChapterCount
                            // Example: 150 new chapters shows 99+章 and 7 shows 7章. A count of 0 or
                            // less adds nothing, so the mark shows only the update label.
                            val countLabel = when {
                                updateChapterCount >= 100 -> "99+章"
                                updateChapterCount > 0 -> StringConcat.concat(updateChapterCount, "章")
                                else -> ""
                            }
                            mark.setText(context.getString(R.string.update) + countLabel)
                            mark.setTextColor(ColorResolver.getColor(context, R.color.general_color_white))
                            mark.setBackgroundResource(R.drawable.bl_border_book_mark_red)
                            return
                        }
                        if (bookWrapper.item.isFlagTop) {
                            mark.setText(context.getString(R.string.book_top))
                            mark.setTextColor(ColorResolver.getColor(context, R.color.general_color_green))
                            mark.setBackgroundResource(R.drawable.bl_border_book_mark_green)
                            return
                        }
                        // Every mark path above returns early, so this is reached only when no
                        // flag applies.
                        mark.setVisibility(View.GONE)
                    }
                    2 -> {
                        // This is the list-layout counterpart of the grid adder branch above:
                        // hidden in select mode.
                        if (bookWrapper != null && bookWrapper.isAdderItem()) {
                            (shelfHolder.binding as BlItemBookShelfListAdderBinding).rootView
                                .setVisibility(if (shelfHolder.adapter.selectMode) View.GONE else View.VISIBLE)
                        }
                    }
                    else -> {
                        val adapter = shelfHolder.adapter
                        val context = shelfHolder.context
                        val binding = shelfHolder.binding as BlItemBookShelfListBinding
                        // The list layout follows the same rules as the grid, except that
                        // selection swaps only the check icon and does not tint the cover.
                        if (bookWrapper == null) return
                        if (adapter.selectMode) {
                            binding.selectIcon.setVisibility(View.VISIBLE)
                            binding.selectIcon.setImageResource(if (bookWrapper.isSelect) R.drawable.bl_icon_check_selected else R.drawable.bl_icon_check_unselect)
                        } else {
                            binding.selectIcon.setVisibility(View.INVISIBLE)
                        }
                        val bookName = bookWrapper.bookName
                        val nameView = binding.titleName
                        val coverName = binding.urlName
                        val cover = binding.bookCover
                        val progress = binding.readingRecord
                        val mark = binding.updateSign
                        nameView.setText(StringUtils.convert(bookName))
                        val book2: Book? = bookWrapper.book
                        if (book2 == null) {
                            cover.setImageResource(R.drawable.bl_common_book_cover_default)
                            mark.setVisibility(View.GONE)
                            // Here progress is GONE rather than INVISIBLE, so the list row
                            // collapses that line.
                            progress.setVisibility(View.GONE)
                            return
                        }
                        // Take the chapter count from the book when it is unknown
                        if (bookWrapper.item.chapterSize == null || bookWrapper.item.chapterSize == -1) {
                            bookWrapper.item.chapterSize = book2.chapterSize
                            if (bookWrapper.item.chapterSize == null) bookWrapper.item.chapterSize = 0
                        }
                        progress.setVisibility(View.VISIBLE)
                        // Example: index 9 of a 200-chapter book shows 10/200章. A count of 0
                        // (unknown) shows only the reached chapter after the reading_rate text.
                        if (bookWrapper.item.isReaded()) {
                            val readChapter2 = bookWrapper.item.readingChapterIndex + 1
                            val chapterSize = bookWrapper.item.chapterSize
                            if (chapterSize > 0) {
                                progress.setText(readChapter2.toString() + "/" + chapterSize + "章")
                            } else {
                                progress.setText(context.getString(R.string.reading_rate) + readChapter2 + StringUtils.convert("章"))
                            }
                        } else {
                            progress.setText(StringUtils.convert("未读过"))
                        }
                        // Local books without a cover show their name on the cover
                        if (book2.isLocal() && d_2.D(bookWrapper.cover) && !d_2.D(bookName)) {
                            coverName.setVisibility(View.VISIBLE)
                            coverName.setText(StringUtils.convert(bookName))
                        } else {
                            coverName.setVisibility(View.GONE)
                        }
                        BlBookCoverImageView.loadCover(cover, book2.cover, true)
                        val lastChapter = book2.lastChapter
                        var newestUpdateDateString: String
                        // A finished series shows the finished label, with the last chapter added
                        // when the check on lastChapter fails. Otherwise the text is built from
                        // the update date and the last chapter, and each is added only if it is
                        // non-empty.
                        if (bookWrapper.book.isSerialEnd()) {
                            newestUpdateDateString = if (d_2.D(lastChapter)) {
                                StringUtils.convert("已完结")
                            } else {
                                h_2.m(StringUtils.convert("已完结·"), lastChapter)
                            }
                        } else {
                            newestUpdateDateString = if (!TextUtils.isEmpty(book2.updateDateString)) h_2.m(book2.updateDateString, "更新") else ""
                            if (!TextUtils.isEmpty(lastChapter)) {
                                newestUpdateDateString = if (TextUtils.isEmpty(newestUpdateDateString)) {
                                    h_2.y("更新至:", lastChapter)
                                } else {
                                    h_2.n(newestUpdateDateString, "·", lastChapter)
                                }
                            }
                            // If neither a date nor a last chapter exists, the
                            // latest_chapter_empty resource text is used instead of an empty line.
                            if (TextUtils.isEmpty(newestUpdateDateString)) {
                                newestUpdateDateString = context.getString(R.string.latest_chapter_empty)
                            }
                        }
                        binding.url.setText(StringUtils.convert(newestUpdateDateString))
                        mark.setVisibility(View.VISIBLE)
                        mark.setAlpha(if (adapter.selectMode) 0.0f else 1.0f)
                        cover.setMaskDefaultDrawable(true)
                        // The mark priority is the same as in the grid branch: promoted,
                        // recommended, updated, pinned, otherwise hidden.
                        if ((CommonProvider.getAppStateManager() as AppStateManager).runTimes < 3
                            && bookWrapper.item.isPromoteBook()) {
                            mark.setText(context.getString(R.string.recommend))
                            mark.setTextColor(ColorResolver.getColor(context, R.color.general_color_white))
                            mark.setBackgroundResource(R.drawable.bl_border_book_mark_recommend)
                            return
                        }
                        if (bookWrapper.item.isRecommendBook) {
                            mark.setText(context.getString(R.string.recommend))
                            mark.setTextColor(ColorResolver.getColor(context, R.color.general_color_white))
                            mark.setBackgroundResource(R.drawable.bl_border_book_mark_recommend)
                            return
                        }
                        if (bookWrapper.hasUpdate()) {
                            val updateChapterCount = bookWrapper.updateChapterCount
                            val countLabel = when {
                                updateChapterCount >= 100 -> "99+章"
                                updateChapterCount > 0 -> StringConcat.concat(updateChapterCount, "章")
                                else -> ""
                            }
                            mark.setText(context.getString(R.string.update) + countLabel)
                            mark.setTextColor(ColorResolver.getColor(context, R.color.general_color_white))
                            mark.setBackgroundResource(R.drawable.bl_border_book_mark_red)
                            return
                        }
                        if (bookWrapper.item.isFlagTop) {
                            mark.setText(context.getString(R.string.book_top))
                            mark.setTextColor(ColorResolver.getColor(context, R.color.general_color_green))
                            mark.setBackgroundResource(R.drawable.bl_border_book_mark_green)
                            return
                        }
                        mark.setVisibility(View.GONE)
                    }
                }
                // The shelf branch returns here, so the chapter code below never runs for shelf
                // rows.
                return
            }
            else -> {
                val chapterHolder = holder as BookChapterViewHolder
                val item2 = (items as AsyncListDiffer<*>).currentList[position] as Chapter?
                if (item2 != null) {
                    chapterHolder.binding.chapterTitle.setText(StringUtils.convert(item2.title))
                    chapterHolder.updateStyle()
                    chapterHolder.updateState()
                }
            }
        }
    }

    /**
     * The base implementation calls the two-argument onBindViewHolder, so a full bind happens
     * before the payload handling below. Only payloads[0] is checked: 1 refreshes state, 2
     * refreshes style, and any other value does nothing more.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (viewType) {
            0 -> {
                val audioBookChapterHolder = holder as AudioBookChapterHolder
                super.onBindViewHolder(audioBookChapterHolder, position, payloads)
                // An empty payload list means a full rebind was asked for, so the title, style and
                // state are all set again.
                if (payloads.isEmpty()) {
                    val item = (items as AsyncListDiffer<*>).currentList[position] as Chapter?
                    if (item != null) {
                        audioBookChapterHolder.binding.chapterTitle.setText(StringUtils.convert(item.title))
                        audioBookChapterHolder.updatePlayingState()
                        audioBookChapterHolder.updateLockState()
                    }
                } else {
                    when (payloads[0]) {
                        1 -> audioBookChapterHolder.updateLockState()
                        2 -> audioBookChapterHolder.updatePlayingState()
                        else -> {}
                    }
                }
            }
            2 -> {
                val bookChapterViewHolder = holder as BookChapterViewHolder
                super.onBindViewHolder(bookChapterViewHolder, position, payloads)
                if (payloads.isEmpty()) {
                    val item2 = (items as AsyncListDiffer<*>).currentList[position] as Chapter?
                    if (item2 != null) {
                        bookChapterViewHolder.binding.chapterTitle.setText(StringUtils.convert(item2.title))
                        bookChapterViewHolder.updateStyle()
                        bookChapterViewHolder.updateState()
                    }
                } else {
                    when (payloads[0]) {
                        1 -> bookChapterViewHolder.updateState()
                        2 -> bookChapterViewHolder.updateStyle()
                        else -> {}
                    }
                }
            }
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        when (viewType) {
            1 -> {
                super.onAttachedToRecyclerView(recyclerView)
                // A tracker is created only while none exists, so repeated attach calls reuse it.
                // The adapter is passed to it as the host.
                if (attachedHelper == null) {
                    val tracker = ExposureTracker()
                    attachedHelper = tracker
                    tracker.attach(recyclerView, this)
                }
            }
            else -> super.onAttachedToRecyclerView(recyclerView)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        when (viewType) {
            1 -> {
                super.onDetachedFromRecyclerView(recyclerView)
                (attachedHelper as ExposureTracker?)?.detach()
                attachedHelper = null
            }
            else -> super.onDetachedFromRecyclerView(recyclerView)
        }
    }

    /**
     * Works only on the shelf list. Out-of-range positions, items without a MiBookStoreItem and
     * books already read are ignored.
     */
    override fun onItemViewVisible(position: Int, recyclerView: RecyclerView?) {
        val items = items as ArrayList<*>
        if (items.isEmpty() || items.size <= position) return
        val item = items[position] as BookWrapper
        val item2: MiBookStoreItem? = item.item
        if (item2 == null || item2.isReaded()) return
        val manager = AppProvider.getMiBookManager()
        recyclerView?.context
        val sourceString = item.item.sourceString
        // The pending map is loaded lazily the first time a visible unread book needs it.
        if (manager.pendingBooks == null) {
            manager.loadPendingBooks()
        }
        // A pending initial book becomes known once its item has been seen
        if (manager.pendingBooks!!.containsKey(sourceString)) {
            // Removing the entry means each pending book is handled only once, however often its
            // row reappears.
            val novelTyInitialBook = manager.pendingBooks!!.remove(sourceString) as BlTYInitialBook?
            if (novelTyInitialBook != null) {
                manager.pendingFlag = true
                val records = AppChapterLog.records
                AppChapterLog.record(novelTyInitialBook)
                // The user refresh runs only when the last pending book is cleared. Example: with
                // two pending books, only the second one seen triggers it.
                if (manager.pendingBooks!!.isEmpty()) {
                    AppProvider.getUserManager().refreshUser()
                }
            }
        }
    }

    /**
     * Copies the given books into the adapter's own list, so later changes to booksList do not
     * affect it. A null list leaves the shelf empty, and notifyDataSetChanged rebinds every row.
     */
    /** The audio chapter list's listener, read by ClickHandler kind 14. */
    var chapterClickListener: Any? = null

    /** A chapter row's tap: ClickHandler kind 14 for audio chapters, MultiActionClickListener kind 13 for book chapters. */
    fun onItemClicked(holder: RecyclerView.ViewHolder) {
        if (viewType == 0) ClickHandler(14, this, holder).onClick(holder.itemView)
        else MultiActionClickListener(13, holder, this).onClick(holder.itemView)
    }

    fun updateData(booksList: List<BookWrapper>?) {
        val items = items as ArrayList<BookWrapper>
        items.clear()
        if (booksList != null) items.addAll(booksList)
        notifyDataSetChanged()
    }

}
