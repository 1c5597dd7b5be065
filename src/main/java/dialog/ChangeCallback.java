/*
 * Interface whose onNotify hands the implementer a BaseBottomSheetFragment.
 */
package dialog;

public interface ChangeCallback {
    void onNotify(BaseBottomSheetFragment fragment);
}
