/*
 * Runs as a suspend block that does one of two jobs, and r decides which; each constructor fixes
 * r. With r = 0 it animates an Animatable toward 1 when t is true or toward 0 when t is false, and
 * after hiding it clears three states. With any other r it runs a block from f1_2 on
 * Dispatchers.IO and passes the BlVoteResult, or null, to a callback. Both jobs share fields typed
 * Any?, so invoke casts them back by r, and the fields must match the constructor that set r.
 */
package androidx.compose.material3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.text.f1_2
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.teltavik.reader.main.data.book.BlVoteResult
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * r = 0：标记显隐动画；r = 1：在 IO 线程获取投票结果并回调
 */
class m6_2 : suspend (CoroutineScope) -> Unit {
    @JvmField val r: Int
    @JvmField val u: Any?
    @JvmField val t: Boolean
    @JvmField val v: Any?
    @JvmField val w: Any?
    @JvmField val x: Any?

    constructor(
        u: Animatable<Float, AnimationVector1D>,
        t: Boolean,
        v: MutableFloatState,
        w: MutableState<*>,
        x: MutableState<*>,
    ) {
        r = 0
        this.u = u
        this.t = t
        this.v = v
        this.w = w
        this.x = x
    }

    constructor(
        u: Int?,
        v: (BlVoteResult?) -> Unit,
        w: BlReaderCommentViewModel,
        x: Int?,
        t: Boolean,
    ) {
        r = 1
        this.u = u
        this.v = v
        this.w = w
        this.x = x
        this.t = t
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (r) {
            0 -> {
                val animatable = u as Animatable<Float, AnimationVector1D>
                // An animation caught mid-way, with a value strictly between 0 and 1, gets q6_2.k;
                // otherwise t picks i for showing and j for hiding, so a value of 0.4 uses k
                // whatever t is.
                val newAnimationSpec = if (animatable.value > 0f && animatable.value < 1f) {
                    q6_2.k
                } else if (t) {
                    q6_2.i
                } else {
                    q6_2.j
                }

                val newTarget = if (t) 1f else 0f
                // When the value already equals the target, for example 0 with t false, animateTo
                // is skipped but the clearing below still runs.
                if (animatable.value != newTarget) {
                    animatable.animateTo(newTarget, newAnimationSpec)
                }
                if (!t) {
                    // once the animation is done, null out the values
                    (v as MutableFloatState).floatValue = Float.NaN
                    (w as MutableState<Any?>).value = null
                    (x as MutableState<Any?>).value = null
                }
            }
            else -> {
                val callback = v as (BlVoteResult?) -> Unit
                // A null u gives a null result at once, without calling the view model or
                // switching dispatchers.
                if (u == null) {
                    callback(null)
                    return
                }
                val result = try {
                    val block = f1_2(w as BlReaderCommentViewModel, u as Int?, x as Int?, t, null, 2)
                    // withContext suspends until the block finishes on IO and returns its value,
                    // and the callback then runs in the caller's context.
                    withContext(Dispatchers.IO, block as suspend CoroutineScope.() -> Any?) as BlVoteResult?
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                callback(result)
            }
        }
    }
}
