/*
 * Bundles many unrelated deferred actions into one Runnable. The kind code fixed at construction
 * picks one branch of run, and that branch casts target to the type it needs, so a mismatched pair
 * fails with ClassCastException only when run executes. The object keeps no mutable state of its
 * own. Each branch reaches shared state through its target, such as a static counter and map, a
 * receiver registration, a listener handler or an adapter's exposure tracker.
 */
package com.teltavik.reader.main.mvvm.read.fragment

import android.view.View
import android.widget.RelativeLayout
import app.ui.common.CacheCleaner
import talvetix.adapter.TalveTixAdapter
import talvetix.adapter.RankAdapter
import talvetix.TalveTixTabFragment
import com.teltavik.reader.databinding.BlFragmentTalveTixNewBinding
import com.teltavik.reader.databinding.BlFragmentReadingBookInfoBinding
import com.teltavik.reader.libraries.theme.widgets.BlThemeProgressBar
import com.teltavik.reader.main.mvvm.login.activity.BlLoginActivity
import com.teltavik.reader.main.mvvm.read.widget.BlReadingMoreSettingLayout
import exposure.ExposureTracker
import app.tint.ProgressBarTintHelper

class DispatchRunnable(
        @JvmField val target: Any?,
        @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                (target as BlReadingBookInfoFragment).run {
                    (mViewBinding as BlFragmentReadingBookInfoBinding).run {
                        // The more view is shown only when the intro wraps past four lines, so 5
                        // lines gives VISIBLE and 4 gives GONE. lineCount reads 0 until the
                        // TextView has been laid out, so this check only works after layout.
                        bdIntroMoreView.visibility = if (bdIntroText.lineCount > 4) View.VISIBLE else View.GONE
                    }
                }
            }

            2 -> {
                BlReadingMoreSettingLayout.applyPendingUpdate(target as BlReadingMoreSettingLayout)
            }

            9 -> {
                // Reapplies each resource the helper holds, treating 0 as unset: first the
                // progress drawable, then the progress tint, then the background tint. A null
                // drawable leaves the current one in place.
                val helper = target as ProgressBarTintHelper
                val drawableResId = helper.drawableResId
                if (drawableResId != 0 && drawableResId != 0) {
                    helper.drawableResId = drawableResId
                    val drawable = helper.tintManager.loadDrawable(drawableResId, helper.tintColor)
                    if (drawable != null) {
                        (helper.view as BlThemeProgressBar).progressDrawable = drawable
                    }
                }
                val progressTintResId = helper.tintColorResId
                if (progressTintResId != 0) {
                    helper.setProgressTintRes(progressTintResId)
                }
                val backgroundTintResId = helper.modeResId
                if (backgroundTintResId != 0) {
                    helper.setIndeterminateTintRes(backgroundTintResId)
                }
            }

            14 -> {
                // Branches 14 to 16 push update 2 into the adapter's exposure tracker and do
                // nothing when no tracker is attached.
                val tracker = (target as TalveTixAdapter).exposureTracker
                if (tracker != null) {
                    ExposureTracker.update(tracker, 2)
                }
            }

            15 -> {
                val tracker = (target as RankAdapter).exposureTracker
                if (tracker != null) {
                    ExposureTracker.update(tracker, 2)
                }
            }

            16 -> {
                val tracker = (target as RankAdapter).exposureTracker
                if (tracker != null) {
                    ExposureTracker.update(tracker, 2)
                }
            }

            18 -> {
                val fragment = target as TalveTixTabFragment
                (fragment.mViewBinding as BlFragmentTalveTixNewBinding).run {
                    val layoutParams = loadedTip.layoutParams
                    val layout = layoutParams as RelativeLayout.LayoutParams
                    // The tip is stretched to the list's current height and bottom-padded by 11.8%
                    // of it. For example, a 1000 px list gives height 1000 and padding 118 px.
                    // This reads talveTixList.height, so the list must already be laid out.
                    layout.height = talveTixList.height
                    loadedTip.setPadding(0, 0, 0, (layout.height * 0.118f).toInt())
                }
            }

            21 -> {
                (target as CacheCleaner).clear()
            }
            22 -> {
                (target as BlLoginActivity).initStatusBar()
            }

        }
    }
}
