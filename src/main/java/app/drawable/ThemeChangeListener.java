/*
 * Callback pair: one refresh for a whole Activity, one for a single View.
 */
package app.drawable;

import android.app.Activity;
import android.view.View;

public interface ThemeChangeListener {
    void refreshGlobal(Activity activity);

    void refreshSpecificView(View view);
}
