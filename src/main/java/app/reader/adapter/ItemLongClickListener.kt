/*
 * Handles long presses for several kinds of list row, with kind choosing the row type and fixing
 * what target and owner must be. The rows are bookshelf books, reading records, bookmarks, comment
 * replies and top-level comments in two comment adapters, typefaces and themes. Most cases check
 * the holder's bindingAdapterPosition against the backing list before using it. The selection
 * cases switch the screen into batch mode and then toggle the pressed item; the others open a
 * dialog or menu or call a listener. The return value says whether the press is consumed, and it
 * varies by case.
 */
package app.reader.adapter

import android.app.AlertDialog
import android.view.View
import app.audiobook.ui.BookShelfAdapter
import app.popup2.BookRankAdapter
import app.reader.adapter.ReadingRecordState as AppOpenAdUtils
import app.theme2.ReaderTheme
import app.theme3.CustomTheme
import com.google.android.gms.internal.ads.gv
import com.teltavik.reader.libraries.model.data.BookWrapper
import com.teltavik.reader.main.data.BlTypefaceItem
import com.teltavik.reader.main.mvvm.homepage.fragment.BlReadingRecordFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageStateHolder
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply
import com.teltavik.reader.main.mvvm.read.fragment.BlReadingBookMarkFragment
import com.teltavik.reader.main.mvvm.read.fragment.BookMarkDialogClickListener
import database.VibrationHelper
import record.Counter2
import reader.ui.BookMarkAdapter
import reader.ui.BookMarkHolder
import reader.ui.CommentAdapter
import reader.ui.CommentHolder
import reader.ui.CommentHolder2
import reader.ui.CommentListAdapter
import reader.ui.ThemeListAdapter
import reader.ui.ThemeViewHolder
import reader.ui.TypefaceAdapter
import reader.ui.TypefaceViewHolder

