/*
 * Resizes a view to fit the space its layout leaves once a layout pass has run, picking the branch
 * by kind and casting target to the type that branch needs.
 */
package app.ui.callbacks

import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import categorybooks.CategoryBookListFragment
import com.teltavik.reader.databinding.BlFragmentCategoryBookListBinding
import com.vungle.ads.internal.ui.view.d_2

class ViewLayoutCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Every kind other than 0 treats target as a CategoryBookListFragment, so any other target
     * type fails with ClassCastException.
     */
    override fun onGlobalLayout() {
        when (kind) {
            0 -> d_2.a(target as d_2)
            else -> {
                val it = target as CategoryBookListFragment
                // The loading tip fills the space below the app bar
                ((it.mViewBinding as BlFragmentCategoryBookListBinding)
                    .rvLoadedTip.layoutParams as RelativeLayout.LayoutParams).apply {
                        // For example, a 1600 px coordinator and a 400 px app bar give a 1200 px
                        // loading tip.
                        height = (it.mViewBinding as BlFragmentCategoryBookListBinding).coordinator.height -
                                (it.mViewBinding as BlFragmentCategoryBookListBinding).appbarLayout.height
                    }
            }
        }
    }
}
