/*
 * The delayed step after a setting that only takes effect on a fresh start (privacy consent
 * withdrawn, simplified/traditional text switched): kind 1 starts the app again from its launcher
 * screen in a new task and closes the screen it was posted from.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;

public final class n_2 implements Runnable {
    public final Activity a;
    public final int b;

    public n_2(Activity activity, int kind) {
        this.a = activity;
        this.b = kind;
    }

    @Override
    public final void run() {
        Activity activity = this.a;
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
