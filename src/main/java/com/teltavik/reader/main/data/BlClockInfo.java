/*
 * One choice of a timer list (idx), and whether it is the chosen one.
 */
package com.teltavik.reader.main.data;

public class BlClockInfo {
    private int idx;
    private boolean isChecked;

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
