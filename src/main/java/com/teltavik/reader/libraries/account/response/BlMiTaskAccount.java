/*
 * The user's reward account: coins and money earned, experience level, unlock quota, and which
 * one-time tasks are done (phone bound, Weixin bound, five-star review).
 */
package com.teltavik.reader.libraries.account.response;

public class BlMiTaskAccount {
    private Long uid;
    private Integer coins;
    private Integer money;
    private Boolean phoneBound;
    private Boolean weixinBound;
    private Boolean fiveStar;
    private Integer expLevel;
    private Integer unlockQuota;
    /** Bit flags of the reader themes this account has unlocked by reward. */
    private Integer reward;
    private Integer coinsRate;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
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

    public Boolean getPhoneBound() {
        return phoneBound;
    }

    public void setPhoneBound(Boolean phoneBound) {
        this.phoneBound = phoneBound;
    }

    public Boolean getWeixinBound() {
        return weixinBound;
    }

    public void setWeixinBound(Boolean weixinBound) {
        this.weixinBound = weixinBound;
    }

    public Boolean getFiveStar() {
        return fiveStar;
    }

    public void setFiveStar(Boolean fiveStar) {
        this.fiveStar = fiveStar;
    }

    public Integer getExpLevel() {
        return expLevel;
    }

    public void setExpLevel(Integer expLevel) {
        this.expLevel = expLevel;
    }

    public Integer getReward() {
        return reward;
    }

    public Integer getUnlockQuota() {
        return unlockQuota;
    }

    public void setUnlockQuota(Integer unlockQuota) {
        this.unlockQuota = unlockQuota;
    }

    public Integer getCoinsRate() {
        return coinsRate;
    }
}
