/*
 * Handles the confirm tap of the logout sheet. It first dismisses that sheet, then builds a
 * ReaderDialog from the flag, activity and user and passes it, with the title and message, to
 * b_2.y. All six inputs are fixed at construction, so one listener always replays the same values.
 */
package app.listener;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.teltavik.reader.libraries.account.response.BlMiUser;
import com.teltavik.reader.main.mvvm.read.widget.ReaderDialog;
import com.teltavik.reader.main.mvvm.setting.activity.BlAccountSecurityActivity;

public final class LogoutClickListener implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final BlAccountSecurityActivity activity;
    public final String title;
    public final String message;
    public final boolean flag;
    public final BlMiUser user;

    public LogoutClickListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog, BlAccountSecurityActivity activity, String title, String message, boolean flag, BlMiUser user) {
        this.dialog = dialog;
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.flag = flag;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        // The sheet is read through its l0_2 supertype. A null dialog only skips the dismiss; the
        // rest of onClick still runs.
        AppCompatDialog sheet = this.dialog;
        if (sheet != null) {
            sheet.dismiss();
        }
        // The sheet is dismissed before this point, so the old sheet is already closing when the
        // ReaderDialog is built and handed on.
        ReaderDialog readerDialog = new ReaderDialog(this.flag, this.activity, this.user);
        android.support.v4.media.session.b_2.y(this.activity, this.title, this.message, null, null, null, readerDialog, false, 220);
    }
}
