/*
 * Keeps the fragment whose default view model factory a lazy view model provider uses.
 */
package app.dialog3

import androidx.fragment.app.Fragment

class FragmentHolder(val fragment: Fragment) {
    val owner: Fragment
        get() = fragment
}
