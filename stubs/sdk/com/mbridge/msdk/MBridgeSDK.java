// Stand-in for the Mintegral SDK, which no registry serves.
package com.mbridge.msdk;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class MBridgeSDK {
    private boolean coppa;
    private final Map<Integer, Integer> videoMute = new HashMap<>();
    public void setCoppaStatus(Context context, boolean coppa) { this.coppa = coppa; }
    public void setPlayVideoMute(int adType, int mute) { videoMute.put(adType, mute); }
}
