// Stand-in for the Mintegral SDK, which no registry serves.
package com.mbridge.msdk.config.component.animation;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class b_2 {
    public static void b(GradientDrawable drawable, ValueAnimator animator) { drawable.setColor((Integer) animator.getAnimatedValue()); }
    public static void e(TextView view, ValueAnimator animator) { view.setTextColor((Integer) animator.getAnimatedValue()); }
    public static void d(ImageView view, ValueAnimator animator) { view.setColorFilter((Integer) animator.getAnimatedValue()); }
    public static void c(View view, ValueAnimator animator) { view.setAlpha((Float) animator.getAnimatedValue()); }
}
