/*
 * Handles clicks on a reading-record row held by a ReadingRecordViewHolder. Kind 1 adds the row's
 * book to the bookshelf, and every other kind opens the record through the holder. Adding the book
 * follows a chain: the holder's current adapter position gives the list item, which gives its
 * record, the record's source string, the parsed Source, the book source and finally the Book. A
 * null at any step ends the click with no message.
 */
package app.reader.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui.common.TipDialog;
import app.vip.adapter.BenefitAdapter;

import com.facebook.appevents.internal.d_2;
import com.teltavik.reader.libraries.model.data.MiReadingRecord;
import com.teltavik.reader.libraries.model.data.Source;
import com.teltavik.reader.libraries.model.data.abs.Book;
import com.teltavik.reader.libraries.model.manager.MiBookManager;
import com.teltavik.reader.main.data.BlReadingRecordItem;
import com.teltavik.reader.main.di.AppProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import navigation.BookNavigator;
import reader.source.BookSourceBase;

public final class ShelfAddClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and read in onClick; only the value 1 gets its own branch.
     */
    public final int kind;
    public final ReadingRecordViewHolder viewHolder;

    public ShelfAddClickListener(ReadingRecordViewHolder viewHolder, int kind) {
        this.kind = kind;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        int kindValue = kind;
        ReadingRecordViewHolder holder = viewHolder;
        switch (kindValue) {
            case 0:
                holder.openReadingRecord();
                return;
            case 1:
                {
                    Context context = holder.context;
                    int bindingAdapterPosition = holder.getBindingAdapterPosition();
                    BenefitAdapter adapter = holder.adapter;
                    // getBindingAdapterPosition can be negative when the row is unbound or being
                    // removed, so the index is range-checked before adapter.data is read.
                    if (bindingAdapterPosition < adapter.getItemCount() && bindingAdapterPosition >= 0) {
                        ArrayList data = (ArrayList) adapter.data;
                        BlReadingRecordItem item = data != null ? (BlReadingRecordItem) CollectionsKt.getOrNull(data, bindingAdapterPosition) : null;
                        if ((item != null ? item.getReadingRecord() : null) != null) {
                            MiBookManager miBookManager = AppProvider.getMiBookManager();
                            MiReadingRecord readingRecord = item.getReadingRecord();
                            String sourceString = readingRecord != null ? readingRecord.getSourceString() : null;
                            Book book = null;
                            // The source is parsed only when d_2.D returns false for the string;
                            // otherwise book stays null and nothing is added.
                            if (!d_2.D(sourceString)) {
                                Source source = BookNavigator.parseSource(sourceString);
                                BookSourceBase bookSource = miBookManager.getBookSource(source);
                                if (bookSource != null) {
                                    book = bookSource.getBook(source);
                                }
                            }
                            if (book != null) {
                                // A context that is not an Activity reaches addToBookshelf as
                                // null.
                                Activity activity = context instanceof Activity ? (Activity) context : null;
                                AppProvider.getMiBookManager().addToBookshelf(activity, book);
                                // The item is marked first, so the visibility check that follows
                                // hides the add button with GONE (8) rather than VISIBLE (0).
                                item.setInBookStore(true);
                                holder.binding.addButton.setVisibility(item.isInBookStore() ? 8 : 0);
                                WeakReference dialogRef = TipDialog.dialogRef;
                                // The confirmation toast receives null when the context is not a
                                // FragmentActivity.
                                TipDialog.showSystemToast((FragmentActivity) (context instanceof FragmentActivity ? context : null), "已加入书架");
                            }
                        }
                    }
                    return;
                }
            default:
                holder.openReadingRecord();
                return;
        }
    }
}
