/*
 * Drives one RecyclerView in one of five fixed modes chosen by the constructor's viewType: benefit
 * grid, reading records, seven-day check-in, shelf categories, or similar-book banners. The
 * untyped data field is cast differently in each mode in getItemCount and onBindViewHolder, so
 * callers must set data to the type that mode expects before the list is laid out. The custom
 * holders are built with a reference back to this adapter, and some bindings read state through
 * that reference. Only the check-in mode uses per-position view types, which it needs to give the
 * seventh day its own layout.
 */
package app.vip.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import color.ColorResolver
import app.ralbera.recharge.ClickHandler
import app.reader.adapter.BookShelfCategoryItem
import app.reader.adapter.BookShelfCategoryViewHolder
import app.reader.adapter.ReadingRecordViewHolder
import app.reader.adapter.RefreshClickListener
import app.reader.adapter.SignCoinsViewHolder
import app.reader.adapter.SignRedEnvelopeViewHolder
import app.reader.adapter.SimilarBookViewHolder
import text.StringUtils.localize
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.widget.BlBookCoverImageView
import com.teltavik.reader.databinding.BlItemAccountReadingRecordBinding
import com.teltavik.reader.databinding.BlItemBookShelfCategoryBinding
import com.teltavik.reader.databinding.BlItemSignCoinsBinding
import com.teltavik.reader.databinding.BlItemSignRedEnvelopeBinding
import com.teltavik.reader.databinding.BlItemSimilarityBookBannerBinding
import com.teltavik.reader.libraries.account.response.BlBonusPool
import com.teltavik.reader.libraries.model.data.BookWrapper
import com.teltavik.reader.libraries.model.data.BookrackCategoryManager
import com.teltavik.reader.main.data.BlReadingRecordItem
import com.teltavik.reader.main.mvvm.payment.viewmodel.BlGooglePayViewModel
import com.teltavik.reader.main.mvvm.read.widget.MultiClickListener

/**
 * 会员权益
 *
 * [viewType]: 0 benefits, 1 reading records, 2 check-in days, 3 shelf categories, otherwise similar books.
 */
