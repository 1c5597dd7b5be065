package androidx.activity;

import android.content.Context;

/** A ComponentDialog with the given theme. */
public class t_2 extends ComponentDialog {
    public t_2(Context context, int themeResId) {
        super(context, themeResId);
    }
}
