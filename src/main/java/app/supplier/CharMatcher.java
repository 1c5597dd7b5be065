/*
 * Adapts a per-character test to Predicate; apply unboxes a Character, so other inputs throw
 * ClassCastException.
 */
package app.supplier;

public abstract class CharMatcher implements Predicate {
    public abstract boolean matches(char c);

    @Override
    public final boolean apply(Object o) {
        return this.matches((Character) o);
    }
}
