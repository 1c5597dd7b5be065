/*
 * Handles taps on the add-to-shelf button of a book row in BookFriendsAdapter. It finds the tapped
 * TYBookItem from the holder's adapter position, then passes that item, the tapped view and the
 * adapter's style to the adapter's BookItemBinder. Type 0 uses tvAddBookShelf. Any other type
 * first disables tvAddShelf and dims it to half alpha, so the button can't be tapped again.
 */
package reader.ui

import android.view.View
import booklist.BookFriendsAdapter
import com.teltavik.reader.libraries.model.data.TYBookItem

class BookActionClickListener(
    val holder: BookFriendsRecommendHolder,
    val adapter: BookFriendsAdapter,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                // 加入书架
                val pos = holder.bindingAdapterPosition
                // A position of NO_POSITION (-1) or one past the current list, for example while a
                // row is being removed, ends the tap without calling the binder.
                if (pos < 0 || pos >= adapter.itemCount) return
                val item = (adapter.items as List<*>?)?.getOrNull(pos) as TYBookItem?

                (adapter.binder as BookItemBinder?)?.bind(item, holder.binding.addBookShelf, adapter.style as BookItemStyle?)
            }

            else -> {
                // 加入书架，点击后置灰按钮
                val pos = holder.bindingAdapterPosition
                val binding = holder.binding
                if (pos < 0 || pos >= adapter.itemCount) return
                val item = (adapter.items as List<*>?)?.getOrNull(pos) as TYBookItem?
                binding.addShelf.apply {
                    isEnabled = false
                    alpha = 0.5f
                }
                (adapter.binder as BookItemBinder?)?.bind(item, binding.addShelf, adapter.style as BookItemStyle?)
            }
        }
    }
}
