/*
 * A value computed on demand: a gives it for the scope it is read in (g1_2 computes it once).
 */
package androidx.compose.animation.core;

public interface s3_2 {
    Object a(a2_2 scope);
}
