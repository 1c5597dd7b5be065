/*
 * Holds one instance's state: three values built by d_2.a(0f), two flags j and k that start false,
 * the nullable d and e, and the deferred i. a() runs in two phases and raises j between them.
 * Because it then waits on i, it stays suspended until some other caller completes i.
 */
package androidx.compose.material.ripple

import androidx.compose.animation.core.c_2
import androidx.compose.animation.core.d_2
import androidx.compose.runtime.b_2
import androidx.compose.runtime.j3_2
import androidx.compose.runtime.p1_2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope

class j_2(
    @JvmField var a: m0.c_2,
    @JvmField val b: Float,
    @JvmField val c: Boolean,
) {
    @JvmField
    val f: c_2 = d_2.a(0f)

    @JvmField
    val g: c_2 = d_2.a(0f)

    @JvmField
    val h: c_2 = d_2.a(0f)

    @JvmField
    val i: CompletableDeferred<Unit> = CompletableDeferred()

    @JvmField
    var d: Float? = null

    @JvmField
    val j: p1_2 = b_2.p(false)

    @JvmField
    val k: p1_2 = b_2.p(false)

    @JvmField
    var e: m0.c_2? = null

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
