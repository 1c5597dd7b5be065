package androidx.core.view

import android.view.View

/** A window-insets listener whose work is in [f]. */
interface b0_2 : OnApplyWindowInsetsListener {
    fun f(view: View, insets: WindowInsetsCompat): WindowInsetsCompat

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = f(v, insets)
}
