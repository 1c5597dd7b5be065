/*
 * Runtime-retained marker annotation with no members, visible to reflection.
 */
package database;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Transient{
}
