/*
 * The timed bonus: seconds until the next one (leftTime) and what it pays, with its extra bonus.
 */
package com.teltavik.reader.libraries.account.response;

public class BlIntervalBonus {
    /**
     * Nothing here counts leftTime down, so it keeps the value it was set with and grows stale as
     * time passes.
     */
    private Integer leftTime;
    private Integer coins;
    private Integer money;
    /**
     * A Long here but an Integer in BlExtraBonus and BlCheckinResult, so moving an id between them
     * needs a conversion; like every field here, it is null until set.
     */
    private Long extraId;
    private Integer extraCoins;

    public Integer getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(Integer leftTime) {
        this.leftTime = leftTime;
    }

    public Integer getCoins() {
        return coins;
    }

    public void setCoins(Integer coins) {
        this.coins = coins;
    }

    public Integer getMoney() {
        return money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    public Long getExtraId() {
        return extraId;
    }

    public void setExtraId(Long extraId) {
        this.extraId = extraId;
    }

    public Integer getExtraCoins() {
        return extraCoins;
    }

    public void setExtraCoins(Integer extraCoins) {
        this.extraCoins = extraCoins;
    }
}
