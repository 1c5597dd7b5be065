/*
 * Runtime-retained annotation giving a column name, empty by default and readable via reflection.
 */
package database;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ColumnName{
    String name() default "";
}
