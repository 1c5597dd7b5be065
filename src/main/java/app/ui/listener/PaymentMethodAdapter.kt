/*
 * Backs several unrelated lists with one RecyclerView adapter. The private constructor stores an
 * integer kind, and each public constructor fixes that kind along with what items and listener
 * hold: a recharge or Google Pay view model, a file list, a rank-tab list, or a book list kept in
 * listener. Every count, create and bind step branches on that stored kind and casts items or
 * listener to match, so an object of the wrong type fails at the cast. selectedPosition marks the
 * chosen row for most kinds, but the book-list kind uses it to hold the screen width in dp.
 */
package app.ui.listener

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.facebook.appevents.internal.d_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlItemRankGroupBinding
import com.teltavik.reader.databinding.ItemDramaRecommendStaggeredBinding
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.main.data.BlBookRankTab
import com.teltavik.reader.main.data.BlFileInfo
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.ralbera.viewmodel.BlRalbeRaRechargeViewModel
import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel
import com.teltavik.reader.main.mvvm.payment.viewmodel.BlGooglePayViewModel
import com.teltavik.reader.main.mvvm.read.widget.BookItemClickListener
import com.teltavik.reader.main.mvvm.read.widget.MultiClickListener
import app.ralbera.recharge.RalbeRaRechargeCallback
import app.ralbera.recharge.ClickHandler
import app.dimen.DimenUtils
import app.drama.RecommendViewHolder
import app.restore.RestoreBookViewHolder
import app.reader.adapter.RankGroupViewHolder
import app.util.TextViewUtils
import id.StringUtils

/**
 * viewType is the adapter's fixed kind, 0 to 4, not the per-row view type RecyclerView passes in.
 * items and listener are untyped so each kind can store its own data in them.
 */
