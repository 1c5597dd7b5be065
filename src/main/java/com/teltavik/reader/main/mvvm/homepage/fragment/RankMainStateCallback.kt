/*
 * Applies the rank fragment's load results to its loading tip and view pager. The kind fixed at
 * construction decides whether the value is the category data, a loading flag or an error. On
 * data, the tip is finished and the pager shown before the categories, tabs and app bar are built;
 * on an error, the pager is hidden.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import android.view.View
import com.teltavik.reader.databinding.BlFragmentRankMainBinding
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.data.BlYWFreeType
import kotlin.Unit

class RankMainStateCallback(
    val owner: BookRankFragment,
    val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                // A null type shows the empty state and leaves the pager as it was.
                val type = p1 as BlYWFreeType?
                val fragment = owner
                if (type != null) {
                    fragment.loadingTipFinish((fragment.mViewBinding as BlFragmentRankMainBinding).loadingTip)
                    (fragment.mViewBinding as BlFragmentRankMainBinding).viewpager.visibility = View.VISIBLE
                    fragment.loadCategoryTitles(type.categoryList)
                    fragment.buildFragmentList()
                    fragment.setupViewPager()
                } else {
                    fragment.loadingTipEmpty("", (fragment.mViewBinding as BlFragmentRankMainBinding).loadingTip)
                }
                Unit
            }

            1 -> {
                // p1 must be a non-null Boolean, or the cast throws.
                val loading = p1 as Boolean
                val booleanValue: Boolean = loading
                val fragment = owner
                fragment.setTipLoading(booleanValue, (fragment.mViewBinding as BlFragmentRankMainBinding).loadingTip)
                Unit
            }

            else -> {
                // The error result may be null; it is passed on to loadingTipError as is.
                val result = p1 as BlErrorResult?
                val fragment = owner
                (fragment.mViewBinding as BlFragmentRankMainBinding).viewpager.visibility = View.GONE
                fragment.loadingTipError(result, (fragment.mViewBinding as BlFragmentRankMainBinding).loadingTip)
                Unit
            }
        }
    }
}
