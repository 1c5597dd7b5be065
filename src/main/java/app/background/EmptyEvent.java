/*
 * Offers one shared instance of a value-free TalvetixException subtype.
 */
package app.background;

public final class EmptyEvent extends TalvetixException {

    public static final EmptyEvent INSTANCE = new EmptyEvent();
}
