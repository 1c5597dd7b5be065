// Stand-in for the Mintegral SDK, which no registry serves.
package com.mbridge.msdk.config.component.animation;

import android.animation.ValueAnimator;
import android.widget.TextView;

public class DispatchingAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final Object target;
    private final int kind;
    public DispatchingAnimatorUpdateListener(Object target, int kind) { this.target = target; this.kind = kind; }
    /** Shows each animated value as the target text view's text. */
    @Override public void onAnimationUpdate(ValueAnimator animator) { if (target instanceof TextView) ((TextView) target).setText(String.valueOf(animator.getAnimatedValue())); }
}
