/*
 * Reads getBarColor(true); any source that is not a ThemeManager throws ClassCastException.
 */
package app.flags;

import app.core.ThemeManager;

public interface ToggleSource {
    static int readFlag(ToggleSource source) {
        return ((ThemeManager) source).getBarColor(true);
    }
}
