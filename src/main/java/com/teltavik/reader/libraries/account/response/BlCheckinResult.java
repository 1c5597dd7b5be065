/*
 * What a daily check-in pays out, with the bonus pool as it stands after it.
 */
package com.teltavik.reader.libraries.account.response;

/**
 * Every field is boxed, so an absent value reads null; callers unboxing coins, money or the day
 * counts must check first.
 */
public class BlCheckinResult {
    private Integer coins;
    private Integer money;
    /**
     * Boxed here, while BlBonusPool keeps its checkinDays as a primitive int, so when absent this
     * reads null and the pool's reads 0.
     */
    private Integer checkinDays;
    private Integer extraCoins;
    private Integer extraId;
    /**
     * The nested pool; getBonusPool returns this same instance, so changes made through it show
     * here.
     */
    private BlBonusPool bonusPool;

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

    public Integer getCheckinDays() {
        return checkinDays;
    }

    public void setCheckinDays(Integer checkinDays) {
        this.checkinDays = checkinDays;
    }

    public Integer getExtraCoins() {
        return extraCoins;
    }

    public void setExtraCoins(Integer extraCoins) {
        this.extraCoins = extraCoins;
    }

    public Integer getExtraId() {
        return extraId;
    }

    public void setExtraId(Integer extraId) {
        this.extraId = extraId;
    }

    public BlBonusPool getBonusPool() {
        return bonusPool;
    }

    public void setBonusPool(BlBonusPool bonusPool) {
        this.bonusPool = bonusPool;
    }
}
