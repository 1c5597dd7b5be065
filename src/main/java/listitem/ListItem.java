/*
 * A row of a list that may span the full width of a grid (fullSpan).
 */
package listitem;

public class ListItem {
    public boolean fullSpan;
}
