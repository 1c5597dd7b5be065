/*
 * Something that holds a track drawable (a switch's track) that can be read and replaced.
 */
package app.tint;

import android.graphics.drawable.Drawable;

public interface DrawableTarget {
    Drawable getTrackDrawable();

    void setTrackDrawable(Drawable drawable);
}
