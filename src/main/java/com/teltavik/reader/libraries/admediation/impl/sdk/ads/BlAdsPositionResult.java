/*
 * Container for the whole ad configuration: positions holds each BlAdPosition, unionAppids maps
 * union names to strings, and mediation and seed are carried alongside. Only mediation has a
 * setter, so it can be replaced after loading while everything else stays as loaded.
 */
package com.teltavik.reader.libraries.admediation.impl.sdk.ads;

import java.util.List;
import java.util.Map;

/** The mediation/positions answer (also ad_positions_max.json): mediation kind, network app ids, positions. */
public class BlAdsPositionResult {
    private Integer mediation;
    private Map<String, String> unionAppids;
    private List<BlAdPosition> positions;
    private Long seed;

    public Integer getMediation() { return mediation; }

    public void setMediation(Integer mediation) { this.mediation = mediation; }

    public Map<String, String> getUnionAppids() { return unionAppids; }

    public List<BlAdPosition> getPositions() { return positions; }

    public Long getSeed() { return seed; }
}
