/*
 * A drawable wrapped so that a tint can be laid over it; the theme code treats it as opaque and
 * never unwraps it.
 */
package app.wrapper

import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper

class TintWrapperDrawable(drawable: Drawable?) : DrawableWrapper(drawable)
