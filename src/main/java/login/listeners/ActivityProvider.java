/*
 * The confirm listener of the input dialog that opens after five quick taps on the login screen.
 * The dialog's title, hint and what the entered text unlocks are not in the code, so a confirmed
 * entry changes nothing; the dialog has already been closed when this runs.
 */
package login.listeners;

import android.content.DialogInterface;

import com.teltavik.reader.main.mvvm.login.activity.BlLoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActivityProvider implements Function1<DialogInterface, Unit> {
    public final BlLoginActivity activity;
    public final int kind;

    public ActivityProvider(BlLoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(DialogInterface dialog) {
        return Unit.INSTANCE;
    }
}
