/*
 * Adapts a bound function reference to (Composer, Int) -> Unit so it can be passed where a
 * composable lambda is expected; invoke casts the bound receiver to ComposeLambdaHolder and
 * forwards both arguments.
 */
package app.compose.state

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * Adapted function reference that forwards to [ComposeLambdaHolder.invoke] on its bound receiver.
 */
class ComposeFunctionReference(
    arity: Int,
    target: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : AdaptedFunctionReference(arity, target, owner, name, signature, flags), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        (receiver as ComposeLambdaHolder).invoke(composer, changed)
    }
}
