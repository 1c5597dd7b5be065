/*
 * A suspending function object that ignores its scope and passes gridState to c0_2.i with an index
 * shifted by three.
 */
package androidx.compose.material3

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.CoroutineScope

class y1_2(
    private val variant: Int,
    private val gridState: LazyGridState
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused; all work happens in invokeSuspend.
     */
    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    // Variant 0 targets three positions after gridState.b.a(), other variants three before it.
    suspend fun invokeSuspend() {
        when (variant) {
            // If gridState.b.a() returns 10, this passes 13; other variants pass 7.
            0 -> gridState.scrollToItem(gridState.firstVisibleItemIndex + 3)
            else -> gridState.scrollToItem((gridState.firstVisibleItemIndex - 3).coerceAtLeast(0))
        }
    }
}
