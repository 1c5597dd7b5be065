/*
 * Moves an elevation Animatable toward Dimension(u) whenever its target differs. It snaps when v
 * is false; otherwise it hands off to p0_2.a with the previous trigger from x and the new trigger
 * w, and then stores w in x. Both r branches run the same steps.
 */
package androidx.compose.material3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.material3.internal.p0_2
import androidx.compose.runtime.MutableState
import elevation.ElevationTrigger
import kotlinx.coroutines.CoroutineScope
import units.Dimension

/**
 * 目标值变化时：未启用动画则直接跳到目标值，否则交给 [p0_2.a] 做动画，随后记录当前触发源
 */
class n0_2(
    @JvmField val t: Animatable<Dimension, AnimationVector1D>,
    @JvmField val u: Float,
    @JvmField val v: Boolean,
    @JvmField val w: ElevationTrigger,
    @JvmField val x: MutableState<ElevationTrigger?>,
    @JvmField val r: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (r) {
            0 -> {
                // This compares against targetValue, not value, so a running animation already
                // headed to Dimension(u) is left alone and x keeps its trigger.
                if (t.targetValue != Dimension(u)) {
                    if (!v) {
                        t.snapTo(Dimension(u))
                    } else {
                        p0_2.a(t, u, x.value, w)
                    }
                    // x is written only after the snap or p0_2.a returns, so p0_2.a still sees the
                    // trigger from the previous change.
                    x.value = w
                }
            }
            else -> {
                if (t.targetValue != Dimension(u)) {
                    if (!v) {
                        t.snapTo(Dimension(u))
                    } else {
                        p0_2.a(t, u, x.value, w)
                    }
                    x.value = w
                }
            }
        }
    }
}
