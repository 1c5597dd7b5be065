/*
 * Stores the result given to invokeSuspend in s and sets the top bit of u, keeping its other bits,
 * before passing itself back to t.b with a null first argument.
 */
package androidx.compose.runtime

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * A continuation that resumes by calling `b` of its [x1_2] again with itself.
 */
class w1(
    @JvmField val t: x1_2,
    impl: ContinuationImpl
) : ContinuationImpl(impl) {

    @JvmField
    var r: Function1<Any?, Any?>? = null

    @JvmField
    var s: Any? = null

    @JvmField
    var u = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.s = result
        this.u = u or Int.MIN_VALUE
        return t.b(null, this)
    }
}
