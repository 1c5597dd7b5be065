/*
 * A pager layout manager whose pages sit itemSpace apart and shrink toward minScale (and fade
 * between maxAlpha and minAlpha) as they move one interval away from the centre. moveSpeed sets
 * how far the pages move per pixel of finger movement.
 */
package com.teltavik.reader.main.ui.viewpagerlayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BlScaleLayoutManager extends BlViewPagerLayoutManager {
    public int itemSpace;
    public float minScale = 0.8f;
    public float maxAlpha = 1f;
    public float minAlpha = 1f;
    public float moveSpeed = 1f;

    @Override
    public float getDistanceRatio() {
        return moveSpeed == 0 ? Float.MAX_VALUE : 1 / moveSpeed;
    }

    @Override
    protected float setInterval() {
        return itemSpace + (orientation == RecyclerView.HORIZONTAL ? itemWidth : itemHeight);
    }

    @Override
    protected void setItemViewProperty(View itemView, float targetOffset) {
        float distance = interval == 0 ? 0 : Math.min(Math.abs(targetOffset) / interval, 1f);
        float scale = 1f - (1f - minScale) * distance;
        itemView.setScaleX(scale);
        itemView.setScaleY(scale);
        itemView.setAlpha(maxAlpha - (maxAlpha - minAlpha) * distance);
    }
}
