/*
 * Holds one network's ad code for a place and counts its consecutive failures. increaseFailTimes
 * records a failure and may start a pause, isPauseAdRequest reports whether one is running, and
 * clearRequestFailTimes resets both. The three cooling setters must be called first, because while
 * coolPlatform is false nothing ever pauses. Every cooling method synchronizes on the slot, so
 * counts stay consistent across threads, and the cooling fields are transient, so they are not
 * part of the serialized form.
 */
package com.teltavik.reader.libraries.admediation.impl.sdk.ads;

/**
 * One ad code slot of a position, as the mediation/positions answer and ad_positions_max.json give it.
 * Slots of cool platforms pause their requests for coolDuration seconds once they have failed
 * coolThreshold times in a row.
 */
public class BlAdSlot {
    private String union;
    private String type;
    private String sid;
    private Integer ecpm;
    private Integer bidding;
    private String scene;
    private Integer mediation;
    /**
     * Starts false, null, null, 0 and 0 for every slot.
     */
    private transient boolean coolPlatform;
    private transient Integer coolDuration;
    private transient Integer coolThreshold;
    private transient int failTimes;
    private transient long pauseUntil;

    /**
     * Leaves mediation null and cooling off.
     */
    public BlAdSlot(String union, String type, String sid, Integer ecpm, Integer bidding, String scene) {
        this.union = union;
        this.type = type;
        this.sid = sid;
        this.ecpm = ecpm;
        this.bidding = bidding;
        this.scene = scene;
    }

    public String getUnion() { return union; }

    public String getType() { return type; }

    public String getSid() { return sid; }

    public Integer getEcpm() { return ecpm; }

    public String getScene() { return scene; }

    public Integer getMediation() { return mediation; }

    /**
     * Only the value 1 means bidding; null or any other number is not bidding.
     */
    public boolean isBidding() { return bidding != null && bidding == 1; }

    /**
     * Case-insensitive, so 'applovin' and 'AppLovin' both count.
     */
    public boolean isMaxAd() { return "APPLOVIN".equalsIgnoreCase(union); }

    public void setCoolPlatform(boolean coolPlatform) { this.coolPlatform = coolPlatform; }

    public void setCoolDuration(Integer coolDuration) { this.coolDuration = coolDuration; }

    public void setCoolThreshold(Integer coolThreshold) { this.coolThreshold = coolThreshold; }

    /**
     * Compares against the wall clock, so a pause ends by itself at pauseUntil without any reset,
     * and with coolPlatform false the result is false whatever pauseUntil holds.
     */
    public synchronized boolean isPauseAdRequest() {
        return coolPlatform && System.currentTimeMillis() < pauseUntil;
    }

    public synchronized void increaseFailTimes() {
        failTimes++;
        // Example: threshold 3 and duration 60 mean the third failure sets pauseUntil to now plus
        // 60000 ms and restarts the count, so three more failures are needed for the next pause. A
        // null or non-positive threshold never pauses, though failTimes keeps growing.
        if (coolPlatform && coolThreshold != null && coolThreshold > 0 && failTimes >= coolThreshold) {
            // A null duration gives a zero-length pause that still resets the count, and
            // multiplying by 1000L makes the product a long, so large durations do not overflow
            // int.
            pauseUntil = System.currentTimeMillis() + (coolDuration == null ? 0 : coolDuration) * 1000L;
            failTimes = 0;
        }
    }

    /**
     * Also ends a running pause at once, since a pauseUntil of 0 always lies in the past.
     */
    public synchronized void clearRequestFailTimes() {
        failTimes = 0;
        pauseUntil = 0;
    }

    public synchronized String getCoolInfo() {
        // Remaining pause in whole seconds, clamped at 0 once the pause is over; 12,500 ms left
        // truncates to 12s.
        long left = Math.max(0, pauseUntil - System.currentTimeMillis()) / 1000;
        return "【fails:" + failTimes + "/" + coolThreshold + " | pause:" + left + "s/" + coolDuration + "s】";
    }
}
