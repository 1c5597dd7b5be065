/*
 * Logs the app event that a codeless event binding names, with the parameters the binding reads
 * off the clicked view, through the Facebook app-events logger.
 */
package codeless;

import android.os.Bundle;
import android.view.View;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.codeless.CodelessMatcher;
import com.facebook.appevents.codeless.internal.EventBinding;

public final class EventLogger {
    private EventLogger() {
    }

    public static void logEvent(EventBinding mapping, View rootView, View hostView) {
        Bundle parameters = CodelessMatcher.Companion.getParameters(mapping, rootView, hostView);
        AppEventsLogger.newLogger(hostView.getContext()).logEvent(mapping.getEventName(), parameters);
    }
}
