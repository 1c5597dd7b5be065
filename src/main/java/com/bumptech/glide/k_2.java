package com.bumptech.glide;

import android.view.View;

/** The view whose Glide load is to be cleared. */
public final class k_2 {
    final View view;

    public k_2(View view) {
        this.view = view;
    }
}
