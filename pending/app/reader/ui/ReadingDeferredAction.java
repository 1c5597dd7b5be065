/*
 * Runs one of four deferred operations on a reading activity, chosen by the action code given at
 * construction. 0 refreshes the read view, 1 updates the read menu's brightness view, 2 refreshes
 * auto-read through the bottom control helper, and any other value runs the activity's delayed
 * initialisation.
 */
package app.reader.ui;

import com.teltavik.reader.databinding.BlReadingReadMenuBinding;
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity;
import com.teltavik.reader.main.mvvm.read.widget.BlReadMenu;

import app.reader.tts.ReadBottomControlHelper;

public final class ReadingDeferredAction implements Runnable {
    public final BlReadingNewActivity activity;
    public final int action;

    public ReadingDeferredAction(BlReadingNewActivity owner, int index) {
        this.action = index;
        this.activity = owner;
    }

    @Override
    public final void run() {
        BlReadingNewActivity instance = this.activity;
        switch (this.action) {
            case 0:
                instance.refreshReadView();
                return;
            case 1:
                BlReadingReadMenuBinding viewBinding = instance.menuBinding;
                // The menu binding or the read menu may be absent. Either null makes this action
                // do nothing rather than throw.
                if (viewBinding != null) {
                    BlReadMenu readMenu = viewBinding.readMenu;
                    if (readMenu != null) {
                        readMenu.updateBrightnessViewStatus();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                // The arguments false, null and 3 are passed exactly as given to the helper's
                // static refreshAutoRead.
                ReadBottomControlHelper.refreshAutoRead(instance.getReadBottomControlHelper(), false, null, 3);
                return;
            default:
                BlReadingNewActivity.handleDelayedInit(instance);
                return;
        }
    }
}
