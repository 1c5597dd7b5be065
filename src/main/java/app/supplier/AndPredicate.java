/*
 * Logical AND of a list of predicates. It keeps the list it was given, and equality, hash and text
 * form all follow that list.
 */
package app.supplier;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class AndPredicate implements Predicate, Serializable {
    private static final long serialVersionUID = 0L;
    public final List components;

    public AndPredicate(List components) {
        this.components = components;
    }

    @Override
    public final boolean apply(Object t) {
        // Stops at the first component that rejects the input, so later components are not
        // evaluated; an empty list accepts everything.
        for (int i = 0; i < components.size(); i++) {
            if (!((Predicate) components.get(i)).apply(t)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final boolean equals(Object target) {
        if (target instanceof AndPredicate) {
            AndPredicate andTarget = (AndPredicate) target;
            // Two conjunctions are equal only if their lists are equal element by element in
            // order.
            return this.components.equals(andTarget.components);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return components.hashCode() + 306654252;
    }

    @Override
    public final String toString() {
        // Renders as "Predicates.and(p,q)", with commas and no spaces.
        StringBuilder stringBuilder = new StringBuilder("Predicates.and(");
        boolean conditional = true;
        Iterator iterator = this.components.iterator();

        while (iterator.hasNext()) {
            Object o = iterator.next();
            if (!conditional) {
                stringBuilder.append(',');
            }

            stringBuilder.append(o);
            conditional = false;
        }

        return stringBuilder.append(')').toString();
    }
}
