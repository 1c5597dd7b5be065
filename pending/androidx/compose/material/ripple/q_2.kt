/*
 * Abstract draw node that turns interactions into effects sized to the node. k runs on each size
 * change: it records u and the radius t, then replays the interactions held in w_2 through W0 and
 * empties the list. W0 routes press events to U0 with the current size and radius, and routes the
 * two release kinds to X0 with their original press. u draws the content first, then the optional
 * s layer, then the subclass drawing in V0.
 */
package androidx.compose.material.ripple

import androidx.collection.o0_2
import androidx.compose.material3.k2_2
import androidx.compose.ui.node.f0_2
import kotlinx.coroutines.launch

abstract class q_2(
    @JvmField val n: t.l_2,
    @JvmField val o: Boolean,
    @JvmField val p: Float,
    @JvmField val q: k2_2,
    @JvmField val r: () -> Unit,
) : androidx.compose.ui.p_2(), androidx.compose.ui.node.i, androidx.compose.ui.node.n_2,
    androidx.compose.ui.node.v_2 {

    @JvmField
    var s: androidx.compose.foundation.lazy.staggeredgrid.j_2? = null

    @JvmField
    var t: Float = 0f

    @JvmField
    var v: Boolean = false

    @JvmField
    var u: Long = 0L

    @JvmField
    val w_2: o0_2<t.r_2> = o0_2()

    override fun J0(): Boolean {
        return false
    }

    override fun M0() {
        I0().launch {
        }
    }

    /**
     * Interactions of any other type are ignored.
     */
    fun W0(interaction: t.r_2) {
        when (interaction) {
            is t.p_2 -> U0(interaction, u, t)
            is t.q_2 -> X0(interaction.a)
            is t.o_2 -> X0(interaction.a)
        }
    }

    /**
     * v becomes true the first time a size arrives and is never reset here.
     */
    override fun k(size: Long) {
        v = true
        val density = androidx.compose.ui.node.k_2.f(this).s
        u = com.google.android.play.core.appupdate.c_2.x(size)
        // A NaN p asks for a radius computed by k_2.a from the density, o and the size. Any other
        // p is passed through density.q0.
        t = if (p.isNaN()) {
            k_2.a(density, o, u)
        } else {
            density.q0(p)
        }
        // Interactions that arrived before the size was known are handled now.
        val content = w_2.a
        val count = w_2.b
        // Loops over the first count slots of the backing array, then f() empties the list so no
        // interaction is replayed twice.
        for (index in 0 until count) {
            W0(content[index] as t.r_2)
        }
        w_2.f()
    }

    abstract fun U0(interaction: t.p_2, size: Long, radius: Float)

    abstract fun X0(interaction: t.p_2)

    override fun u(draw: f0_2) {
        draw.a()

        // s is drawn only when it has been set, using the current radius t and the value of q.a().
        s?.j(draw, t, q.a())
        V0(draw)
    }

    abstract fun V0(draw: f0_2)
}
