// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

import android.view.View;

public class ka0 {
    public static void a(ka0 self, com.inmobi.media.ads.network.inmobiJson.model.Image image, View view) {}
}
