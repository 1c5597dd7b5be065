/*
 * Describes an ad place for the mediation layer, exposing its slots and the numeric loading
 * settings only through getters, with no setters and no defaults, so every value is null when the
 * config omits it. Two name lists decide per-network behaviour: isDynamicUnion and isCoolPlatform
 * report whether a union name appears in dynamicUnions or coolPlatforms. coolDuration and
 * coolThreshold carry the same names as the settings a BlAdSlot pauses by.
 */
package com.teltavik.reader.libraries.admediation.impl.sdk.ads;

import java.util.List;

/** One ad place (pid) with its slots and the waterfall, timeout and cooling settings. */
public class BlAdPosition {
    private String pid;
    private List<BlAdSlot> slots;
    /**
     * Timeouts, eCPM floor, parallelism, offsets and ratios are boxed and returned raw, so a
     * caller supplies its own fallback for null.
     */
    private Integer timeout;
    private Integer slotTimeout;
    private Integer minEcpm;
    private Integer parallel;
    private Integer minGroupSlots;
    private Integer bestOffset;
    private Integer maxOffset;
    private Double upRatio;
    private Double downRatio;
    private List<String> dynamicUnions;
    private List<String> coolPlatforms;
    private Integer coolDuration;
    private Integer coolThreshold;

    public String getPid() { return pid; }

    public List<BlAdSlot> getSlots() { return slots; }

    public Integer getTimeout() { return timeout; }

    public Integer getSlotTimeout() { return slotTimeout; }

    public Integer getMinEcpm() { return minEcpm; }

    public Integer getParallel() { return parallel; }

    public Integer getMinGroupSlots() { return minGroupSlots; }

    public Integer getBestOffset() { return bestOffset; }

    public Integer getMaxOffset() { return maxOffset; }

    public Double getUpRatio() { return upRatio; }

    public Double getDownRatio() { return downRatio; }

    public Integer getCoolDuration() { return coolDuration; }

    public Integer getCoolThreshold() { return coolThreshold; }

    /**
     * contains is case-sensitive, so 'applovin' does not match 'APPLOVIN' here even though
     * BlAdSlot.isMaxAd ignores case, and a null list gives false for any union.
     */
    public boolean isDynamicUnion(String union) { return dynamicUnions != null && dynamicUnions.contains(union); }

    /**
     * Same case-sensitive rule as isDynamicUnion; with no coolPlatforms list, no union counts as a
     * cooling platform.
     */
    public boolean isCoolPlatform(String union) { return coolPlatforms != null && coolPlatforms.contains(union); }
}