class BenefitAdapter(val viewType: Int) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Payload whose type depends on viewType: BlGooglePayViewModel for 0, a list of
     * BlReadingRecordItem for 1, BlBonusPool for 2, a list of BookShelfCategoryItem for 3, and a
     * list of BookWrapper otherwise. Modes 1, 2 and the default treat null as empty, while modes 0
     * and 3 require data to be set before layout.
     */
    var data: Any? = null
    /**
     * Holds the item-click callback passed to the secondary constructor, typed as Any?.
     */
    var onItemClick: Any? = null

    /**
     * Shortcut for the benefit-grid mode: it fixes viewType at 0 and stores the view model as
     * data, whose benefitItems list backs the rows.
     */
    constructor(viewModel: BlGooglePayViewModel, onItemClick: ((item: Any) -> Unit)) : this(0) {
        this.data = viewModel
        this.onItemClick = onItemClick
    }

    /**
     * Picks the layout from the adapter's own mode (this.viewType), not from the viewType
     * parameter. The parameter is consulted only in the check-in mode, where getItemViewType
     * supplies it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (this.viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.bl_benefit_grid_item, parent, false)
                BenefitViewHolder(view)
            }

            1 -> {
                val view = BlItemAccountReadingRecordBinding.inflate(inflater, parent, false)
                // The custom holders receive this adapter, and the check-in and shelf bindings
                // later read it back through holder.adapter.
                ReadingRecordViewHolder(this, view)
            }

            3 -> {
                val view = BlItemBookShelfCategoryBinding.inflate(inflater, parent, false)
                BookShelfCategoryViewHolder(this, view)
            }

            2 -> {
                // Per-position type 1 marks the seventh day (position 6), which gets the
                // red-envelope layout; positions 0 to 5 get the coin layout.
                if (viewType == 1){
                    val view = BlItemSignRedEnvelopeBinding.inflate(inflater, parent, false)
                    SignRedEnvelopeViewHolder(this,view)
                }else{
                    val view = BlItemSignCoinsBinding.inflate(inflater, parent, false)
                    SignCoinsViewHolder(this, view)
                }

            }

            else -> {
                val view = BlItemSimilarityBookBannerBinding.inflate(inflater, parent, false)
                SimilarBookViewHolder(this, view)
            }
        }
    }

    /**
     * In check-in mode this returns 1 for position 6 and 0 elsewhere, so RecyclerView keeps the
     * two layouts in separate recycling pools. Every other mode falls back to the default type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (viewType == 2){
            // the seventh day shows the red envelope
            val checkType = if (position == 6) 1 else 0
            checkType
        }else{
            super.getItemViewType(position)
        }
    }

    /**
     * Row count per mode. The null-tolerant casts in mode 1 and the default yield 0 when data is
     * unset.
     */
    override fun getItemCount() = when (viewType) {
        0 -> (data as BlGooglePayViewModel).benefitItems.size
        1 -> (data as ArrayList<BlReadingRecordItem>?)?.size ?: 0
        3 -> (data as ArrayList<BookShelfCategoryItem>).size
        // The check-in strip is always seven cells, however many coin values BlBonusPool carries;
        // days without a value bind as 0.
        2 -> 7   //兼容七日红包数量
        else -> (data as List<BookWrapper>?)?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                // Rows come from the view model's benefitItems list, read as BenefitItem2 for its
                // icon and title.
                val benefitViewHolder = holder as BenefitViewHolder
                val item =
                    (data as BlGooglePayViewModel).benefitItems[position] as BenefitItem2
                benefitViewHolder.icon.setImageResource(item.iconResId)
                benefitViewHolder.text.text = item.title
                // A fresh MultiClickListener is attached on every bind, so it always carries the
                // position of the row now shown.
                benefitViewHolder.itemView.setOnClickListener(MultiClickListener(position, 5, this))
            }

            1 -> {
                val readingRecordViewHolder = holder as ReadingRecordViewHolder
                // getOrNull lets binding continue with null fields if data is null or shorter than
                // the count. In that case the cover loads with a null URL, the name text is empty
                // and the add-to-shelf button is hidden.
                val readingRecord =
                    (data as ArrayList<BlReadingRecordItem>?)?.getOrNull(position)
                val readingRecordBinding = readingRecordViewHolder.binding
                val coverUrl = readingRecord?.readingRecord?.cover
                val localBook = readingRecord?.readingRecord?.sourceString?.startsWith("txt_") ?: false
                val bookName =
                    readingRecord?.readingRecord?.bookName?.let { localize(it) }

                val bookCoverView = readingRecordBinding.ivBookCover
                val nameText = readingRecordBinding.tvTxtName
                val bookCoverSign = readingRecordBinding.ivBookCoverSign
                BlBookCoverImageView.loadCover(
                    bookCoverView,
                    coverUrl ?: "",
                    false
                )


                // The name overlay stands in for a missing cover image. It shows only when the
                // record is local, the cover URL is empty and the name is non-empty, and that
                // non-empty check is what makes bookName!! non-null. The else branch hides it, so
                // a recycled row cannot keep an old name.
                if (localBook && TextUtils.isEmpty(coverUrl) && !TextUtils.isEmpty(
                        bookName
                    )
                ) {
                    nameText.visibility = View.VISIBLE
                    nameText.text = localize(bookName!!)
                } else {
                    nameText.visibility = View.GONE
                }

                readingRecordBinding.tvBookName.text =
                    readingRecord?.readingRecord?.bookName?.let { localize(it) }
                // The add-to-shelf button shows only for a present, non-drama record with an inner
                // readingRecord for which isInBookStore is false; every other case hides it.
                readingRecordBinding.tvAddBookShelf.visibility =
                    if (readingRecord == null || readingRecord.isInBookStore() || readingRecord.readingRecord == null || readingRecord.readingRecord!!.isDrama()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }


                // Drama records get a green '漫剧' tag on the cover, and all others hide the tag so
                // a recycled row never keeps it.
                if (readingRecord?.readingRecord?.isDrama() == true) {
                    bookCoverSign.visibility = View.VISIBLE
                    bookCoverSign.text = localize("漫剧")
                    bookCoverSign.setTextColor(
                        ColorResolver.resolveColor(
                            readingRecordViewHolder.context,
                            R.color.general_color_green
                        )
                    )
                    bookCoverSign.setBackgroundResource(R.drawable.bl_border_book_mark_green)
                } else {
                    bookCoverSign.visibility = View.GONE
                }
            }

            3 -> {
                val bookShelfViewHolder = holder as BookShelfCategoryViewHolder
                // Indexed directly, so data must hold at least getItemCount entries. A null
                // categoryName marks the create-group entry rather than a real category.
                val categoryData = (data as ArrayList<BookShelfCategoryItem>)[position]
                val bookShelfCategoryBinding = bookShelfViewHolder.binding
                val categoryName = categoryData.categoryName

                if (null == categoryName) {
                    //新增分组,和其他数据显示有很大区别,分开处理
                    val icon = bookShelfCategoryBinding.icon
                    val categoryNameText = bookShelfCategoryBinding.categoryName
                    icon.setImageResource(R.drawable.bl_icon_book_shelf_category_create)
                    icon.setImageTintList(R.color.theme_color_accent)
                    categoryNameText.text = localize("新建分组")
                    categoryNameText.setTextColorById(R.color.theme_color_accent)

                    // Both branches set the visibility of the count and VIP icon, because a holder
                    // can be recycled between the create entry and a normal category.
                    bookShelfCategoryBinding.bookCount.visibility = View.GONE
                    bookShelfCategoryBinding.vipIcon.visibility = View.GONE
                } else {
                    val icon = bookShelfCategoryBinding.icon
                    val vipIcon = bookShelfCategoryBinding.vipIcon
                    val categoryNameText = bookShelfCategoryBinding.categoryName
                    val bookCountName = bookShelfCategoryBinding.bookCount
                    icon.setImageResource(R.drawable.bl_icon_book_shelf_category_folder)
                    icon.setImageTintList(R.color.theme_color_text_primary)
                    categoryNameText.text = localize(categoryName)
                    categoryNameText.setTextColorById(R.color.theme_color_text_primary)
                    // Categories listed in SECRETE_CATEGORY show the VIP icon in place of the book
                    // count.
                    if (BookrackCategoryManager.SECRETE_CATEGORY.contains(categoryName)) {
                        bookCountName.visibility = View.GONE
                        vipIcon.visibility = View.VISIBLE
                    } else {
                        // For example, a bookCount of 12 renders as '共12本'.
                        bookCountName.text = "共" + categoryData.bookCount + "本"
                        bookCountName.visibility = View.VISIBLE
                        vipIcon.visibility = View.GONE
                    }
                }
                // The click handler gets the category item, the owning adapter and the position.
                // It is rebuilt on each bind so it matches the row currently shown.
                bookShelfCategoryBinding.root.setOnClickListener(
                    ClickHandler(
                        categoryData,
                        bookShelfViewHolder.adapter,
                        position
                    )
                )
            }

            2 -> {
                // The holder class, fixed by getItemViewType, selects the coin branch for
                // positions 0 to 5 and the red-envelope branch for position 6.
                if (holder is SignCoinsViewHolder) {
                    val signHolder = holder as SignCoinsViewHolder
                    val mContext = signHolder.context
                    val binding = signHolder.binding
                    val adapter = signHolder.adapter

                    // A missing BlBonusPool counts as zero days checked and not checked in today.
                    // Position 0 then matches checkedDays with isSignToday false, so day 1 is
                    // offered as the next claim.
                    val checkedDays = (adapter.data as BlBonusPool?)?.checkinDays?:0 // 已签到第几天
                    val isSignToday = (adapter.data as BlBonusPool?)?.checkinToday?:false
                    val coinsListSize = (adapter.data as BlBonusPool?)?.checkinCoins?.size ?:0
                    // The coin amount for this day comes from coinList by position and falls back
                    // to 0 when the list is shorter. For example, a five-entry list shows '+0' at
                    // position 5.
                    val coins = if (coinsListSize > position) (adapter.data as BlBonusPool?)?.checkinCoins?.getOrNull(position) ?:0 else 0

                    val coinsNumView = binding.coinsNum
                    val coinsIcon = binding.coinsIcon
                    val checkinBackground = binding.checkinBackground
                    val dayStatus = binding.dayStatus

                    coinsNumView.text = "+" + coins
                    binding.coinsNum.setBackground(null)

                    // checkedDays counts the days already claimed. With checkedDays 3 and no
                    // check-in today, position 3 (day 4) shows the bold check-in prompt. After
                    // today's check-in, checkedDays 3 makes position 2 read finished, and every
                    // other cell reads '第N天'.
                    if (position == checkedDays && !isSignToday) {
                        dayStatus.text = mContext.getString(R.string.checkin)
                        dayStatus.setTypeface(dayStatus.typeface, Typeface.BOLD)
                        dayStatus.setTextColorById(R.color.theme_color_accent)
                    } else if ((position == (checkedDays-1) && isSignToday)) {
                        dayStatus.text = mContext.getString(R.string.mission_finish)
                        dayStatus.setTypeface(dayStatus.typeface, Typeface.NORMAL)
                        dayStatus.setTextColorById(R.color.theme_color_text_secondary)
                    } else {
                        dayStatus.text = "第" + (position + 1) + "天"
                        dayStatus.setTypeface(dayStatus.typeface, Typeface.NORMAL)
                        dayStatus.setTextColorById(R.color.theme_color_text_secondary)
                    }

                    // Positions before checkedDays get the claimed background and coin icon; for
                    // example, checkedDays 3 marks positions 0 to 2.
                    if (position <= checkedDays - 1) {
                        checkinBackground.setBackgroundResource(R.drawable.bl_bg_task_mission_checkined)
                        coinsIcon.setImageResource(R.drawable.bl_icon_coins_checked)
                    } else {
                        checkinBackground.setBackgroundResource(R.drawable.bl_theme_shape_primary_color_a5_12dp)
                        coinsIcon.setImageResource(R.drawable.bl_icon_coins)
                    }

                    // RefreshClickListener receives the day state captured at bind time plus a
                    // trailing 0 for the coin cell, whereas the red-envelope cell passes 1.
                    binding.root.setOnClickListener(
                        RefreshClickListener(
                            position, checkedDays,
                            isSignToday, adapter, 0
                        )
                    )
                } else if (holder is SignRedEnvelopeViewHolder) {
                    val signHolder = holder as SignRedEnvelopeViewHolder
                    val mContext = signHolder.context
                    val binding = signHolder.binding
                    val adapter = signHolder.adapter

                    val checkedDays = (adapter.data as BlBonusPool?)?.checkinDays?:0 // 已签到第几天
                    val isSignToday = (adapter.data as BlBonusPool?)?.checkinToday?:false
                    val dayStatus = binding.dayStatus

                    // These are the same state rules as the coin cells, with the grab prompt in
                    // place of check-in. Because this holder only sits at position 6, the prompt
                    // appears when checkedDays is 6 and today is not yet checked in.
                    if (position == checkedDays && !isSignToday) {
                        dayStatus.text = mContext.getString(R.string.grab_bonus_imm)
                        dayStatus.setTextColorById(R.color.theme_color_accent)
                    } else if ((position+1 == checkedDays && isSignToday)) {
                        dayStatus.text = mContext.getString(R.string.mission_finish)
                        dayStatus.setTextColorById(R.color.theme_color_text_secondary)
                    } else {
                        dayStatus.text = "第" + (position + 1) + "天"
                        dayStatus.setTextColorById(R.color.theme_color_text_secondary)
                    }

                    // Claimed days are dimmed to 40% opacity instead of swapping drawables, so the
                    // envelope at position 6 dims once checkedDays reaches 7.
                    binding.root.setAlpha(if (position <= checkedDays - 1) 0.4f else 1f)
                    binding.root.setOnClickListener(
                        RefreshClickListener(
                            position, checkedDays,
                            isSignToday, adapter, 1
                        )
                    )
                }
            }

            else -> {
                val similarBookViewHolder = holder as SimilarBookViewHolder
                val bookWrapper = (data as List<BookWrapper>?)?.getOrNull(position)
                val similarityBookBannerBinding = similarBookViewHolder.binding
                // The name label is hidden first on every bind, so a recycled row shows it only
                // when the current book is local and has a name.
                similarityBookBannerBinding.bookName.visibility = View.GONE
                val book = bookWrapper?.book

                if (book?.isLocal() == true) {
                    book.bookName?.let {
                        similarityBookBannerBinding.bookName.visibility = View.VISIBLE
                        similarityBookBannerBinding.bookName.text = localize(it)
                    }
                }
                val bookCoverView = similarityBookBannerBinding.bookCover
                val cover = bookWrapper?.book?.cover
                // The cover is requested even when the wrapper or book is missing, in which case a
                // null cover is passed.
                BlBookCoverImageView.loadCover(bookCoverView, cover ?: "", false)
            }
        }
    }


    /** Keeps the listener of item clicks in onItemClick. */
    fun setOnItemClickListener(listener: Any?) {
        onItemClick = listener
    }
}
