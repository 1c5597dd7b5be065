package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import androidx.core.app.NotificationManagerCompat;

/** The app's notification-permission helpers. */
public final class d_2 {
    private d_2() {}

    /** Whether the app may post notifications. */
    public static boolean x(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** The intent that opens this app's notification settings. */
    public static Intent s(Context context) {
        return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
    }

    /** Opens this app's notification settings. */
    public static void w(Activity activity) {
        activity.startActivity(s(activity));
    }
}