class PaymentMethodAdapter private constructor(
    val viewType: Int,
    val items: Any?,
    var listener: Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read directly during every bind, so a new value shows only after the affected rows are
     * rebound.
     */
    var selectedPosition = 0

    /**
     * Kind 1 starts with an empty file list and no listener, so it shows rows only once the list
     * held in items gains entries and the adapter is notified.
     */
    constructor() : this(1, ArrayList<BlFileInfo>(), null)

    internal constructor(viewModel: BlRalbeRaRechargeViewModel, onItemClick: RalbeRaRechargeCallback) : this(0, viewModel, onItemClick)

    constructor(viewModel: BlGooglePayViewModel, onItemClick: (method: Int) -> Unit) : this(2, viewModel, onItemClick)

    constructor(items: List<BlBookRankTab>?) : this(4, items, null)

    /**
     * Kind 3 keeps its book list in listener, not items. It reuses selectedPosition for the system
     * screen width in dp, which is read once here.
     */
    constructor(viewModel: BlTalveTixViewModel?) : this(3, viewModel, ArrayList<TYBookItem>()) {
        this.selectedPosition = Resources.getSystem().configuration.screenWidthDp
    }

    /**
     * Returns the brtype of the selected rank tab. It returns null when the tab list is null or
     * selectedPosition is negative or past the end; with 3 tabs and selectedPosition 3 the result
     * is null.
     */
    fun getSelectedBookType(): Int? {
        val rankTabs = items as List<BlBookRankTab>?
        val position = selectedPosition
        return if (position >= 0 && position < (rankTabs?.size ?: 0)) {
            rankTabs!!.getOrNull(selectedPosition)?.brtype
        } else {
            null
        }
    }

    /** A tapped rank tab: the rank list's tab click (ClickHandler kind 25). */
    fun clickRankGroup(holder: RankGroupViewHolder) = ClickHandler(25, holder, this).onClick(holder.itemView)

    /**
     * Returns the selected file for the file-list kind. The result is null when the list is empty
     * or selectedPosition is at or past its size; with 2 files and selectedPosition 2 it is null.
     */
    fun getSelectedFile(): BlFileInfo? {
        (items as ArrayList<BlFileInfo>).run {
            if (this.isNotEmpty()) {
                return if (selectedPosition < this.size) {
                    this[selectedPosition]
                } else {
                    null
                }
            }
            return null
        }
    }

    /**
     * The count comes from whatever the kind stored: the view-model payment lists for kinds 0 and
     * 2, the file list, the book list held in listener, or the rank tabs, where a null list counts
     * as 0.
     */
    override fun getItemCount() = when (viewType) {
        0 -> (items as BlRalbeRaRechargeViewModel).paymentMethodItems.size
        1 -> (items as ArrayList<BlFileInfo>).size
        2 -> (items as BlGooglePayViewModel).paymentMethodItems.size
        3 -> (this.listener as ArrayList<TYBookItem>).size
        else -> (items as List<BlBookRankTab>?)?.size ?: 0
    }

    /**
     * Binds by the adapter's kind rather than by the row's view type. The holder casts below match
     * only because onCreateViewHolder branches on the same kind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                holder as PaymentMethodViewHolder
                val ralbeRaRechargeViewModel = items as BlRalbeRaRechargeViewModel
                val viewModel = ralbeRaRechargeViewModel.paymentMethodItems[position]

                holder.methodIcon.setImageResource(R.drawable.bl_icon_payment_method_google)
                holder.methodTitle.text = "Google Pay"
                // isSelected drives the row's selected drawable state. The click listener receives
                // the position and the item, tagged 0 for this kind.
                holder.methodView.isSelected = selectedPosition == position
                holder.methodView.setOnClickListener(SwitchClickListener(this, position, viewModel, 0))
            }

            1 -> {
                holder as RestoreBookViewHolder
                val fileInfo = (items as ArrayList<BlFileInfo>)[position]
                holder.fileNameView.text = fileInfo.fileName
                holder.fileSizeView.text = fileInfo.fileSize
                holder.fileDateView.text = fileInfo.fileDate
                // Only the row at selectedPosition shows its selected view. GONE, unlike
                // INVISIBLE, also removes the space that view takes.
                holder.selectedView.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
                holder.itemView.setOnClickListener(MultiClickListener(position, 1, this))
            }

            2 -> {
                holder as app.vip.adapter.PaymentMethodViewHolder
                val googlePayViewModel = items as BlGooglePayViewModel
                val paymentMethodItem = googlePayViewModel.paymentMethodItems[position]
                val hasProduct = googlePayViewModel.unSupportPayProduct(paymentMethodItem.method)
                holder.icon.setImageResource(R.drawable.bl_icon_payment_method_google)
                holder.title.text = "Google Pay"
                val selected = selectedPosition == position
                holder.methodView.isSelected = selected
                // When unSupportPayProduct returns true for this method, the row is drawn at 40%
                // opacity. The else branch restores full opacity because a recycled holder keeps
                // its last alpha.
                if (hasProduct) {
                    holder.methodView.alpha = 0.4f
                } else {
                    holder.methodView.alpha = 1f
                }
                holder.methodView.setOnClickListener(
                    SwitchClickListener(
                        this, position,
                        paymentMethodItem,
                        7
                    )
                )
            }

            3 -> {
                holder as RecommendViewHolder
                val recommendBook = (this.listener as ArrayList<TYBookItem>)[position]
                val binding = holder.binding
                val context = binding.root.context

                // For this adapter type selectedPosition holds the screen width in dp
                if (holder.owner!!.selectedPosition != 360) {
                    // At exactly 360 dp the layout's own cover height is kept. Otherwise the cover
                    // height is scaled by 218/164 from the card width, using two columns and 32 dp
                    // of total padding. For a 400 dp screen: 368 available, 184 per card,
                    // 184*218/164 = 244 after integer division, then converted to pixels.
                    val columnCount = 2
                    val totalPadding = 32
                    val availableWidth = (holder.owner!!.selectedPosition) - totalPadding
                    val cardWidth = availableWidth / columnCount

                    val originalWidth = 218
                    val targetWidth = 164
                    val targetHeight = (cardWidth * originalWidth) / targetWidth

                    // The params are assigned back so the view requests a new layout with the
                    // changed height.
                    val layoutParams = binding.tvBookCoverView.layoutParams
                    layoutParams.height = DimenUtils.dp(targetHeight)
                    binding.tvBookCoverView.layoutParams = layoutParams
                }

                binding.bookCover.loadCover(recommendBook.bigCover)
                val optString = recommendBook.title
                binding.tvBookName.text = StringUtils.format(optString)
                val optStringShort = recommendBook.intro
                binding.tvBookShortContent.text = StringUtils.format(d_2.O(optStringShort))
                TextViewUtils.setText(binding.tvBookAuthorName, StringUtils.format(recommendBook.recTitle))
                TextViewUtils.setScore(binding.tvBookScore, recommendBook.score)
                binding.tvBookScore.setShadowLayer(d_2.t(1f), 0f, 0f, Color.parseColor("#33000000"))

                val rank = recommendBook.rank
                val categoryName = recommendBook.category
                // These labels are reset to visible on every bind because the drama branch hides
                // them, and a recycled holder would otherwise keep them hidden.
                binding.tvRankLeft.visibility = View.VISIBLE
                binding.tvRankRight.visibility = View.VISIBLE
                binding.tvRanking.visibility = View.VISIBLE
                binding.tvMore.visibility = View.VISIBLE
                // Drama items show the rank row only when withRelatedBook() is true, as the
                // related title in 《》 brackets that opens via BookItemClickListener with tag 2.
                // Other items need a positive rank and a non-empty category.
                if (recommendBook.isDrama) {
                    if (recommendBook.withRelatedBook()) {
                        binding.bookRankView.visibility = View.VISIBLE

                        binding.tvRankLeft.visibility = View.GONE
                        binding.tvRankRight.visibility = View.GONE
                        binding.tvRanking.visibility = View.GONE
                        binding.tvMore.visibility = View.GONE
                        binding.tvRankName.text = StringUtils.format("《${recommendBook.relatedTitle}》")

                        val clickListener = BookItemClickListener(context, recommendBook, 2)
                        binding.bookRankView.setOnClickListener(clickListener)
                    } else {
                        binding.bookRankView.visibility = View.GONE
                    }
                } else if (rank > 0 && !TextUtils.isEmpty(categoryName)) {
                    // The rank name is looked up from brType. The row joins the category and rank
                    // name and puts the rank number in a separate label, and taps go to
                    // ClickHandler with tag 22.
                    val rankName = AppProvider.getMiBookManager().getRankTypeName(recommendBook.brType, context)
                    binding.bookRankView.visibility = View.VISIBLE
                    binding.tvRankName.text = StringUtils.format("$categoryName${rankName}榜")
                    binding.tvRanking.text = StringUtils.format("第${rank}名")
                    binding.bookRankView.setOnClickListener(
                        ClickHandler(
                            22,
                            holder.owner,
                            recommendBook
                        )
                    )
                } else {
                    binding.bookRankView.visibility = View.GONE
                }

                // Taps on the whole card use tag 3, separate from the rank row's handler.
                val clickListener = BookItemClickListener(context, recommendBook, 3)
                binding.root.setOnClickListener(clickListener)
            }

            else -> {
                holder as RankGroupViewHolder
                val rankTabs = items as List<BlBookRankTab>?
                val item = rankTabs?.getOrNull(position)
                // Selection is read through the holder's adapter reference. The selected tab gets
                // the primary color in bold, the others the thirdly color in normal weight, and a
                // null or too-short tab list binds a null name.
                val isSelected = holder.adapter.selectedPosition == position
                val binding = holder.binding
                binding.titleView.run {
                    text = StringUtils.format(item?.name)
                    if (isSelected) {
                        setTextColorById(R.color.theme_color_text_primary)
                        setTypeface(typeface, Typeface.BOLD)
                    } else {
                        setTextColorById(R.color.theme_color_text_thirdly)
                        setTypeface(typeface, Typeface.NORMAL)
                    }
                }
            }
        }
    }

    /**
     * Creation also branches on the stored kind and ignores the type argument, so every row of one
     * adapter uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.bl_payment_method_book_coin_item, parent, false)
            // With more than two payment methods each row wraps its content width; with two or
            // fewer it matches the parent width. -2 and -1 are WRAP_CONTENT and MATCH_PARENT.
            if (itemCount > 2) {
                itemView.rootView.layoutParams = ViewGroup.LayoutParams(-2, -2)
            } else {
                itemView.rootView.layoutParams = ViewGroup.LayoutParams(-1, -2)
            }
            PaymentMethodViewHolder(itemView)
        }

        1 -> {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.bl_restore_book_store_item, parent, false)
            RestoreBookViewHolder(view)
        }

        2 -> {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.bl_payment_method_item, parent, false)
            // Same width rule as the book-coin kind, applied to the Google Pay layout.
            if (itemCount > 2) {
                itemView.rootView.layoutParams = ViewGroup.LayoutParams(-2, -2)
            } else {
                itemView.rootView.layoutParams = ViewGroup.LayoutParams(-1, -2)
            }
            app.vip.adapter.PaymentMethodViewHolder(itemView)
        }

        3 -> {
            val binding = ItemDramaRecommendStaggeredBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // The holder keeps this adapter as owner so binds can read the screen width stored in
            // selectedPosition.
            RecommendViewHolder(this, binding)
        }

        else -> {
            val itemBinding = BlItemRankGroupBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // The holder gets this adapter so each bind can compare its row with selectedPosition.
            RankGroupViewHolder(this, itemBinding)
        }
    }
}
