/*
 * Formats popup timing log lines lazily, and the constructor used fixes the mode, since parameter
 * order alone separates them: PopupData before the int gives the required-time summary, while the
 * int before PopupData gives the added-seconds line. Counters are read from PopupData at invoke
 * time.
 */
package app.popup;

import androidx.compose.foundation.lazy.staggeredgrid.h_2;

import app.layout.ComposeUtils;

import kotlin.jvm.functions.Function0;

public final class PopupTimeMessage implements Function0 {
    public final int type;
    public final ActionType actionType;
    public final PopupData popupData;
    public final int amount;

    public PopupTimeMessage(ActionType actionType, PopupData popupData, int i) {
        this.type = 0;
        this.actionType = actionType;
        this.popupData = popupData;
        this.amount = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i;
        switch (this.type) {
            case 0:
                StringBuilder sb = new StringBuilder().append(this.actionType.name()).append(" - seconds:");
                PopupData popupData = this.popupData;
                int amount = this.amount;
                int countSeconds = popupData.countSeconds;
                int closeTimes = popupData.closeTimes;
                sb.append(countSeconds);
                sb.append(" | required:");
                // amount is treated as minutes and shown as seconds, so amount 5 prints
                // required:300.
                sb.append(amount * 60);
                return ComposeUtils.appendIntStringToString(closeTimes, " | closeTimes:", sb);
            default:
                i = this.popupData.countSeconds;
                // Here amount is the increment and countSeconds is read only now, so the total
                // shown is whatever PopupData holds when the message is evaluated.
                return h_2.t("add ", this.amount, this.actionType.name(), " CountSeconds: +", " = ").append(i).toString();
        }
    }

    public PopupTimeMessage(ActionType actionType, int i, PopupData popupData) {
        this.type = 1;
        this.actionType = actionType;
        this.amount = i;
        this.popupData = popupData;
    }
}
