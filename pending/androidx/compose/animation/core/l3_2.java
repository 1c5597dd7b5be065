/*
 * Two distinct dk_2 instances, both built with the argument 13.
 */
package androidx.compose.animation.core;

import com.google.android.gms.internal.ads.dk_2;

public abstract class l3_2 {
    public static final dk_2 a = new dk_2(13);
    public static final dk_2 b = new dk_2(13);
}
