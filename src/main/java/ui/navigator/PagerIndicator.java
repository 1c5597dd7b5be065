/*
 * The marker under the tabs of a CommonNavigator. It is given the title views once they are laid
 * out and then follows the pager: scrolled by a fraction between two tabs, or resting on one.
 */
package ui.navigator;

import android.view.View;

import java.util.List;

public interface PagerIndicator {
    void onPositionDataProvide(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset);

    void onPageSelected(int position);
}
