/*
 * Drives the selection of tab strips that have no pager of their own. Bound to one or more
 * BlMagicIndicators, selecting a tab tells each one, and with smooth on it slides their indicators
 * from the old tab to the new one: a ValueAnimator runs the position as a float and hands each
 * frame to updateArc (through j_2 kind 6) as a whole tab index and a fraction toward the next.
 * The callers reach the same two actions under several names (bind, attach, attachTo, initialize;
 * handlePageSelected, selectItem, select, selectPage, selectTab, onPageSelected).
 */
package ui.navigator;

import android.animation.AnimatorListenerAdapter;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.mbridge.msdk.config.component.animation.j_2;
import com.teltavik.reader.common.utils.tablayout.BlMagicIndicator;

import java.util.ArrayList;
import java.util.List;

public class ArcProgressView {
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_SETTLING = 2;

    private final List<BlMagicIndicator> indicators = new ArrayList<>();
    private ValueAnimator animator;
    private int lastIndex;

    public void bind(BlMagicIndicator indicator) {
        indicators.add(indicator);
    }

    public void attach(BlMagicIndicator indicator) { bind(indicator); }

    public void attachTo(BlMagicIndicator indicator) { bind(indicator); }

    public void initialize(BlMagicIndicator indicator) { bind(indicator); }

    public void handlePageSelected(int index, boolean smooth) {
        if (lastIndex == index) return;
        if (animator != null) animator.cancel();
        for (BlMagicIndicator indicator : indicators) {
            indicator.onPageSelected(index);
        }
        if (smooth) {
            for (BlMagicIndicator indicator : indicators) indicator.setScrollState(SCROLL_STATE_SETTLING);
            animator = ValueAnimator.ofFloat(lastIndex, index);
            animator.setDuration(150L);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new j_2(this, 6));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    for (BlMagicIndicator indicator : indicators) indicator.setScrollState(SCROLL_STATE_IDLE);
                }
            });
            animator.start();
        } else {
            updateArc(0f, index);
        }
        lastIndex = index;
    }

    public void selectItem(int index, boolean smooth) { handlePageSelected(index, smooth); }

    public void select(int index, boolean smooth) { handlePageSelected(index, smooth); }

    public void selectPage(int index, boolean smooth) { handlePageSelected(index, smooth); }

    public void selectTab(int index, boolean smooth) { handlePageSelected(index, smooth); }

    public void onPageSelected(int index, boolean smooth) { handlePageSelected(index, smooth); }

    /** One animation frame: the indicators lie fraction of the way from tab position to the next. */
    public void updateArc(float fraction, int position) {
        for (BlMagicIndicator indicator : indicators) {
            indicator.onPageScrolled(fraction, position, 0);
        }
    }
}
