/*
 * Answer to buying a chapter: its price, the coins left and whether it is unlocked now.
 */
package com.teltavik.reader.libraries.model.data;

/**
 * price is a primitive and reads 0 when never set, while bookCoins and unlocked are boxed and stay
 * null, so an unset value can be told apart from zero coins or false.
 */
public class ChapterPrice {
    private String sourceString;
    private String chapterId;
    private int price;
    private Integer bookCoins;
    private Boolean unlocked;

    public String getSourceString() {
        return sourceString;
    }

    public void setSourceString(String sourceString) {
        this.sourceString = sourceString;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public Integer getBookCoins() {
        return bookCoins;
    }

    public void setBookCoins(Integer bookCoins) {
        this.bookCoins = bookCoins;
    }

    /**
     * Returns the boxed value; unboxing a null into a boolean, as in if (getUnlocked()), throws
     * NullPointerException.
     */
    public Boolean getUnlocked() {
        return unlocked;
    }

    public void setUnlocked(Boolean unlocked) {
        this.unlocked = unlocked;
    }
}
