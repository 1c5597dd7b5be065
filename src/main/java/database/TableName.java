/*
 * Runtime-retained annotation naming a table, readable by reflection; its name defaults to empty.
 */
package database;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TableName{
    String name() default "";
}
