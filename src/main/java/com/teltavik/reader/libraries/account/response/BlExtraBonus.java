/*
 * An extra bonus paid after a reward, named by extraId.
 */
package com.teltavik.reader.libraries.account.response;

/**
 * All three fields are boxed and read null until set.
 */
public class BlExtraBonus {
    private Integer coins;
    private Integer money;
    /**
     * An Integer here, while BlIntervalBonus holds extraId as a Long, so passing one to the other
     * needs a conversion.
     */
    private Integer extraId;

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

    public Integer getExtraId() {
        return extraId;
    }

    public void setExtraId(Integer extraId) {
        this.extraId = extraId;
    }
}
