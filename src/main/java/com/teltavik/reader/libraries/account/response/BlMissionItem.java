/*
 * One mission of the mission center: its type, title, reward, and whether it is done.
 */
package com.teltavik.reader.libraries.account.response;

public class BlMissionItem {
    /**
     * Boxed, so an int switch or == comparison unboxes it and throws when the mission came without
     * a type.
     */
    private Integer type;
    private String title;
    /**
     * coins and money are independent boxed amounts; either reads null when unset, so check each
     * before adding.
     */
    private Integer coins;
    private Integer money;
    /**
     * Null when unset; Boolean.TRUE.equals(getFinished()) counts null as not finished.
     */
    private Boolean finished;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public Boolean getFinished() {
        return finished;
    }

    public void setFinished(Boolean finished) {
        this.finished = finished;
    }
}
