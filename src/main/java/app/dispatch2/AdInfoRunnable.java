/*
 * Binds a w6_2 instance and an AdMetaInfo so that a later run call, on whatever thread executes
 * the Runnable, hands both to one static w6_2 method.
 */
package app.dispatch2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.w6_2;

// Passes the ad meta info to one of w6_2's callbacks, selected by kind.
public final class AdInfoRunnable implements Runnable {
    public final int kind;
    public final w6_2 adHandler;
    public final AdMetaInfo adInfo;

    public AdInfoRunnable(w6_2 adHandler, AdMetaInfo adInfo, int kind) {
        this.kind = kind;
        this.adHandler = adHandler;
        this.adInfo = adInfo;
    }

    @Override
    public void run() {
        // Only kind 0 selects b; every other value, including negatives, selects a.
        switch (kind) {
            case 0: w6_2.b(adHandler, adInfo); break;
            default: w6_2.a(adHandler, adInfo); break;
        }
    }
}
