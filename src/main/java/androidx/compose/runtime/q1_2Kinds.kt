@file:JvmName("Q1_2Kinds")

package androidx.compose.runtime

/** Kotlin callers' q1_2(kind): the callback of that kind, typed as the function or comparator the call site wants. */
@Suppress("UNCHECKED_CAST")
fun <F> q1_2(kind: Int): F = q1_2(kind as Number) as F

/** DispatchingFunction1's name for the same callbacks. */
fun <F> IndexedLambda(kind: Int): F = q1_2(kind)
