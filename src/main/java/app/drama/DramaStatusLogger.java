/*
 * Builds a log message for one flag of a BlDramaStatusState only when invoke runs. index picks
 * which flag is read and which label is put before it, and InternalUtilsKt.appendBool joins the
 * two.
 */
package app.drama;

import com.teltavik.reader.main.mvvm.drama.data.BlDramaStatusState;

import ads.util.InternalUtilsKt;

import kotlin.jvm.functions.Function0;

public final class DramaStatusLogger implements Function0 {

    public final int index;
    public final BlDramaStatusState state;

    public DramaStatusLogger(final BlDramaStatusState state, final int index) {
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        boolean flag;
        String prefix;
        // Index 0 reads orientation, 1 the VIP unlock flag, and any other value the first-frame
        // flag, so index 5 reads getRenderedFirstFrame.
        switch (index) {
            case 0:
                prefix = "submitStatusState Orientation:";
                flag = state.isPortraitScreen();
                break;
            case 1:
                prefix = "submitStatusState needVipUnlock:";
                flag = state.getNeedVipUnlock();
                break;
            default:
                prefix = "submitStatusState RenderFirstFrame:";
                flag = state.getRenderedFirstFrame();
                break;
        }
        // The flag is read from state at invoke time, not when the logger is built.
        return InternalUtilsKt.appendBool(prefix, flag);
    }
}
