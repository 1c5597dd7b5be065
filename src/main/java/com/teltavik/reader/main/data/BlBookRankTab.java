/*
 * A tab of the rank page: its name and the rank type (brtype) it loads.
 */
package com.teltavik.reader.main.data;

public class BlBookRankTab {
    private String name;
    private int brtype;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBrtype() {
        return brtype;
    }

    public void setBrtype(int brtype) {
        this.brtype = brtype;
    }
}
