/*
 * Caches the container, icon and title views of a book-coin payment-method row, looked up by id
 * once so later binds reuse them.
 */
package app.ui.listener

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.teltavik.reader.bl.R

class PaymentMethodViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val methodView: LinearLayout = view.findViewById(R.id.paymentMethodView)!!
    val methodIcon: ImageView = view.findViewById(R.id.paymentMethodIcon)!!
    val methodTitle: TextView = view.findViewById(R.id.paymentMethodTitle)!!
}
