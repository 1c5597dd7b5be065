/*
 * Runtime-retained marker annotation without members, readable via reflection at runtime.
 */
package database;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Embedded{
}
