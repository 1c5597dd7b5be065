package com.google.android.material.datepicker;

import android.content.Context;
import androidx.recyclerview.widget.LinearSmoothScroller;

/** A smooth scroller to a target position. */
public class y_2 extends LinearSmoothScroller {
    public y_2(Context context, int kind) {
        super(context);
    }
}
