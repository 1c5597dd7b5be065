/*
 * Static helpers that forward to platform builders: one returns the given ActivityOptions after
 * changing its pending-intent start mode, and the other appends one visible line rectangle to a
 * CursorAnchorInfo builder.
 */
package view.compat;

import android.app.ActivityOptions;
import android.view.inputmethod.CursorAnchorInfo;

public abstract class ActivityInputHelper {

    public static ActivityOptions withBackgroundActivityStartMode(ActivityOptions options) {
        // Allows background activity starts for pending intents sent with these options.
        return options.setPendingIntentBackgroundActivityStartMode(
                ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
        );
    }

    public static void addLineBounds(CursorAnchorInfo.Builder infoBuilder, float left, float top, float right, float bottom) {
        infoBuilder.addVisibleLineBounds(left, top, right, bottom);
    }
}
