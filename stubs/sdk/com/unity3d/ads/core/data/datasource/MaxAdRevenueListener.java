// Stand-in for Unity Ads, which no registry serves.
package com.unity3d.ads.core.data.datasource;

import android.os.Bundle;

public class MaxAdRevenueListener {
    public static void a(Bundle bundle, String value) {}
}
