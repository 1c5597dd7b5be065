/*
 * The reader's paid-content account: book coin balance, VIP state and its end time (ms), and
 * whether the user has ever paid (chargeUser).
 */
package com.teltavik.reader.libraries.rpauth.response;

public class MartianRPAccount {
    private Long uid;
    private Integer bookCoins;
    private Boolean vip;
    private Long vipEnd;
    private Boolean chargeUser;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Integer getBookCoins() {
        return bookCoins;
    }

    public void setBookCoins(Integer bookCoins) {
        this.bookCoins = bookCoins;
    }

    public void setVip(Boolean vip) {
        this.vip = vip;
    }

    public Long getVipEnd() {
        return vipEnd;
    }

    public void setVipEnd(Long vipEnd) {
        this.vipEnd = vipEnd;
    }

    public void setChargeUser(Boolean chargeUser) {
        this.chargeUser = chargeUser;
    }

    public Boolean getVip() {
        return vip;
    }

    /** 1 while VIP, 0 otherwise. */
    public int getIsVip() {
        return vip != null && vip ? 1 : 0;
    }

    public boolean isPaymentUser() {
        return chargeUser != null && chargeUser;
    }
}
