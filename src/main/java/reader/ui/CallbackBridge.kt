/*
 * Packs two untyped collaborators into one object that implements many unrelated callback
 * interfaces. Each constructor fixes what first and second hold, and only the methods matching
 * that pairing may be called. Every method casts first and second again on each call, so using a
 * method with the wrong pairing fails with ClassCastException.
 */
package reader.ui

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.net.result.BlTYBookTopUser
import textutil.StringUtils
import app.ui.common.TipDialog

class CallbackBridge : BookItemBinder {

    // The meaning of both collaborators depends on the constructor that was used.
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    override fun bind(item: TYBookItem?, tvAddBookShelf: TextView, viewType: BookItemStyle) {
        val context = (first as BookFriendViewHolder).context
        val activity = context as? Activity
        val adapter = second as SearchRankAdapter
        AppProvider.getMiBookManager().addToBookshelf(activity, item)
        item?.setInBookStore(true)
        TipDialog.showSuccessTip(context as? FragmentActivity, "已加入书架")
        // On the recommend page the button is hidden. Every user's readBooks is
        // searched by sourceString so that the matching copy is marked stored and its visible cell
        // refreshed. Other styles only relabel the button.
        if (viewType == BookItemStyle.TYPE_PAGE_RECOMMEND) {
            tvAddBookShelf.setVisibility(View.GONE)
            val users = adapter.data as List<*>?
            users?.forEachIndexed { userIndex, entry ->
                val user = entry as BlTYBookTopUser
                val bookIndex: Int? = user.readBooks?.indexOfFirst { book ->
                    item?.sourceString == book.sourceString
                }
                if (bookIndex != null && bookIndex != -1) {
                    user.readBooks?.getOrNull(bookIndex)?.setInBookStore(true)
                    val holder = (adapter.keyword as RecyclerView?)?.findViewHolderForAdapterPosition(userIndex) as? BookFriendViewHolder
                    if (holder != null) {
                        holder.bookAdapter?.notifyItemChanged(bookIndex)
                    }
                }
            }
            return
        }
        tvAddBookShelf.text = StringUtils.localize("已在书架")
    }

}
