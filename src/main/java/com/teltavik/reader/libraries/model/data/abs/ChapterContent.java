/*
 * Base of one chapter's content: the text (content), its title and source link, and the price data
 * a locked chapter comes back with.
 */
package com.teltavik.reader.libraries.model.data.abs;

import database.ViewName;

public abstract class ChapterContent {
    @ViewName
    private String content;
    @ViewName
    private String title;
    @ViewName
    private String srcLink;
    @ViewName
    private Integer price;
    @ViewName
    private Integer chargeType;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    /** Length of the content text, 0 when there is none. */
    public Integer getContentLength() {
        return content == null ? 0 : content.length();
    }

    /** Characters start to end (both included) of the content, null when there is none. */
    public String getContent(int start, int end) {
        return content == null ? null : content.substring(start, end + 1);
    }
}
