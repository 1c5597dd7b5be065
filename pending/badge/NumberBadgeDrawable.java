/*
 * Draws a rounded badge, with an optional number, placed against an anchor view. updateBadgeBounds
 * computes the centre and half extents from the anchor's rectangle, the gravity and the offsets,
 * stores them in badgeBounds and passes them to shapeDrawable. draw then paints that shape and
 * centres the text on centerX and centerY. savedState carries the alpha in c, the number in d (-1
 * means no number), the gravity in i and the horizontal and vertical offsets in j and k. Until
 * anchorViewRef holds a live view, updateBadgeBounds does nothing and the badge stays zero-sized.
 */
package badge;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.util.AdLogMessage;

import attrs.Styleables;

import com.google.android.material.badge.BadgeDrawable$SavedState;
import com.google.android.material.internal.h_2;
import com.google.android.material.internal.i;
import com.google.android.material.internal.k_2;
import com.teltavik.reader.bl.R;

import java.lang.ref.WeakReference;

import shape.StyledShapeDrawable;

import text.TextStyle;

/**
 * Drawable that draws a badge, optionally showing a number, next to an anchor view.
 */
public final class NumberBadgeDrawable extends Drawable implements h_2 {
    // Context used for loading resources.
    public final WeakReference<Context> contextRef;

    /**
     * Shape painted behind the text; only updateBadgeBounds sets its bounds and corner size.
     */
    public final StyledShapeDrawable shapeDrawable;
    /**
     * Created with this drawable as its argument; its field a is the paint that both measures and
     * draws the badge text.
     */
    public final i textDrawableHelper;

    /**
     * Last computed badge rectangle in the anchor's coordinates; the intrinsic size is read from
     * it.
     */
    public final Rect badgeBounds;

    /**
     * Radius used when no number is shown; the next two are the extra horizontal padding for wide
     * text and the radius used when a number is shown.
     */
    public final float defaultRadius;
    public final float longTextPadding;
    public final float withTextRadius;

    /**
     * Badge centre; draw also uses it as the horizontal centre and vertical midpoint of the text.
     */
    public float centerX;
    public float centerY;
    /**
     * Numbers greater than this are shown through the exceed-max string, which is formatted with
     * this value and "+".
     */
    public int maxCharacterCount;
    /**
     * Half extents and corner radius, all written only by updateBadgeBounds.
     */
    public float halfWidth;
    public float verticalRadius;
    public float horizontalRadius;
    /**
     * Weak references so the badge does not keep the anchor or its parent alive; when
     * customParentRef is set, the anchor rectangle is translated into that parent's coordinates.
     */
    public WeakReference<View> anchorViewRef;
    public WeakReference<ViewGroup> customParentRef;

    public final BadgeDrawable$SavedState savedState;

