/*
 * Log lines of the media notification code, under the caller's tag.
 */
package media;

import android.util.Log;

public final class AtomicFileLog {

    private AtomicFileLog() {
    }

    public static void logMessage(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logFailure(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
