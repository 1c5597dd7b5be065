/*
 * Loads a drawable resource for a theme.
 */
package res

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

object ResourceDrawables {

    /**
     * ResourcesCompat loads the drawable and resolves its themed attributes against theme; the
     * result can be null.
     */
    @JvmStatic
    fun getDrawable(resources: Resources, drawableRes: Int, theme: Resources.Theme?): Drawable? =
        ResourcesCompat.getDrawable(resources, drawableRes, theme)
}
