/*
 * A row of an expandable list that can open to show child rows beneath it: whether it is open,
 * its position among the rows of its level, and the children it shows.
 */
package com.teltavik.reader.main.mvvm.read.comment;

import java.util.List;

public abstract class BlItemExpand {
    private boolean expand;
    private int itemGroupPosition;

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public int getItemGroupPosition() {
        return itemGroupPosition;
    }

    public void setItemGroupPosition(int itemGroupPosition) {
        this.itemGroupPosition = itemGroupPosition;
    }

    /** The child rows shown when the item is open; null or empty when it has none. */
    public abstract List<?> getItemSublist();

    /** Fills the child rows an item shows when first opened, and returns them. */
    public List<?> addDefaultExpandItemSubList() {
        return getItemSublist();
    }
}
