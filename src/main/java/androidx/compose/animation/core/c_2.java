/*
 * Describes operations on an indexed structure whose current node is returned by g(). Default e
 * applies block to the current node and value, in that order. Default m calls e() on the current
 * node only when that node is a k_2; otherwise it does nothing.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function2;

public interface c_2 {
    default void e(Object value, Function2 block) {
        block.invoke(g(), value);
    }

    default void m() {
        Object current = g();
        k_2 node;
        if (current instanceof k_2) {
            node = (k_2) current;
        } else {
            node = null;
        }
        if (node != null) {
            node.e();
        }
    }

    void a(int from, int to, int count);

    void d(int index, int count);

    void f(int index, Object instance);

    Object g();

    void h(int index, Object instance);

    void k(Object node);

    void r();
}
