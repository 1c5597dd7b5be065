// Stand-in for the Vungle (Liftoff) SDK, which no registry serves.
package com.vungle.ads;

public class AdConfig {
    private String watermark;
    public String getWatermark() { return watermark; }
    public void setWatermark(String watermark) { this.watermark = watermark; }
}
