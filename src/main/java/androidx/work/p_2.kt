/*
 * Builds the drawable of a <vector> element (kind 3) for the app's drawable inflater, handing the
 * parser, already on the root tag, to AndroidX VectorDrawableCompat.
 */
package androidx.work

import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.drawable.DrawableInflater

class p_2(val resId: Int, val kind: Int) : DrawableInflater {

    override fun inflate(context: Context, parser: XmlResourceParser, attrs: AttributeSet, themeAttr: Int?): Drawable? =
        VectorDrawableCompat.createFromXmlInner(context.resources, parser, attrs, context.theme)
}
