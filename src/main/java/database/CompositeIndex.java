/*
 * Runtime-retained annotation with required columns and name strings and no defaults.
 */
package database;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CompositeIndex{
    String columns();

    String name();
}
