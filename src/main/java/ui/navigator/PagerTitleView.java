/*
 * One tab title of a CommonNavigator: told when it becomes selected or deselected, and how far
 * (0..1) the pager has moved onto it or away from it.
 */
package ui.navigator;

public interface PagerTitleView {
    void onSelected();

    void onDeselected();

    void onEnter(float fraction);

    void onLeave(float fraction);
}
