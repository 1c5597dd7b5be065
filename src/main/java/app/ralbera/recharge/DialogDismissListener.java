/*
 * Click listener that closes one alert dialog, with the behaviour chosen by kind. Kinds 0 to 3
 * call dismiss directly and so need a non-null dialog. Kinds 4 and 5 ignore the click when the
 * dialog is null. Any other kind first reports a close event for the expired temporary VIP
 * homepage entry point to the rewarded-ad manager and then dismisses.
 */
package app.ralbera.recharge;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.teltavik.reader.main.ad.BlRewardedAdManager;

public final class DialogDismissListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog alertDialog, int i) {
        this.kind = i;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            case 2:
                this.dialog.dismiss();
                return;
            case 3:
                this.dialog.dismiss();
                return;
            // Only these two kinds tolerate a null dialog; the click then does nothing.
            case 4:
                Dialog dialog = this.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 5:
                Dialog dialog2 = this.dialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
            default:
                // The report is sent before dismiss, so the event is recorded even if dismissing
                // then fails.
                BlRewardedAdManager.Companion.getInstance().onRewardedAdEvent(BlRewardedAdManager.VideoEntryPoint.TEMP_VIP_HOMEPAGE_EXPIRED, "到期弹窗-关闭");
                this.dialog.dismiss();
                return;
        }
    }

    public DialogDismissListener(Object owner, AlertDialog alertDialog, int i) {
        this.kind = i;
        this.dialog = alertDialog;
    }
}
