package com.bumptech.glide;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.BaseRequestOptions;

/** Glide's RequestBuilder for a drawable: a applies options, k sets the placeholder, B loads into a target. */
public final class j_2 {
    private final RequestBuilder<Drawable> builder;

    j_2(RequestBuilder<Drawable> builder) {
        this.builder = builder;
    }

    public j_2 a(BaseRequestOptions<?> options) {
        return new j_2(builder.apply(options));
    }

    public j_2 k(Drawable placeholder) {
        return new j_2(builder.placeholder(placeholder));
    }

    public void B(q7.b_2<Drawable> target, j_2 request) {
        request.builder.into(target);
    }
}
