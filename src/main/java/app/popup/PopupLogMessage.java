/*
 * Builds a popup log line on demand, choosing one of three formats by type and reading the
 * counters from the shared PopupData only when invoked, so the text shows their values at log
 * time.
 */
package app.popup;

import kotlin.jvm.functions.Function0;

public final class PopupLogMessage implements Function0 {
    public final int type;
    public final ActionType actionType;
    public final PopupData popupData;

    public PopupLogMessage(ActionType actionType, PopupData popupData, int i) {
        this.type = i;
        this.actionType = actionType;
        this.popupData = popupData;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return "saveCountSeconds:" + this.actionType.name() + " | sedconds:" + this.popupData.countSeconds;
            case 1:
                return "saveCloseTimes:" + this.actionType.name() + " | closeTimes:" + this.popupData.closeTimes;
            // Any type other than 0 or 1 falls through to the add-close-times text.
            default:
                return "add " + this.actionType.name() + " CloseTimes: " + this.popupData.closeTimes;
        }
    }
}
