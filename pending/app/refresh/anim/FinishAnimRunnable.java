/*
 * Runs the closing step of a finish on the SmartRefreshLayout held in host.f. It picks where the
 * offset b should animate to, or snaps it to zero. The z_2 listener built from host and smooth
 * then runs when that animation ends, or at once when nothing animates.
 */
package app.refresh.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;

import androidx.recyclerview.widget.z_2;

import com.google.android.gms.internal.ads.ca_2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.tint.MultiListener;

import scroll.ScrollUpdateListener;

import state.RefreshStatus;

public final class FinishAnimRunnable implements Runnable {
    public final ca_2 host;
    public final int offset;
    public final boolean smooth;

    public FinishAnimRunnable(ca_2 host, int offset, boolean smooth) {
        this.host = host;
        this.offset = offset;
        this.smooth = smooth;

    }

    @Override
    public final void run() {
        ca_2 host = this.host;
        SmartRefreshLayout layout = (SmartRefreshLayout) host.f;
        ScrollUpdateListener updateListener = null;
        // With N set and a negative offset, a scroll listener for the current b is created and fed
        // one update from a 0-to-0 animator. Its presence also selects the snap branch below.
        if (layout.N) {
            int offset = this.offset;
            if (offset < 0) {
                updateListener = layout.v0.createScrollListener(layout.b);
                if (updateListener != null) {
                    updateListener.onAnimationUpdate(ValueAnimator.ofInt(0, 0));
                }
            }
        }

        z_2 listener = new z_2(host, smooth);
        Animator animator = null;
        MultiListener y0 = layout.y0;
        int headerH = layout.b;
        // A positive offset always animates back to 0.
        if (headerH > 0) {
            animator = y0.animateTo(0);
        } else if (updateListener != null || headerH == 0) {
            // Snapping: any M0 is stopped with zero duration so its end listeners skip their work,
            // and the spinner and state are reset directly.
            ValueAnimator valueAnimator = layout.M0;
            if (valueAnimator != null) {
                valueAnimator.setDuration(0);
                layout.M0.cancel();
                layout.M0 = null;
            }
            y0.onSpinnerMoved(0, false);
            y0.setState(RefreshStatus.None);
        } else if (this.smooth && layout.H) {
            int edgeDpOffset = -layout.k0;
            // For example, with k0 100, a b of -300 animates up to -100, while a b of -50 is
            // already within range and only switches to None.
            if (headerH < edgeDpOffset) {
                animator = y0.animateTo(edgeDpOffset);
            } else {
                layout.x(RefreshStatus.None);
            }
        } else {
            animator = y0.animateTo(0);
        }

        if (animator != null) {
            animator.addListener(listener);
        } else {
            // No animator ran, so the listener's end callback is invoked directly with null.
            listener.onAnimationEnd(null);
        }

    }
}
