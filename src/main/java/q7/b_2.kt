package q7

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Glide's CustomTarget under the names the app overrides: f on a loaded resource, h on clear, d on failure. */
abstract class b_2<T> : CustomTarget<T>() {

    abstract fun f(resource: T & Any, transition: r7.c_2<in T>?)

    open fun h(drawable: Drawable?) {}

    open fun d(drawable: Drawable?) {}

    final override fun onResourceReady(resource: T & Any, transition: Transition<in T>?) =
        f(resource, transition?.let { r7.c_2(it) })

    final override fun onLoadCleared(placeholder: Drawable?) = h(placeholder)

    final override fun onLoadFailed(errorDrawable: Drawable?) = d(errorDrawable)
}
