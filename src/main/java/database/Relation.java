/*
 * Runtime-retained annotation whose name string must always be supplied.
 */
package database;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Relation{
    String name();
}
