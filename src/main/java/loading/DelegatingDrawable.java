/*
 * A Drawable base whose behaviour is fixed at construction by kind. With kind 1 it forwards theme,
 * state, level, padding, size, hotspot and filter calls to a wrapped Drawable. When none is set it
 * either falls back to the Drawable defaults or does nothing. Any other kind creates a filled,
 * anti-aliased Paint for subclasses to draw with and keeps the Drawable defaults. Alpha, the
 * ColorFilter overload and paint colour always go to the Paint, so they need a kind other than 1.
 */
package loading;

import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

public abstract class DelegatingDrawable extends Drawable {
    // Kind 1 holds a wrapped Drawable here; any other kind holds its own Paint.
    public Object delegate;
    /**
     * Set once in the constructor; every override switches on it, and only the value 1 selects
     * forwarding.
     */
    public final int kind;

    /**
     * Kind 1 leaves delegate null here, so forwarding only starts once a Drawable is assigned to
     * the field.
     */
    public DelegatingDrawable(int i) {
        this.kind = i;
        switch (i) {
            case 1: {
                return;
            }
            default: {
                // Fill style and anti-aliasing are set once here; colour, alpha and colour filter
                // change later through setPaintColor, setAlpha and setColorFilter.
                final Paint paint = new Paint();
                this.delegate = paint;
                paint.setStyle(Paint.Style.FILL);
                paint.setAntiAlias(true);
                paint.setColor(-5592406);
                return;
            }
        }
    }

    /**
     * Casts delegate to Paint, so it applies to kinds other than 1, where the constructor created
     * one.
     */
    public void setPaintColor(int i) {
        ((Paint) delegate).setColor(i);
    }

    @Override // android.graphics.drawable.Drawable
    public void applyTheme(Resources.Theme theme) {
        // With no wrapped Drawable the theme is ignored rather than passed to the default
        // implementation.
        switch (this.kind) {
            case 1: {
                final Drawable drawable = (Drawable) this.delegate;
                if (drawable != null) {
                    u1.a_2.a(drawable, theme);
                }
                return;
            }
            default: {
                super.applyTheme(theme);
                return;
            }
        }
    }

    /**
     * Unlike applyTheme, a null wrapped Drawable falls back to the default implementation here.
     */
    @Override // android.graphics.drawable.Drawable
    public void clearColorFilter() {
        switch (this.kind) {
            case 1: {
                final Drawable drawable = (Drawable) this.delegate;
                if (drawable != null) {
                    drawable.clearColorFilter();
                } else {
                    super.clearColorFilter();
                }
                return;
            }
            default: {
                super.clearColorFilter();
                return;
            }
        }
    }

    /**
     * Returns the wrapped Drawable's current drawable, so callers may receive that object instead
     * of this one.
     */
    @Override // android.graphics.drawable.Drawable
    public Drawable getCurrent() {
        switch (this.kind) {
            case 1: {
                final Drawable drawable = (Drawable) this.delegate;
                return drawable != null ? drawable.getCurrent() : super.getCurrent();
            }
            default: {
                return super.getCurrent();
            }
        }
    }

    /**
     * Minimum sizes come from the wrapped Drawable when there is one, otherwise from the default
     * implementation.
     */
    @Override // android.graphics.drawable.Drawable
    public int getMinimumHeight() {
        switch (this.kind) {
            case 1: {
                final Drawable drawable = (Drawable) this.delegate;
                return drawable != null ? drawable.getMinimumHeight() : super.getMinimumHeight();
            }
            default: {
                return super.getMinimumHeight();
            }
        }
    }

    @Override // android.graphics.drawable.Drawable
    public int getMinimumWidth() {
        switch (this.kind) {
            case 1: {
                final Drawable drawable = (Drawable) this.delegate;
                return drawable != null ? drawable.getMinimumWidth() : super.getMinimumWidth();
            }
            default: {
                return super.getMinimumWidth();
            }
        }
    }

    /**
     * -3 is PixelFormat.TRANSLUCENT, reported for every kind whatever the wrapped Drawable says.
     */
    @Override // android.graphics.drawable.Drawable
    public int getOpacity() {
        return -3;
    }

    /**
     * Padding is written into rect by whichever drawable answers, and the return value says
     * whether any padding exists.
     */
    @Override // android.graphics.drawable.Drawable
    public boolean getPadding(Rect rect) {
        switch (this.kind) {
            case 1: {
                final Drawable drawable = (Drawable) this.delegate;
                return drawable != null ? drawable.getPadding(rect) : super.getPadding(rect);
            }
            default: {
                return super.getPadding(rect);
            }
        }
    }

    /**
     * The state array comes from the wrapped Drawable when one is set, so it reflects that
     * drawable rather than this one.
     */
    @Override // android.graphics.drawable.Drawable
    public int[] getState() {
        switch (this.kind) {
            case 1: {
                final Drawable drawable = (Drawable) this.delegate;
                return drawable != null ? drawable.getState() : super.getState();
            }
            default: {
                return super.getState();
            }
        }
    }

