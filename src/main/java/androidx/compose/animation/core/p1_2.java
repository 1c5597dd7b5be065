/*
 * A readable p3_2 value that can also be written through setValue.
 */
package androidx.compose.animation.core;

public interface p1_2 extends p3_2 {
    void setValue(Object value);
}
