/*
 * Reads a colour state list resource, for a given theme when one is named; null when the id is
 * not a colour resource.
 */
package app.drawable

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.res.ResourcesCompat

object ColorStateListResources {
    @JvmStatic
    fun inflate(context: Context, resId: Int, themeId: Int?): ColorStateList? {
        val theme = if (themeId != null) ContextThemeWrapper(context, themeId).theme else context.theme
        return try {
            ResourcesCompat.getColorStateList(context.resources, resId, theme)
        } catch (e: Resources.NotFoundException) {
            null
        }
    }
}
