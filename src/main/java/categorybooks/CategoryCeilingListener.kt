/*
 * Watches the app bar's offset and fades the llCeiling view in over 400 ms once the bar has
 * scrolled its full range; any partial offset fades the view out again. Before each fade-in it
 * builds a summary line from the filter tags currently selected on the fragment, using the lists
 * and rows that CategoryBookListCallback built. The two flags and two animators are state shared
 * across offset callbacks. Each flag marks a transition in progress so repeated callbacks do not
 * restart it, and a reversal cancels the opposite animator first.
 */
package categorybooks

import android.animation.ObjectAnimator
import android.view.View

import androidx.compose.foundation.lazy.staggeredgrid.h_2
import androidx.core.view.r1_2

import app.layout.ComposeUtils
import app.tag.TagAdapter

import com.google.android.material.appbar.AppBarLayout
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlFragmentCategoryBookListBinding
import com.teltavik.reader.main.mvvm.yuewen.viewmodel.BlTagBookListViewModel

import text.StringUtils

import java.lang.ref.WeakReference

import kotlin.math.abs

import appbar.AppBarOffsetListener

// Fades the ceiling bar in once the app bar is fully collapsed and out again otherwise.
class CategoryCeilingListener(val fragment: CategoryBookListFragment) : AppBarOffsetListener {
    /**
     * Set when a fade-in starts and cleared when a partial offset cancels it. It is also cleared
     * at once when the view was already visible.
     */
    var ceilingShowing = false
    /**
     * Set when a fade-out starts, and cleared when a full collapse cancels it or when the view is
     * already gone.
     */
    var ceilingHiding = false
    /**
     * Kept so that a change of direction can cancel the running fade-in.
     */
    var showAnimator: ObjectAnimator? = null
    /**
     * Kept so that a full collapse can cancel the running fade-out.
     */
    var hideAnimator: ObjectAnimator? = null

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val maxScrollHeight = appBarLayout.totalScrollRange
        // App bar offsets are zero or negative, so the absolute value gives the distance scrolled.
        // With totalScrollRange 300, an offset of -300 shows the ceiling and an offset of -150
        // hides it.
        val scrollHeight = abs(verticalOffset * 1.0f).toInt()
        // At offset 0, the fully expanded position, the method returns without touching either
        // flag or animator.
        if (scrollHeight == 0) return
        when {
            scrollHeight >= maxScrollHeight -> {
                if (ceilingHiding) {
                    hideAnimator?.cancel()
                    ceilingHiding = false
                }
                if (!ceilingShowing) {
                    val ceilingView = (fragment.mViewBinding as BlFragmentCategoryBookListBinding).llCeiling
                    ceilingShowing = true
                    val flg = (fragment.mViewBinding as BlFragmentCategoryBookListBinding).tvFlg
                    val categoryTags = fragment.categoryTags
                    val tagAdapter = (fragment.mViewBinding as BlFragmentCategoryBookListBinding).categoryTagsContainer.adapter as? TagAdapter
                    val categoryIndex = tagAdapter?.selectedIndex ?: 0
                    // Index 0 is the withdraw_money_all entry and adds nothing, and a missing
                    // adapter also gives 0. With categoryTags holding withdraw_money_all, A and B
                    // and index 2, category1 is B followed by the separator.
                    val category1 = if (categoryIndex != 0 && categoryIndex < categoryTags.size) {
                        categoryTags[categoryIndex] + "·"
                    } else {
                        ""
                    }
                    var category2 = fragment.buildTagTitle()
                    var category3 = ""
                    when ((fragment.mViewModel as BlTagBookListViewModel).tag) {
                        "完结" -> {
                            val completeTagsContainer = (fragment.mViewBinding as BlFragmentCategoryBookListBinding).completeTagsContainer
                            val adapter31 = completeTagsContainer.adapter as? TagAdapter
                            // Indices 1 to 3 match the entries the callback added after
                            // withdraw_money_all; index 0 or a missing adapter leaves category3
                            // empty.
                            when (adapter31?.selectedIndex ?: 0) {
                                1 -> category3 = h_2.m(fragment.getString(R.string.completed_within_one_month), "·")
                                2 -> category3 = h_2.m(fragment.getString(R.string.completed_within_half_a_year), "·")
                                3 -> category3 = h_2.m(fragment.getString(R.string.completed_within_one_year), "·")
                            }
                        }
                        "新书" -> {
                            val publicTagsContainer = (fragment.mViewBinding as BlFragmentCategoryBookListBinding).publicTagsContainer
                            val adapter4 = publicTagsContainer.adapter as? TagAdapter
                            when (adapter4?.selectedIndex ?: 0) {
                                1 -> category3 = h_2.m(fragment.getString(R.string.on_shelves_within_three_months), "·")
                                2 -> category3 = h_2.m(fragment.getString(R.string.on_shelves_within_six_months), "·")
                            }
                        }
                        else -> {
                            val statusTagsContainer = (fragment.mViewBinding as BlFragmentCategoryBookListBinding).statusTagsContainer
                            val adapter6 = statusTagsContainer.adapter as? TagAdapter
                            val selectedIndex = adapter6?.selectedIndex ?: 0
                            // The nested checks map index 1 to bookstores_finish, 2 to serialise
                            // and 3 to bookstores_fresh, in the status row's order. Index 0 or any
                            // other value leaves category3 empty.
                            if (selectedIndex != 1) {
                                if (selectedIndex != 2) {
                                    if (selectedIndex == 3) {
                                        category3 = h_2.m(fragment.getString(R.string.bookstores_fresh), "·")
                                    }
                                } else {
                                    category3 = h_2.m(fragment.getString(R.string.serialise), "·")
                                }
                            } else {
                                category3 = h_2.m(fragment.getString(R.string.bookstores_finish), "·")
                            }
                        }
                    }
                    // The four parts are passed in a fixed order: category, title, row filter,
                    // suffix.
                    flg.text = StringUtils.toDisplayText(ComposeUtils.concatFour(category1, category2, category3, fragment.buildTagSuffix()))
                    // When the ceiling is already visible, no animation starts and the flag is
                    // cleared, so the next collapsed callback rebuilds the text.
                    if (ceilingView.visibility == View.VISIBLE) {
                        ceilingShowing = false
                    } else {
                        ceilingView.visibility = View.VISIBLE
                        showAnimator = ObjectAnimator.ofFloat(ceilingView, "alpha", 0.0f, 1.0f).apply {
                            duration = 400
                        }
                        showAnimator?.start()
                    }
                }
            }
            else -> {
                // A partial offset that arrives during a fade-in cancels it before the fade-out
                // begins.
                if (ceilingShowing) {
                    showAnimator?.cancel()
                    ceilingShowing = false
                }
                if (!ceilingHiding) {
                    val ceilingView = (fragment.mViewBinding as BlFragmentCategoryBookListBinding).llCeiling
                    ceilingHiding = true
                    // A gone view has nothing to fade, so the flag is cleared and a later offset
                    // can try again.
                    if (ceilingView.visibility == View.GONE) {
                        ceilingHiding = false
                        return
                    }
                    // The animator's listener receives a weak reference to the view rather than
                    // the view itself.
                    val viewRef = WeakReference<View>(ceilingView)
                    hideAnimator = ObjectAnimator.ofFloat(ceilingView, "alpha", 1.0f, 0.0f).apply {
                        duration = 400
                        addListener(r1_2(3, viewRef, this@CategoryCeilingListener))
                    }
                    hideAnimator?.start()
                }
            }
        }
    }
}
