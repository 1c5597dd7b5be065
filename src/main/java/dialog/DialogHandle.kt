/*
 * A dialog on screen, as DialogBuilder shows it: callers keep it to dismiss it later, and
 * ResultCallback hands it over once it is shown.
 */
package dialog

import androidx.fragment.app.DialogFragment

open class DialogHandle : DialogFragment()
