/*
 * Describes a settable p1_2 value that is also a coroutine scope.
 */
package androidx.compose.animation.core;

import kotlinx.coroutines.CoroutineScope;

public interface c2_2 extends p1_2, CoroutineScope {
}
