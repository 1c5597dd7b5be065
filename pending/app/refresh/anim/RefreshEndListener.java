package app.refresh.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import component.HeaderComponent;

import listener.OnRefreshListener;

import state.RefreshStatus;

/**
 * Runs when a refresh-related animation finishes. Action 0 applies the direct loading state; any
 * other action enters Refreshing and starts the header animation.
 */
public final class RefreshEndListener extends AnimatorListenerAdapter {
    public final int action;
    public final SmartRefreshLayout layout;
    public final boolean loading;

    public RefreshEndListener(SmartRefreshLayout layout, boolean loading, int action) {
        super();
        this.action = action;
        this.layout = layout;
        this.loading = loading;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (action) {
            case 0:
                // Animators stopped with setDuration(0) and then cancel skip this; a null
                // animator, passed when no animation ran, still runs it.
                if (animator == null || animator.getDuration() != 0L) {
                    this.layout.setStateDirectLoading(this.loading);
                }
                break;
            default:
                if (animator == null || animator.getDuration() != 0L) {
                    SmartRefreshLayout layout = this.layout;
                    // Records in B0 when refreshing began, before the state changes.
                    layout.B0 = System.currentTimeMillis();
                    layout.x(RefreshStatus.Refreshing);
                    OnRefreshListener l = layout.b0;
                    if (l != null) {
                        // With a listener, onRefresh is called only when loading is true; without
                        // a listener, s(3000, true, FALSE) is called instead.
                        if (this.loading) {
                            l.onRefresh(layout);
                        }
                    } else {
                        layout.s(3000, true, Boolean.FALSE);
                    }
                    HeaderComponent component = layout.t0;
                    if (component != null) {
                        float mFooterTranslationViewY = layout.o0;
                        // The extent passed to onStartAnimator follows the ratio rule: an o0 below
                        // 10 multiplies i0 (for example, 1.5 × 200 = 300); otherwise o0 is used as
                        // is.
                        component.onStartAnimator(layout, layout.i0, (int) (mFooterTranslationViewY < 10.0F ? mFooterTranslationViewY * layout.i0 : mFooterTranslationViewY));
                    }
                }
        }
    }
}
