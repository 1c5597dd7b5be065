/*
 * Implements many unrelated callback interfaces in one class, and the constructor's type value
 * picks the branch that each method takes. The methods a, accept, c, e and h switch on type. The
 * methods b, d, f and invoke act the same for every instance. Only type is stored, so instances
 * share no state and their methods may be called in any order.
 */
package app.callbacks

import android.os.Looper
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.z_2
import androidx.compose.ui.text.d0_2
import androidx.compose.ui.text.input.j0_2
import androidx.compose.ui.text.input.l0_2
import androidx.compose.ui.text.input.u_2
import androidx.core.view.b0_2
import androidx.core.view.p2_2
import androidx.media3.session.d4_2
import androidx.media3.session.i2
import androidx.media3.session.j2
import androidx.media3.session.l4_2
import androidx.media3.session.m1_2
import androidx.media3.session.q4_2
import androidx.media3.session.s2
import androidx.media3.session.t2
import androidx.media3.session.x
import androidx.media3.session.x1_2
import dimens.DimenUtils
import java.util.Objects

/** Shared callback; [type] selects what each implemented method does. */
class MultiTypeCallback(
    val type: Int
) : b0_2,
    z_2,
    androidx.compose.ui.graphics.colorspace.i,
    d0_2,
    l0_2,
    y2.i<Any?>,
    y2.m_2<Any?>,
    x1_2,
    s2,
    d4_2 {

    /**
     * The controller argument is not kept; only type is stored.
     */
    constructor(controller: m1_2, type: Int) : this(type)

    /**
     * Neither argument is kept, and type is always 12, so accept on such an instance calls d() on
     * an x value.
     */
    constructor(controller: m1_2, command: q4_2) : this(12)

    /**
     * Type 5 asks index.k(other); every other type passes index.d() to other.a instead.
     */
    override fun a(index: m0.d_2, other: m0.d_2): Boolean {
        return when (type) {
            5 -> index.k(other)
            else -> other.a(index.d())
        }
    }

    /**
     * The value is cast to whatever the branch expects, so passing another kind throws
     * ClassCastException. Types 13 and 14 act alike, and any type outside 12–14 and 25–28 ends in
     * q().
     */
    override fun accept(value: Any?) {
        when (type) {

            12 -> (value as x).d()
            13 -> (value as x).a()
            14 -> (value as x).a()

            25 -> (value as l4_2).pause()
            26 -> (value as l4_2).t()
            27 -> (value as l4_2).C()
            28 -> (value as l4_2).j0()
            else -> (value as l4_2).q()
        }
    }

    /**
     * Wraps text in a j0_2 paired with u_2.a, whatever type is.
     */
    override fun b(text: androidx.compose.ui.text.f_2): j0_2 {
        return j0_2(text, u_2.a)
    }

    @Throws(RemoteException::class)
    override fun c(browseTree: i2, selectedEndOffset: Int) {
        when (type) {

            20 -> browseTree.javaClass
            21 -> browseTree.javaClass
            else -> browseTree.t(selectedEndOffset)
        }
    }

    override fun d(v: Float): Float {
        return v
    }

    /**
     * Each branch reads fields of the m1_2 argument directly; types other than 16, 17 and 18 throw
     * ClassCastException.
     */
    override fun e(debounceTime: m1_2) {
        when (type) {

            // Type 16 does nothing while disconnected. When connected, it passes y2.e_2.g the test
            // of whether the calling thread's looper is the controller's e.looper.
            16 -> if (debounceTime.isConnected) {
                val controllerImpl = debounceTime.a
                y2.e_2.g(Looper.myLooper() == controllerImpl.e.looper)
                controllerImpl.d.javaClass
            }

            17 -> debounceTime.i.f(
                26, com.google.gson.internal.c_2(22)
            )

            18 -> {
                val controllerImpl = debounceTime.a
                // Rejects a null a before it is captured in the n_2 that is handed to z.
                Objects.requireNonNull(controllerImpl)
                controllerImpl.z(
                    androidx.compose.material.ripple.n_2(
                        controllerImpl,
                        2
                    )
                )
            }

            else -> throw ClassCastException()
        }
    }

    /**
     * Reads d from params.a.f(2) as a bottom inset. When it is positive, pad grows to 56dp plus
     * the inset and takes the inset as bottom padding; for example, an inset of 48px at density 2
     * gives 112 + 48 = 160px. Zero or negative leaves pad untouched, and the same params object is
     * returned in both cases.
     */
    override fun f(pad: View, params: p2_2): p2_2 {
        val insets = params.a.f(
            2
        ).d
        return if (insets > 0) {
            // A view without layout params throws NullPointerException here.
            val layoutParams: ViewGroup.LayoutParams = pad.layoutParams
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
            layoutParams.height = DimenUtils.dpToPx(56) + insets
            pad.layoutParams = layoutParams
            pad.setPadding(pad.paddingLeft, pad.paddingTop, pad.paddingRight, insets)
            params
        } else {
            params
        }
    }

    override fun g(mediaInfo: t2, updateProgress: j2, call: Int): Any {
        when (type) {
            23 -> mediaInfo.javaClass
            else -> mediaInfo.javaClass
        }
        throw ClassCastException()
    }

    override fun h(v: Double): Double {
        // Types other than 2 and 3 return v unchanged.
        return when (type) {
            // sRGB encoding: linear value to gamma-corrected value
            2 -> {
                // Works on the magnitude and restores the sign with copySign, so negative inputs
                // mirror positive ones.
                var dlta = if (v < 0.0) -v else v
                // Below the threshold the curve is linear, so v = 0.002 becomes about 0.0258.
                // Above it, v = 0.5 gives (0.5^(1/2.4) − 0.0521) / 0.9479 ≈ 0.735.
                val scale = if (dlta >= 0.0031308049535603718) {
                    dlta = Math.pow(dlta, 0.4166666666666667) - 0.05213270142180095
                    0.9478672985781991
                } else {
                    0.07739938080495357
                }
                Math.copySign(dlta / scale, v)
            }

            // sRGB decoding: gamma-corrected value to linear value
            3 -> {
                val dlta = if (v < 0.0) -v else v
                // Inverse of type 2: v = 0.735 gives (0.9479·0.735 + 0.0521)^2.4 ≈ 0.5, and v =
                // 0.02 takes the linear branch to 0.02 × 0.0774 ≈ 0.00155.
                val dd = if (dlta >= 0.04045) {
                    Math.pow(0.9478672985781991 * dlta + 0.05213270142180095, 2.4)
                } else {
                    dlta * 0.07739938080495357
                }
                Math.copySign(dd, v)
            }
            else -> v
        }
    }

    /**
     * Ignores type: every instance casts the argument to v2.p0_2 and reports playback state 1.
     */
    override fun invoke(invoke: Any?) {
    (invoke as v2.p0_2).onPlaybackStateChanged(
    1
    )
    }
}
