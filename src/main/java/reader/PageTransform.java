/*
 * Mutable holder for position, scale, flags and pivot; scale defaults to 1.
 */
package reader;

public final class PageTransform {

    public int x;
    public int y;
    public float scale = 1.0f;

    public int flags = 0;
    public float pivotX = 1.0f;
    public float pivotY = 1.0f;
}
