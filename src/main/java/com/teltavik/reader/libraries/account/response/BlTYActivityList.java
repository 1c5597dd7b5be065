/*
 * The campaigns running now.
 */
package com.teltavik.reader.libraries.account.response;

import java.util.List;

public class BlTYActivityList {
    /**
     * Null when unset; its BlTYActivity entries read a missing author or inter-ad flag as false.
     */
    private List<BlTYActivity> activityList;

    public List<BlTYActivity> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<BlTYActivity> activityList) {
        this.activityList = activityList;
    }
}
