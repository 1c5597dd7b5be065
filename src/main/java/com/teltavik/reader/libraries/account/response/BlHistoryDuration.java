/*
 * One line of the reading time history: seconds read and what it paid.
 */
package com.teltavik.reader.libraries.account.response;

public class BlHistoryDuration {
    /**
     * type is a free String; nothing here limits or checks its values.
     */
    private String type;
    /**
     * duration and coins are boxed Integers, null until set.
     */
    private Integer duration;
    private Integer coins;
    /**
     * A boxed Long, null when absent; no unit conversion is applied here.
     */
    private Long createdOn;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getCoins() {
        return coins;
    }

    public void setCoins(Integer coins) {
        this.coins = coins;
    }

    public Long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Long createdOn) {
        this.createdOn = createdOn;
    }
}
