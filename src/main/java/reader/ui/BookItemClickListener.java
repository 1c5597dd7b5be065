/*
 * Opens the book detail screen for the tapped cover in a ranking grid. When clicked, it reads the
 * holder's current adapter position, looks up that item in the adapter's list and passes it to
 * BookNavigator, using the holder's context as an Activity. Both kinds run the same steps, so kind
 * does not change the outcome.
 */
package reader.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.popup2.BookRankAdapter;
import com.teltavik.reader.libraries.model.data.TYBookItem;
import up.BookNavigator;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class BookItemClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch; both branches are identical.
     */
    public final int kind;
    public final BookCoverGridHolder holder;
    public final BookRankAdapter adapter;

    public BookItemClickListener(BookCoverGridHolder bookCoverGridHolder, BookRankAdapter bookRankAdapter, int i) {
        this.kind = i;
        this.holder = bookCoverGridHolder;
        this.adapter = bookRankAdapter;
    }

    @Override
    public final void onClick(View view) {
        TYBookItem tYBookItem;
        Activity activity;
        switch (this.kind) {
            case 0:
                BookCoverGridHolder bookCoverGridHolder = this.holder;
                // Read at click time rather than bind time, so the item matches the holder's
                // position after any inserts or moves.
                int bindingAdapterPosition = bookCoverGridHolder.getBindingAdapterPosition();
                BookRankAdapter bookRankAdapter = this.adapter;
                // Rejects RecyclerView.NO_POSITION (-1) and positions at or past getItemCount.
                // With 5 items, both position 5 and -1 return without navigating.
                if (bindingAdapterPosition < bookRankAdapter.getItemCount() && bindingAdapterPosition >= 0) {
                    ArrayList arrayList = (ArrayList) bookRankAdapter.getItems();
                    if (arrayList != null) {
                        // getOrNull returns null if items is shorter than getItemCount, so
                        // openBookDetail can receive a null book.
                        tYBookItem = (TYBookItem) CollectionsKt.getOrNull(arrayList, bindingAdapterPosition);
                    } else {
                        tYBookItem = null;
                    }
                    Context context = bookCoverGridHolder.context;
                    // Only an Activity context leads to navigation; any other context makes the
                    // click do nothing.
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    } else {
                        activity = null;
                    }
                    if (activity != null) {
                        BookNavigator.openBookDetail(activity, tYBookItem);
                        return;
                    }
                    return;
                }
                return;
            default:
                BookCoverGridHolder bookCoverGridHolder2 = this.holder;
                int bindingAdapterPosition2 = bookCoverGridHolder2.getBindingAdapterPosition();
                BookRankAdapter bookRankAdapter2 = this.adapter;
                if (bindingAdapterPosition2 < bookRankAdapter2.getItemCount() && bindingAdapterPosition2 >= 0) {
                    ArrayList arrayList2 = (ArrayList) bookRankAdapter2.getItems();
                    if (arrayList2 != null) {
                        tYBookItem = (TYBookItem) CollectionsKt.getOrNull(arrayList2, bindingAdapterPosition2);
                    } else {
                        tYBookItem = null;
                    }
                    Context context2 = bookCoverGridHolder2.context;
                    if (context2 instanceof Activity) {
                        activity = (Activity) context2;
                    } else {
                        activity = null;
                    }
                    if (activity != null) {
                        BookNavigator.openBookDetail(activity, tYBookItem);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
