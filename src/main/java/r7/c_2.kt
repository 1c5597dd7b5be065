package r7

import com.bumptech.glide.request.transition.Transition

/** Glide's Transition for a loaded resource, as the app's targets receive it. */
class c_2<R>(val transition: Transition<*>)
