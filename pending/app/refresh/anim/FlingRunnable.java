/*
 * Moves the layout's offset after a fling, frame by frame, with a decaying velocity. The
 * constructor schedules the first frame 10 ms out and sets a pull-down or pull-up state according
 * to the sign. Each run applies decay, moves by velocity times elapsed time through w, and reposts
 * itself. A run continues only while the layout's L0 still points to this instance, so replacing
 * or clearing L0 stops it. When the per-frame move drops below one pixel, the fling ends, cancels
 * any drag state, and animates back to targetOffset if the offset reached it.
 */
package app.refresh.anim;

import android.view.animation.AnimationUtils;

import app.tint.MultiListener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import state.RefreshStatus;

import util.SpinnerInterpolator;

public final class FlingRunnable implements Runnable {

    public final SmartRefreshLayout layout;
    /**
     * Reduced every frame by decay; its sign sets the direction of the moves.
     */
    public float velocity;
    public final int targetOffset;
    public int step;
    public long lastTime;
    /**
     * Total displacement so far, passed whole to w each frame rather than as a delta.
     */
    public float lastOffset;

    public FlingRunnable(float velocity, int targetOffset, SmartRefreshLayout layout) {
        this.layout = layout;
        this.step = 0;
        this.lastOffset = 0.0F;
        this.velocity = velocity;
        this.targetOffset = targetOffset;
        this.lastTime = AnimationUtils.currentAnimationTimeMillis();
        // 延迟调用重复执行
        layout.x0.postDelayed(this, 10L);
        MultiListener listener = layout.y0;
        // A zero velocity counts as upward and sets PullUpToLoad.
        if (velocity > 0.0F) {
            listener.setState(RefreshStatus.PullDownToRefresh);
        } else {
            listener.setState(RefreshStatus.PullUpToLoad);
        }

    }

    @Override
    public final void run() {
        SmartRefreshLayout layout = this.layout;
        MultiListener listener = layout.y0;
        if (this.layout.L0 == this) {
            RefreshStatus state = this.layout.z0;
            if (!state.isFinishing) {
                int height = Math.abs(this.layout.b);
                // 目标移动距离
                int target = Math.abs(this.targetOffset);
                // 每一帧按衰减系数降低速度，超过目标距离后衰减更快
                if (height >= target) {
                    int exponent;
                    // Past the target the base is 0.45 when a target is set, and 0.85 when the
                    // target is 0.
                    if (this.targetOffset != 0) {
                        exponent = ++this.step * 2;
                        this.velocity *= (float) Math.pow(0.44999998807907104, exponent);
                    } else {
                        exponent = ++this.step * 2;
                        this.velocity *= (float) Math.pow(0.8500000238418579, exponent);
                    }
                } else {
                    // Decay compounds because the exponent grows with step. Below the target,
                    // frame 1 multiplies by 0.95² ≈ 0.90 and frame 2 by 0.95⁴ ≈ 0.81, leaving
                    // about 0.73 of the starting velocity.
                    this.velocity *= (float) Math.pow(0.949999988079071, ++this.step * 2);
                }

                long currentTime = AnimationUtils.currentAnimationTimeMillis();
                // 按两帧之间经过的秒数计算本帧的位移
                float velocity = this.velocity * ((float) (currentTime - this.lastTime) * 1.0F / 1000.0F);
                // For example, 2000 px/s over 16 ms moves 32 px; a move under 1 px ends the fling.
                if (Math.abs(velocity) >= 1.0F) {
                    this.lastTime = currentTime;
                    SmartRefreshLayout moveLayout = this.layout;
                    this.lastOffset += velocity;
                    moveLayout.w(this.lastOffset);
                    this.layout.x0.postDelayed(this, 10L);
                } else {
                    RefreshStatus currentState = this.layout.A0;
                    if (currentState.isDragging && currentState.isHeader) {
                        listener.setState(RefreshStatus.PullDownCanceled);
                    } else {
                        RefreshStatus footerState = this.layout.A0;
                        if (footerState.isDragging && footerState.isFooter) {
                            listener.setState(RefreshStatus.PullUpCanceled);
                        }
                    }

                    // Clearing L0 marks the fling finished, so any run still posted returns at the
                    // check above.
                    this.layout.L0 = null;
                    // Only an offset that reached the target distance is animated back; otherwise
                    // it stays where the fling stopped.
                    if (Math.abs(this.layout.b) >= target) {
                        // The duration is |b - targetOffset| / density clamped to 30..100, then
                        // times 10, giving 300 to 1000 ms. For example, b 500, target 0 and
                        // density 2 give 250, which is clamped to 100, so 1000 ms.
                        int duration = Math.min(Math.max(
                                (int) (Math.abs(this.layout.b - this.targetOffset) / SpinnerInterpolator.density), 30), 100
                        ) * 10;
                        this.layout.m(this.targetOffset, 0, this.layout.z, duration);
                    }

                }
            }
        }
    }
}
