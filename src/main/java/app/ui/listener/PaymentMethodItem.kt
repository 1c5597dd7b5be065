/*
 * Hashes and prints the fixed Google Pay icon and label together with method, combining the three
 * with the usual factor 31.
 */
package app.ui.listener

import com.teltavik.reader.bl.R

// Icon and text are always those of Google Pay; only the method varies.
data class PaymentMethodItem(val method: Int) {
    val paymentMethod: Int get() = method

    override fun hashCode(): Int =
        (R.drawable.bl_icon_payment_method_google.hashCode() * 31 + "Google Pay".hashCode()) * 31 + method.hashCode()

    override fun toString(): String =
        "PaymentMethodItem(iconResId=2131231171, text=Google Pay, method=$method)"
}
