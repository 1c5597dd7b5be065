/*
 * The states a pull-to-refresh layout passes through, for its header (pull down to refresh) and its
 * footer (pull up to load). Each state says which end it belongs to and whether the user is dragging,
 * the layout is opening (releasing into the refresh or load), or a refresh or load is finishing.
 */
package state;

public enum RefreshStatus {
    None(0, false, false, false),
    PullDownToRefresh(1, true, false, false),
    PullUpToLoad(2, true, false, false),
    PullDownCanceled(1, false, false, false),
    PullUpCanceled(2, false, false, false),
    ReleaseToRefresh(1, true, false, false),
    ReleaseToLoad(2, true, false, false),
    ReleaseToTwoLevel(1, true, false, false),
    RefreshReleased(1, false, true, false),
    LoadReleased(2, false, true, false),
    Refreshing(1, false, true, false),
    LoadFinish(2, false, false, true),
    RefreshFinish(1, false, false, true);

    public final boolean isHeader;
    public final boolean isFooter;
    public final boolean isDragging;
    public final boolean isOpening;
    public final boolean isFinishing;

    RefreshStatus(int end, boolean dragging, boolean opening, boolean finishing) {
        this.isHeader = end == 1;
        this.isFooter = end == 2;
        this.isDragging = dragging;
        this.isOpening = opening;
        this.isFinishing = finishing;
    }
}
