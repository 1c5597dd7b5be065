/*
 * Serves as the base pull-to-refresh header, showing a title, an arrow image and a loading image.
 * On release, the loading image becomes visible and animates, either by starting its Animatable
 * drawable or by a long, slow rotation. onFinish stops that animation, hides the image and returns
 * finishDuration. The kernel received in onInitialized is kept so that later primary-colour
 * changes can request a background repaint. onMeasure settles default padding on its first pass
 * and remembers the tallest child, which it uses to centre the content when given an exact height.
 */
package app.refresh;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.component.BaseRefreshView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import app.util.DensityUtil;

import player.flags.PlayerFlags;

import loading.DelegatingDrawable;
import loading.SpinnerDrawable;

public abstract class RefreshHeaderView extends BaseRefreshView {
    /**
     * Null until onInitialized runs. setPrimaryColors skips the background request while it is
     * null.
     */
    public RefreshKernel refreshKernel;
    /**
     * Returned from onFinish as that method's result.
     */
    public int finishDuration = 500;
    /**
     * Set by setAccentColor. While it is true, setPrimaryColors leaves the accent colour alone.
     */
    public boolean hasUserColor;
    public SpinnerDrawable progressDrawable;
    /**
     * Guards against re-entry, so that a nested setPrimaryColors call made during the background
     * request does not apply colours again.
     */
    public boolean settingColors;
    public ArrowIndicatorDrawable arrowDrawable;
    public int primaryColor;
    public ImageView arrowView;
    public ImageView loadingView;
    public TextView titleView;
    public int paddingTop = 20;
    public int paddingBottom = 20;
    /**
     * A value of 0 means no child height has been recorded yet, so onMeasure still has to set up
     * padding and find the tallest child.
     */
    public int maxChildHeight = 0;

    public RefreshHeaderView(Context context) {
        super(context, null, 0);
        this.flags = PlayerFlags.DEFAULT;
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        ImageView imageView = this.loadingView;
        Drawable drawable2 = imageView.getDrawable();
        if (drawable2 instanceof Animatable) {
            Animatable animatable = (Animatable) drawable2;
            if (animatable.isRunning()) {
                animatable.stop();
            }
        } else {
            // A drawable that is not Animatable was spun by view rotation, so its rotation is
            // reset with zero duration.
            imageView.animate().rotation(0.0f).setDuration(0L);
        }
        // GONE, so the hidden loading image takes no space.
        imageView.setVisibility(View.GONE);
        return this.finishDuration;
    }

    @Override
    public final void onReleased(SmartRefreshLayout refreshLayout, int i, int i2) {
        onStartAnimator(refreshLayout, i, i2);
    }

    @Override
    public final void onStartAnimator(RefreshLayout refreshLayout, int i, int i2) {
        ImageView imageView = this.loadingView;
        // 0 is View.VISIBLE. The animation starts only if the image was hidden, so a repeated call
        // does not restart it.
        if (imageView.getVisibility() != 0) {
            imageView.setVisibility(View.VISIBLE);
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            } else {
                // Rotating to 36000° over 100000 ms gives 360° per second, about 100 full turns
                // before it stops.
                imageView.animate().rotation(36000.0f).setDuration(100000L);
            }
        }
    }

    @Override
    public final void onInitialized(RefreshKernel kernel, int i, int i2) {
        this.refreshKernel = kernel;
        // Paints the current primary colour straight away, so the background is correct before any
        // setPrimaryColors call.
        kernel.requestDrawBackgroundFor(this, this.primaryColor);
    }

    public void setAccentColor(int color) {
        this.hasUserColor = true;
        this.titleView.setTextColor(color);
        DelegatingDrawable arrow = this.arrowDrawable;
        // Either drawable may still be null. Only the drawables that exist are recoloured and
        // invalidated.
        if (arrow != null) {
            arrow.setPaintColor(color);
            this.arrowView.invalidateDrawable(this.arrowDrawable);
        }
        DelegatingDrawable progress = this.progressDrawable;
        if (progress != null) {
            progress.setPaintColor(color);
            this.loadingView.invalidateDrawable(this.progressDrawable);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        Animatable animatable;
        super.onDetachedFromWindow();
        // Cancels view animations so that a long rotation does not keep running after the view
        // leaves the window.
        this.arrowView.animate().cancel();
        this.loadingView.animate().cancel();
        Drawable drawable2 = this.loadingView.getDrawable();
        if ((drawable2 instanceof Animatable) && (animatable = (Animatable) drawable2).isRunning()) {
            animatable.stop();
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // Runs on the first measurement only. Any top or bottom padding of 0 is replaced by 20dp.
        if (this.maxChildHeight == 0) {
            this.paddingTop = getPaddingTop();
            this.paddingBottom = getPaddingBottom();
            if (this.paddingTop == 0 || this.paddingBottom == 0) {
                int paddingLeft = getPaddingLeft();
                int paddingRight = getPaddingRight();
                this.paddingTop = this.paddingTop == 0 ? DensityUtil.dpToPx(20.0f) : this.paddingTop;
                this.paddingBottom = this.paddingBottom == 0 ? DensityUtil.dpToPx(20.0f) : this.paddingBottom;
                setPadding(paddingLeft, this.paddingTop, paddingRight, this.paddingBottom);
            }
            setClipToPadding(false);
        }
        // 1073741824 is MeasureSpec.EXACTLY, meaning the parent fixed the header's height.
        if (MeasureSpec.getMode(i2) == 1073741824) {
            int size = MeasureSpec.getSize(i2);
            int i3 = this.maxChildHeight;
            if (size < i3) {
                // Negative padding keeps the content centred when the exact height is smaller than it.
                int i4 = (size - i3) / 2;
                setPadding(getPaddingLeft(), i4, getPaddingRight(), i4);
            } else {
                setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
            }
        } else {
            // With no exact height, the stored padding is restored, undoing any zero or negative
            // padding from an earlier exact pass.
            setPadding(getPaddingLeft(), this.paddingTop, getPaddingRight(), this.paddingBottom);
        }
        super.onMeasure(i, i2);
        // After super.onMeasure has measured the children, the tallest height is recorded once.
        // Later passes keep that value.
        if (this.maxChildHeight == 0) {
            for (int i5 = 0; i5 < getChildCount(); i5++) {
                int measuredHeight = getChildAt(i5).getMeasuredHeight();
                if (this.maxChildHeight < measuredHeight) {
                    this.maxChildHeight = measuredHeight;
                }
            }
        }
    }

    @Override
    public void setPrimaryColors(int... iArr) {
        if (iArr.length > 0) {
            // Skipped when the background is a bitmap or when a colour update is already in
            // progress.
            if (!(getBackground() instanceof BitmapDrawable) && !this.settingColors) {
                int i = iArr[0];
                this.settingColors = true;
                this.primaryColor = i;
                RefreshKernel multiListener = this.refreshKernel;
                if (multiListener != null) {
                    multiListener.requestDrawBackgroundFor(this, i);
                }
                this.settingColors = false;
            }
            if (!this.hasUserColor) {
                // The second colour becomes the accent. Because hasUserColor is cleared again
                // afterwards, the next call can apply a new accent.
                if (iArr.length > 1) {
                    setAccentColor(iArr[1]);
                }
                this.hasUserColor = false;
            }
        }
    }
}
