/*
 * Builds a container with a shadow, rounded corners, and an optional stroke and gradient, all read
 * from layout attributes, and keeps the shadow color in step with the app theme. The constructor
 * reads the styled attributes once and throws on incomplete or conflicting combinations. It stores
 * the results in fields inherited from ShadowLayout. It then creates the fill paint and
 * GradientDrawable and reserves padding so children stay clear of the shadow. tint() runs at the
 * end of construction and again on every attach: it picks a shadow color from the theme manager
 * and rebuilds the shadow once the view has a size.
 */
package com.teltavik.reader.common.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.teltavik.reader.common.common.CommonProvider;

import app.core.ThemeManager;

import app.resources.ids.StyleableIds;

import app.tint.ThemeAppearanceHolder;

import shadowlayout.ShadowLayout;

/**
 * 附带shadow的自定义background
 */
public class BlThemeShadowLayout extends ShadowLayout implements ThemeAppearanceHolder {

    /**
     * Always passes 0 as the default style attribute, so only the layout's own attributes and the
     * theme supply values.
     */
    public BlThemeShadowLayout(Context context, AttributeSet ares) {
        super(context, ares, 0);
        shadowRect = new RectF();
        shadowEnabled = true;
        // -101 marks an unset color throughout; every later check compares against it, so a real
        // color equal to -101 would be treated as unset.
        selectedBackgroundColor = -101;
        // -1 marks an unset dash size, and the checks below rely on that exact value.
        dashWidth = -1;
        dashGap = -1;
        foregroundColor = -101;
        resourceId = -1;

        int defaultShadowColor = Color.parseColor("#2a000000");
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(ares, StyleableIds.shadowLayout);


        // The mode must be read before anything else, because isDashMode() depends on it and
        // decides which branch reads the remaining attributes.
        shapeMode = obtainStyledAttributes.getInt(23, 1);

        // The dash branch reads only the stroke color and the dash sizes; shadow, corner,
        // background and gradient fields keep their defaults.
        if (isDashMode()) {
            strokeColor = obtainStyledAttributes.getColor(25, -101);
            dashWidth = obtainStyledAttributes.getDimension(29, -1);
            dashGap = obtainStyledAttributes.getDimension(28, -1);
            //抛出异常
            if (strokeColor == -101) {
                // A dashed outline needs both a stroke color and a dash width; the gap check that
                // follows then requires both sizes or neither.
                throw new UnsupportedOperationException("shapeMode为MODE_DASHLINE,需设置stroke_color值");
            } else if (dashWidth == -1) {
                throw new UnsupportedOperationException("shapeMode为MODE_DASHLINE,需设置stroke_dashWidth值");
            } else if ((dashWidth == -1 && dashGap != -1) ||
                    (dashWidth != -1 && dashGap == -1)) {
                throw new UnsupportedOperationException("使用了虚线边框,必须设置以下2个属性：ShadowLayout_hl_stroke_dashWidth，ShadowLayout_hl_stroke_dashGap");
            }
            //初始化dash paint
            dashPaint = new Paint();
            dashPaint.setAntiAlias(true);
            dashPaint.setColor(strokeColor);
            dashPaint.setStyle(Paint.Style.STROKE);
            // The intervals are {dashWidth, dashGap} with phase 0: a 6px width and 4px gap draw
            // 6px, skip 4px, and repeat from the start of the path.
            dashPaint.setPathEffect(new DashPathEffect(new float[]{dashWidth, dashGap}, 0));
            dashPath = new Path();
            // Each branch recycles the array after its own last read, so no attribute may be read
            // after either branch ends.
            obtainStyledAttributes.recycle();
        } else {
            // These attributes are stored as hide flags and inverted, so a missing flag leaves the
            // shadow or that side enabled.
            shadowEnabled = !obtainStyledAttributes.getBoolean(14, false);
            this.hasShadowLeft = !obtainStyledAttributes.getBoolean(16, false);
            this.hasShadowRight = !obtainStyledAttributes.getBoolean(17, false);
            this.hasShadowBottom = !obtainStyledAttributes.getBoolean(15, false);
            this.hasShadowTop = !obtainStyledAttributes.getBoolean(18, false);

            this.cornerRadius = obtainStyledAttributes.getDimension(4, 0);
            // -1 marks a corner radius as unset, separate from the overall cornerRadius that
            // defaults to 0.
            radiusTopLeft = obtainStyledAttributes.getDimension(6, -1);
            radiusTopRight = obtainStyledAttributes.getDimension(5, -1);
            radiusBottomRight = obtainStyledAttributes.getDimension(8, -1);
            radiusBottomLeft = obtainStyledAttributes.getDimension(7, -1);

            this.shadowSize = obtainStyledAttributes.getDimension(19, 0);
            // A zero shadow size disables the shadow even when the enable attribute allows it.
            if (this.shadowSize == 0) {
                shadowEnabled = false;
            }
            this.shadowDx = obtainStyledAttributes.getDimension(20, 0);
            this.shadowDy = obtainStyledAttributes.getDimension(21, 0);
            shadowColor = obtainStyledAttributes.getColor(13, defaultShadowColor);
            this.useShadowPadding = obtainStyledAttributes.getBoolean(22, true); //默认使用padding

            // The background color defaults to the shadow default. A color drawable replaces that
            // color, while any other drawable is kept as backgroundDrawable and the color stays at
            // the default.
            this.backgroundColor = defaultShadowColor;
            Drawable drawable = obtainStyledAttributes.getDrawable(10);
            if (drawable != null) {
                if (drawable instanceof ColorDrawable)
                    this.backgroundColor = ((ColorDrawable) drawable).getColor();
                else
                    backgroundDrawable = drawable;
            }

            Drawable drawable2 = obtainStyledAttributes.getDrawable(12);
            if (drawable2 != null) {
                if (drawable2 instanceof ColorDrawable)
                    selectedBackgroundColor = ((ColorDrawable) drawable2).getColor();
                else
                    selectedBackgroundDrawable = drawable2;
            }

            //Exception处理
            if ((selectedBackgroundColor != -101) && backgroundDrawable != null) {
                // The normal and selected backgrounds must be of the same kind. A selected color
                // with an image background is rejected, and so is a selected image without an
                // image background.
                throw new UnsupportedOperationException("使用了ShadowLayout_hl_layoutBackground_true属性，必须先设置ShadowLayout_hl_layoutBackground属性。且设置颜色时，必须保持都为颜色");
            } else if (backgroundDrawable == null && selectedBackgroundDrawable != null) {
                throw new UnsupportedOperationException("使用了ShadowLayout_hl_layoutBackground_true属性，必须先设置ShadowLayout_hl_layoutBackground属性。且设置图片时，必须保持都为图片");
            }

            strokeColor = obtainStyledAttributes.getColor(25, -101);
            strokeColorOverride = obtainStyledAttributes.getColor(26, -101);
            //抛出异常
            if (strokeColor == -101 && strokeColorOverride != -101) {
                // An override stroke color is accepted only together with a base stroke color.
                throw new UnsupportedOperationException("使用了ShadowLayout_hl_strokeColor_true属性，必须先设置ShadowLayout_hl_strokeColor属性");
            }

            // For example, density 2.75 gives 3.25, which the cast turns into 3px; density 1 gives
            // 1.5, which becomes 1px.
            float defaultStrokeWidth = (1f * getContext().getResources().getDisplayMetrics().density + 0.5f);// 1 dp in px, rounded to nearest whole number
            strokeWidth = obtainStyledAttributes.getDimension(27, (int) defaultStrokeWidth);

            dashWidth = obtainStyledAttributes.getDimension(29, -1);
            dashGap = obtainStyledAttributes.getDimension(28, -1);
            // Unlike the dash branch, both sizes may be absent here; only the case where exactly
            // one is set is rejected.
            if ((dashWidth == -1 && dashGap != -1) ||
                    (dashWidth != -1 && dashGap == -1)) {
                throw new UnsupportedOperationException("使用了虚线边框,必须设置以下2个属性：ShadowLayout_hl_stroke_dashWidth，ShadowLayout_hl_stroke_dashGap");
            }

            Drawable foregroundDrawable = obtainStyledAttributes.getDrawable(11);
            if (foregroundDrawable != null) {
                // The foreground follows the background rule: a color fills foregroundColor, while
                // any other drawable is kept and leaves foregroundColor at -101.
                if (foregroundDrawable instanceof ColorDrawable)
                    foregroundColor = ((ColorDrawable) foregroundDrawable).getColor();
                else
                    this.foregroundDrawable = foregroundDrawable;
            }

            /************************* 渐变部分 ****************************/
            gradientStartColor = obtainStyledAttributes.getColor(24, -101);
            gradientMidColor = obtainStyledAttributes.getColor(3, -101);
            gradientEndColor = obtainStyledAttributes.getColor(9, -101);

            // A start color without an end color is rejected; the mid color is optional, and an
            // end color on its own passes.
            if (gradientStartColor != -101 && gradientEndColor == -101) {
                throw new UnsupportedOperationException("使用了ShadowLayout_hl_startColor渐变起始色，必须搭配终止色ShadowLayout_hl_endColor");
            }

            gradientAngle = obtainStyledAttributes.getInt(1, 0);

            // Java's remainder keeps the sign, so -45, 0 and 315 pass while 30 throws.
            if (gradientAngle % 45 != 0) {
                throw new IllegalArgumentException("Linear gradient requires 'angle' attribute to " +
                        "be a multiple of 45");
            }
            /************************* 渐变部分 ****************************/

            /************************* 水波纹部分 ****************************/
            if (shapeMode == 3) {
                //异常处理
                if (backgroundColor == -101 || selectedBackgroundColor == -101) {
                    // Mode 3 needs a selected background color. With a non-color background
                    // drawable, the mode silently drops to 1 instead of failing.
                    throw new NullPointerException("使用了BlShadowLayout的水波纹，必须设置使用了ShadowLayout_hl_layoutBackground和使用了ShadowLayout_hl_layoutBackground_true属性，且为颜色值");
                } else if (backgroundDrawable != null) {
                    //限制：不允许 使用 水波纹+渐变背景
                    shapeMode = 1;
                }
            }
            /************************* 水波纹部分 ****************************/
            resourceId = obtainStyledAttributes.getResourceId(2, -1);

            // 自定义ShadowLayout_hl_base_text和ShadowLayout_hl_click_text
            primaryColor = obtainStyledAttributes.getColor(31, -101);
            secondaryColor = obtainStyledAttributes.getColor(32, -101);
            // 自定义ShadowLayout_hl_base_text2和ShadowLayout_hl_click_text2
            primaryText = obtainStyledAttributes.getString(30);
            secondaryText = obtainStyledAttributes.getString(33);

            // Clickable defaults to true, so the layout handles touches unless the attribute turns
            // this off.
            clickableEnabled = obtainStyledAttributes.getBoolean(0, true);

            setClickable(clickableEnabled);

            obtainStyledAttributes.recycle();
        }

        /************************* 自定义背景Drawable ****************************/
        if (!isDashMode()) {
            // Fill objects are created only outside dash mode; the dash branch draws with
            // dashPaint and dashPath instead.
            fillPaint = new Paint();
            fillPaint.setAntiAlias(true);
            fillPaint.setStyle(Paint.Style.FILL);
            gradientDrawable = new GradientDrawable();
            // Both gradient stops get the same background color, so this drawable starts as a flat
            // fill.
            gradientDrawable.setColors(new int[]{this.backgroundColor, this.backgroundColor});
            if (strokeColor != -101)
                gradientStrokeColor = strokeColor;

            if (shadowEnabled && shadowSize > 0) {
                if (useShadowPadding) {
                    // In padding mode each enabled side reserves the size plus the full offset:
                    // size 10 with dx -4 gives 14px on both left and right.
                    int absShadowDx = (int) (shadowSize + Math.abs(shadowDx));
                    int absShadowDy = (int) (shadowSize + Math.abs(shadowDy));
                    paddingLeft = hasShadowLeft ? absShadowDx : 0;
                    paddingTop = hasShadowTop ? absShadowDy : 0;
                    paddingRight = hasShadowRight ? absShadowDx : 0;
                    paddingBottom = hasShadowBottom ? absShadowDy : 0;
                } else {
                    // Otherwise the offset is clamped to plus or minus shadowSize and shifted
                    // between opposite sides. Size 10 with dy 15 clamps to 10, giving top 0 and
                    // bottom 20; dx -4 gives right 14 and left 6.
                    if (Math.abs(shadowDy) > shadowSize) {
                        shadowDy = shadowDy > 0 ? shadowSize : 0 - shadowSize;
                    }
                    if (Math.abs(shadowDx) > shadowSize) {
                        shadowDx = shadowDx > 0 ? shadowSize : 0 - shadowSize;
                    }

                    paddingTop = hasShadowTop ? (int) (shadowSize - shadowDy) : 0;
                    paddingBottom = hasShadowBottom ? (int) (shadowSize + shadowDy) : 0;
                    paddingRight = hasShadowRight ? (int) (shadowSize - shadowDx) : 0 ;
                    paddingLeft = hasShadowLeft ? (int) (shadowSize + shadowDx) : 0;
                }
                // This replaces any padding set in XML; when there is no shadow, the XML padding
                // is left as it is.
                setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
        }
        /************************* 自定义背景Drawable ****************************/
        tint();
    }

    @Override
    public Integer getThemeAppearance() {
        return null;
    }

    @Override
    public void setThemeAppearance(Integer mode) {

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-tints on every attach, so a theme change made while the view was detached takes
        // effect.
        tint();
    }

    @Override
    public final void tint() {
        // Skipped in layout preview tools, so the theme manager is looked up only at run time.
        // Dash mode draws no shadow, so it is skipped as well.
        if (!isInEditMode() && !isDashMode()) {
            ThemeManager themeManager = (ThemeManager) CommonProvider.getThemeManager();
            // Each theme state has its own fixed shadow color; both paths store it and rebuild the
            // shadow the same way.
            if (themeManager.isDayNightMode()) {
                int shadowColor = Color.parseColor("#80000000");
                if (isDashMode()) {
                    throw new RuntimeException("shapeMode为MODE_DASHLINE,不允许设置此属性");
                }
                this.shadowColor = shadowColor;
                // Before the first layout the size is 0, so only the color is stored and
                // buildShadow is not called.
                if (getWidth() != 0 && getHeight() != 0) {
                    buildShadow(getWidth(), getHeight());
                }
            } else {
                int shadowColor = Color.parseColor("#1A000000");
                if (isDashMode()) {
                    throw new RuntimeException("shapeMode为MODE_DASHLINE,不允许设置此属性");
                }
                this.shadowColor = shadowColor;
                if (getWidth() != 0 && getHeight() != 0) {
                    buildShadow(getWidth(), getHeight());
                }
            }
        }
    }
}
