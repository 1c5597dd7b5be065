/*
 * Process-wide logger that writes debug, info, warning and error text to the Android log under one
 * fixed tag, but only while enabled is true. Formatted variants build the text with String.format
 * in Locale.ENGLISH, so digits do not follow the device locale, and no formatting is done while
 * logging is off. getInstance creates the single logger lazily, and constructing it also creates
 * the shared PlatformShim if none exists yet.
 */
package app.platform.compat;

import android.util.Log;

import java.util.Locale;

public final class PerfLogger {
    public static volatile PerfLogger instance;
    /**
     * Starts false, so nothing is logged until a caller sets it to true.
     */
    public boolean enabled = false;
    public final PlatformShim delegate;

    public PerfLogger() {
        PlatformShim shim;
        // Locking on PlatformShim.class lets concurrent constructors agree on one shared shim,
        // built with argument 0.
        synchronized (PlatformShim.class) {
            if (PlatformShim.instance == null) {
                PlatformShim.instance = new PlatformShim(0);
            }
            shim = PlatformShim.instance;
        }
        this.delegate = shim;
    }

    /**
     * Double-checked locking: the volatile field lets threads that skip the lock see only a fully
     * built logger.
     */
    public static PerfLogger getInstance() {
        if (instance == null) {
            synchronized (PerfLogger.class) {
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }

    public final void debug(final String msg) {
        if (this.enabled) {
            Log.d("FirebasePerformance", msg);
        }
    }

    public final void debugFormatted(final String fmt, final Object... args) {
        if (this.enabled) {
            this.debug(String.format(Locale.ENGLISH, fmt, args));
        }
    }

    public final void errorFormatted(final String format, final Object... args) {
        if (this.enabled) {
            Log.e("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
        }
    }

    public final void infoFormatted(final String format, final Object... args) {
        if (this.enabled) {
            Log.i("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
        }
    }

    public final void warn(final String msg) {
        if (this.enabled) {
            Log.w("FirebasePerformance", msg);
        }
    }

    public final void warnFormatted(final String format, final Object... args) {
        if (this.enabled) {
            this.warn(String.format(Locale.ENGLISH, format, args));
        }
    }
}
