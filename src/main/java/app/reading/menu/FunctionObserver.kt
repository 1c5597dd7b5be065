/*
 * Adapts a function object to a LiveData Observer and forwards each emitted value to it. The
 * constructors differ only in their parameter types and in marker arguments they ignore. This lets
 * one wrapper class be built for several function types while recording a kind code. onChanged
 * uses that code to cast the stored function back before invoking it. Equality and hashing go
 * through the wrapped function, so two wrappers around the same function count as the same
 * observer.
 */
package app.reading.menu

/**
 * The primary constructor is private, so kind always matches the function type picked by a public
 * constructor.
 */
class FunctionObserver private constructor(
    val kind: Int,
    val function: Function1<*, *>
) : androidx.lifecycle.Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
    /**
     * Marker values are never read; they only keep the overloads distinct, and kinds 0, 1, 2 and 4
     * to 10 all wrap the same type.
     */
    constructor(function: androidx.compose.runtime.i2) : this(0, function)
    constructor(function: androidx.compose.runtime.i2, marker: Byte) : this(1, function)
    constructor(function: androidx.compose.runtime.i2, marker: Char) : this(2, function)
    constructor(function: com.teltavik.reader.main.mvvm.drama.activity.DramaDetailSelectionHandler) : this(3, function)
    constructor(function: androidx.compose.runtime.i2, marker: Int) : this(4, function)
    constructor(function: androidx.compose.runtime.i2, marker: Short) : this(5, function)
    constructor(function: androidx.compose.runtime.i2, marker: Byte, marker2: Boolean) : this(6, function)
     constructor(function: androidx.compose.runtime.i2, marker: Byte, marker2: Byte) : this(7, function)
     constructor(function: androidx.compose.runtime.i2, marker: Byte, marker2: Char) : this(8, function)
     constructor(function: androidx.compose.runtime.i2, marker: Byte, marker2: Int) : this(9, function)
     constructor(function: androidx.compose.runtime.i2, marker: Byte, marker2: Short) : this(10, function)
    constructor(function: app.listener.FeedbackSubmitObserver) : this(11, function)
    constructor(function: com.unity3d.services.core.di.l_2) : this(12, function)
    constructor(function: com.unity3d.services.core.di.l_2, marker: Byte) : this(13, function)
    constructor(function: app.dispatch2.SwitchLambda) : this(14, function)
    constructor(function: app.dispatch2.SwitchLambda, marker: Byte) : this(15, function)
    constructor(function: drama.ui.DramaTalveTixCallback) : this(16, function)

    override fun onChanged(value: Any?) {
        when (kind) {
            // A kind outside 0 to 16 matches no branch and drops the value, but the public
            // constructors never produce one.
            0, 1, 2, 4, 5, 6, 7, 8, 9, 10 -> (function as androidx.compose.runtime.i2).invoke(value)
            3 -> (function as com.teltavik.reader.main.mvvm.drama.activity.DramaDetailSelectionHandler).invoke(value)
            11 -> (function as app.listener.FeedbackSubmitObserver).invoke(value)
            12, 13 -> (function as com.unity3d.services.core.di.l_2).invoke(value)
            14, 15 -> (function as app.dispatch2.SwitchLambda).invoke(value)
            16 -> (function as drama.ui.DramaTalveTixCallback).invoke(value)
        }
    }

    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate counts as equal, so a new
     * wrapper around the same function matches an existing one.
     */
    override fun equals(other: Any?): Boolean {
        return other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && this.getFunctionDelegate() == (other as kotlin.jvm.internal.FunctionAdapter).getFunctionDelegate()
    }

    /**
     * Every branch returns the same stored function; the when only mirrors the kinds.
     */
    override fun getFunctionDelegate(): kotlin.Function<*> {
        return when (kind) {
            0, 1, 2, 4, 5, 6, 7, 8, 9, 10 -> function as kotlin.Function<*>
            3 -> function as kotlin.Function<*>
            11 -> function as kotlin.Function<*>
            12, 13 -> function as kotlin.Function<*>
            14, 15 -> function as kotlin.Function<*>
            16 -> function as kotlin.Function<*>
            else -> function as kotlin.Function<*>
        }
    }

    /**
     * Hashing the delegate keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }
}
