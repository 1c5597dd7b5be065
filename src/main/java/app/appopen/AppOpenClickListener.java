/*
 * Routes clicks on the app-open screen to selectGender on the held activity, mapping `which` 0 to
 * gender 1 and `which` 1 to gender 2.
 */
package app.appopen;

import android.view.View;

import com.teltavik.reader.main.mvvm.appopen.activity.BlAppOpenActivity;

public final class AppOpenClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs
    public final int which;
    public final BlAppOpenActivity activity;

    public AppOpenClickListener(BlAppOpenActivity blAppOpenActivity, int i) {
        this.which = i;
        this.activity = blAppOpenActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.which;
        BlAppOpenActivity blAppOpenActivity = this.activity;
        switch (i) {
            case 0:
                blAppOpenActivity.selectGender(1);
                break;
            case 1:
                blAppOpenActivity.selectGender(2);
                break;
            // Every other `which` value falls here, so an instance built with 2, or with any
            // unexpected number, selects 0.
            default:
                blAppOpenActivity.selectGender(0);
                break;
        }
    }
}
