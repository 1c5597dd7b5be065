/*
 * Refreshes the home fragment when a click arrives for the target position and the flag is false.
 * The adapter's onItemClick is cast to ew and its b field to HomeFragment, so any other type
 * stored there throws ClassCastException. Every kind value takes the same path.
 */
package app.reader.adapter;

import android.view.View;

import app.vip.adapter.BenefitAdapter;

import com.google.android.gms.internal.ads.ew;
import com.teltavik.reader.main.mvvm.homepage.fragment.HomeFragment;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RefreshClickListener implements View.OnClickListener {
    /**
     * Read by onClick, but both switch branches run identical steps, so the value does not change
     * the outcome.
     */
    public final int kind;
    public final int position;
    public final int target;
    public final boolean flag;
    public final BenefitAdapter adapter;

    /**
     * position, target and flag are captured when the listener is built, so later changes to the
     * item are not seen by onClick.
     */
    public RefreshClickListener(int position, int target, boolean flag, BenefitAdapter adapter, int kind) {
        this.kind = kind;
        this.position = position;
        this.target = target;
        this.flag = flag;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    int localPosition = this.position;
                    int localTarget = target;
                    boolean localFlag = flag;
                    BenefitAdapter benefitAdapter = this.adapter;
                    // For example, position 3 with target 3 and flag false refreshes, while flag
                    // true or target 4 does nothing.
                    if (localPosition == localTarget && !localFlag) {
                        ew holder = (ew) benefitAdapter.getOnItemClick();
                        // A null onItemClick means no listener is attached, and the click is
                        // ignored.
                        if (holder != null) {
                            HomeFragment homeFragment = (HomeFragment) holder.b;
                            AtomicBoolean refreshing = HomeFragment.refreshing;
                            homeFragment.refresh();
                        }
                    }
                    return;
                }
            default:
                {
                    int localPosition = this.position;
                    int localTarget = target;
                    boolean localFlag = flag;
                    BenefitAdapter benefitAdapter = this.adapter;
                    if (localPosition == localTarget && !localFlag) {
                        ew holder = (ew) benefitAdapter.getOnItemClick();
                        if (holder != null) {
                            HomeFragment homeFragment = (HomeFragment) holder.b;
                            AtomicBoolean refreshing = HomeFragment.refreshing;
                            homeFragment.refresh();
                        }
                    }
                    return;
                }
        }
    }
}
