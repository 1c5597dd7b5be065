/*
 * The easing of the refresh layout's spinner when it springs back or settles: fast at first, then
 * slowing to rest. density is the display density the fling distances are measured in.
 */
package util;

import android.content.res.Resources;
import android.view.animation.Interpolator;

public class SpinnerInterpolator implements Interpolator {

    public static float density = Resources.getSystem().getDisplayMetrics().density;

    @Override
    public float getInterpolation(float input) {
        float rest = 1f - input;
        return 1f - rest * rest;
    }
}