class ItemLongClickListener(
    val kind: Int,
    val target: Any,
    val owner: Any
) : View.OnLongClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(view: View): Boolean {
        // Each branch casts target and owner to its own types, so a mismatched kind throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val adapter = target as BookShelfAdapter
                val viewHolder = owner as BookShelfViewHolder
                val stateHolder = adapter.placeholder as HomepageStateHolder?
                val items = adapter.items as ArrayList<BookWrapper?>

                // Without a HomepageStateHolder placeholder, the press is ignored.
                if (stateHolder == null) return false
                val index = viewHolder.bindingAdapterPosition
                if (index >= items.size || index < 0) return false

                val book = items[index]
                val currentHolder = adapter.placeholder as HomepageStateHolder? ?: return false
                val source = currentHolder.fragment
                // Skipped when the slot is empty, when the shelf is already selecting, or when the
                // entry is not a book, so a long press only starts batch mode from normal
                // browsing.
                if (book == null || (source.bookShelfAdapter?.selectMode == true) || book.notBookItem()) {
                    return false
                }
                // Batch mode is switched on before the pressed book is toggled, and the batch
                // buttons are refreshed last so they reflect that selection.
                VibrationHelper.vibrate(source.context)
                source.setBatchMode(true)
                source.bookShelfAdapter?.toggleItemSelect(book, index)
                source.updateBatchButtons()
                // Returns false, so the long press is reported as not consumed.
                return false
            }

            1 -> {
                val viewHolder = target as Counter2
                val adapter = owner as BookRankAdapter

                val index = viewHolder.bindingAdapterPosition
                val items = adapter.dataList as ArrayList<AppOpenAdUtils?>
                if (index >= items.size || index < 0) return false

                val item = items[index]
                val fragmentHolder = adapter.host as gv? ?: return false
                val fragment = fragmentHolder.b as BlReadingRecordFragment
                val recordAdapter = fragment.mAdapter
                // Nothing happens while the fragment has no adapter or while its listMode is on.
                if (recordAdapter == null || recordAdapter.listMode) return false

                VibrationHelper.vibrate(fragment.context)

                fragment.setBatchMode(true)
                val currentAdapter = fragment.mAdapter
                if (currentAdapter != null) {
                    val selected = currentAdapter.differOrSelected as LinkedHashSet<AppOpenAdUtils?>

                    // The item's selected flag and the LinkedHashSet are kept in step: flipping to
                    // true adds the item, flipping to false removes it, and the row is then
                    // redrawn.
                    if (item != null) {
                        val newSelected = !item.selected
                        item.selected = newSelected
                        if (newSelected) {
                            selected.add(item)
                        } else {
                            selected.remove(item)
                        }
                        currentAdapter.notifyItemChanged(index)
                    }
                }

                fragment.updateBatchButtons()
                return false
            }

            2 -> {
                val bookMarkAdapter = target as BookMarkAdapter
                val viewHolder = owner as BookMarkHolder
                val fragmentHolder = bookMarkAdapter.adHelper ?: return false
                // The position is captured at press time and handed to BookMarkDialogClickListener
                // together with the fragment.
                val iconPositon = viewHolder.bindingAdapterPosition
                val bookMarkFragment = fragmentHolder.b as BlReadingBookMarkFragment
                val dialog = AlertDialog.Builder(bookMarkFragment.context)

                dialog.setTitle("书签操作")
                    .setItems(arrayOf("删除书签"), BookMarkDialogClickListener(bookMarkFragment, iconPositon))
                    .show()
                // Returns true, so the press is consumed once the dialog is shown.
                return true
            }

            3 -> {
                val holder = target as CommentHolder
                val adapter = owner as CommentAdapter

                // This is a reply row. The parent comment comes from the parent adapter at the
                // holder's parent position, and the press is ignored if none is found. The child
                // is the reply itself and may be null.
                val parentPos = holder.findParentPosition()
                val parent = holder.parentAdapter.getItem(parentPos) as BlComment? ?: return false
                val child = holder.item as BlCommentReply?

                adapter.showLongClickMenu(
                    parent, child, parentPos
                )
                return true
            }

            4 -> {
                val holder = target as CommentHolder2
                val adapter = owner as CommentAdapter

                // This is a top-level comment row, so no child is passed and the holder's
                // safePosition is passed as the position.
                val item = holder.item as BlComment? ?: return false

                adapter.showLongClickMenu(
                    item,
                    null,
                    holder.getSafePosition()
                )
                return true
            }

            5 -> {
                val holder = target as CommentHolder
                val adapter = owner as CommentListAdapter

                // Same reply handling as kind 3, but for CommentListAdapter's menu.
                val parentPos = holder.findParentPosition()
                val parent = holder.parentAdapter.getItem(parentPos) as BlComment? ?: return false
                val child = holder.item as BlCommentReply?

                CommentListAdapter.showLongClickDialog(
                    adapter, parent, child, parentPos
                )
                return true
            }

            6 -> {
                val holder = target as CommentHolder2
                val adapter = owner as CommentListAdapter

                // Same top-level handling as kind 4, but for CommentListAdapter.
                val item = holder.item as BlComment? ?: return false

                CommentListAdapter.showLongClickDialog(
                    adapter, item, null, holder.getSafePosition()
                )
                return true
            }

            7 -> {
                val adapter = target as TypefaceAdapter
                val holder = owner as TypefaceViewHolder
                val listener = adapter.itemClickListener
                val data = adapter.differ

                // Without an item listener the press is ignored. With one, the press is forwarded
                // and still reported as not consumed.
                if (listener == null) return false
                val position = holder.bindingAdapterPosition
                // The position is checked against the differ's current list before indexing.
                if (position >= data.currentList.size || position < 0) return false
                val item = data.currentList[position]
                adapter.itemClickListener?.onItemLongClick(view, item as BlTypefaceItem?, position)
                return false
            }

            else -> {
                // 主题项长按：自定义主题进入编辑
                val holder = target as ThemeViewHolder
                val adapter = owner as ThemeListAdapter

                val position = holder.bindingAdapterPosition
                val differ = adapter.getDiffer()

                // Unlike the other cases, an out-of-range position here still consumes the press.
                if (position >= differ.currentList.size || position < 0) return true

                val theme = differ.currentList[position] as ReaderTheme

                // Non-custom themes consume the press without any action.
                if (theme.isCustom()) {
                    adapter.themeSelectListener?.onEditCustomTheme(theme as CustomTheme)
                }
                return true
            }
        }
    }

}
