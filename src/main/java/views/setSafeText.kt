/*
 * Sets a text view's text when the view is there.
 */
package views

import android.widget.TextView

fun TextView?.setSafeText(text: CharSequence?) {
    this?.text = text ?: ""
}
