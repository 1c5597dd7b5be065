/*
 * Runtime-retained annotation holding a sort direction, ascending by default, and an index that
 * defaults to 0.
 */
package database;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Order{
    boolean ascend() default true;

    int index() default 0;
}
