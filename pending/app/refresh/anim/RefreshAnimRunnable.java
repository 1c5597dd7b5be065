/*
 * Starts a pull animation on a SmartRefreshLayout that is already in the Refreshing state. It
 * stops any animator running in M0 and sets the pull-down state. Unless the header handles auto
 * refresh itself, it animates the offset b to a target height, with AnimUpdateListener and
 * AnimEndListener attached using action 1.
 */
package app.refresh.anim;

import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import component.HeaderComponent;

import state.RefreshStatus;

import util.SpinnerInterpolator;

public final class RefreshAnimRunnable implements Runnable {

    public final SmartRefreshLayout layout;
    public final int duration;
    public final float targetOffset;

    public RefreshAnimRunnable(float targetOffset, int duration, SmartRefreshLayout layout) {
        this.layout = layout;
        this.duration = duration;
        this.targetOffset = targetOffset;
    }

    @Override
    public final void run() {
        SmartRefreshLayout layout = this.layout;
        // Does nothing unless A0 is Refreshing at the moment the runnable executes.
        if (layout.A0 == RefreshStatus.Refreshing) {
            ValueAnimator valueAnimator = layout.M0;
            if (valueAnimator != null) {
                // Setting zero duration before cancel makes end listeners that test getDuration
                // skip their work, as AnimEndListener and RefreshEndListener do.
                valueAnimator.setDuration(0);
                layout.M0.cancel();
                layout.M0 = null;
            }

            layout.j = (float) layout.getMeasuredWidth() / 2.0F;
            layout.y0.setState(RefreshStatus.PullDownToRefresh);
            HeaderComponent header = layout.t0;
            // A header whose onAutoRefresh returns true takes over, and no animator is started
            // here.
            if (header == null || !header.onAutoRefresh(this.duration)) {
                final int endTarget;
                int n = layout.i0;
                // The base height is i0, or q0 when i0 is 0. For example, with i0 200, a
                // targetOffset of 1.5 ends at 300, while 120 ends at 120 px.
                float end = n == 0 ? (float) layout.q0 : (float) n;
                // 小于 10 时视为比例，否则视为像素值
                if (this.targetOffset < 10.0F) {
                    end = this.targetOffset * end;
                } else {
                    end = this.targetOffset;
                }

                endTarget = (int) end;
                // Starts from the current offset b, so the motion continues from wherever the
                // layout is.
                layout.M0 = ValueAnimator.ofInt(layout.b, endTarget);
                layout.M0.setDuration(this.duration);
                layout.M0.setInterpolator(new SpinnerInterpolator());
                layout.M0.addUpdateListener(new AnimUpdateListener(layout, 1));
                layout.M0.addListener(new AnimEndListener(layout, 1));
                layout.M0.start();
            }
        }

    }
}
