/*
 * One click listener serves three actions on a book card, selected by the kind fixed at
 * construction: open the related book, open a rank screen for the book's category, or open the
 * book itself. The two opening actions need the holder's context to be an Activity and do nothing
 * otherwise. The rank action needs no Activity and reads the channel type from the holder's view
 * model.
 */
package app.talvetix;

import android.app.Activity;
import android.view.View;

import com.teltavik.reader.libraries.model.data.TYBookItem;
import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel;
import app.zenvitra.NavHelper;
import up.BookNavigator;

public final class BookItemClickListener implements View.OnClickListener {
    public final int kind;
    public final BookStaggeredViewHolder owner;
    public final TYBookItem book;

    public BookItemClickListener(BookStaggeredViewHolder holder, TYBookItem item, int clickKind) {
        this.kind = clickKind;
        this.owner = holder;
        this.book = item;
    }

    @Override
    public final void onClick(View view) {
        BookStaggeredViewHolder holder;
        switch (this.kind) {
            case 0:
                holder = this.owner;
                Activity activity = holder.getContext() instanceof Activity ? (Activity) holder.getContext() : null;
                if (activity != null) {
                    BookNavigator.openRelatedBook(activity, this.book.getRelateBookItem());
                }
                break;
            case 1:
                holder = this.owner;
                BlTalveTixViewModel viewModel = holder.getViewModel();
                // Falls back to channel type 1 when the holder has no view model.
                int cType = viewModel != null ? viewModel.getCType() : 1;
                TYBookItem book = this.book;
                int brType = book.getBrType();
                // Types below 10 are scaled up to the rank type range
                Integer rankType = (brType < 10 ? null : Integer.valueOf(brType));
                // For example, a brType of 3 becomes rank type 30, while a brType of 12 is passed
                // on unchanged.
                if (rankType == null) {
                    rankType = book.getBrType() * 10;
                }
                NavHelper.openBookRankActivity(cType, book.getCategory(), rankType, "");
                break;
            // Any kind other than 0 and 1 lands here.
            default:
                holder = this.owner;
                Activity activity2 = holder.getContext() instanceof Activity ? (Activity) holder.getContext() : null;
                if (activity2 != null) {
                    BookNavigator.openBook(activity2, this.book);
                }
                break;
        }
    }
}
