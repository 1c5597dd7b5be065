/*
 * Fades in a detail screen's action bar as its content scrolls, with kind choosing the screen
 * type. Kind 0 treats the activity as DramaDetailActivity and fades its title over the first 300
 * px. Other kinds treat it as BlBookDetailActivity and fade the title, top view and toolbar
 * background over 100 px. Inside the fade range the divider stays invisible; past it everything
 * becomes opaque and the divider shows.
 */
package com.teltavik.reader.main.mvvm.drama.activity

import android.view.View
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.book.activity.BlBookDetailActivity

class DramaDetailScrollListener(
    val activity: BlBaseMVVMActivity<*, *>,
    val kind: Int
) : View.OnScrollChangeListener {
    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        when (kind) {
            0 -> {
                // kind must match the activity's real type, or this cast throws.
                val dramaActivity = activity as DramaDetailActivity
                if (scrollY <= 300) {
                    // Fading in the action bar with scroll
                    val alpha: Float =
                        scrollY / 300f
                    // Example: scrollY 150 gives alpha 0.5; at 300 the title is fully opaque.
                    dramaActivity.mViewBinding.actionbarTitle.alpha = alpha
                    dramaActivity.mViewBinding.actionbarDivider.visibility = View.INVISIBLE
                } else if (dramaActivity.mViewBinding.actionbarDivider.visibility == View.INVISIBLE) {
                    dramaActivity.mViewBinding.actionbarTitle.alpha = 1f
                    dramaActivity.mViewBinding.actionbarDivider.visibility = View.VISIBLE
                }
            }

            else -> {
                val bookDetailActivity = activity as BlBookDetailActivity
                if (scrollY <= 100) {
                    // Example: scrollY 25 sets all three views to alpha 0.25.
                    val alpha = scrollY / 100f
                    bookDetailActivity.mViewBinding.actionbarTitle.alpha = alpha
                    bookDetailActivity.mViewBinding.actionbarTopView.alpha = alpha
                    bookDetailActivity.mViewBinding.ivToolbarBg.alpha = alpha
                    bookDetailActivity.mViewBinding.actionbarDivider.visibility = View.INVISIBLE
                } else if (bookDetailActivity.mViewBinding.actionbarDivider.visibility == View.INVISIBLE) {
                    bookDetailActivity.mViewBinding.actionbarTitle.alpha = 1f
                    bookDetailActivity.mViewBinding.actionbarTopView.alpha = 1f
                    bookDetailActivity.mViewBinding.ivToolbarBg.alpha = 1f
                    bookDetailActivity.mViewBinding.actionbarDivider.visibility = View.VISIBLE
                }
            }
        }
    }
}
