/*
 * Drives one of three RecyclerView lists chosen by the constructor's viewType: 0 shows a ranking
 * with a tab header row fed through an AsyncListDiffer, 1 shows reading-history records with
 * multi-selection, and any other value shows a book list or grid. The untyped fields items,
 * differOrSelected and dataList change meaning per mode and are cast on every use, so each mode
 * needs them set to the expected type before RecyclerView calls in. Modes 0 and 2 also keep an
 * exposure tracker in dataList between attach and detach and report item exposure through
 * onItemViewVisible.
 */
package app.popup2

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.common.widget.BlBookCoverImageView
import com.teltavik.reader.databinding.BlBookCoverReadingGridItemBinding
import com.teltavik.reader.databinding.BlBookCoverReadingListItemBinding
import com.teltavik.reader.databinding.BlItemBookRankListBinding
import com.teltavik.reader.databinding.BlItemBookRankTitleBinding
import com.teltavik.reader.databinding.BlItemReadingRecordBinding
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.main.application.AppChapterLog
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.book.fragment.BookFragmentClickListener

import app.ralbera.recharge.ClickHandler
import app.bookitem.BookItemData
import app.talvetix.DispatchClickListener
import app.core.ThemeManager
import record.Counter2
import app.reader.adapter.ReadingRecordState
import util.DateFormatter
import app.ui.common.ImageLoader
import talvetix.adapter.MultiTypeDiffCallback
import reader.ui.BookCoverGridHolder
import reader.ui.BookCoverListHolder
import exposure.BookShelfAdapterHost
import exposure.ExposureTracker
import ui.navigator.ArcProgressView
import ui.navigator.CommonNavigator
import sources.BookNavigator
import text.StringUtils
import spans.TextSpans
import views.TextViewUtils
import colors.ColorResolver
import java.util.Date

