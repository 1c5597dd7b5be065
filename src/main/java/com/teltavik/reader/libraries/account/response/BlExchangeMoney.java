/*
 * Coins exchanged for money.
 */
package com.teltavik.reader.libraries.account.response;

/**
 * Coins and money are boxed Integers: a value never set reads null, and unboxing it throws
 * NullPointerException.
 */
public class BlExchangeMoney {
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
