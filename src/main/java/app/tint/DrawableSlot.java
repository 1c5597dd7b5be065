/*
 * Declares a second, identically shaped getter and setter for a Drawable.
 */
package app.tint;

import android.graphics.drawable.Drawable;

public interface DrawableSlot {
    Drawable getDrawable();

    void setDrawable(Drawable drawable);
}
