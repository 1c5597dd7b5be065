/*
 * The scope an s3_2 value is read in; the values in this package don't use it.
 */
package androidx.compose.animation.core;

public interface a2_2 {
}
