/*
 * Base of one chapter (or episode) in a chapter list: its title, where its content is fetched
 * from (srcLink), and what it costs (price, chargeType).
 */
package com.teltavik.reader.libraries.model.data.abs;

import database.ViewName;

public abstract class Chapter {
    @ViewName
    private String chapterId;
    @ViewName
    private String title;
    @ViewName
    private String srcLink;
    @ViewName
    private Integer price;
    @ViewName
    private Integer chargeType;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSrcLink() {
        return srcLink;
    }

    public void setSrcLink(String srcLink) {
        this.srcLink = srcLink;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getChargeType() {
        return chargeType;
    }

    public void setChargeType(Integer chargeType) {
        this.chargeType = chargeType;
    }

    /** A chapter without a price costs nothing to read. */
    public boolean isFree() {
        return price == null || price == 0;
    }
}
