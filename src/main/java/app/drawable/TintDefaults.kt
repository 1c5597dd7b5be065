/*
 * The blend mode a tint uses when the widget names none.
 */
package app.drawable

import android.graphics.PorterDuff

object TintDefaults {
    @JvmField
    val defaultTintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN
}
