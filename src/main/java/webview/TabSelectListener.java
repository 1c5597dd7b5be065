/*
 * Reports which tab was selected; fromClick is true from TabClickListener and false from focus
 * moves in TabStripLayout.
 */
package webview;

public interface TabSelectListener {
    void onTabSelected(int index, boolean fromClick);
}
