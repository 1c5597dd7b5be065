/*
 * Builds diagnostic text for the app-open activity on demand. A `which` of 0 reads the view
 * model's target URI and hands it, with a homepage label, to LogBuilder.build. Any other value
 * reads the launch intent's "deeplink" extra and passes it, with an intent label, to h_2.y.
 */
package app.appopen;

import androidx.compose.foundation.lazy.staggeredgrid.h_2;

import com.teltavik.reader.main.mvvm.appopen.activity.BlAppOpenActivity;

import kotlin.jvm.functions.Function0;

import logging.LogBuilder;

public final class AppOpenDispatcher implements Function0 {
    // Selects which of the merged lambda bodies runs
    public final int which;
    public final BlAppOpenActivity activity;

    public AppOpenDispatcher(BlAppOpenActivity blAppOpenActivity, int i) {
        this.which = i;
        this.activity = blAppOpenActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.which;
        BlAppOpenActivity blAppOpenActivity = this.activity;
        switch (i) {
            case 0:
                android.net.Uri targetUri = blAppOpenActivity.getMViewModel().getTargetUri();
                return LogBuilder.build(targetUri, "proceedToHomepage uri:");
            default:
                // getStringExtra yields null when the extra is absent, and that null is passed on
                // unchanged.
                String stringExtra = blAppOpenActivity.getIntent().getStringExtra("deeplink");
                return h_2.y("intent:", stringExtra);
        }
    }
}
