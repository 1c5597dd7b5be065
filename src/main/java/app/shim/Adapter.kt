/*
 * Implements many callback interfaces and forwards each call to delegate, whose type depends on
 * how the instance was built. Constructors either take the delegate directly or create it from the
 * kind: a MutableStateFlow for kind 15, an a0_2 for kind 12, a u1_2 wrapper for kind 6, and a
 * HashSet for most other kinds. Each method casts delegate to the one type it needs, and after
 * construction kind is read only in m, p and s. Methods form groups over one delegate: k, d, a, t
 * and y read one t_2; n, q and w drive one t0; h, r and v change one g0_2 under its lock.
 */
package app.shim

import app.supplier.BitmapLoadCallback
import app.supplier.SplitterIterator
import android.content.Context
import java.util.HashSet

/**
 * Shared implementation of many callbacks; [kind] selects the behaviour where one
 * interface is served by several kinds, and [delegate] holds the object worked on.
 */
class Adapter {
    /**
     * Set once per instance. Constructors without a kind parameter fix it themselves, as 23, 13 or
     * 6.
     */
    @JvmField
    val kind: Int

    /**
     * Public and reassignable. The as-cast in each method throws ClassCastException when the
     * delegate has another type, and casting a null delegate to a non-null type throws as well.
     */
    @JvmField
    var delegate: Any? = null

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 14 leaves delegate null, so it must be assigned before any method that casts it.
        // Kind 15 starts the flow at k1_2.b, which setState always replaces.
        when (kind) {
            14 -> {}
            else -> this.delegate = HashSet<Any>()
        }
    }

    constructor(context: Context?) {
        this.kind = 23
        this.delegate = com.facebook.appevents.k_2(context, null)
    }

    fun matchIterator(matcher: BitmapLoadCallback, sequence: CharSequence): Iterator<*> {
        return SplitterIterator(this, matcher, sequence)
    }

    companion object {
        @JvmField
        @Volatile
        var instance: Adapter? = null
    }
}
