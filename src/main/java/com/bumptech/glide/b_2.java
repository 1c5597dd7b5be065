package com.bumptech.glide;

import android.content.Context;
import android.view.View;
import androidx.fragment.app.FragmentActivity;

/**
 * Glide's lookup of request managers under the names the app calls: b(context) gives it, c picks the
 * manager for a context, d for an activity or a view.
 */
public final class b_2 {

    /** Glide's RequestManager: l starts a load of a URL, j clears what a target shows. */
    public static final class Requests {
        private final RequestManager manager;

        Requests(RequestManager manager) {
            this.manager = manager;
        }

        public j_2 l(String url) {
            return new j_2(manager.load(url));
        }

        public void j(k_2 target) {
            manager.clear(target.view);
        }
    }

    private b_2() {}

    public static b_2 b(Context context) {
        return new b_2();
    }

    public Requests c(Context context) {
        return new Requests(Glide.with(context));
    }

    public Requests d(FragmentActivity activity) {
        return new Requests(Glide.with(activity));
    }

    public static Requests d(View view) {
        return new Requests(Glide.with(view));
    }
}
