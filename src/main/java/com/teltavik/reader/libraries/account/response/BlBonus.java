/*
 * Coins and money paid out for reading time.
 */
package com.teltavik.reader.libraries.account.response;

/**
 * Both amounts are boxed Integers, so one never set reads back as null rather than 0, and unboxing
 * it throws NullPointerException.
 */
public class BlBonus {
    private Integer coins;
    private Integer money;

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
}
