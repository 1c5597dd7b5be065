/*
 * Declares three no-argument callbacks, c, e and g, which effect holders and scope holders
 * implement.
 */
package androidx.compose.animation.core;

public interface p2_2 {
    void c();

    void e();

    void g();
}
