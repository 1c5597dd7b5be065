package androidx.recyclerview.widget

import android.view.MotionEvent

/** An item-touch listener that only needs to decide interception. */
interface w1 : RecyclerView.OnItemTouchListener {
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
