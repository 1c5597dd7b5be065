/*
 * Holds one instance's state: three values built by d_2.a(0f), two flags j and k that start false,
 * the nullable d and e, and the deferred i. a() runs in two phases and raises j between them.
 * Because it then waits on i, it stays suspended until some other caller completes i.
 */
package androidx.compose.material.ripple

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.b_2
import androidx.compose.runtime.j3_2
import androidx.compose.runtime.p1_2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope

class j_2(
    var a: androidx.compose.ui.geometry.Offset,
    @JvmField val b: Float,
    @JvmField val c: Boolean,
) {
    @JvmField
    val f: Animatable<Float, AnimationVector1D> = Animatable(0f)

    @JvmField
    val g: Animatable<Float, AnimationVector1D> = Animatable(0f)

    @JvmField
    val h: Animatable<Float, AnimationVector1D> = Animatable(0f)

    @JvmField
    val i: CompletableDeferred<Unit> = CompletableDeferred()

    @JvmField
    var d: Float? = null

    @JvmField
    val j: p1_2<Boolean> = b_2.p(false)

    @JvmField
    val k: p1_2<Boolean> = b_2.p(false)

    var e: androidx.compose.ui.geometry.Offset? = null

    suspend fun a() {
        coroutineScope {
        }

        (j as j3_2).value = true

        // The second phase only starts once [i] has been completed.
        i.await()
        coroutineScope {
        }
    }
}
