/*
 * The check-in state: days in a row, whether today is done, whether to remind, and the coins each
 * day of the run pays.
 */
package com.teltavik.reader.libraries.account.response;

import java.util.List;

public class BlBonusPool {
    private Integer today;
    /**
     * checkinDays and checkinToday are primitives, so when never set they read 0 and false rather
     * than null, unlike the boxed fields here.
     */
    private int checkinDays;
    private boolean checkinToday;
    /**
     * checkinNotify is boxed, so an unset value is null, which is neither true nor false.
     */
    private Boolean checkinNotify;
    /**
     * Null until set; getCheckinCoins hands back this same list, not a copy, so changes made by
     * callers show here.
     */
    private List<Integer> checkinCoins;
    private Integer coins;

    public Integer getToday() {
        return today;
    }

    public void setToday(Integer today) {
        this.today = today;
    }

    public int getCheckinDays() {
        return checkinDays;
    }

    public void setCheckinDays(int checkinDays) {
        this.checkinDays = checkinDays;
    }

    public boolean isCheckinToday() {
        return checkinToday;
    }

    public void setCheckinToday(boolean checkinToday) {
        this.checkinToday = checkinToday;
    }

    public Boolean getCheckinNotify() {
        return checkinNotify;
    }

    public void setCheckinNotify(Boolean checkinNotify) {
        this.checkinNotify = checkinNotify;
    }

    public List<Integer> getCheckinCoins() {
        return checkinCoins;
    }

    public void setCheckinCoins(List<Integer> checkinCoins) {
        this.checkinCoins = checkinCoins;
    }

    public Integer getCoins() {
        return coins;
    }

    public void setCoins(Integer coins) {
        this.coins = coins;
    }

    /**
     * Reads the same field as isCheckinToday; both getter names return checkinToday.
     */
    public boolean getCheckinToday() {
        return checkinToday;
    }
}
