/*
 * A hot search entry: its name, and where it leads (a deeplink, a page url, or the channel ctype).
 */
package com.teltavik.reader.main.data.book;

public class BlTYSearchTag {
    private String name;
    private String url;
    private String dplink;
    private int ctype;
    private Integer userCount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDplink() {
        return dplink;
    }

    public void setDplink(String dplink) {
        this.dplink = dplink;
    }

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    /** How many users follow this tag. */
    public Integer getUserCount() {
        return userCount;
    }

    /** A count as shown, the same way a book's counts are shown. */
    public String getNumbers(Integer count) {
        return new com.teltavik.reader.libraries.model.data.TYBookItem().getNumbers(count);
    }
}