    /**
     * The transparent region likewise comes from the wrapped Drawable when present.
     */
    @Override // android.graphics.drawable.Drawable
    public Region getTransparentRegion() {
        switch (this.kind) {
            case 1: {
                final Drawable drawable = (Drawable) this.delegate;
                return drawable != null ? drawable.getTransparentRegion() : super.getTransparentRegion();
            }
            default: {
                return super.getTransparentRegion();
            }
        }
    }

    /**
     * A null wrapped Drawable makes this a no-op, as with setFilterBitmap and the hotspot methods.
     */
    @Override // android.graphics.drawable.Drawable
    public void jumpToCurrentState() {
        switch (this.kind) {
            case 1: {
                final Drawable drawable = (Drawable) this.delegate;
                if (drawable != null) {
                    drawable.jumpToCurrentState();
                }
                return;
            }
            default: {
                super.jumpToCurrentState();
                return;
            }
        }
    }

    /**
     * Level changes go to the wrapped Drawable through setLevel, and its result becomes this
     * method's answer on whether a redraw is needed.
     */
    @Override // android.graphics.drawable.Drawable
    public boolean onLevelChange(int i) {
        switch (this.kind) {
            case 1: {
                final Drawable drawable = (Drawable) this.delegate;
                return drawable != null ? drawable.setLevel(i) : super.onLevelChange(i);
            }
            default: {
                return super.onLevelChange(i);
            }
        }
    }

    /**
     * Alpha goes straight to the Paint, so subclasses that draw with it pick up the new value on
     * the next draw.
     */
    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int i) {
        ((Paint) delegate).setAlpha(i);
    }

    /**
     * Changing-configuration flags go to the wrapped Drawable when present, otherwise to the
     * default storage.
     */
    @Override // android.graphics.drawable.Drawable
    public void setChangingConfigurations(int i) {
        switch (this.kind) {
            case 1: {
                final Drawable drawable = (Drawable) this.delegate;
                if (drawable != null) {
                    drawable.setChangingConfigurations(i);
                } else {
                    super.setChangingConfigurations(i);
                }
                return;
            }
            default: {
                super.setChangingConfigurations(i);
                return;
            }
        }
    }

    /**
     * The filter is stored on the Paint rather than forwarded, even for kind 1, so it needs a
     * Paint delegate.
     */
    @Override // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter colorFilter) {
        ((Paint) delegate).setColorFilter(colorFilter);
    }

    @Override // android.graphics.drawable.Drawable
    public void setFilterBitmap(boolean z) {
        switch (this.kind) {
            case 1: {
                final Drawable drawable = (Drawable) this.delegate;
                if (drawable != null) {
                    drawable.setFilterBitmap(z);
                }
                return;
            }
            default: {
                super.setFilterBitmap(z);
                return;
            }
        }
    }

    /**
     * Hotspot coordinates are handed to u1.a_2.e together with the wrapped Drawable; without one
     * nothing happens.
     */
    @Override // android.graphics.drawable.Drawable
    public void setHotspot(float f, float f2) {
        switch (this.kind) {
            case 1: {
                final Drawable drawable = (Drawable) this.delegate;
                if (drawable != null) {
                    u1.a_2.e(drawable, f, f2);
                }
                return;
            }
            default: {
                super.setHotspot(f, f2);
                return;
            }
        }
    }

    @Override // android.graphics.drawable.Drawable
    public void setHotspotBounds(int i, int i2, int i3, int i4) {
        switch (this.kind) {
            case 1: {
                final Drawable drawable = (Drawable) this.delegate;
                if (drawable != null) {
                    u1.a_2.f(drawable, i, i2, i3, i4);
                }
                return;
            }
            default: {
                super.setHotspotBounds(i, i2, i3, i4);
                return;
            }
        }
    }

    /**
     * State changes reach the wrapped Drawable directly, and its result reports whether its
     * appearance changed.
     */
    @Override // android.graphics.drawable.Drawable
    public boolean setState(int[] iArr) {
        switch (this.kind) {
            case 1: {
                final Drawable drawable = (Drawable) this.delegate;
                return drawable != null ? drawable.setState(iArr) : super.setState(iArr);
            }
            default: {
                return super.setState(iArr);
            }
        }
    }

    /**
     * Unlike setColorFilter(ColorFilter), this overload forwards to the wrapped Drawable and
     * leaves the Paint alone.
     */
    @Override // android.graphics.drawable.Drawable
    public void setColorFilter(int i, PorterDuff.Mode mode) {
        switch (this.kind) {
            case 1: {
                final Drawable drawable = (Drawable) this.delegate;
                if (drawable != null) {
                    drawable.setColorFilter(i, mode);
                } else {
                    super.setColorFilter(i, mode);
                }
                return;
            }
            default: {
                super.setColorFilter(i, mode);
                return;
            }
        }
    }
}
