// Stand-in for the Vungle (Liftoff) SDK, which no registry serves.
package com.vungle.ads.nativead;

public interface NativeVideoListener {
    void onVideoEnd();
    void onVideoMute();
    void onVideoPause();
    void onVideoPlay();
    void onVideoUnmute();
}
