/*
 * Wraps one page ad step in a Runnable so it can run later, using the page container, manager and
 * cursor captured at construction. Action 0 calls showPageAdWrapper and any other action calls
 * showPageAdAndBind. Both are static methods on BlPageAdManager and take the captured references
 * in the order page, manager, cursor.
 */
package com.teltavik.reader.main.mvvm.read.ad;

import com.teltavik.reader.main.ad.view.container.BlAdParentFrameLayoutPage;

public final class PageAdRunnable implements Runnable {
    // Selects which page ad action runs.
    public final int action;

    public final BlPageAdCursor cursor;

    public final BlAdParentFrameLayoutPage page;

    public final BlPageAdManager manager;

    /**
     * The constructor takes the cursor after the manager, matching the order in which run passes
     * them on, and nothing is checked for null here.
     */
    public PageAdRunnable(BlAdParentFrameLayoutPage blAdParentFrameLayoutPage, BlPageAdManager blPageAdManager, BlPageAdCursor blPageAdCursor, int action) {
        this.action = action;
        this.page = blAdParentFrameLayoutPage;
        this.manager = blPageAdManager;
        this.cursor = blPageAdCursor;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        BlPageAdCursor blPageAdCursor = this.cursor;
        BlPageAdManager blPageAdManager = this.manager;
        BlAdParentFrameLayoutPage blAdParentFrameLayoutPage = this.page;
        switch (action) {
            case 0:
                BlPageAdManager.showPageAdWrapper(blAdParentFrameLayoutPage, blPageAdManager, blPageAdCursor);
                return;
            default:
                BlPageAdManager.showPageAdAndBind(blAdParentFrameLayoutPage, blPageAdManager, blPageAdCursor);
                return;
        }
    }
}
