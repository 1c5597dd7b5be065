// Stand-in for Unity Ads, which no registry serves.
package com.unity3d.ads.core.domain.attribution;

import android.content.Context;

public class AndroidAttribution {
    public static void a(AndroidAttribution self, Context context) {}
}
