/*
 * Caches the container, icon and title views of one payment-method row. They are looked up by id
 * once, when the holder is built, so binding only fills them in.
 */
package app.vip.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.bl.R

class PaymentMethodViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    public val methodView: LinearLayout = itemView.findViewById(R.id.paymentMethodView)!!
    val icon: ImageView = itemView.findViewById(R.id.paymentMethodIcon)!!
    val title: TextView = itemView.findViewById(R.id.paymentMethodTitle)!!

}
