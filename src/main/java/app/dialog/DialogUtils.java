/*
 * Dialog helpers: one shows a transparent, width-adjusted AlertDialog around a caller's view, and
 * the other loads an activity's dialog image with com.bumptech.glide request classes and hands it
 * to a target built around a callback.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.compose.runtime.DispatchingFunction1;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.j_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.common.CommonProvider;
import com.teltavik.reader.libraries.account.response.BlTYActivity;
import com.teltavik.reader.main.mvvm.drama.activity.DramaDetailImageTarget;

import kotlin.text.StringsKt;

public abstract class DialogUtils {
    /**
     * Returns null when the context is null or the window token is bad, so callers must check the
     * result before using it.
     */
    public static AlertDialog showDialog(Context context, View view, boolean cancelable) {
        if (context == null) {
            return null;
        }
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(cancelable);
            // The dialog is shown before its content and size are set, so setContentView and the
            // layout params are applied to the live window.
            AlertDialog showDialog = builder.show();
            if (showDialog.getWindow() != null) {
                showDialog.getWindow().setBackgroundDrawableResource(R.color.general_color_transparent);
                // Soft input mode 4 is SOFT_INPUT_STATE_VISIBLE.
                showDialog.getWindow().setSoftInputMode(4);
            }
            showDialog.setContentView(view);
            WindowManager.LayoutParams attributes = showDialog.getWindow().getAttributes();
            // Portrait uses the screen width; landscape uses the screen height to keep the dialog narrow
            if (context.getResources().getConfiguration().orientation == 1) {
                attributes.width = CommonProvider.getDisplayMetricsManager().getScreenWidth();
            } else {
                attributes.width = CommonProvider.getDisplayMetricsManager().getScreenHeight();
            }
            // -2 is WRAP_CONTENT, so the height follows the content view.
            attributes.height = -2;
            showDialog.getWindow().setAttributes(attributes);
            return showDialog;
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns silently when the activity is finishing or destroyed, when the image URL is null or
     * blank, or when the d_2.n check on the activity is true; otherwise it starts an image load
     * whose target receives the callback.
     */
    public static void showDialogImage(FragmentActivity fragmentActivity, BlTYActivity blTYActivity) {
        if (fragmentActivity == null || fragmentActivity.isFinishing() || fragmentActivity.isDestroyed()) {
            return;
        }
        String dialogImage = blTYActivity.getDialogImage();
        DispatchingFunction1 callback = new DispatchingFunction1(2, fragmentActivity, blTYActivity);
        if (dialogImage == null || StringsKt.isBlank(dialogImage) || com.facebook.appevents.cloudbridge.d_2.n(fragmentActivity)) {
            return;
        }
        j_2 request = com.bumptech.glide.b_2.b(fragmentActivity).c(fragmentActivity).l(dialogImage);
        request.B(new DramaDetailImageTarget(callback, 1), request);
    }
}
