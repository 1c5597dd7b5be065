/*
 * Runtime-retained annotation giving a view name, which stays empty unless it is set.
 */
package database;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ViewName{
    String name() default "";
}
