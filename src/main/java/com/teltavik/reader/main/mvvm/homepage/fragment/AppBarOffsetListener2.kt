/*
 * Drives the account screen's collapsing header from AppBarLayout offset changes. As the bar
 * scrolls up, the avatar shrinks and slides left, and the user name slides twice as far left and
 * moves down by its own height plus top margin. The user ID slides with the name while fading out.
 * Every value is recomputed from the current offset alone, so earlier callbacks have no effect.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import android.view.ViewGroup
import appbar.AppBarOffsetListener
import com.google.android.material.appbar.AppBarLayout
import com.teltavik.reader.databinding.BlFragmentAccountNewBinding
import kotlin.math.abs

class AppBarOffsetListener2(
    val maxScrollRange: Int,
    val toolbarHeight: Int,
    val translationLimit: Int,
    val accountFragment: AccountFragment,
    val totalScrollRange: Int
) : AppBarOffsetListener {
    /**
     * Worked example: maxScrollRange 300 and toolbarHeight 100, halved by integer division to 50,
     * give a denominator of 250, so offset -125 yields scale 0.5. With translationLimit 80,
     * translationX is 40, so the avatar moves -40 and the name and ID move -80.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        //头像缩放比例
        val scale = 1f - abs(verticalOffset).toFloat() / (maxScrollRange - toolbarHeight / 2)
        //头像水平平移量
        val translationX = translationLimit * (1f - scale)
        //用户名竖直平移量
        val translationY =
            (accountFragment.mViewBinding as BlFragmentAccountNewBinding).llUserName.height + (((accountFragment.mViewBinding as BlFragmentAccountNewBinding).llUserName.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                ?: 0)
        // The vertical shift grows from 0 when fully expanded to the whole name height plus margin
        // when scale reaches 0.
        val itemTransY =
            translationY * (1f - scale)
        // Float division: with totalScrollRange 250 and offset -125 the ID alpha is 0.5, reaching
        // 0 at the full range.
        val itemAlpha = 1 - abs(verticalOffset) / totalScrollRange.toFloat()
        (accountFragment.mViewBinding as BlFragmentAccountNewBinding).ivAvatar.scaleX = scale
        (accountFragment.mViewBinding as BlFragmentAccountNewBinding).ivAvatar.scaleY = scale

        //设置平移
        //当scale为0时，translationX为最大值
        (accountFragment.mViewBinding as BlFragmentAccountNewBinding).ivAvatar.translationX =
            -translationX
        (accountFragment.mViewBinding as BlFragmentAccountNewBinding).llUserName.translationX =
            -translationX * 2
        (accountFragment.mViewBinding as BlFragmentAccountNewBinding).llUserName.translationY =
            itemTransY
        (accountFragment.mViewBinding as BlFragmentAccountNewBinding).llUserIdView.translationX =
            -translationX * 2
        //用户ID逐渐透明
        (accountFragment.mViewBinding as BlFragmentAccountNewBinding).llUserIdView.alpha =
            itemAlpha
    }
}
