/*
 * Publishes a lazy layout's semantics from the state held in o. The scroll axis range and the
 * optional action are built in updateCachedSemanticsValues, which the init block runs. That method
 * must be called again after q or r change, because d reuses the cached values. d writes them,
 * along with the index-for-key mapping and the collection info, each time semantics are gathered.
 */
package androidx.compose.foundation.lazy.layout

import androidx.compose.foundation.gestures.b1_2
import androidx.compose.ui.node.l1_2
import androidx.compose.ui.p_2
import androidx.compose.ui.semantics.a_2
import androidx.compose.ui.semantics.j_2
import androidx.compose.ui.semantics.k_2
import androidx.compose.ui.semantics.r_2
import androidx.compose.ui.semantics.t_2
import androidx.compose.ui.semantics.v_2

/**
 * Modifier node that sets the lazy layout's semantics properties:
 * - index-for-key mapping
 * - scroll axis range
 * - an optional action
 * - collection info
 */
class LazyLayoutSemanticsNode(
    var n: Function0<*>,
    var o: o0_2,
    var orientation: b1_2,
    var q: Boolean,
    var r: Boolean,
) : p_2(), l1_2 {
    /**
     * lateinit holds because init calls updateCachedSemanticsValues before d can read this field.
     */
    lateinit var scrollAxisRange: androidx.compose.ui.semantics.i
    /**
     * Non-null only while q was true at the last refresh. d adds the action only when this is set.
     */
    var u: Function1<*, *>? = null

    /**
     * Created once and reused across every semantics pass.
     */
    val indexForKeyMapping: Function1<*, *> = `LazyLayoutSemanticsModifierNode$indexForKeyMapping$1`(this)

    init {
        updateCachedSemanticsValues()
    }

    override fun J0(): Boolean = false

    fun updateCachedSemanticsValues() {
        scrollAxisRange = androidx.compose.ui.semantics.i(
            `LazyLayoutSemanticsModifierNode$updateCachedSemanticsValues$1`(this),
            `LazyLayoutSemanticsModifierNode$updateCachedSemanticsValues$2`(this),
            r
        )
        u = if (q) {
            `LazyLayoutSemanticsModifierNode$updateCachedSemanticsValues$3`(this)
        } else {
            null
        }
    }

    override fun d(semantics: v_2) {
        t_2.t(semantics)
        val key = r_2.F
        val configuration = semantics as k_2
        configuration.i(key, this.indexForKeyMapping)

        // Vertical orientation writes the range through t_2.v, and any other orientation uses the
        // r_2.p key, so exactly one axis range is set.
        if (this.orientation == b1_2.Vertical)
            t_2.v(semantics, this.scrollAxisRange)
        else {
            val axisKey = r_2.p
            axisKey.a(semantics, this.scrollAxisRange)
        }
        this.u?.let { action ->
            configuration.i(j_2.f, a_2(null, action))
        }

        t_2.f(semantics, `LazyLayoutSemanticsModifierNode$applySemantics$2`(this))

        val property = r_2.g
        // o.c() is read fresh on every call, so the collection info follows o without needing a
        // cache refresh.
        property.a(semantics, this.o.c())
    }
}
