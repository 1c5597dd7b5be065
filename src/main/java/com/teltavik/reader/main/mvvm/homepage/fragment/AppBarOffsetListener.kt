/*
 * Adjusts views as an AppBarLayout scrolls, treating target as a different type depending on kind.
 * Kind 0 fades the search bar of a TalveTixFragment, kind 1 records expanded and collapsed flags
 * on a ScrollState, and any other kind switches a toolbar style on a BlSimilarityBookActivity. The
 * offset i is 0 when the bar is fully expanded and turns negative as it collapses.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import appbar.AppBarOffsetCallback
import com.google.android.material.appbar.AppBarLayout
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlFragmentTalveTixMainNewBinding
import com.teltavik.reader.main.mvvm.yuewen.activity.BlSimilarityBookActivity
import scroll.ScrollState
import kotlin.math.abs

// Reacts to app bar offset changes; kind selects what target is and how it is updated.
class AppBarOffsetListener(
    val target: Any,
    val kind: Int
) : AppBarOffsetCallback {
    override fun onOffsetChanged(layout: AppBarLayout, i: Int) {
        when (kind) {
            0 -> {
                val fragment = target as TalveTixFragment
                val height = (fragment.mViewBinding as BlFragmentTalveTixMainNewBinding).searchLayout.height
                // Alpha falls linearly as the bar scrolls and is clamped to 0..1. For example, a
                // height of 100 and an offset of -40 give 0.6, and an offset of -150 gives -0.5,
                // which is clamped to 0.
                val f = 1 - abs(i.toFloat()) / height
                (fragment.mViewBinding as BlFragmentTalveTixMainNewBinding).searchLayout.alpha = f.coerceIn(0.0f, 1.0f)
            }
            1 -> {
                val scroll = target as ScrollState
                val expanded = i >= 0
                // With totalScrollRange 300, an offset of -300 gives 0 and sets collapsed. Any
                // offset between 0 and -300, exclusive, clears both flags.
                val collapsed = layout.totalScrollRange + i <= 0
                scroll.isExpanded = expanded
                scroll.isCollapsed = collapsed
            }
            else -> {
                val activity = target as BlSimilarityBookActivity
                var popBar = false
                // popBar turns true once the bar has moved at least 12 dp. If dpToPx returns 36,
                // an offset of -36 gives a ratio of 1.
                if (abs(i.toFloat()) / CommonProvider.displayMetricsManager.dpToPx(12.0f) >= 1.0f) {
                    popBar = true
                }
                // The background is updated only when the computed state differs from the stored
                // one, so repeated offset callbacks at the same state do nothing.
                if (activity.toolbarPopBar != popBar) {
                    activity.updateToolbarBackground(popBar)
                }
            }
        }
    }
}
