// Stand-in for Unity Ads, which no registry serves.
package com.unity3d.services.core.di;

import android.content.Context;

public class l_2 implements kotlin.jvm.functions.Function1<Object, Object> {
    private final Object owner;
    private final int kind;
    public l_2(Object owner, int kind) { this.owner = owner; this.kind = kind; }
    /** Shows the reported error to the user of the owning screen. */
    public Object invoke(Object value) {
        if (value != null && owner instanceof Context) android.widget.Toast.makeText((Context) owner, String.valueOf(value), android.widget.Toast.LENGTH_SHORT).show();
        return kotlin.Unit.INSTANCE;
    }
}