    public NumberBadgeDrawable(Context context) {
        contextRef = new WeakReference<>(context);
        k_2.c(context, k_2.b, "Theme.MaterialComponents");
        Resources res = context.getResources();
        badgeBounds = new Rect();
        shapeDrawable = new StyledShapeDrawable();
        defaultRadius = res.getDimensionPixelSize(R.dimen.mtrl_badge_radius);
        longTextPadding = res.getDimensionPixelSize(R.dimen.mtrl_badge_long_text_horizontal_padding);
        withTextRadius = res.getDimensionPixelSize(R.dimen.mtrl_badge_with_text_radius);
        textDrawableHelper = new i(this);
        textDrawableHelper.a.setTextAlign(Paint.Align.CENTER);
        BadgeDrawable$SavedState state = new BadgeDrawable$SavedState();
        // Starts fully opaque with no number (-1), so getValue is false and only the plain dot is
        // drawn.
        state.c = 255;
        state.d = -1;
        // Reads the badge text appearance; only its default text colour is kept.
        TypedArray array = context.obtainStyledAttributes(R.style.TextAppearance_MaterialComponents_Badge, Styleables.TEXT_APPEARANCE);
        // Of the text appearance values read here, only the default colour at index 3 is stored;
        // the other reads have no effect on the badge.
        array.getDimension(0, 0.0F);
        ColorStateList textColors = AdLogMessage.getColorStateList(context, array, 3);
        AdLogMessage.getColorStateList(context, array, 4);
        AdLogMessage.getColorStateList(context, array, 5);
        array.getInt(2, 0);
        array.getInt(1, 1);
        // Prefers index 12 and falls back to index 10 when 12 has no value.
        int index = 12;
        if (!array.hasValue(12)) {
            index = 10;
        }
        array.getResourceId(index, 0);
        array.getString(index);
        array.getBoolean(14, false);
        AdLogMessage.getColorStateList(context, array, 6);
        array.getFloat(7, 0.0F);
        array.getFloat(8, 0.0F);
        array.getFloat(9, 0.0F);
        array.recycle();
        state.b = textColors.getDefaultColor();
        // Content description strings and resource ids are kept in the state along with the
        // colour.
        state.f = context.getString(R.string.mtrl_badge_numberless_content_description);
        state.g = R.plurals.mtrl_badge_content_description;
        state.h = R.string.mtrl_exceed_max_badge_number_content_description;
        this.savedState = state;
        // Applies the badge text appearance only while the context is still reachable and differs
        // from the current one; the following updateBadgeBounds returns early because no anchor is
        // set yet.
        Context styleContext = contextRef.get();
        if (styleContext != null) {
            TextStyle textAppearance = new TextStyle(styleContext, R.style.TextAppearance_MaterialComponents_Badge);
            if (textDrawableHelper.f != textAppearance) {
                Context helperContext = contextRef.get();
                if (helperContext != null) {
                    textDrawableHelper.b(textAppearance, helperContext);
                    updateBadgeBounds();
                }
            }
        }
    }

    /**
     * Both intrinsic dimensions come from badgeBounds, so they are 0 until bounds have been
     * computed against an anchor.
     */
    @Override
    public int getIntrinsicWidth() {
        return badgeBounds.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return badgeBounds.height();
    }

    @Override
    public boolean isStateful() {
        return false;
    }

