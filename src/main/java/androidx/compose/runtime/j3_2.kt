/* The callers' name for a snapshot state object (what mutableStateOf makes), read and set through value. */
package androidx.compose.runtime

typealias j3_2 = MutableState<Any?>
