/*
 * An action performed on a view (as an accessibility action is); true when it was handled.
 */
package actions

import android.view.View

interface ViewAction {
    fun perform(view: View): Boolean
}
