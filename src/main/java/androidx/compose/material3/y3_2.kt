/*
 * Wraps p_2's maxIntrinsicHeight as a two-argument function whose invoke passes the width to
 * measurable.d and returns that Int.
 */
package androidx.compose.material3

import androidx.compose.ui.layout.p_2
import kotlin.jvm.internal.FunctionReferenceImpl

object y3_2 : FunctionReferenceImpl(
    2,
    p_2::class.java,
    "maxIntrinsicHeight",
    "maxIntrinsicHeight(I)I",
    0
), Function2<p_2, Int, Any?> {
    override fun invoke(
        measurable: p_2,
        availableWidth: Int
    ): Int = measurable.d(availableWidth)
}
