/*
 * Page turning for reading slider mode 3. It turns pages as SlidePageAnimation does; the fields
 * hold the touch start point, the distance a move needs before it counts (minMoveDistance, set to
 * 4 by ReadingPreferences), the distance moved so far and the page shown when the touch began.
 */
package app.reader.anim;

public class CoverSliderStyle extends SlidePageAnimation {
    public float startX;
    public float startY;
    public int minMoveDistance;
    public float moveDistance;
    public Object currentPage;
}
