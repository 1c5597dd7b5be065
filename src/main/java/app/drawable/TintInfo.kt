/*
 * The tint a widget asked for: a colour state list and a blend mode, each with a flag saying
 * whether it was set.
 */
package app.drawable

import android.content.res.ColorStateList
import android.graphics.PorterDuff

class TintInfo {
    var tintList: ColorStateList? = null
    var tintMode: PorterDuff.Mode? = null
    var hasTintList = false
    var hasTintMode = false
}
