/*
 * Finishes a refresh in two passes of the same runnable, tracked by step. When the layout is
 * refreshing, the first pass sets RefreshFinish and reposts itself after delay; it also stops a
 * header drag or release that is still animating. The second pass asks the header how far to stay
 * open, replays any touch sequence that was in progress, and animates the offset b back. resetFlag
 * decides whether A is called, and on which path.
 */
package app.refresh.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.MotionEvent;

import app.tint.MultiListener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import component.HeaderComponent;

import scroll.ScrollUpdateListener;

import state.RefreshStatus;

import util.SpinnerInterpolator;

public final class DelayedFinishRunnable implements Runnable {

    public final SmartRefreshLayout layout;
    public final int delay;
    /**
     * Compared by reference with Boolean.TRUE and Boolean.FALSE. Autoboxed values match; null
     * calls A at neither point.
     */
    public final Boolean resetFlag;
    public final boolean forward;
    /**
     * 0 on the first run; 1 once the runnable has reposted itself for the second pass.
     */
    public int step;

    public DelayedFinishRunnable(SmartRefreshLayout layout, int delay, Boolean resetFlag, boolean forward) {
        this.layout = layout;
        this.delay = delay;
        this.resetFlag = resetFlag;
        this.forward = forward;
        this.step = 0;
    }

    @Override
    public final void run() {
        SmartRefreshLayout smartRefreshLayout = this.layout;
        // f and z are read before branching and passed on to m in the second pass.
        int mHeaderMaxDragRate = smartRefreshLayout.f;
        SpinnerInterpolator mReboundInterpolator = smartRefreshLayout.z;
        MultiListener y0 = smartRefreshLayout.y0;
        int step = this.step;
        ScrollUpdateListener animatorUpdateListener = null;
        if (step == 0) {
            RefreshStatus viceState = smartRefreshLayout.z0;
            RefreshStatus none = RefreshStatus.None;
            // A vice state of None while A0 is still Refreshing only resets A0, and nothing is
            // animated.
            if (viceState == none && smartRefreshLayout.A0 == RefreshStatus.Refreshing) {
                smartRefreshLayout.A0 = none;
            } else {
                ValueAnimator valueAnimator = smartRefreshLayout.M0;
                // A header drag or release that is still animating is stopped; setting duration 0
                // before cancel makes the end listeners skip their state changes.
                if (valueAnimator != null && viceState.isHeader && (viceState.isDragging || viceState == RefreshStatus.RefreshReleased)) {
                    valueAnimator.setDuration(0);
                    smartRefreshLayout.M0.cancel();
                    smartRefreshLayout.M0 = null;
                    Animator animator = y0.animateTo(0);
                    // A null from y0.animateTo(0) means no return animation runs, so the state
                    // goes straight to None instead of PullDownCanceled.
                    if (animator == null) {
                        smartRefreshLayout.x(none);
                    } else {
                        smartRefreshLayout.x(RefreshStatus.PullDownCanceled);
                    }
                } else if (viceState == RefreshStatus.Refreshing) {
                    // 第二次执行时进入收起阶段
                    this.step = step + 1;
                    // Reposts this same runnable, which now has step 1 and takes the second branch
                    // after delay ms.
                    smartRefreshLayout.x0.postDelayed(this, (long) this.delay);
                    smartRefreshLayout.x(RefreshStatus.RefreshFinish);
                    // With FALSE, A(false) is called as soon as finishing starts.
                    if (this.resetFlag == Boolean.FALSE) {
                        smartRefreshLayout.A(false);
                    }
                }
            }

            // With TRUE, A(true) is called on the first pass whichever branch ran, even when
            // nothing was reposted.
            if (this.resetFlag == Boolean.TRUE) {
                smartRefreshLayout.A(true);
                return;
            }

        } else {
            HeaderComponent header = this.layout.t0;
            int mHeaderLoadingStayHeight = 0;
            if (header != null) {
                // The header's return value is the height passed to m below; with no header it is
                // 0.
                mHeaderLoadingStayHeight = header.onFinish(this.layout, this.forward);
            }

            // Integer.MAX_VALUE from the header ends the pass here, with no touch replay and no
            // offset change.
            if (mHeaderLoadingStayHeight < Integer.MAX_VALUE) {
                SmartRefreshLayout checkLayout = this.layout;
                // While n or e0 is set, synthetic touch events are built and passed to the
                // layout's static handlers.
                if (checkLayout.n || checkLayout.e0) {
                    long time = System.currentTimeMillis();
                    SmartRefreshLayout touchLayout = this.layout;
                    if (touchLayout.n) {
                        float rate = touchLayout.i = touchLayout.k;
                        touchLayout.d = 0;
                        touchLayout.n = false;
                        // i is set to k and d and n are cleared first. Then a DOWN (action 0) is
                        // sent at x j and y k + b - 2a, followed by a MOVE (action 2) at y k + b.
                        // For example, k 400, b 150 and a 10 give DOWN at 530 and MOVE at 550.
                        SmartRefreshLayout.a(touchLayout, MotionEvent.obtain(time, time, 0, touchLayout.j, rate + (float) touchLayout.b - (float) touchLayout.a * 2.0F, 0));
                        SmartRefreshLayout.e(this.layout, MotionEvent.obtain(time, time, 2, this.layout.j, this.layout.k + (float) this.layout.b, 0));
                    }

                    if (this.layout.e0) {
                        this.layout.d0 = 0;
                        // Sends an UP (action 1) at (j, k); d0 is cleared before it, and e0 and d
                        // are cleared after it.
                        SmartRefreshLayout.f(this.layout, MotionEvent.obtain(time, time, 1, this.layout.j, this.layout.k, 0));
                        this.layout.e0 = false;
                        this.layout.d = 0;
                    }
                }

                int headerHeight = this.layout.b;
                // Above zero, the offset is animated back through m; when O is set, a scroll
                // listener built from v0 for the current b follows that animation.
                if (headerHeight > 0) {
                    ValueAnimator animator = this.layout.m(0, mHeaderLoadingStayHeight, mReboundInterpolator, mHeaderMaxDragRate);
                    if (this.layout.O) {
                        ScrollUpdateListener component = this.layout.v0.createScrollListener(this.layout.b);
                        animatorUpdateListener = component;
                    }

                    if (animator != null && animatorUpdateListener != null) {
                        animator.addUpdateListener(animatorUpdateListener);
                    }
                } else if (headerHeight < 0) {
                    // A negative offset is animated back too, but without the scroll listener.
                    this.layout.m(0, mHeaderLoadingStayHeight, mReboundInterpolator, mHeaderMaxDragRate);
                } else {
                    // At offset 0 nothing moves: the spinner is set to 0 and the state to None at
                    // once.
                    y0.onSpinnerMoved(0, false);
                    y0.setState(RefreshStatus.None);
                }
            }
        }

    }
}
