// Stand-in for Unity Ads, which no registry serves.
package com.unity3d.services.ads.offerwall;

public enum OfferwallEvent {
    SHOW, CLOSE
}
