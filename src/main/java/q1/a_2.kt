/*
 * Loads a drawable resource the way AppCompat does (vector and themed drawables included).
 */
package q1

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

object a_2 {

    @JvmStatic
    fun b(context: Context, resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)
}
