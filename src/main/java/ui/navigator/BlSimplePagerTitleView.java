/*
 * The tab title that the app's plain tab strips (MagicIndicatorBinder, TabNavigatorAdapter) use:
 * a colour-blending, scaling SimplePagerTitleView2.
 */
package ui.navigator;

import android.content.Context;

public class BlSimplePagerTitleView extends SimplePagerTitleView2 {
    public BlSimplePagerTitleView(Context context) {
        super(context);
    }
}
