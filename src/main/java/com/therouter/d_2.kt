package com.therouter

/** TheRouter's init state and debug log as the app reads them. */
object d_2 {
    @JvmStatic
    val a: Boolean
        get() = theRouterInited()

    @JvmStatic
    fun c(tag: String, msg: String) {
        if (TheRouter.isDebug) TheRouter.logCat(tag, msg)
    }
}
