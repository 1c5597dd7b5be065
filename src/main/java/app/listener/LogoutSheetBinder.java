/*
 * Fills in a logout bottom sheet once that sheet exists. The sheet dialog arrives as the invoke
 * argument. The confirm view shows the title and, on tap, hands the dialog and the stored
 * activity, title, message, flag and user to a LogoutClickListener. The cancel view gets a
 * ClickDispatcher over the same dialog. The constructor only captures values, so nothing happens
 * until invoke is called.
 */
package app.listener;

import app.callbacks.ClickDispatcher;

import com.teltavik.reader.databinding.BlPopupwindowAccountLogoutBinding;
import com.teltavik.reader.libraries.account.response.BlMiUser;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.mvvm.setting.activity.BlAccountSecurityActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LogoutSheetBinder implements Function1 {
    public final BlPopupwindowAccountLogoutBinding binding;
    public final String title;
    public final BlAccountSecurityActivity activity;
    public final String message;
    public final boolean flag;
    public final BlMiUser user;

    public LogoutSheetBinder(BlPopupwindowAccountLogoutBinding binding, String title, BlAccountSecurityActivity activity, String message, boolean flag, BlMiUser user) {
        this.binding = binding;
        this.title = title;
        this.activity = activity;
        this.message = message;
        this.flag = flag;
        this.user = user;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast without a check, so invoke must only be given the sheet dialog; any
        // other object throws ClassCastException.
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) obj;
        BlPopupwindowAccountLogoutBinding binding = this.binding;
        BlThemeTextView confirmView = binding.logoutButton;
        String title = this.title;
        confirmView.setText(title);
        confirmView.setOnClickListener(new LogoutClickListener(dialog, this.activity, title, this.message, this.flag, this.user));
        // The cancel listener gets the same dialog instance as the confirm listener, so both
        // buttons refer to one sheet.
        binding.cancelButton.setOnClickListener(new ClickDispatcher(dialog, 28));
        // Unit.INSTANCE is returned only because Function1 needs an Object result; callers get no
        // value from it.
        return Unit.INSTANCE;
    }
}
