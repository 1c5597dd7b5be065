/*
 * Small Compose runtime helpers built around lambda holders. The central path is rememberLambda:
 * it reads the composer's current slot, stores a new tracked holder when the slot is empty, and
 * when the block is replaced it notifies every scope the holder recorded.
 */
package app.compose.state

import androidx.compose.runtime.Composer
import androidx.compose.runtime.g2_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.u_2
import kotlin.jvm.internal.Lambda

@JvmField
val EmptyStackTraceElements = emptyArray<StackTraceElement>()

@JvmField
val EMPTY_NODE = PositionLogEvent(0, LongArray(0), emptyArray<Any?>())

/**
 * Shifts left by 3 bits per group position plus 1; group 2 gives a shift of 7, and group 12 also
 * gives 7 because only group % 10 counts.
 */
fun Int.shiftBits(group: Int): Int = this shl ((group % 10) * 3 + 1)

val currentThreadId
    get(): Long = Thread.currentThread().id

@Suppress("UNCHECKED_CAST")
fun invokeComposable(composer: u_2, composable: Function2<*, *, *>?) {
    (composable as Function2<Composer, Int, Unit>).invoke(composer, 1)
}

/**
 * Returns the remembered lambda holder for [key], creating it on first use. When the
 * wrapped block changes, a tracked holder invalidates the scopes that read it.
 */
fun rememberLambda(key: Int, block: Lambda<*>, composer: Composer): ComposeLambdaHolder {
    val impl = composer as u_2
    var cached = impl.L()
    if (cached === m_2.a) {
        cached = ComposeLambdaHolder(key, block, true)
        impl.i0(cached)
    }
    val holder = cached as ComposeLambdaHolder
    if (holder.block != block) {
        // Notification is skipped when the old block was null or the holder is untracked; the new
        // block is stored either way.
        val wasNull = holder.block == null
        holder.block = block
        if (!wasNull && holder.tracked) {
            val scope = holder.scope
            if (scope != null) {
                scope.a?.b(scope, null)
                // Recorded scopes are dropped after notification, so a later block change does not
                // notify them again.
                holder.scope = null
            }
            val scopes = holder.scopes
            if (scopes != null) {
                for (index in 0 until scopes.size) {
                    val item = scopes[index]
                    item.a?.b(item, null)
                }
                scopes.clear()
            }
        }
    }
    return holder
}

fun isValidScope(
    scope: g2_2?,
    owner: g2_2
) = scope == null || (scope is g2_2 && (!scope.b() || scope == owner || scope.c == owner.c))
