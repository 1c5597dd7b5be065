/*
 * Handles the three actions offered for an archived book, chosen by type: delete after
 * confirmation, open, or restore. The adapter's source must be a BlArchiveListActivity because the
 * first two cases cast it, and every case dismisses the dialog when one was given.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.media3.session.legacy.r0_2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.model.data.MiArchiveBookItem;
import com.teltavik.reader.libraries.model.data.abs.Book;
import com.teltavik.reader.main.di.AppProvider;
import com.teltavik.reader.main.mvvm.book.activity.BlArchiveListActivity;

import app.navigation.BookNavigator;
import app.util.AppUtils;

import reader.source.BookSourceBase;

public final class ArchiveItemClickListener implements View.OnClickListener {
    public final int type;
    public final BookArchiveAdapter adapter;
    public final MiArchiveBookItem item;
    public final BottomSheetDialog dialog;

    public ArchiveItemClickListener(BookArchiveAdapter bookArchiveAdapter, MiArchiveBookItem miArchiveBookItem, BottomSheetDialog iVar, int i) {
        this.type = i;
        this.adapter = bookArchiveAdapter;
        this.item = miArchiveBookItem;
        this.dialog = iVar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Book book;
        switch (this.type) {
            case 0:
                BookArchiveAdapter bookArchiveAdapter = this.adapter;
                MiArchiveBookItem miArchiveBookItem = this.item;
                BlArchiveListActivity blArchiveListActivity = (BlArchiveListActivity) bookArchiveAdapter.source;
                // Nothing is deleted here; the confirm button runs MultiCaseFunction0 mode 0 with
                // the adapter and item, and the message warns that all of the book's cached
                // content will be cleared.
                AppUtils.Companion.showConfirmDialog(blArchiveListActivity, blArchiveListActivity.getString(R.string.confirm_message), "是否删除《" + miArchiveBookItem.getBookName() + "》?\n(该书的所有缓存内容将被清空)", "取消", "确定", null, (kotlin.jvm.functions.Function0) new MultiCaseFunction0(0, bookArchiveAdapter, miArchiveBookItem), null, false);
                // The menu dialog closes right after the confirmation is shown, whether or not the
                // user goes on to confirm.
                AppCompatDialog dialog = this.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    break;
                }
                break;
            case 1:
                BlArchiveListActivity blArchiveListActivity2 = (BlArchiveListActivity) this.adapter.source;
                BookNavigator.openBook(blArchiveListActivity2, this.item);
                AppCompatDialog dialog2 = this.dialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    break;
                }
                break;
            default:
                // Restore first looks for a local copy: the manager locates the item's source, and
                // a missing source is treated the same as a missing book.
                BookSourceBase bookSource = AppProvider.getMiBookManager().findSource(this.item);
                if (bookSource == null) {
                    book = null;
                } else {
                    book = bookSource.getBook(this.item);
                }
                BookArchiveAdapter bookArchiveAdapter2 = this.adapter;
                // A found book is restored at once; otherwise the manager fetches it, and the
                // callback built from the adapter and item handles the result.
                if (book != null) {
                    bookArchiveAdapter2.restoreBook(this.item, book);
                } else {
                    AppProvider.getMiBookManager().fetchBook(this.item, new r0_2(4, this.adapter, this.item));
                }
                AppCompatDialog dialog3 = this.dialog;
                if (dialog3 != null) {
                    dialog3.dismiss();
                }
                break;
        }
    }
}
