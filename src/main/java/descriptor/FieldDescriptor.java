/*
 * Pairs a name with a property map and compares descriptors by value, so two instances with equal
 * names and equal maps act as the same key in maps and sets.
 */
package descriptor;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map map) {
        this.name = name;
        this.properties = map;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) o;
        // Both fields are dereferenced here and in hashCode, so a null name or map throws
        // NullPointerException.
        return this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties);
    }

    @Override
    public final int hashCode() {
        // The hash is the name hash times 31 plus the map hash, built from the same two fields
        // that equals compares.
        int hashCode = this.name.hashCode() * 31;
        return this.properties.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        // Only the map values are printed, not the keys.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }
}
