package com.facebook.login;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

/**
 * A task of the given kind over three values. Kind 14 ends a theme cross-fade: it takes the mask
 * view (b) out of its group (a) and frees the snapshot bitmap (c).
 */
public final class e0_2 implements Runnable {
    private final int kind;
    private final Object a;
    private final Object b;
    private final Object c;

    public e0_2(int kind, Object a, Object b, Object c) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14:
                ((ViewGroup) a).removeView((View) b);
                ((Bitmap) c).recycle();
                return;
            default:
                throw new IllegalArgumentException("no task of kind " + kind);
        }
    }
}
