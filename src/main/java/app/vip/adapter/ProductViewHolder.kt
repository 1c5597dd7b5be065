/*
 * Caches the views of one purchasable product row: the title, currency, original and current
 * price, the container and a discount tag. All of them are looked up by id at construction. It
 * also keeps the ProductAdapter passed in as owner, which may be null.
 */
package app.vip.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.listener.ProductAdapter
import com.teltavik.reader.bl.R
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView

class ProductViewHolder(val owner: ProductAdapter?, itemView: View) : RecyclerView.ViewHolder(itemView) {

    public val title: BlThemeTextView = itemView.findViewById(R.id.productTitle)
    public val currency: TextView = itemView.findViewById(R.id.productCurrency)
    public val originalPrice: BlThemeTextView = itemView.findViewById(R.id.productOriginalPrice)
    public val price: BlThemeTextView = itemView.findViewById(R.id.productPrice)
    public val productView: LinearLayout = itemView.findViewById(R.id.productView)
    public val discountTag: BlThemeTextView = itemView.findViewById(R.id.discountTag)

}
