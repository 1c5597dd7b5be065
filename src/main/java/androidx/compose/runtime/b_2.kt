/* The callers' short name for making a snapshot state: p(value) is mutableStateOf(value). */
package androidx.compose.runtime

object b_2 {
    @JvmStatic
    fun <T> p(value: T): MutableState<T> = mutableStateOf(value)
}
