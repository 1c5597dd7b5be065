/*
 * Click handler for dialog buttons whose behaviour is picked by an integer fixed at construction:
 * 0 calls a helper with the activity and then dismisses, 1 and 2 dismiss and open the VIP member
 * screen with different source labels, and any other value logs a rewarded-ad event before opening
 * that screen. Two constructors hard-code the action (0 and 3), while the third takes it from the
 * caller.
 */
package app.dialog;

import android.app.AlertDialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.teltavik.reader.main.ad.BlRewardedAdManager;
import com.teltavik.reader.main.application.WeakContextTag;
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity;

import up.BookNavigator;

public final class DialogClickListener implements View.OnClickListener {
    /** Selects which dialog button behaviour this listener performs. */
    public final int clickAction;
    public final AlertDialog dialog;
    public final FragmentActivity activity;

    /**
     * Action 0: the dialog must be non-null, since case 0 dismisses it without a check.
     */
    public DialogClickListener(FragmentActivity activity, AlertDialog dialog) {
        this.clickAction = 0;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.clickAction) {
            case 0:
                com.bumptech.glide.d_2.w(this.activity);
                this.dialog.dismiss();
                return;
            // Cases 1 and 2 differ only in the label passed on; the null check lets them run even
            // when no dialog was supplied.
            case 1:
                AlertDialog alertDialog = this.dialog;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                FragmentActivity activity = this.activity;
                // Inside the reading activity the click is routed through onVipMemberClick with
                // false; in any other activity BookNavigator opens the screen directly.
                if (activity instanceof BlReadingNewActivity) {
                    ((BlReadingNewActivity) activity).onVipMemberClick("\u5956\u52b1\u5931\u8d25", false);
                    return;
                } else {
                    BookNavigator.openVipMember(activity, "\u5956\u52b1\u5931\u8d25");
                    return;
                }
            case 2:
                AlertDialog alertDialog2 = this.dialog;
                if (alertDialog2 != null) {
                    alertDialog2.dismiss();
                }
                FragmentActivity activity2 = this.activity;
                if (activity2 instanceof BlReadingNewActivity) {
                    ((BlReadingNewActivity) activity2).onVipMemberClick("\u5956\u52b1\u5f39\u7a97", false);
                    return;
                } else {
                    BookNavigator.openVipMember(activity2, "\u5956\u52b1\u5f39\u7a97");
                    return;
                }
            // Reached by action 3 and by any unlisted value given to the three-argument
            // constructor; the dialog is dismissed last and with no null check.
            default:
                BlRewardedAdManager.Companion.getInstance().onRewardedAdEvent(BlRewardedAdManager.VideoEntryPoint.TEMP_VIP_HOMEPAGE_EXPIRED, "\u5230\u671f\u5f39\u7a97-\u70b9\u51fb\u5f00\u901a");
                BookNavigator.openVipMember(this.activity, "\u5230\u671f\u5f39\u7a97");
                this.dialog.dismiss();
                return;
        }
    }

    public DialogClickListener(AlertDialog alertDialog, FragmentActivity fragmentActivity, int clickAction) {
        this.clickAction = clickAction;
        this.dialog = alertDialog;
        this.activity = fragmentActivity;
    }

    /**
     * The WeakContextTag argument is never read; it only selects this overload, which fixes action
     * 3.
     */
    public DialogClickListener(FragmentActivity fragmentActivity, WeakContextTag weakContextTag, AlertDialog alertDialog) {
        this.clickAction = 3;
        this.activity = fragmentActivity;
        this.dialog = alertDialog;
    }
}
