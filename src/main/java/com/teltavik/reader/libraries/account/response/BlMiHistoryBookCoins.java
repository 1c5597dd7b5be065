/*
 * One line of the book coin history: what it was for, how many coins, when, and whether spent.
 */
package com.teltavik.reader.libraries.account.response;

/**
 * Setters store values without checks, so each field holds exactly what was set and stays null
 * until then.
 */
public class BlMiHistoryBookCoins {
    private String type;
    private String bookCoinsType;
    /**
     * Boxed, so it is null when unset, and unboxing it directly, as in an int sum, throws
     * NullPointerException.
     */
    private Integer bookCoins;
    /**
     * Null when unset, which is neither true nor false; Boolean.TRUE.equals(getConsume()) reads
     * null as false.
     */
    private Boolean consume;
    private Long createdOn;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBookCoinsType() {
        return bookCoinsType;
    }

    public void setBookCoinsType(String bookCoinsType) {
        this.bookCoinsType = bookCoinsType;
    }

    public Integer getBookCoins() {
        return bookCoins;
    }

    public void setBookCoins(Integer bookCoins) {
        this.bookCoins = bookCoins;
    }

    public Boolean getConsume() {
        return consume;
    }

    public void setConsume(Boolean consume) {
        this.consume = consume;
    }

    public Long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Long createdOn) {
        this.createdOn = createdOn;
    }
}
