/*
 * Forwards each integer value of an offset animator to y0.onSpinnerMoved; the action chooses the
 * second argument.
 */
package app.refresh.anim;

import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class AnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int action;
    public final SmartRefreshLayout layout;

    public AnimUpdateListener(SmartRefreshLayout layout, int action) {
        this.action = action;
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (action) {
            case 0:
                // The animator must produce Integer values, as ValueAnimator.ofInt does.
                layout.y0.onSpinnerMoved((Integer) animator.getAnimatedValue(), false);
                break;
            default:
                SmartRefreshLayout layout = this.layout;
                // Updates that arrive after M0 was cleared, such as from a cancelled animator, are
                // ignored.
                if (layout.M0 != null) {
                    layout.y0.onSpinnerMoved((Integer) animator.getAnimatedValue(), true);
                }
        }
    }
}
