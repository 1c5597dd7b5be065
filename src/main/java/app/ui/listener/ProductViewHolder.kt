/*
 * Holds a product row's views, each found by id once when the holder is built, and keeps the
 * ProductAdapter passed in.
 */
package app.ui.listener

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.teltavik.reader.bl.R

// Product ViewHolder
class ProductViewHolder(
    val adapter: ProductAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val titleView: TextView = itemView.findViewById(R.id.productTitle)
    val currencyView: TextView = itemView.findViewById(R.id.productCurrency)
    val extraView: TextView = itemView.findViewById(R.id.productExtra)
    val priceView: TextView = itemView.findViewById(R.id.productPrice)
    val containerView: LinearLayout = itemView.findViewById(R.id.productView)
    /**
     * Each id must exist in the inflated layout, since a null lookup fails when assigned to these
     * non-null properties.
     */
    val discountTagView: TextView = itemView.findViewById(R.id.discountTag)
}
