/*
 * Maps the app bar's collapse fraction onto the rank header, scaling and shifting the title image
 * and shifting and fading the title text. The offset is read from the FloatRef on every callback,
 * so a value written into it later takes effect on the next scroll.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import android.view.View
import app.layout.ComposeUtils as LerpUtils
import appbar.AppBarOffsetCallback
import com.google.android.material.appbar.AppBarLayout
import com.teltavik.reader.databinding.BlFragmentRankMainBinding
import kotlin.jvm.internal.Ref

/**
 * Scales and moves the title image and moves and fades out the title text
 * with the app bar's collapse progress.
 */
class RankAppBarOffsetListener(
    val owner: BookRankFragment,
    val startScale: Float,
    val endScale: Float,
    val offset: Ref.FloatRef,
) : AppBarOffsetCallback {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.getTotalScrollRange().toFloat()
        // A zero scroll range would make the division below meaningless, so the views are left
        // unchanged.
        if (range <= 0f) {
            return
        }
        // For example, verticalOffset -150 with range 300 gives fraction 0.5.
        val fraction = Math.abs(verticalOffset).toFloat().div(range).coerceIn(0f, 1f)
        // X and Y use separate start values, startScale and endScale, so the image can scale
        // unevenly on each axis.
        val scale = LerpUtils.lerpScaled(startScale, 1f, fraction, 1f)
        val scaleB = LerpUtils.lerpScaled(endScale, 1f, fraction, 1f)
        val translation = LerpUtils.lerpScaled(offset.element, 0f, fraction, 0f)
        val titleImage: View = (this.owner.mViewBinding as BlFragmentRankMainBinding).ivTitle;
        titleImage.setScaleX(scale);
        titleImage.setScaleY(scaleB);
        titleImage.setTranslationY(translation);
        val titleText: View = (this.owner.mViewBinding as BlFragmentRankMainBinding).tvTitle;
        titleText.setTranslationY(translation);
        // At fraction 0.5 the text is half transparent; fully collapsed, it is invisible.
        titleText.alpha = (1f - fraction);
    }
}
