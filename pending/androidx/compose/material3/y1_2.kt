/*
 * A suspending function object that ignores its scope and passes gridState to c0_2.i with an index
 * shifted by three.
 */
package androidx.compose.material3

import androidx.compose.foundation.lazy.grid.c0_2
import kotlinx.coroutines.CoroutineScope

class y1_2(
    private val variant: Int,
    private val gridState: c0_2
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused; all work happens in invokeSuspend.
     */
    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    // Variant 0 targets three positions after gridState.b.a(), other variants three before it.
    suspend fun invokeSuspend() {
        when (variant) {
            // If gridState.b.a() returns 10, this passes 13; other variants pass 7.
            0 -> c0_2.i(gridState, gridState.b.a() + 3)
            else -> c0_2.i(gridState, gridState.b.a() - 3)
        }
    }
}
