/*
 * Declares a getter and setter pair for a held Drawable.
 */
package app.tint;

import android.graphics.drawable.Drawable;

public interface DrawableHolder {
    Drawable getDrawable();

    void setDrawable(Drawable drawable);
}
