/*
 * Runs after an action on a shelf row finished. Kind 21 (the shelf page and the row): the row was
 * deleted, so the page shows its shelf again without it.
 */
package callback

import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageFragment

class ActionCallback(val kind: Int, val target: Any?, val extra: Any?) : () -> Unit {
    override fun invoke() {
        (target as HomepageFragment).refreshBookShelf()
    }
}
