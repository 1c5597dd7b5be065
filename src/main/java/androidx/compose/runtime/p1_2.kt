/* The callers' name for Compose's MutableState: a state holder read and written through value. */
package androidx.compose.runtime

typealias p1_2<T> = MutableState<T>
