/*
 * Supplies a CommonNavigator with its tab count, one title view per tab and an optional indicator.
 * isUseCustomFont says whether the title views keep the typeface they set themselves; otherwise
 * the navigator gives them the default typeface.
 */
package ui.navigator;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract PagerTitleView getTitleView(Context context, int index);

    public abstract PagerIndicator getIndicator(Context context);

    public boolean isUseCustomFont() {
        return false;
    }
}