    @Override
    public boolean onStateChange(int[] state) {
        return super.onStateChange(state);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getAlpha() {
        return savedState.c;
    }

    /**
     * The alpha is stored in savedState and applied to the text paint only; the shape's own alpha
     * is not touched here.
     */
    @Override
    public void setAlpha(int alpha) {
        savedState.c = alpha;
        textDrawableHelper.a.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Color filters are ignored.
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Nothing is drawn for empty bounds, zero alpha or a hidden drawable.
        if (bounds.isEmpty() || getAlpha() == 0 || !isVisible()) {
            return;
        }
        // Shape first so the text lands on top of it.
        shapeDrawable.draw(canvas);
        if (getValue()) {
            Rect textBounds = new Rect();
            String badgeText = getBadgeText();

            textDrawableHelper.a.getTextBounds(badgeText, 0, badgeText.length(), textBounds);
            // drawText takes a baseline, so adding half the text height to centerY centres the
            // glyphs vertically: a text height of 20 with centerY 50 gives baseline 60.
            int textOffset = textBounds.height() / 2;
            canvas.drawText(badgeText, centerX, centerY + textOffset, textDrawableHelper.a);
        }
    }

    /**
     * Returns the plain number when it is within maxCharacterCount, for example 5 with a limit of
     * 99 gives "5", and otherwise the overflow string formatted with the limit and "+"; it returns
     * an empty string once the context is gone.
     */
    public String getBadgeText() {
        if (getNumber() <= maxCharacterCount) {
            return Integer.toString(getNumber());
        } else {
            Context context = contextRef.get();
            if (context == null) {
                return "";
            }
            return context.getString(
                    R.string.mtrl_exceed_max_badge_number_suffix,
                    maxCharacterCount,
                    "+");
        }
    }

    /**
     * Updates badge bounds based on the anchor view.
     */
    public void updateBadgeBounds() {
        Context context = contextRef.get();
        View anchorView = anchorViewRef != null ? anchorViewRef.get() : null;
        // Nothing to lay out without a context and an anchor view.
        if (context == null || anchorView == null) {
            return;
        }

        // Copy of the previous bounds, so shapeDrawable is only given new bounds when they
        // actually changed.
        Rect rect = new Rect();
        rect.set(badgeBounds);
        Rect anchorRect = new Rect();
        anchorView.getDrawingRect(anchorRect);

        ViewGroup customBadgeParent = customParentRef != null ? customParentRef.get() : null;
        // The anchor's drawing rect is in its own coordinates; this moves it into the custom
        // parent's coordinates.
        if (customBadgeParent != null) {
            customBadgeParent =
                    customBadgeParent != null ? customBadgeParent : (ViewGroup) anchorView.getParent();
            customBadgeParent.offsetDescendantRectToMyCoords(anchorView, anchorRect);
        }

        // Bottom gravities put the centre at the anchor bottom minus k, and all others at the top
        // plus k; for example, top 0 with k 4 gives centerY 4.
        int badgeGravity = savedState.i;
        if (badgeGravity != (Gravity.BOTTOM | Gravity.START) && badgeGravity != (Gravity.BOTTOM | Gravity.END)) {
            centerY = anchorRect.top + savedState.k;
        } else {
            centerY = anchorRect.bottom - savedState.k;
        }

        // Numbers up to 9, including "no number", which reads as 0, give a circle of
        // withTextRadius when a number is shown and defaultRadius when it is not. Larger numbers
        // keep the text radius vertically and widen to half the text width plus padding, so a
        // width of 30 with padding 4 gives halfWidth 19.
        float radius = withTextRadius;
        if (getNumber() <= 9) {
            if (!getValue()) {
                radius = defaultRadius;
            }
            horizontalRadius = radius;
            verticalRadius = radius;
            halfWidth = radius;
        } else {
            horizontalRadius = radius;
            verticalRadius = radius;
            String badgeText = getBadgeText();
            halfWidth =
                    textDrawableHelper.a(badgeText) / 2f
                            + longTextPadding;
        }

        // The edge offset resource depends on whether a number is shown.
        int offset =
                getValue()
                        ? R.dimen.mtrl_badge_text_horizontal_edge_offset
                        : R.dimen.mtrl_badge_horizontal_edge_offset;
        int offsetDx = context.getResources().getDimensionPixelSize(offset);

        badgeGravity = savedState.i;
        // Any gravity other than TOP|START or BOTTOM|START sits past the anchor's end edge: in
        // left-to-right layout, right 100, halfWidth 8, offsetDx 6 and j 0 give centerX 102;
        // right-to-left mirrors this against the left edge.
        if (badgeGravity != (Gravity.TOP | Gravity.START) && badgeGravity != (Gravity.BOTTOM | Gravity.START)) {
            if (anchorView.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
                centerX = anchorRect.right + halfWidth - offsetDx - savedState.j;
            } else {
                centerX = anchorRect.left - halfWidth + offsetDx + savedState.j;
            }
        } else {
            if (anchorView.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
                centerX = anchorRect.left - halfWidth + offsetDx + savedState.j;
            } else {
                centerX = anchorRect.right + halfWidth - offsetDx - savedState.j;
            }
        }

        // The centre and half extents are truncated to ints to form the rectangle.
        badgeBounds.set((int) (centerX - halfWidth),
                (int) (centerY - verticalRadius),
                (int) (centerX + halfWidth),
                (int) (centerY + verticalRadius));

        // A corner size equal to horizontalRadius makes the ends fully rounded.
        shapeDrawable.setShapeAppearanceModel(shapeDrawable.state.appearance.withCornerSize(horizontalRadius));

        if (!rect.equals(badgeBounds)) {
            shapeDrawable.setBounds(badgeBounds);
        }
    }

    /**
     * Returns 0 when no number is set, so callers never see the -1 marker.
     */
    public int getNumber() {
        if (!getValue()) {
            return 0;
        }
        return savedState.d;
    }

    public boolean getValue() {
        return savedState.d != -1;
    }

    /**
     * The interface's a() only requests a redraw.
     */
    @Override
    public void a() {
        invalidateSelf();
    }
}
