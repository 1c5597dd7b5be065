/*
 * Finds the shared view-model store that belongs to a screen's context; the same lookup as
 * app.dialog3.ComponentHolder.from.
 */
package holder

import android.content.Context
import app.dialog3.ComponentHolder
import lifecycle.scope.ViewModelComponent

object ComponentHolderFinder {
    @JvmStatic
    fun find(context: Context?): ViewModelComponent = ComponentHolder.from(context)
}
