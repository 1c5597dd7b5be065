/*
 * Animates the height of the menuView of a BlDropDownMenuLayout. Mode 0 shrinks it from
 * startHeight to zero and then hides it; any other mode grows it from zero and ends on wrap
 * content. Each frame writes the layout params height and calls requestLayout, so the next layout
 * pass applies it.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.teltavik.reader.main.mvvm.widget.BlDropDownMenuLayout;

public final class DropDownAnimation extends Animation {

    public final int mode;
    public final BlDropDownMenuLayout layout;
    public final int startHeight;

    public DropDownAnimation(final BlDropDownMenuLayout layout, final int startHeight, final int mode) {
        this.mode = mode;
        this.layout = layout;
        this.startHeight = startHeight;
    }

    @Override
    public final void applyTransformation(final float interpolatedTime, final Transformation t) {
        switch (mode) {
            case 0:
                // collapse: shrink the menu, hide it at the end
                BlDropDownMenuLayout layout = this.layout;
                // On the last frame the view is set to GONE instead of height 0, and its params
                // keep the last height written.
                if (interpolatedTime == 1.0F) {
                    layout.menuView.setVisibility(View.GONE);
                } else {
                    final ViewGroup.LayoutParams params = layout.menuView.getLayoutParams();
                    // Height shrinks linearly and the int cast truncates: startHeight 200 at time
                    // 0.25 gives 200 - 50 = 150.
                    params.height = startHeight - (int) (startHeight * interpolatedTime);
                    layout.menuView.requestLayout();
                }
                break;
            default:
                // expand: grow the menu, wrap content at the end
                layout = this.layout;
                final ViewGroup.LayoutParams params2 = layout.menuView.getLayoutParams();
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the final size follows the content
                // rather than startHeight; 200 at time 0.5 gives 100.
                params2.height = interpolatedTime == 1.0F ? -2 : (int) (startHeight * interpolatedTime);
                layout.menuView.requestLayout();
                break;
        }
    }

    @Override
    public final boolean willChangeBounds() {
        // Both modes report true because the view's size changes on every frame.
        switch (mode) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
