/*
 * What BlMagicIndicator hosts: a tab strip that follows the pager's selection.
 */
package ui.navigator;

public interface Navigator {
    void onPageSelected(int position);
}
