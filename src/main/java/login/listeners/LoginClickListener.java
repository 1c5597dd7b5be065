/*
 * Dispatches the login screen's clicks by kind. Kind 0 starts a login through the view model, kind
 * 1 opens a logout confirmation, kind 2 closes the activity, and any other kind counts rapid taps.
 * The tap count and the last tap time are kept on the activity, in its login request code and last
 * event time, so they persist between clicks on the same activity.
 */
package login.listeners;

import android.support.v4.media.session.b_2;
import android.view.View;

import app.action.ActionSupplier;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.main.ad.util.BlAdTaskUtils;
import com.teltavik.reader.main.mvvm.login.activity.BlLoginActivity;
import com.teltavik.reader.main.mvvm.login.viewmodel.BlLoginViewModel;
import com.teltavik.reader.main.mvvm.read.widget.MultiActionFunction0;
import app.ui.common.TipDialog;
import id.StringUtils;
import time.TimeUtil;

public final class LoginClickListener implements View.OnClickListener {
    public final int kind;
    public final BlLoginActivity activity;

    public LoginClickListener(BlLoginActivity loginActivity, int clickKind) {
        this.kind = clickKind;
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        BlLoginActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // When isWechatInstalled reports false, only a toast is shown and no login is
                // started.
                if (!BlAdTaskUtils.isWechatInstalled(activity)) {
                    TipDialog.showSystemToast(activity, "");
                    break;
                } else {
                    ((BlLoginViewModel) activity.getMViewModel()).startWechatLogin("");
                    break;
                }
            case 1:
                // The logout title and hint strings come from resources, and an ActionSupplier and
                // a MultiActionFunction0 bound to the activity are passed along with them.
                b_2.y(activity, activity.getString(R.string.logout), activity.getString(R.string.logout_hint), StringUtils.toDisplayText(""), StringUtils.toDisplayText(""), new ActionSupplier(3), (kotlin.jvm.functions.Function0) new MultiActionFunction0(activity, 21), false, 64);
                break;
            case 2:
                activity.finish();
                break;
            default:
                // Five taps, each within 2 seconds of the previous one, open the input dialog
                if (activity.getLoginRequestCode() <= 0) {
                    activity.setLoginRequestCode(activity.getLoginRequestCode() + 1);
                } else if (TimeUtil.now() - activity.getLastEventTime() > 2000) {
                    activity.setLoginRequestCode(1);
                } else {
                    activity.setLoginRequestCode(activity.getLoginRequestCode() + 1);
                }
                activity.setLastEventTime(TimeUtil.now());
                // On the fifth tap the count returns to 0 before the dialog opens, so the next tap
                // starts a new sequence.
                if (activity.getLoginRequestCode() == 5) {
                    activity.setLoginRequestCode(0);
                    b_2.C(activity, StringUtils.toDisplayText(""), StringUtils.toDisplayText(""), false, false, new ActivityProvider(activity, 1));
                    break;
                }
                break;
        }
    }
}
