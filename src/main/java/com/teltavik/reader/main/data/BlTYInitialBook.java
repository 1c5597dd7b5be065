/*
 * A book the server promotes to a new reader (initial_books, get_promote_book): the book plus the
 * card's subtitle, tip and reason.
 */
package com.teltavik.reader.main.data;

public class BlTYInitialBook extends com.teltavik.reader.libraries.model.data.TYBookItem {
    private String subTitle;
    private String tip;
    private String reason;
    private boolean isFreeBook;

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isFreeBook() {
        return isFreeBook;
    }

    public void setFreeBook(boolean isFreeBook) {
        this.isFreeBook = isFreeBook;
    }
}
