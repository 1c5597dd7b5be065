/*
 * One line of the commission history.
 */
package com.teltavik.reader.libraries.account.response;

/**
 * Has the same shape as a book coin history line, a type string, boxed amounts and a Long
 * createdOn, with each null until set.
 */
public class BlTYCommission {
    private String type;
    private Integer coins;
    private Integer money;
    private Long createdOn;
    /**
     * Held apart from coins and money; this class neither derives nor checks it against them.
     */
    private Integer commission;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public Long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Long createdOn) {
        this.createdOn = createdOn;
    }

    public Integer getCommission() {
        return commission;
    }

    public void setCommission(Integer commission) {
        this.commission = commission;
    }
}
