/*
 * Switches the controller's tab on click: `which` 0 selects tab 1 and any other value selects tab
 * 0, and both pass false as the second argument.
 */
package drama.ui;

import android.view.View;

public final class DramaClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs
    public final int which;
    public final DramaBottomSheetController controller;

    public DramaClickListener(DramaBottomSheetController dramaBottomSheetController, int i) {
        this.which = i;
        this.controller = dramaBottomSheetController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                this.controller.updateTabSelection(1, false);
                break;
            default:
                this.controller.updateTabSelection(0, false);
                break;
        }
    }
}
