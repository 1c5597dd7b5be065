/*
 * Base of the app's pull-to-refresh headers: SmartRefreshLayout's SimpleComponent, with the
 * release, state and initialise callbacks also under the parameter types the headers override.
 * The layout passes itself as the RefreshLayout, so the library callbacks hand on to them.
 */
package app.component;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import app.tint.MultiListener;
import player.flags.PlayerFlags;

public abstract class BaseRefreshView extends SimpleComponent {
    public PlayerFlags flags;

    /** The layout's kernel, given when the layout takes this header on. */
    public RefreshKernel kernel;

    protected BaseRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onReleased(SmartRefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        onReleased((SmartRefreshLayout) refreshLayout, height, maxDragHeight);
    }

    public void onStateChanged(SmartRefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        onStateChanged((SmartRefreshLayout) refreshLayout, oldState, newState);
    }

    public void onInitialized(MultiListener kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        this.kernel = kernel;
    }
}
