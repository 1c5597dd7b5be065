/*
 * Backs a RecyclerView with one of three row kinds, chosen at construction: book-coin products,
 * plain string options for a PlaybackControlView, or VIP products. The public constructors all
 * pass into the private one. It stores the callback or owner, the item collection and a view model
 * as untyped fields that each branch casts back. onCreateViewHolder and onBindViewHolder switch on
 * adapterType to inflate and fill the matching holder. They mark the row whose index equals
 * selectedPosition as selected and attach a click listener that receives the adapter and position.
 */
package app.ui.listener

import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.StringUtils
import app.vip.adapter.ProductViewHolder as VipProductViewHolder
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.mvvm.ralbera.data.BlRalbeRaProduct
import com.teltavik.reader.main.mvvm.ralbera.viewmodel.BlRalbeRaRechargeViewModel
import app.ralbera.recharge.RalbeRaRechargeCallback
import com.teltavik.reader.main.mvvm.payment.data.BlVipProduct
import com.teltavik.reader.main.mvvm.payment.viewmodel.BlGooglePayViewModel

class ProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed for the adapter's lifetime; it selects the cast applied to items, owner and viewModel
     * in every method, so it must agree with the types passed to the constructor.
     */
    val adapterType: Int
    /**
     * Holds the RalbeRaRechargeCallback, the PlaybackControlView or the VIP click lambda,
     * depending on adapterType.
     */
    val owner: Any?
    val items: Any?
    val viewModel: Any?
    var selectedPosition = 0

    /**
     * Returns null when selectedPosition lies outside 0 until itemCount, for example -1, or any
     * index while the list is empty; otherwise it casts the item at that index to BlVipProduct.
     */
    val selectedProduct: BlVipProduct?
        get() {
            return if (selectedPosition < 0 || selectedPosition >= itemCount) {
                null
            } else {
                (items as List<*>?)?.get(selectedPosition) as BlVipProduct?
            }
        }

    constructor(
        items: List<BlVipProduct?>?,
        viewModel: BlGooglePayViewModel,
        onItemClick: (BlVipProduct) -> Unit
    ) : this(TYPE_VIP_PRODUCT, onItemClick, items, viewModel)

    /**
     * Book-coin and array modes assume a non-null collection; VIP mode accepts a null list and
     * reports 0 rows.
     */
    override fun getItemCount() = when (adapterType) {
        TYPE_BOOK_COIN_PRODUCT -> (items as List<*>).size
        TYPE_ARRAY -> (items as Array<*>).size
        else -> (items as List<*>?)?.size ?: 0
    }

    /** Book-coin products of the recharge sheet; a tapped product goes to onItemClick. */
    internal constructor(
        items: List<BlRalbeRaProduct>,
        viewModel: BlRalbeRaRechargeViewModel,
        onItemClick: RalbeRaRechargeCallback
    ) : this(TYPE_BOOK_COIN_PRODUCT, onItemClick, items, viewModel)

    private constructor(adapterType: Int, owner: Any?, items: Any?, viewModel: Any?) {
        this.adapterType = adapterType
        this.owner = owner
        this.items = items
        this.viewModel = viewModel
    }

    /**
     * The layout and holder class depend only on adapterType, never on viewType, so every row of
     * one adapter uses the same holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (adapterType) {
            TYPE_BOOK_COIN_PRODUCT -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.bl_book_coin_product_item, parent, false)
                return ProductViewHolder(this, view)
            }

            else -> {
                val context = parent.context
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(R.layout.bl_item_product, parent, false)
                return VipProductViewHolder(this, view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (adapterType) {
            TYPE_BOOK_COIN_PRODUCT -> {
                holder as ProductViewHolder
                val adapter = holder.adapter
                val vipAdditionTv = holder.extraView
                val vipTagTv = holder.discountTagView
                val products = adapter.items as List<BlRalbeRaProduct>
                // Positions outside the list are ignored, so the recycled holder keeps whatever it
                // showed before.
                if (position >= 0 && position < products.size) {
                    val product = products[position]
                    val isSelected = adapter.selectedPosition == position
                    val purchasedName = product.content
                    holder.titleView.text = StringUtils.localize(purchasedName)
                    // Currency and price come from the view model's reading of the product's store
                    // details, not from fields of the product itself.
                    val priceInfo = (adapter.viewModel as BlRalbeRaRechargeViewModel).getProductPriceInfo(product.productDetails)
                    val tag = product.tag
                    if (!tag.isNullOrEmpty()) {
                        vipTagTv.visibility = View.VISIBLE
                        vipTagTv.text = StringUtils.localize(tag)
                    } else {
                        vipTagTv.visibility = View.GONE
                    }
                    // Reset to INVISIBLE first because holders are reused; a null or empty
                    // addition keeps its space reserved, whereas an empty tag collapses with GONE.
                    vipAdditionTv.visibility = View.INVISIBLE
                    val addition = product.addition
                    if (addition != null && !TextUtils.isEmpty(addition)) {
                        vipAdditionTv.visibility = View.VISIBLE
                        vipAdditionTv.text = StringUtils.localize(addition)
                    }

                    holder.currencyView.text = priceInfo.currency
                    holder.priceView.text = priceInfo.price
                    // Only the row whose index equals selectedPosition is drawn selected; other
                    // rows show a new selection only after they are rebound.
                    holder.containerView.isSelected = isSelected
                    // The listener gets the adapter, position and product plus the constant 1,
                    // where the VIP branch passes 8.
                    holder.itemView.setOnClickListener(
                        SwitchClickListener(
                            adapter,
                            position,
                            product,
                            1
                        )
                    )
                }
            }

            else -> {
                holder as VipProductViewHolder
                val tag = holder.discountTag
                val originalPrice = holder.originalPrice
                val adapter = holder.owner!!
                // Both bounds are checked against itemCount, so a null item list, which counts as
                // 0, binds nothing.
                if (position >= 0) {
                    if (position < adapter.itemCount) {
                        val vipViewModel = adapter.viewModel as BlGooglePayViewModel
                        val products = adapter.items as List<BlVipProduct?>?
                        val product = products?.get(position)
                        val productDetails = product?.productDetails
                        val priceInfo = vipViewModel.getProductDetailsPriceInfo(productDetails)
                        val selected = adapter.selectedPosition == position
                        // Cut the store title at the first opening bracket, if any
                        val title = productDetails?.title?.let { rawTitle ->
                            listOf(" (", "（")
                                .map { delimiter -> rawTitle.indexOf(delimiter) }
                                .filter { idx -> idx >= 0 }
                                .firstOrNull()
                                ?.let { idx -> rawTitle.substring(0, idx) }
                                ?.trim()
                                ?: rawTitle.trim()
                        }.orEmpty()
                        // The delimiters are tried in list order, so the title is cut at " (" if
                        // present, else at "（". For "Monthly Pass (Reader)", " (" is found at
                        // index 12 and the shown title is "Monthly Pass". A missing title gives
                        // empty text.
                        holder.title.text = StringUtils.localize(title)
                        val discountInfo = vipViewModel.getDiscountInfo(productDetails)
                        // Without discount info the tag is hidden whatever product.tag holds, and
                        // the original price is blanked but left INVISIBLE so the row keeps its
                        // height.
                        if (discountInfo != null) {
                            val productTag = product?.tag
                            if (!productTag.isNullOrEmpty()) {
                                tag.visibility = View.VISIBLE
                                tag.text = productTag
                            } else {
                                tag.visibility = View.GONE
                            }
                            originalPrice.visibility = View.VISIBLE
                            originalPrice.text = discountInfo.originalPrice
                            // ORs in the strike-through flag so other paint flags already on the
                            // view are kept.
                            originalPrice.paintFlags = originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        } else {
                            tag.visibility = View.GONE
                            originalPrice.text = ""
                            originalPrice.visibility = View.INVISIBLE
                        }
                        holder.currency.text = priceInfo.currency
                        holder.price.text = priceInfo.price
                        holder.productView.isSelected = selected
                        holder.itemView.setOnClickListener(
                            SwitchClickListener(
                                adapter,
                                position,
                                product,
                                8
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Values stored in adapterType; any value other than 0 or 1 follows the VIP branches in every
     * method.
     */
    companion object {
        const val TYPE_BOOK_COIN_PRODUCT: Int = 0
        const val TYPE_ARRAY: Int = 1
        const val TYPE_VIP_PRODUCT: Int = 2
    }
}
