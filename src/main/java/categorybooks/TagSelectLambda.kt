/*
 * A tap on a tag of one filter row of CategoryBookListFragment: row 0 status, 1 order, 2 category,
 * 3 word count, 4 completion time, 5 shelf time. The row's selection is kept on the fragment and
 * the first page is loaded again.
 */
package categorybooks

import app.tag.BookLoadListener

class TagSelectLambda(val fragment: CategoryBookListFragment, val row: Int) : BookLoadListener {
    override fun onItemClick(name: String?, index: Int) {
        when (row) {
            0 -> fragment.statusSelectedIndex = index
            1 -> fragment.orderSelectedIndex = index
            2 -> fragment.categorySelectedIndex = index
            3 -> fragment.numberSelectedIndex = index
            4 -> fragment.completeSelectedIndex = index
            else -> fragment.publicSelectedIndex = index
        }
        fragment.reload()
    }
}
