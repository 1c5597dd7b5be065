/*
 * Supplies filter option lists and history or search actions for the search screen through one
 * Function0 whose kind selects the branch. Kinds 0, 1 and 2 return new label lists read from
 * string resources on each call, always with the unlimited label first. Kind 3 wipes the search
 * history and hides its section, and any other kind runs performSearch.
 */
package app.search2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.tag.TagAdapter;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.databinding.BlActivitySearchBookBinding;
import com.teltavik.reader.main.di.AppProvider;
import com.teltavik.reader.main.mvvm.book.activity.BlSearchBookActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class SearchBookOptions implements Function0 {
    /**
     * Fixed at construction, so every invoke of one instance takes the same branch.
     */
    public final int kind;
    public final BlSearchBookActivity activity;

    public SearchBookOptions(BlSearchBookActivity blSearchBookActivity, int i) {
        this.kind = i;
        this.activity = blSearchBookActivity;
    }

    @Override
    public final Object invoke() {
        List listOf;
        BlSearchBookActivity blSearchBookActivity;
        Unit unit;
        RecyclerView.Adapter adapter;
        int i = this.kind;
        BlSearchBookActivity blSearchBookActivity2 = this.activity;
        switch (i) {
            case 0:
                BlSearchBookActivity blSearchBookActivity3 = blSearchBookActivity2;
                int i2 = BlSearchBookActivity.initialOffset;
                // Unlimited plus the three number_word labels gives four entries, so valid
                // selections are indices 0 to 3.
                return CollectionsKt.listOf((Object[]) new String[]{blSearchBookActivity3.getString(R.string.unlimited), blSearchBookActivity3.getString(R.string.number_word1), blSearchBookActivity3.getString(R.string.number_word2), blSearchBookActivity3.getString(R.string.number_word3)});
            case 1:
                BlSearchBookActivity blSearchBookActivity4 = blSearchBookActivity2;
                int i3 = BlSearchBookActivity.initialOffset;
                // Three entries: unlimited, finished, serialising.
                return CollectionsKt.listOf((Object[]) new String[]{blSearchBookActivity4.getString(R.string.unlimited), blSearchBookActivity4.getString(R.string.bookstores_finish), blSearchBookActivity4.getString(R.string.serialise)});
            case 2:
                BlSearchBookActivity blSearchBookActivity5 = blSearchBookActivity2;
                int i4 = BlSearchBookActivity.initialOffset;
                // When getGender() returns 2, the female label sits at index 1 and male at 2;
                // otherwise the two swap. Callers must therefore read the labels rather than
                // assume fixed indices.
                if (AppProvider.getUserManager().getGender() == 2) {
                    listOf = CollectionsKt.listOf((Object[]) new String[]{blSearchBookActivity5.getString(R.string.unlimited), blSearchBookActivity5.getString(R.string.female), blSearchBookActivity5.getString(R.string.male)});
                    return listOf;
                }
                listOf = CollectionsKt.listOf((Object[]) new String[]{blSearchBookActivity5.getString(R.string.unlimited), blSearchBookActivity5.getString(R.string.male), blSearchBookActivity5.getString(R.string.female)});
                return listOf;
            case 3:
                blSearchBookActivity = blSearchBookActivity2;
                int i5 = BlSearchBookActivity.initialOffset;
                // The store is cleared first, then the on-screen tags are emptied, then the
                // history view is hidden.
                AppProvider.getMiSearchManager().getHistoryStore().clearHistory();
                adapter = ((BlActivitySearchBookBinding) blSearchBookActivity.getMViewBinding()).rvSearchHistory.getAdapter();
                // A missing or differently typed adapter skips only the tag reset; the store is
                // still cleared and the section hidden.
                TagAdapter tagAdapter = adapter instanceof TagAdapter ? (TagAdapter) adapter : null;
                if (tagAdapter != null) {
                    tagAdapter.setTags(-1, null);
                }
                ((BlActivitySearchBookBinding) blSearchBookActivity.getMViewBinding()).searchHistoryView.setVisibility(View.GONE);
                unit = Unit.INSTANCE;
                return unit;
            default:
                // Every kind other than 0 to 3 lands here and calls performSearch with the fixed
                // argument 3.
                BlSearchBookActivity.performSearch(blSearchBookActivity2, 3);
                return Unit.INSTANCE;
        }
    }
}
