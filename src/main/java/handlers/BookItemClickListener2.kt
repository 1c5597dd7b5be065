/*
 * Deferred creation chosen by kind; the one kind used here is 22, AppStateManager's lazy
 * ChineseConverter (target is the state manager), which is built on first use.
 */
package handlers

import task.listener.ChineseConverter

class BookItemClickListener2(@JvmField val target: Any?, @JvmField val kind: Int) : () -> ChineseConverter {
    override fun invoke(): ChineseConverter = ChineseConverter()
}
