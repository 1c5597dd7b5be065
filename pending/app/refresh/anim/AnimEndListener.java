/*
 * End listener for offset animators. Action 0 clears M0 and settles the state; any other action
 * defers to y0.onRefreshAnimEnd.
 */
package app.refresh.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import state.RefreshStatus;

public final class AnimEndListener extends AnimatorListenerAdapter {
    public final int action;
    public final SmartRefreshLayout layout;

    public AnimEndListener(SmartRefreshLayout layout, int action) {
        super();
        this.action = action;
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (action) {
            case 0:
                // Skipped for animators stopped by setting duration 0 and cancelling, so a
                // deliberate stop does not reset the state.
                if (animator == null || animator.getDuration() != 0L) {
                    SmartRefreshLayout refreshLayout = this.layout;
                    refreshLayout.M0 = null;
                    // Back at offset 0, with a vice state that is not None and neither opening nor
                    // dragging, the layout returns to None and nothing else is done.
                    if (refreshLayout.b == 0) {
                        RefreshStatus currentState = layout.z0;
                        RefreshStatus none = RefreshStatus.None;
                        if (currentState != none && !layout.z0.isOpening && !layout.z0.isDragging) {
                            layout.x(none);
                            return;
                        }
                    }

                    SmartRefreshLayout smartLayout = layout;
                    if (smartLayout.z0 != smartLayout.A0) {
                        layout.setViceState(smartLayout.z0);
                    }
                }
                break;
            default:
                // This path has no duration check, so it also runs for cancelled animators.
                layout.y0.onRefreshAnimEnd(animator);
        }

    }
}
