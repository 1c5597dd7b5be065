/*
 * A tab of the book mall: its name and the mall id (tid) it loads.
 */
package com.teltavik.reader.main.data;

public class BlTalveTixTab {
    private String name;
    private int tid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }
}
