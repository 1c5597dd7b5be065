/*
 * Carries a single boolean value as a TalvetixException subtype.
 */
package app.background;

public final class BooleanEvent extends TalvetixException {
    public final boolean value;

    public BooleanEvent(boolean value) {
        this.value = value;
    }
}
