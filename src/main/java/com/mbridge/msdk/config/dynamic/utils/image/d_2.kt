/*
 * Bundles the inputs of one of two jobs into a Runnable so the work can be posted and done later.
 * The constructor used sets a, and a decides which branch run() takes. The second job writes its
 * answer into a shared FloatRef, which the creator reads once run() has finished.
 */
package com.mbridge.msdk.config.dynamic.utils.image

import android.graphics.Bitmap
import android.widget.ImageView
import com.teltavik.reader.databinding.BlFragmentRankMainBinding
import com.teltavik.reader.main.mvvm.homepage.fragment.BookRankFragment
import kotlin.jvm.internal.Ref

/**
 * Runs one of two deferred tasks; [a] selects which one and [c], [d] and [b] carry its inputs.
 */
class d_2 : Runnable {
    @JvmField
    val c: Any
    @JvmField
    val d: Any
    @JvmField
    val b: Float
    @JvmField
    val a: Int

    constructor(bitmap: Bitmap, scale: Float, imageView: ImageView) {
        a = 0
        c = bitmap
        this.b = scale
        d = imageView
    }

    constructor(fragment: BookRankFragment, ref: Ref.FloatRef, scale: Float) {
        a = 1
        c = fragment
        d = ref
        this.b = scale
    }

    override fun run() {
        when (a) {
            0 -> {
                val bitmap: Bitmap = c as Bitmap
                val imageView = d as ImageView
                b_2.b(bitmap, b, imageView)
            }
            else -> {
                val fragment = c as BookRankFragment
                val overlap = d as Ref.FloatRef
                val binding = fragment.mViewBinding as BlFragmentRankMainBinding
                val view = binding.ivTitle
                val loc = IntArray(2)
                view.getLocationInWindow(loc)
                // This is the title's center Y in the window, less the app bar's full scroll
                // range. For example, top 400, height 60 and range 200 give 400 + 30 - 200 = 230.
                val centerY =
                    loc[1].toFloat() + view.height / 2f - binding.appbarLayout.totalScrollRange
                // With b = 300 and a center of 230, the ref receives 70.
                overlap.element = b - centerY
            }
        }
    }
}
