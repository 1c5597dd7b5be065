/*
 * A readable state: getValue gives the current value (p1_2 adds the write).
 */
package androidx.compose.animation.core;

public interface p3_2 {
    Object getValue();
}