class BookRankAdapter(
    val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), BookShelfAdapterHost {

    /**
     * Mode 0: cast to DispatchAdapter by BookRankTitleHolder; other modes: the ArrayList of
     * TYBookItem being shown, with null meaning empty.
     */
    var items: Any? = null
    /**
     * Read by onCreateViewHolder only when a holder is created, so holders already made keep their
     * list or grid layout; in mode 0 it drops the +1 from rank numbers.
     */
    var listMode = false
    /**
     * Mode 0: the AsyncListDiffer holding BookItemData; mode 1: the LinkedHashSet of selected
     * ReadingRecordState.
     */
    var differOrSelected: Any? = null
    /**
     * Mode 1: the ArrayList of ReadingRecordState rows; modes 0 and 2: the ExposureTracker while
     * attached, null otherwise.
     */
    var dataList: Any? = null

    /** The book click handler the exit-recommendation dialog hands to this adapter (an ew of kind 14). */
    var onClickListener: Any? = null

    /** Mode 1: the host told about shelf actions (a gv handle on the reading-record fragment). */
    @JvmField
    var host: Any? = null

    fun setOnItemClickListener(listener: Any?) {
        host = listener
    }

    /**
     * The no-argument form is mode 0 and the only place the differ is created, so mode 0 has to be
     * built through it.
     */
    constructor() : this(0) {
        differOrSelected = AsyncListDiffer(this, MultiTypeDiffCallback(4))
    }

    /**
     * Counts the differ's current list in mode 0, the record list in mode 1, and the book list
     * otherwise, where a null list counts as 0.
     */
    override fun getItemCount(): Int {
        var n = 0
        when (viewType) {
            0 -> n = (differOrSelected as AsyncListDiffer<*>).currentList.size
            1 -> n = (dataList as ArrayList<*>).size
            else -> {
                val m = items as ArrayList<*>?
                if (m != null)
                    n = m.size
            }
        }
        return n
    }

    override fun getItemViewType(position: Int): Int {
        when (viewType) {
            0 -> {
                // Rows with a bookItem are ranking rows (type 0); rows without one are the tab
                // header (type 1).
                val item = (differOrSelected as AsyncListDiffer<*>).currentList[position] as BookItemData
                return if (item.bookItem != null) 0 else 1
            }
            else -> {
                return super.getItemViewType(position)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        when (viewType) {
            // Creates the tracker only if none exists; onDetachedFromRecyclerView releases and
            // clears it, so a later attach makes a fresh one.
            0, 2 -> {
                super.onAttachedToRecyclerView(recyclerView)
                if (dataList as ExposureTracker? == null) {
                    dataList = ExposureTracker().apply {
                        attach(recyclerView, this@BookRankAdapter)
                    }
                }
            }
            else -> super.onAttachedToRecyclerView(recyclerView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val data = (differOrSelected as AsyncListDiffer<*>).currentList[position] as BookItemData
                val viewType = holder.itemViewType
                when (viewType) {
                    0 -> {
                        val viewHolder = holder as BookRankListHolder
                        val binding = viewHolder.binding
                        val data = data.bookItem
                        if (data != null) {
                            // The shown rank is the adapter position, plus 1 unless listMode is
                            // on: position 2 shows 3 normally and 2 in list mode.
                            val position =
                                if (viewHolder.owner.listMode) viewHolder.bindingAdapterPosition else viewHolder.bindingAdapterPosition + 1
                            binding.no.text = position.toString()
                            // The test uses the shown rank, so ranks 1 to 3 are red and the rest
                            // use the theme's third text colour.
                            if (position <= 3) {
                                binding.no.setTextColor(ColorResolver.getColor(binding.no.context,
                                    R.color.general_color_bonus_red))
                            } else {
                                binding.no.setTextColor((CommonProvider.getThemeManager() as ThemeManager).getThemeTextThirdly())
                            }
                            BlBookCoverImageView.loadCover(binding.bookCover, data.coverUrl ?: "", false)
                            if (!TextUtils.isEmpty(data.title))
                                binding.name.text = StringUtils.convert(data.title)
                            if (!com.facebook.appevents.internal.d_2.D(data.bookInfo))
                                binding.category.text = StringUtils.convert(data.bookInfo)
                            binding.root.setOnClickListener(ClickHandler(10, viewHolder, data))
                        }
                    }
                    1 -> {
                        val viewHolder = holder as BookRankTitleHolder
                        val recTitle = data.bookType
                        val binding = viewHolder.binding
                        val titles = viewHolder.titles
                        // Tabs are rebuilt from scratch on each bind: all, finished unless
                        // bookType is 110, then fresh, giving three tabs or two.
                        titles.clear()
                        val context = viewHolder.context
                        titles.add(context.getString(R.string.withdraw_money_all))
                        if (recTitle == null || recTitle != 110) {
                            titles.add(context.getString(R.string.bookstores_finish))
                        }
                        titles.add(context.getString(R.string.bookstores_fresh))
                        val navigator = binding.root
                        val indicator = binding.magicIndicator
                        // A new navigator and ArcProgressView replace the holder's old ones on
                        // every bind; the navigator gets its RankTabAdapter before the indicator
                        // is pointed at it, and the helper is bound to the indicator before a page
                        // is selected.
                        val commonNavigator = CommonNavigator(navigator.context)
                        commonNavigator.setAdjustMode(false)
                        viewHolder.navigator = commonNavigator
                        commonNavigator.offset = (-CommonProvider.getDisplayMetricsManager().dpToPx(2.0f))
                        commonNavigator.offsetEnabled = true
                        viewHolder.pagerHelper = ArcProgressView()
                        val padding = CommonProvider.getDisplayMetricsManager().dpToPx(10.0f)
                        val paddingVertical = CommonProvider.getDisplayMetricsManager().dpToPx(8.0f)
                        val adapter = viewHolder.navigator
                        if (adapter != null) {
                            adapter.setAdapter(RankTabAdapter(viewHolder,
                                padding,
                                paddingVertical,
                                viewHolder.adapter,
                                recTitle))
                        }
                        indicator.setNavigator(viewHolder.navigator)
                        val helper = viewHolder.pagerHelper
                        if (helper != null) {
                            helper.bind(indicator)
                        }
                        val helper2 = viewHolder.pagerHelper
                        if (helper2 != null) {
                            // Chooses the starting tab from categoryStatus to match the tab order
                            // built above: with bookType 110 (two tabs) status 10 selects index 1
                            // and anything else 0; otherwise status 50 selects 1, status 10
                            // selects 2 and the rest 0. For example bookType 5 with status 10
                            // opens on the third tab.
                            val categoryStatus: Int? = data.categoryStatus
                            val v = when {
                                recTitle != null && recTitle == 110 -> {
                                    if (categoryStatus != null && categoryStatus == 10) {
                                        1
                                    } else {
                                        0
                                    }
                                }
                                categoryStatus != null && categoryStatus == 50 -> {
                                    1
                                }
                                categoryStatus != null && categoryStatus == 10 -> {
                                    2
                                }
                                else -> {
                                    0
                                }
                            }
                            helper2.handlePageSelected(v, false)
                        }
                        // numberPosition drives the word-count label; tapping the filter area goes
                        // to DispatchClickListener with code 11.
                        viewHolder.showSelectedCount(data.numberPosition)
                        binding.wordsFilter.setOnClickListener(
                            DispatchClickListener(viewHolder, 11)
                        )
                    }
                }
            }
            1 -> {
                // Mode 1 row; a null record leaves the row as it was.
                val data = (dataList as ArrayList<ReadingRecordState?>)[position]
                when (holder) {
                    is Counter2 -> {
                        val binding = holder.binding
                        if (data != null) {
                            val coverView = binding.bookHistoryCover
                            val chapterView = binding.chapterTitle
                            val nameView = binding.titleName
                            val stateView = binding.sign

                            BlBookCoverImageView.loadCover(coverView, data.coverUrl ?: "", false)

                            val bookName = data.record.bookName
                            // The separate name line is shown only when showName is set and both
                            // d_2.D checks pass, the plain one on the cover URL and the negated
                            // one on the book name; otherwise it is removed from layout.
                            if (data.showName
                                && com.facebook.appevents.internal.d_2.D(data.coverUrl)
                                && !com.facebook.appevents.internal.d_2.D(bookName)
                            ) {
                                nameView.setVisibility(View.VISIBLE)
                                nameView.text = StringUtils.convert(bookName)
                            } else {
                                nameView.setVisibility(View.GONE)
                            }

                            // Selection state is applied through the holder, the same call that
                            // the payload bind uses.
                            holder.updateSelection(data)

                            // The add-to-shelf listener carries the row position as it stood at
                            // bind time.
                            binding.recordAddBookshelf.setOnClickListener(
                                BookFragmentClickListener(holder.adapter,
                                    data,
                                    holder,
                                    position))

                            val item = data.record
                            binding.bookName.text = StringUtils.convert(item.bookName)

                            // Drama records get a green tag and a different progress prefix; other
                            // records hide the tag.
                            if (item.isDrama) {
                                stateView.setVisibility(View.VISIBLE)
                                stateView.text = StringUtils.convert("漫剧")
                                stateView.setTextColor(ColorResolver.getColor(holder.context, R.color.general_color_green))
                                stateView.setBackgroundResource(R.drawable.bl_border_book_mark_green)
                                TextSpans.setLabeledText(StringUtils.convert("看到："),
                                    StringUtils.convert(item.readingStatus), chapterView)
                            } else {
                                stateView.setVisibility(View.GONE)
                                TextSpans.setLabeledText(StringUtils.convert("读到："),
                                    StringUtils.convert(item.readingStatus), chapterView)
                            }

                            val timeView = binding.lastReadingTime
                            val lastReadingTime = item.lastReadingTime
                            // lastReadingTime is taken as milliseconds for Date; zero or a
                            // negative value shows an empty time.
                            timeView.text = if (lastReadingTime <= 0L) "" else
                                DateFormatter.format(Date(lastReadingTime))
                        }
                    }
                }
            }
            else -> {
                // Other modes: getOrNull turns an out-of-range position into a null book, and
                // every use below tolerates null.
                val book = (items as ArrayList<TYBookItem>?)?.getOrNull(position)
                when (holder) {
                    is BookCoverListHolder -> {
                        val binding = holder.binding
                        val context = holder.context

                        BlBookCoverImageView.loadCover(binding.cover, book?.coverUrl ?: "", false)
                        binding.rdBookName.text = book?.bookName
                        binding.rdBookShortContent.text = com.facebook.appevents.internal.d_2.O(book?.shortIntro)
                        binding.rdBookAuthorName.text = StringUtils.convert(book?.bookInfo)
                        // A non-empty recTitle replaces the book info set just above.
                        if (!TextUtils.isEmpty(book?.recTitle)) {
                            binding.rdBookAuthorName.text = StringUtils.convert(book?.recTitle)
                        }
                        TextViewUtils.setScore(binding.rdBookScore, book?.score)
                        // The author line is hidden when the adapter is not in list mode and the
                        // book has a valid score.
                        if (!holder.adapter.listMode && book != null && !book.invalidScore()) {
                            binding.rdBookAuthorName.visibility = View.GONE
                        }

                        // Shelf membership is looked up by source string and cached on the book; a
                        // book already shelved gets a disabled, half-transparent button and the
                        // already-in-bookrack text.
                        val inStore = AppProvider.getMiBookManager().bookshelf().containsSource(book?.sourceString)
                        book?.isInBookStore = inStore
                        if (inStore) {
                            binding.llAddBookshelf.alpha = 0.5f
                            binding.llAddBookshelf.isEnabled = false
                            binding.tvAddShelf.text = context.getString(R.string.already_in_bookrack)
                        } else {
                            binding.llAddBookshelf.alpha = 1.0f
                            binding.llAddBookshelf.isEnabled = true
                            binding.tvAddShelf.text = context.getString(R.string.add_to_book_store)
                        }
                    }
                    is BookCoverGridHolder -> {
                        val binding = holder.binding
                        ImageLoader.loadCover(binding.cover, book?.coverUrl)
                        binding.rdBookName.text = book?.bookName
                        TextViewUtils.setScore(binding.rdBookScore, book?.score)
                        // A null book counts as having a valid score here, so its author line is
                        // hidden; the line shows only when invalidScore() is true.
                        if (book?.invalidScore() ?: false) {
                            TextViewUtils.setOptionalText(binding.rdBookAuthorName, book?.bookInfo)
                        } else {
                            binding.rdBookAuthorName.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // this.viewType is the adapter mode; the parameter viewType is the row type from
        // getItemViewType and is used only in mode 0.
        when (this.viewType) {
            0 -> {
                val inflater = LayoutInflater.from(parent.context)
                // Mode 0 knows only row types 0 and 1; any other value throws
                // IllegalArgumentException.
                val viewHolder = when (viewType) {
                    0 -> BookRankListHolder(
                        this,
                        BlItemBookRankListBinding.inflate(inflater,
                            parent,
                            false))
                    1 -> BookRankTitleHolder(
                        this,
                        BlItemBookRankTitleBinding.inflate(inflater,
                            parent,
                            false))
                    else -> throw IllegalArgumentException("Invalid view type")
                }
                return viewHolder
            }
            1 -> {
                val binding =
                    BlItemReadingRecordBinding.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false)
                return Counter2(this, binding)
            }
        }
        // Modes other than 0 and 1 pick the list or grid layout from listMode at creation time.
        val viewHolder = if (listMode) {
            val binding =
                BlBookCoverReadingListItemBinding.inflate(LayoutInflater.from(parent.context),
                    parent,
                    false)
            BookCoverListHolder(this, binding)
        } else {
            val binding =
                BlBookCoverReadingGridItemBinding.inflate(LayoutInflater.from(parent.context),
                    parent,
                    false)
            BookCoverGridHolder(this, binding)
        }
        return viewHolder
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        when (viewType) {
            0, 2 -> {
                super.onDetachedFromRecyclerView(recyclerView)
                // Releases the tracker and nulls dataList so that onAttachedToRecyclerView builds
                // a new one next time.
                val tracker = dataList as ExposureTracker?
                tracker?.release()
                dataList = null
            }
            else -> super.onDetachedFromRecyclerView(recyclerView)
        }
    }

    /**
     * Reports exposure for the item at index: in mode 0 the row's bookItem, which is null for the
     * header, otherwise the TYBookItem; an out-of-range index reports null.
     */
    override fun onItemViewVisible(index: Int, recyclerView: RecyclerView?) {
        when (viewType) {
            0 -> {
                AppChapterLog.logExposure(
                    ((differOrSelected as AsyncListDiffer<*>).currentList.getOrNull(index) as BookItemData?)?.bookItem)
            }
            else -> {
                AppChapterLog.logExposure((items as ArrayList<TYBookItem>?)?.getOrNull(index))
            }
        }
    }

    /**
     * 更新数据
     */
    fun updateData(list: List<Any?>) {
        //清理数据
        val k = dataList as ArrayList<Any?>
        // Mode 1 only: replaces the record rows, empties the selection set, and redraws
        // everything; an empty list leaves both empty.
        k.clear()
        val l = differOrSelected as LinkedHashSet<Any?>
        l.clear()
        if (list.isNotEmpty()) {
            k.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * In mode 1 any payload means only the selection state is refreshed, and with no payloads it
     * falls back to a full bind; other modes always bind fully through the base class.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>
    ) {
        when (viewType) {
            1 -> {
                if (payloads.isNotEmpty()) {
                    val data = (dataList as ArrayList<ReadingRecordState?>)[position]
                    when (holder) {
                        is Counter2 -> holder.updateSelection(data)
                    }
                } else {
                    onBindViewHolder(holder, position)
                }
            }
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * 选中所有item
     *
     * @param selected 是否选中
     */
    fun setAllSelected(selected: Boolean) {
        // Sets every row's selected flag and keeps the set in step; adding to the LinkedHashSet
        // ignores rows already in it, and removing ignores rows not in it.
        val l = differOrSelected as LinkedHashSet<ReadingRecordState>
        val k = dataList as ArrayList<ReadingRecordState>
        for (chapterItem in k) {
            chapterItem.selected = selected
            if (selected) l.add(chapterItem) else l.remove(chapterItem)
        }
    }

    /**
     * True as soon as one selected record passes isSelectable; an empty selection gives false.
     */
    fun hasSelectableItems(): Boolean {
        val l = differOrSelected as LinkedHashSet<ReadingRecordState>
        if (l.isNotEmpty()) {
            for (it in l) {
                if (isSelectable(it)) return true
            }
        }
        return false
    }

    companion object {
        @JvmStatic
        fun isSelectable(item: ReadingRecordState?): Boolean {
            // True only for a non-null record that is not a drama and has not been put on the
            // shelf by openBook.
            return ((item == null || !item.record.isDrama) && item != null && !item.opened)
        }

        @JvmStatic
        fun openBook(context: Context, state: ReadingRecordState) {
            // Looks up the book through the source handler for the record's parsed source string;
            // when d_2.D is true for the string, no handler exists, or the handler returns no
            // book, nothing goes on the shelf and opened stays false.
            var book: Book? = null
            val miBookProxy = AppProvider.getMiBookManager()
            val str = state.record.sourceString
            if (!com.facebook.appevents.internal.d_2.D(str)) {
                val source = BookNavigator.parseSource(str)
                val handler = miBookProxy.getBookSource(source)
                book = handler?.getBook(source!!)
            }
            if (book != null) {
                // The book goes on the shelf (no reader opens); a non-Activity context is passed as
                // null. opened is set after that, which makes the record unselectable from then on.
                val activity = if (context is Activity) context else null
                AppProvider.getMiBookManager().openBook(activity, book)
                state.opened = true
            }
        }
    }
}
