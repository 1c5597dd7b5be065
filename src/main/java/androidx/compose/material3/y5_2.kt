/*
 * A suspending callback whose variant picks one job: emit an action request on one of two event
 * buses, animate a float, run PromoteBookLoop on the IO dispatcher, emit a reading feedback error,
 * or search books by category. Each call builds a fresh copy and runs invokeSuspend on it, so the
 * stored fields never change.
 */
package androidx.compose.material3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.fragment.app.FragmentActivity
import app.background.PromoteBookLoop
import app.flowstate.ActionRequest
import app.flowstate.SharedEventBus
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.data.book.BlYWCategoryBookList
import com.teltavik.reader.main.mvvm.book.viewmodel.BlSearchViewModel
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlTalvetixMainViewModel
import com.teltavik.reader.main.mvvm.net.request.BlYWCategoryBookListParams
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class y5_2(
    private val variant: Int,
    private val flag: Boolean,
    private val target: Any?,
    private val argument: Any?
) : suspend (Any?) -> Any? {
    // Variant 3 receives the error result as its parameter; the others ignore it.
    override suspend fun invoke(param: Any?): Any? =
        y5_2(variant, flag, if (variant == 3) param else target, argument).invokeSuspend()

    /**
     * Branches 0 to 3 yield Unit; the last yields a book list or null.
     */
    suspend fun invokeSuspend(): Any? {
        return when (variant) {
        0 -> {
            val holder = target as z5_2
            // A true flag sends on holder.b and a false flag on holder.c; either one must be a
            // SharedEventBus or the cast throws.
            val actionHandler =
                if (flag) {
                    holder.b
                } else {
                    holder.c
                }
            (actionHandler as SharedEventBus).emitEvent(
                argument as ActionRequest
            )
            Unit
        }
        1 -> {
            // A true flag animates to 1f and a false flag to 0.8f, using the spec given as
            // argument.
            @Suppress("UNCHECKED_CAST")
            (target as Animatable<Float, *>).animateTo(
                targetValue = if (flag) 1f else 0.8f,
                animationSpec = argument as AnimationSpec<Float>
            )
            Unit
        }
        2 -> {
            withContext(Dispatchers.IO) {
                PromoteBookLoop(
                    flag,
                    target as BlTalvetixMainViewModel,
                    argument as FragmentActivity,
                    0
                ).run()
            }
            Unit
        }
        3 -> {
            if (flag) {
                  (argument as BlReadingViewModel)._feedbackResult.emit((target as BlErrorResult).errorMsg.orEmpty())
            }
            Unit
        }
        else -> {
            if (!flag) {
                // Null params return null before any search.
                val rawParams = target as BlYWCategoryBookListParams? ?: return null
                try {
                    val result = (argument as BlSearchViewModel).searchBooksByCategory(rawParams)
                    // A result of another type becomes null through the safe cast, and any
                    // exception from the search also ends in null.
                    return (result as? BlYWCategoryBookList)
                } catch (e: Exception) {
                    null
                }
            }
            null
        }
    }
    }
}
